/*
 * Holds the base URLs and app identifiers used by the networking code, most of them read from
 * string resources when the class is first loaded. getHost maps a host type to one of these bases
 * for Api's Retrofit builder. Because every resource-backed initializer calls
 * AppApplication.getAppResources(), the class should be first touched only once those resources
 * can be read.
 */
package com.cyvimex.xianyubbs.api;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;

public class ApiConstants {
    public static final String baseIP = AppApplication.getAppResources().getString(R.string.baseIP);
    public static final String http = AppApplication.getAppResources().getString(R.string.login_bbs_register_ip).startsWith("https")?"https://":"http://";
    /**
     * Resolves to scheme + baseIP + "/cyvimex/" + the ht_verson resource + "/", ending in the
     * slash Retrofit requires of a base URL with a path.
     */
    public static final String ServerAddress = http+baseIP+"/cyvimex/"+AppApplication.getAppResources().getString(R.string.ht_verson)+"/";
    public static final String ServerAddress31 = http+baseIP+"/cyvimex/manage/";//for 3.1
    /**
     * A fixed literal, so unlike the addresses above it ignores baseIP and the scheme resource.
     */
    public final static String CommonIP = "http://common.api.vendor.example/android/3.0/";//通用服务器+当前分支的android 3.0

    public static final String qqWebClient = ServerAddress+"/index.php?mod=connect&op=qq_redirect";
    public static final String haodaibao = ServerAddress+"/index.php?mod=haodaibao&action=login";
      public static final String qiandao_sign = ServerAddress +"/index.php?mod=qiandao_sign&ishtml=1";
    /**
     * Built from scheme and baseIP directly rather than ServerAddress, so it does not depend on
     * the ht_verson resource.
     */
    public static final String jifenshangchang = http+baseIP + "/cyvimex/manage/index.php?/scorefront/goods/index";
    /**
     * Holds the same string as ServerAddress31, yet getHost reaches it through its own host type.
     */
    public static final String FiveAddress = http+baseIP+"/cyvimex/manage/";
    public static final String SHOP_PAY = http+baseIP+"/cyvimex/card/index.php?/api/user/pay";
    public static final String yaoqingfriend = ServerAddress+"/index.php?mod=invite";//邀请好友二维码接口
    public static final String meiriqiandao = ServerAddress+"/index.php?mod=qiandao_sign&ishtml=1";//每日签到
    public static final String mianzeshengming = ServerAddress+"/index.php?mod=system_setting&declare=1";//免责声明
    public static final String aboutus = ServerAddress+"/index.php?mod=system_setting&about_us=1";//关于我们
    public static final String WFX_Detail_IP = ServerAddress31 + "index.php?/api/sharecircle/post/post_detail/";



    //微信
    public static final String WX_appID = AppApplication.getAppResources().getString(R.string.wx_appid);
    public static final String WX_appSecret = AppApplication.getAppResources().getString(R.string.wx_appsecret);
    //qq登录服务
    public static final String QQ_appID = AppApplication.getAppResources().getString(R.string.qq_appid);
    public static final String QQ_appKey = AppApplication.getAppResources().getString(R.string.qq_appkey);
    //渠道ID
    public static final String ChannelId = AppApplication.getAppResources().getString(R.string.channel_id);
    public static final String ChannelName = AppApplication.getAppResources().getString(R.string.app_name);
    public static final  String access_token = AppApplication.getAppResources().getString(R.string.Access_token);

    //平台相关
    public static final String cyvimexBasicAddress = "http://www.vendor.example/";   //基本接口Ip
    public static final String jishuzhichi = "http://common.api.vendor.example/ios/3.0/tech_support";   //技术支持接口Ip
    public static final String juheAddress = "http://juhe.vendor.example/";
    public static final String walletAddress = "https://wallet.vendor.example/wallet/";
    public static final String cyvimexServerAddress = "http://www.vendor.example/api_index/index/device/common/version/3.0/mod/common/act/";
    public static final String walletabouts = walletAddress + "agreement/mobile";   //钱包协议

    public static final String userFeedBack ="http://www.vendor.example/api_index/index/device/common/version/4.0/";  //用户反馈

    /**
     * Only a host and port with no trailing slash; Retrofit accepts it because the path is empty.
     */
    public static final String kk_host = "http://api.kktv1.com:8080";

    /**
     * 根据类型返回对应的服务器地址，未知类型返回空串
     */
    public static String getHost(int type) {
        // Stays empty when type matches no case, since default leaves url untouched.
        String url = "";
        switch (type) {
            case HostType.CYVIMEX:
                url = cyvimexServerAddress;
                break;
            case HostType.MAIN_ADDRESS:
                url = ServerAddress;
                break;
            case HostType.MAIN_ADDRESS31:
                url = ServerAddress31;
                break;
            case HostType.FIVEMAIN_ADDRESS:
                url = FiveAddress;
                break;
            case HostType.OTHER:
                url = CommonIP;
                break;
            case HostType.JUHE_ADDRESS:
                url = juheAddress;
                break;
            case HostType.WALLET_ADDRESS:
                url = walletAddress;
                break;
            case HostType.CYVIMEX_BASIC_ADDRESS:
                url = cyvimexBasicAddress;
                break;
            case HostType.KKHOST:
                url = kk_host;
                break;
            case HostType.USER_FEEDBACK:
                url = userFeedBack;
                break;
            default:
                break;
        }
        return url;
    }
}
