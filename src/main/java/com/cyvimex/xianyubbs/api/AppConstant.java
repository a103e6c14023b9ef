/*
 * String keys that tag events and values passed between parts of the app; comments on several of
 * them name RxBus, and some come in request/callback pairs. Each field is a public static final
 * String, which Java treats as a compile-time constant and copies into the code that uses it, so
 * changing a value means rebuilding those users. Most values spell their own field name, but a few
 * do not. A sender and a receiver agree only on the string value, never on the field name.
 */
package com.cyvimex.xianyubbs.api;

public class AppConstant {

    public static final String LOGIN = "LOGIN"; //登陆刷新
    public static final String WXNAME = "WXNAME"; //WXNAME

    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";
    public static final String PUBLISH_SUCCESS = "PUBLISH_SUCCESS";

    public static final String NOTIFY_ADAPTER = "NOTIFY_ADAPTER";
    public static final String HIDE_MENU = "HIDE_MENU";
    public static final String SHOW_MENU = "SHOW_MENU";

    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";
    public static final String WEBURL = "WEBURL";
    public static final String SHOWSHARE = "SHOWSHARE"; //SHOWSHARE

    public static final String SHARESUCCESS = "SHARESUCCESS"; //SHARESUCCESS
    public static final String FINISHMODULE = "FINISHMODULE"; //FINISHMODULE
    public static final String LOGIN_OUT = "LOGIN_OUT"; //退出登陆刷新
    public static final String PUSH = "PUSH";

    public static final String UNREADCOUNT = "UNREADCOUNT"; //UNREADCOUNT
    public static final String INDEX_VIEWPAGER_REFRESH = "INDEX_VIEWPAGER_REFRESH"; //子fragment更新，主fragment也刷新

    public static final String NEWS_LIST_TO_TOP = "NEWS_LIST_TO_TOP"; //news列表回到top
    public static final String RECEVIE_PUSHMSG = "RECEVIE_PUSHMSG"; //RECEVIE_PUSHMSG

    public static final String TOPICNUMBER="TOPICNUMBER";
    public static final String REFRESHPERSONINDEX="REFRESHPERSONINDEX";
    public static final String DELETEWXNAME="DELETEWXNAME";

    public static final String PAYSUCCESS ="PAYSUCCESS"; //支付成功
    public static final String NOTIFY_MAIN_TAB ="PAYSUCCESS"; //通知主tab刷新

    public static final String WALLET_TOKEN_TIMEOUT="WALLET_TOKEN_TIMEOUT"; //WALLET_TOKEN_TIMEOUT
    public static final String BIU_UPDATAICON="BIU_UPDATAICON"; //BIU_UPDATAICON
    public static final String BIU_UPDATALIKE="BIU_UPDATALIKE"; //BIU_UPDATALIKE
    public static final String BIU_UPDATAMSG="BIU_UPDATAMSG"; //BIU_UPDATAMSG
    public static final String BIU_NAMECLICK="BIU_NAMECLICK"; //BIU_NAMECLICK
    public static final String BIU_TOSHARE="BIU_TOSHARE"; //BIU_TOSHARE
    public static final String BIU_TOREPLAY="BIU_TOREPLAY"; //BIU_TOREPLAY
    /**
     * Works as a pair with POST_SELECT_SINGLE_PHOTO_CALLBACK: one key asks for a photo and the
     * other carries the chosen photo back, so renaming either value means updating both sides of
     * the exchange.
     */
    public static final String POST_SELECT_SINGLE_PHOTO="POST_SELECT_SINGLE_PHOTO"; //RxBus 选择单张图片
    public static final String POST_SELECT_SINGLE_PHOTO_CALLBACK="POST_SELECT_SINGLE_PHOTO_CALLBACK"; //RxBus 选择单张图片的回调

    /**
     * Same request/callback pairing as the photo keys above, with POST_SELECT_TREE_TYPE_CALL as
     * the reply key.
     */
    public static final String POST_SELECT_TREE_TYPE="POST_SELECT_TREE_TYPE"; //RxBus 选择类目
    public static final String POST_SELECT_TREE_TYPE_CALL="POST_SELECT_TREE_TYPE_CALL"; //RxBus 选择类目的回调
    public static final String POST_REFESH_SECTIN="POST_REFESH_SECTIN"; //POST_REFESH_SECTIN

    public static final String CHAT_LIST_FRAGMENT ="CHAT_LIST_FRAGMENT";
    public static final String USER_CHAT_MSG = "USER_CHAT_MSG";
    public static final String NEED_VIEWPAGER_REFRESH ="NEED_VIEWPAGER_REFRESH";
    public static final String DELETETHREAD ="DELETETHREAD"; //DELETETHREAD

    /**
     * The value OPEN_FIVECARD differs from the field name, so code that builds the key by hand
     * from the field name would not match.
     */
    public static final String OPEN_FIVECODE = "OPEN_FIVECARD";
    /**
     * The value is just FIVECODE, without the SCAN_ prefix of the field name.
     */
    public static final String SCAN_FIVECODE = "FIVECODE";
    public static final String UNFOLLOW="UNFOLLOW";//取消关注
    public static final String THIRD_PARTY_LOGIN="THIRD_PARTY_LOGIN";
}
