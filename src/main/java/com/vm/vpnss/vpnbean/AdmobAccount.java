/*
 * Holds AdMob settings as pairs of an ad ID string and a boolean show flag for each slot, plus the
 * app-level accountKey. The slots are banners 1, 2, 3 and 5, interstitials 1 to 4, and one native
 * slot. Every show flag starts false, so a freshly built instance has all slots switched off until
 * setters or a loaded record turn them on. Getters and setters only store and return values, and
 * nothing checks an ID's format or ties a flag to its ID.
 */
package com.vm.vpnss.vpnbean;

public class AdmobAccount extends BaseBean {
    /**
     * Uses the tilde form AdMob gives app IDs, whereas every slot ID below uses the slash form of
     * an ad unit ID.
     */
    private String accountKey = "ca-app-pub-0000000000000000~0000000000";
    //Banner标记
    private String banner1AD = "ca-app-pub-0000000000000000/0000000001";
    private String banner2AD = "ca-app-pub-0000000000000000/0000000002";
    private String banner3AD = "ca-app-pub-0000000000000000/0000000003";
    //插屏广告
    private String insertAD = "ca-app-pub-0000000000000000/0000000004";
    ////原生广告
    private String navite1AD = "ca-app-pub-0000000000000000/0000000005";

    /**
     * There is no banner4 field: the banner slots go from 3 to 5.
     */
    private String banner5AD = "ca-app-pub-0000000000000000/0000000006";


    //插屏广告
    private String insert2AD = "ca-app-pub-0000000000000000/0000000004";
    private String insert3AD = "ca-app-pub-0000000000000000/0000000004";
    private String insert4AD = "ca-app-pub-0000000000000000/0000000004";

    /**
     * Each slot's ID is non-null by default even while its flag is false, so an ID's presence says
     * nothing about whether the slot is enabled.
     */
    private boolean banner5Show = false;


    private boolean insert2Show = false;
    private boolean insert3Show = false;
    private boolean insert4Show = false;


    private boolean banner1Show = false;
    private boolean banner2Show = false;
    private boolean banner3Show = false;
    //插屏广告
    private boolean insertShow = false;
    ////原生广告
    private boolean navite1Show = false;


    /**
     * Returns the app-level key only. Changing it leaves every per-slot ID as it was.
     */
    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getBanner1AD() {
        return banner1AD;
    }

    public void setBanner1AD(String banner1AD) {
        this.banner1AD = banner1AD;
    }

    public String getBanner2AD() {
        return banner2AD;
    }

    public void setBanner2AD(String banner2AD) {
        this.banner2AD = banner2AD;
    }

    public String getBanner3AD() {
        return banner3AD;
    }

    public void setBanner3AD(String banner3AD) {
        this.banner3AD = banner3AD;
    }

    public String getInsertAD() {
        return insertAD;
    }

    public void setInsertAD(String insertAD) {
        this.insertAD = insertAD;
    }

    public String getNavite1AD() {
        return navite1AD;
    }

    public void setNavite1AD(String navite1AD) {
        this.navite1AD = navite1AD;
    }

    /**
     * Boolean accessors follow the is/set naming, so bean-style tools see properties such as
     * banner1Show under the same names the fields use.
     */
    public boolean isBanner1Show() {
        return banner1Show;
    }

    public void setBanner1Show(boolean banner1Show) {
        this.banner1Show = banner1Show;
    }

    public boolean isBanner2Show() {
        return banner2Show;
    }

    public void setBanner2Show(boolean banner2Show) {
        this.banner2Show = banner2Show;
    }

    public boolean isBanner3Show() {
        return banner3Show;
    }

    public void setBanner3Show(boolean banner3Show) {
        this.banner3Show = banner3Show;
    }

    public boolean isInsertShow() {
        return insertShow;
    }

    public void setInsertShow(boolean insertShow) {
        this.insertShow = insertShow;
    }

    public boolean isNavite1Show() {
        return navite1Show;
    }

    public void setNavite1Show(boolean navite1Show) {
        this.navite1Show = navite1Show;
    }

    public String getBanner5AD() {
        return banner5AD;
    }

    public void setBanner5AD(String banner5AD) {
        this.banner5AD = banner5AD;
    }

    public String getInsert2AD() {
        return insert2AD;
    }

    public void setInsert2AD(String insert2AD) {
        this.insert2AD = insert2AD;
    }

    public String getInsert3AD() {
        return insert3AD;
    }

    public void setInsert3AD(String insert3AD) {
        this.insert3AD = insert3AD;
    }

    public String getInsert4AD() {
        return insert4AD;
    }

    public void setInsert4AD(String insert4AD) {
        this.insert4AD = insert4AD;
    }

    public boolean isBanner5Show() {
        return banner5Show;
    }

    public void setBanner5Show(boolean banner5Show) {
        this.banner5Show = banner5Show;
    }

    public boolean isInsert2Show() {
        return insert2Show;
    }

    public void setInsert2Show(boolean insert2Show) {
        this.insert2Show = insert2Show;
    }

    public boolean isInsert3Show() {
        return insert3Show;
    }

    public void setInsert3Show(boolean insert3Show) {
        this.insert3Show = insert3Show;
    }

    public boolean isInsert4Show() {
        return insert4Show;
    }

    public void setInsert4Show(boolean insert4Show) {
        this.insert4Show = insert4Show;
    }
}
