/*
 * Bmob record for app-wide settings and update information: version data and update text, several
 * feature booleans, service identifiers, and nested AdmobAccount, Share, WebSpread and NoticeInfo
 * objects. Accessors only store and return values. Every object field stays null until set, while
 * the booleans start false.
 */
package com.vm.vpnss.vpnbean;

public class AppMessage extends BaseBean {
    /**
     * Kept as an int next to the versionName string, so a numeric code and its display text travel
     * together.
     */
    private int versionCode;
    private String updateMessage;
    private String versionName;
    /**
     * The field names isConstraint and isGood differ from the property names their accessors
     * imply, constraint and good. This matters to any mapper that keys on accessors instead of
     * fields.
     */
    private boolean isConstraint;
    private boolean isGood;
    /**
     * Set explicitly to false, matching the default the other booleans get implicitly.
     */
    private boolean showAD = false;
    private boolean toGooglePlay;
    //URL更新服务
    private String akpURL;

    //应用名称
    private String appName;

    //应用ID
    private String applicationId;

    //UmengID
    private String umengID;

    private String applicationSpread;
    private String defaultProxyUrl;
    private String serviceQQ;

    /**
     * Nested settings objects. Each is null until set, so readers must handle a missing
     * admobAccountID, webSpreadID, shareID or noticeInfoID.
     */
    private AdmobAccount admobAccountID;

    private WebSpread webSpreadID;

    public boolean isShowAD() {
        return showAD;
    }

    public void setShowAD(boolean showAD) {
        this.showAD = showAD;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isConstraint() {
        return isConstraint;
    }

    public void setConstraint(boolean constraint) {
        isConstraint = constraint;
    }

    public String getAkpURL() {
        return akpURL;
    }

    public void setAkpURL(String akpURL) {
        this.akpURL = akpURL;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getUmengID() {
        return umengID;
    }

    public void setUmengID(String umengID) {
        this.umengID = umengID;
    }

    public String getApplicationSpread() {
        return applicationSpread;
    }

    public void setApplicationSpread(String applicationSpread) {
        this.applicationSpread = applicationSpread;
    }

    public String getDefaultProxyUrl() {
        return defaultProxyUrl;
    }

    public void setDefaultProxyUrl(String defaultProxyUrl) {
        this.defaultProxyUrl = defaultProxyUrl;
    }

    private Share shareID;

    /**
     * Share, WebSpread and NoticeInfo are returned as the stored references, so changes made
     * through a returned object show up in this record.
     */
    public Share getShareID() {
        return shareID;
    }

    public void setShareID(Share shareID) {
        this.shareID = shareID;
    }

    public AdmobAccount getAdmobAccountID() {
        return admobAccountID;
    }

    public void setAdmobAccountID(AdmobAccount admobAccountID) {
        this.admobAccountID = admobAccountID;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setGood(boolean good) {
        isGood = good;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public boolean isToGooglePlay() {
        return toGooglePlay;
    }

    public void setToGooglePlay(boolean toGooglePlay) {
        this.toGooglePlay = toGooglePlay;
    }

    public WebSpread getWebSpreadID() {
        return webSpreadID;
    }

    public void setWebSpreadID(WebSpread webSpreadID) {
        this.webSpreadID = webSpreadID;
    }

    private NoticeInfo noticeInfoID;

    public NoticeInfo getNoticeInfoID() {
        return noticeInfoID;
    }

    public void setNoticeInfoID(NoticeInfo noticeInfoID) {
        this.noticeInfoID = noticeInfoID;
    }
}
