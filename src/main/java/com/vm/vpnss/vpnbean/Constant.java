/*
 * Process-wide static settings: fixed service URLs and paths, plus mutable flags and default bean
 * instances that any class can read or overwrite.
 */
package com.vm.vpnss.vpnbean;

public class Constant {


    /**
     * Ends with an empty area parameter, so callers append the area value. The two paths below
     * begin with a slash and join directly onto a base URL that has no trailing slash.
     */
    public static final String GET_ANDROID_ADD_VPN_IP = "http://www.service-a.example/lygamesService.asmx/GetAndroidAddVpnIP?apikey=YOUR_API_KEY&area=";
    public static final String GET_ANDROID_ONE_IP = "/lygamesService.asmx/getAndroidOneIP";
    public static final String VPN_ANDROID_ADD = "/lygamesService.asmx/VpnAndroidAdd";
    public static final String apiKey = "YOUR_API_KEY";

    public static final String sdvsp = "http://www.service-a.example";
    public static final String uuwl77 = "http://www.service-b.example";
    public static final String chazwl = "http://www.service-c.example";
    public static final String sfspv = "http://www.service-d.example";
    public static final String xuemsq = "http://www.service-e.example";


    public static int currentApkCode;

    public static int ServerApkCode = 0;

    //自定义代理地址地址
    public static String proxyUrl = "";
    //是否使用默认代理地址
    public static boolean isDefaultURL = true;

    /**
     * Both end with an id parameter, so appending an application ID such as applicationId
     * completes the store link.
     */
    public static String googlePlayWebURL = "https://play.google.com/store/apps/details?id=";
    public static String googlePlayAppURL = "market://details?id=";

    public static boolean isShowAD = true;

    public static boolean isGood = false;
    public static boolean isGooglePlay = false;

    /**
     * Created eagerly, so these start non-null and hold the beans' default values until replaced.
     */
    public static AdmobAccount admobAccount = new AdmobAccount();

    public static Share shareBean = new Share();

    public static String applicationId = "";
    public static String applicationSpread = "";

    public static NoticeInfo noticeInfoID = new NoticeInfo();

    public static String serviceQQ = "";

    public static WebSpread webSpread = new WebSpread();

}
