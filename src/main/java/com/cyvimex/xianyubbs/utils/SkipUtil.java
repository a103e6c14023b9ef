/*
 * Routes taps on ads, configured menu entries and JSON payloads to the app's screens by building
 * Intents and starting them. adsJump dispatches on an ad's type name and returns whether a link ad
 * produced a URL, through the static isok flag it shares with jumpToLink. jump dispatches on a
 * numeric code from a Mods entry and gates some targets on login. checkClick parses a JSON string
 * and starts each target with or without its parent activity stack, depending on whether
 * MainActivity is open. Live-room requests go through getLiveRoomInfo, which fetches room data
 * asynchronously and opens the room through KKOpen after checking login and user data. Each public
 * entry point wraps its dispatch in a catch-all, so a malformed input usually ends without
 * navigation.
 */
package com.cyvimex.xianyubbs.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.google.zxing.activity.CaptureActivity;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveLoginResBean;
import com.cyvimex.xianyubbs.bean.Mods;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.bbs.activity.SectionListActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveMainActivity;
import com.cyvimex.xianyubbs.ui.live.activity.LiveActivity;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.activity.VideoInfoActivity;

import org.json.JSONObject;

/**
 * Holds no state apart from isok. Every method is static and takes the Context used to build and
 * start each Intent.
 */
public class SkipUtil {

    /**
     * Shared by every adsJump call and returned by it. adsJump resets it to true on entry, and
     * only jumpToLink sets it to false, so it reflects the current call only.
     */
    private static boolean isok = true;

    /**
     * @param isSkipParent 是否启用父activity
     */
    public static boolean adsJump(AdvBean.Adbean adbean, Context mContext, boolean isSkipParent) {
        // Cleared first so that a false left by an earlier link ad does not carry into this call's
        // result.
        isok = true;
        // The ad-count report runs before navigation. Its own empty catch keeps a reporting
        // failure from preventing the jump.
        try {
            BaseUtil.sendGuangGaoNum(adbean.getAd_id(), mContext);
        } catch (Exception e) {
        }
        try {
            // Unknown type names match no case and leave the result true. A null type name makes
            // the String switch throw; the outer catch absorbs it, so the call still returns true
            // without starting anything.
            switch (adbean.getTypename()) {
                case "thread_info":
                    jumpToThreadInfo(adbean, mContext, isSkipParent);
                    break;
                case "news_info":
                    jumpToNewsInfo(adbean, mContext, isSkipParent);
                    break;
                case "link":
                    jumpToLink(adbean, mContext, isSkipParent);
                    break;
                case "forum_activity":
                    jumpToHuoDong(adbean, mContext, isSkipParent);
                    break;
                case "fiftypc":
                    Intent fiftypc = new Intent(mContext, FiveMainActivity.class);
                    // With isSkipParent, TaskStackBuilder starts the target together with the
                    // parent activities declared for it in the manifest, so Back leads to that
                    // parent. Otherwise only the target starts, on the caller's current stack.
                    if (isSkipParent) {
                        TaskStackBuilder.create(mContext)
                                .addNextIntentWithParentStack(fiftypc)
                                .startActivities();
                    } else {
                        mContext.startActivity(fiftypc);
                    }
                    break;
                case "topicdetail":
                    Intent topicdetail = new Intent(mContext, TopicActivity.class);
                    // typedata is parsed as JSON. optString yields an empty string when id is
                    // absent, so the screen still opens with tid "". Unparseable typedata throws
                    // JSONException, the outer catch absorbs it, and no screen opens.
                    topicdetail.putExtra("tid", new JSONObject(adbean.getTypedata()).optString("id"));
                    if (isSkipParent) {
                        TaskStackBuilder.create(mContext)
                                .addNextIntentWithParentStack(topicdetail)
                                .startActivities();
                    } else {
                        mContext.startActivity(topicdetail);
                    }
                    break;
                case "topicbbsdetail":
                    Intent topicbbsdetail = new Intent(mContext, BiuinfoActivity.class);
                    // Same parsing as the topic case, but the id opens BiuinfoActivity instead.
                    topicbbsdetail.putExtra("tid", new JSONObject(adbean.getTypedata()).optString("id"));
                    if (isSkipParent) {
                        TaskStackBuilder.create(mContext)
                                .addNextIntentWithParentStack(topicbbsdetail)
                                .startActivities();
                    } else {
                        mContext.startActivity(topicbbsdetail);
                    }
                    break;
                case "videodetail":
                    // The id is passed under the key aid rather than tid.
                    String aid = new JSONObject(adbean.getTypedata()).optString("id");
                    Intent videodetail = new Intent(mContext, VideoInfoActivity.class);
                    videodetail.putExtra("aid", aid);
                    if (isSkipParent) {
                        TaskStackBuilder.create(mContext)
                                .addNextIntentWithParentStack(videodetail)
                                .startActivities();
                    } else {
                        mContext.startActivity(videodetail);
                    }
                    break;
                case "kk":
                    // This case ignores isSkipParent and always starts LiveActivity with
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent kk = new Intent(mContext, LiveActivity.class);
                    kk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(kk);
                    break;
                case "kkdetail":
                    // The inner catch handles only a bad number. An id such as "abc" or
                    // "3000000000" (beyond int range) makes parseInt throw and shows the
                    // invalid-room toast. An empty id shows the same toast without parsing. A JSON
                    // failure escapes to the outer catch silently.
                    try {
                        String roomId = new JSONObject(adbean.getTypedata()).optString("id");
                        if (!TextUtils.isEmpty(roomId)) {
                            // Opening the room is asynchronous, so adsJump returns true before the
                            // room is actually opened or refused.
                            getLiveRoomInfo(mContext, Integer.parseInt(roomId));
                        } else {
                            ToastUitl.showShort("房间号不正确！");
                        }
                    } catch (NumberFormatException ee) {
                        ToastUitl.showShort("房间号不正确！");
                    }
                    break;
            }
        } catch (Exception e) {
        }
        // This is false only when jumpToLink set it. Every other outcome, including exceptions
        // caught above, yields true.
        return isok;
    }

    /**
     * If typedata is not valid JSON, tid and title both stay empty, because title is read only
     * after parsing succeeds. The activity still starts with those empty extras.
     */
    private static void jumpToThreadInfo(AdvBean.Adbean adbean, Context mContext, boolean isSkipParent) {
        String tid = "";
        String title = "";
        Intent i = new Intent(mContext, ThreadInfoActivity.class);
        try {
            tid = new JSONObject(adbean.getTypedata()).optString("id");
            title = adbean.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        i.putExtra("tid", tid);
        // name is a fixed label, and the ad title travels separately under text.
        i.putExtra("name", "详情");
        i.putExtra("text", title);
        if (isSkipParent) {
            TaskStackBuilder.create(mContext).addNextIntentWithParentStack(i).startActivities();
        } else {
            mContext.startActivity(i);
        }
    }

    /**
     * tid stays 0 when typedata is unparseable, when id is missing (getString throws) or when id
     * is not numeric. In each of these cases the screen still opens with tid 0.
     */
    private static void jumpToNewsInfo(AdvBean.Adbean adbean, Context mContext, boolean isSkipParent) {
        int tid = 0;
        Intent i = new Intent(mContext, ThreadInfoActivity.class);
        try {
            tid = Integer.parseInt(new JSONObject(adbean.getTypedata()).getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored as an int extra, unlike the String tid of jumpToThreadInfo, so it reads back only
        // through an int getter.
        i.putExtra("tid", tid);
        if (isSkipParent) {
            TaskStackBuilder.create(mContext).addNextIntentWithParentStack(i).startActivities();
        } else {
            mContext.startActivity(i);
        }
    }

    /**
     * Turns a link ad into a URL for ThreadInfoActivity. Sets isok to false when no URL remains.
     */
    private static void jumpToLink(AdvBean.Adbean adbean, Context mContext, boolean isSkipParent) {
        Intent i = new Intent(mContext, ThreadInfoActivity.class);
        // The four replacements peel a JSON-style or map-style wrapper off the URL, in this order.
        // For example, {"link":"X?u=mocuzuid"} loses "} and then {"link":" to give X?u=mocuzuid.
        // Likewise {link=X} loses {link= and then the trailing }. Every } in the string is
        // removed, not only the last one.
        String type_data = adbean.getTypedata();
        type_data = type_data.replace("{link=", "");
        type_data = type_data.replace("\"}", "");
        type_data = type_data.replace("}", "");
        type_data = type_data.replace("{\"link\":\"", "");
        // An empty remainder means the ad carried no link. Returning here means nothing is
        // started.
        if (StringUtils.isEmpty(type_data)) {
            isok = false;
            return;
        }
        // keys and values are parallel arrays: the token at each index is replaced by the value at
        // the same index, and String.replace changes every occurrence. The channel token becomes
        // the fixed "1" in this path.
        String[] keys = new String[]{"mocuzdevicetype", "mocuzuniqueid", "mocuzmac", "mocuzuid", "mocuzusername", "mocuzchannelid"};
        // Falls back to empty strings. getUserItem() must return non-null, or these calls throw
        // and adsJump's catch ends the jump.
        String uid = !TextUtils.isEmpty(AppApplication.getUserItem().getUid()) ? AppApplication.getUserItem().getUid() : "";
        String un = !TextUtils.isEmpty(AppApplication.getUserItem().getUsername()) ? AppApplication.getUserItem().getUsername() : "";
        String[] values = new String[]{"android", BaseUtil.getIMEI(), BaseUtil.getMacAddress(), uid, un, "1"};
        // Tokens are substituted only when both uid and username are set; otherwise every token,
        // the device ones included, stays literally in the URL. For example, with uid 7 and
        // username a, X?u=mocuzuid&n=mocuzusername becomes X?u=7&n=a.
        if (!TextUtils.isEmpty(AppApplication.getUserItem().getUid()) && !TextUtils.isEmpty(AppApplication.getUserItem().getUsername())) {
            for (int index = 0; index < keys.length; index++) {
                if (type_data.contains(keys[index])) {
                    type_data = type_data.replace(keys[index], values[index]);
                }
            }
        }
        // Checked again because a substituted value may be empty. Without a URL, isok becomes
        // false, yet the activity is still started below without a url extra.
        if (!StringUtils.isEmpty(type_data)) i.putExtra("url", type_data);
        else isok = false;
        if (TextUtils.isEmpty(adbean.getAd_name())) {
            i.putExtra("title", "外部链接");
        } else {
            i.putExtra("title", adbean.getAd_name());
        }
        // type is stored as the int 6, the same value the web-link paths of jump use.
        i.putExtra("type", 6);
        i.putExtra("isWelcome", adbean.isWelcome());
        if (isSkipParent) {
            TaskStackBuilder.create(mContext).addNextIntentWithParentStack(i).startActivities();
        } else {
            mContext.startActivity(i);
        }
    }

    /**
     * Dispatches a menu entry by its code. A null or empty code skips everything, and unmatched
     * codes do nothing. Where getRequiredlogin() is "1", the screen starts only if
     * BaseUtil.checkLogin returns true. A null getRequiredlogin() or null data throws inside the
     * try and ends the call silently.
     */
    public static void jump(Context mContext, Mods adbean) {
        LogUtils.logd("code===" + adbean.getCode());
        if (!TextUtils.isEmpty(adbean.getCode())) {
            try {
                Intent i;
                switch (adbean.getCode()) {
                    case "1001"://H5链接
                        // The login-gated block and the open block build the same web Intent with
                        // the same extras. They differ only in the checkLogin gate.
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext)) {
                                i = new Intent(mContext, ThreadInfoActivity.class);
                                String url = null;
                                try {
                                    url = adbean.getData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If getData() returned null, replace throws here and the outer
                                // catch ends the call. Device type, IMEI, MAC and channel tokens
                                // are always substituted, but uid and username only when set, so a
                                // logged-out user's URL keeps those two tokens literally. The
                                // channel value comes from ApiConstants.ChannelId, not the fixed
                                // "1" of jumpToLink.
                                url = url.replace("mocuzdevicetype", "android");
                                url = url.replace("mocuzuniqueid", BaseUtil.getIMEI());
                                url = url.replace("mocuzmac", BaseUtil.getMacAddress());
                                if (!TextUtils.isEmpty(AppApplication.getUserItem().getUid()))
                                    url = url.replace("mocuzuid", AppApplication.getUserItem().getUid());
                                if (!TextUtils.isEmpty(AppApplication.getUserItem().getUsername()))
                                    url = url.replace("mocuzusername", AppApplication.getUserItem().getUsername());
                                url = url.replace("mocuzchannelid", ApiConstants.ChannelId);
                                i.putExtra("url", url);
                                i.putExtra("show", true);
                                if (TextUtils.isEmpty(adbean.getName())) {
                                    i.putExtra("title", "外部链接");
                                } else {
                                    i.putExtra("title", adbean.getName());
                                }
                                i.putExtra("type", 6);
                                i.putExtra("isWelcome", false);
                                mContext.startActivity(i);
                            }
                        } else {
                            i = new Intent(mContext, ThreadInfoActivity.class);
                            String url1 = null;
                            try {
                                url1 = adbean.getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same token substitution as the gated branch above, without the login
                            // check.
                            url1 = url1.replace("mocuzdevicetype", "android");
                            url1 = url1.replace("mocuzuniqueid", BaseUtil.getIMEI());
                            url1 = url1.replace("mocuzmac", BaseUtil.getMacAddress());
                            if (!TextUtils.isEmpty(AppApplication.getUserItem().getUid()))
                                url1 = url1.replace("mocuzuid", AppApplication.getUserItem().getUid());
                            if (!TextUtils.isEmpty(AppApplication.getUserItem().getUsername()))
                                url1 = url1.replace("mocuzusername", AppApplication.getUserItem().getUsername());
                            url1 = url1.replace("mocuzchannelid", ApiConstants.ChannelId);

                            i.putExtra("url", url1);
                            if (TextUtils.isEmpty(adbean.getName())) {
                                i.putExtra("title", "外部链接");
                            } else {
                                i.putExtra("title", adbean.getName());
                            }
                            i.putExtra("type", 6);
                            i.putExtra("show", true);

                            i.putExtra("isWelcome", false);
                            mContext.startActivity(i);
                        }
                        break;
                    case "1003"://阅读版块内容
                        // fid is the raw data string, and a blank name falls back to a default
                        // section label.
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext) && adbean.getRequiredlogin().equals("1")) {
                                i = new Intent(mContext, SectionListActivity.class);
                                i.putExtra("fid", adbean.getData());
                                if (StringUtils.isEmpty(adbean.getName())) {
                                    i.putExtra("name", "版块列表");
                                } else {
                                    i.putExtra("name", adbean.getName());
                                }
                                mContext.startActivity(i);
                            }
                        } else {
                            i = new Intent(mContext, SectionListActivity.class);
                            i.putExtra("fid", adbean.getData());
                            if (StringUtils.isEmpty(adbean.getName())) {
                                i.putExtra("name", "版块列表");
                            } else {
                                i.putExtra("name", adbean.getName());
                            }
                            mContext.startActivity(i);
                        }
                        break;
                    case "2010"://扫码
                        // The break inside the gate leaves the switch, which has the same effect
                        // as reaching the break below.
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext)) {
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                mContext.startActivity(intent);
                                break;
                            }
                        } else {
                            Intent intent = new Intent(mContext, CaptureActivity.class);
                            mContext.startActivity(intent);
                        }
                        break;
                    case "2011"://每日签到
                        // Check-in always requires login, whatever getRequiredlogin() returns, and
                        // it opens the fixed meiriqiandao URL rather than the entry's data.
                        if (BaseUtil.checkLogin(mContext)) {
                            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                            if (TextUtils.isEmpty(adbean.getName())) {
                                intent.putExtra("title", "每日签到");
                            } else {
                                intent.putExtra("title", adbean.getName());
                            }
                            intent.putExtra("url", ApiConstants.meiriqiandao);
                            intent.putExtra("type", 6);
                            intent.putExtra("isWelcome", false);
                            mContext.startActivity(intent);
                            break;
                        }
                        break;
                    case "2015"://五卡明细
                        // Opened directly, with no login gate and no extras.
                        mContext.startActivity(new Intent(mContext, FiveMainActivity.class));
                        break;
                    case "2016"://好贷宝
                        // intent is declared in this case. All cases of a switch share one scope,
                        // so the 2017 case reuses it by assignment; a second declaration there
                        // would not compile.
                        Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                        intent.putExtra("url", ApiConstants.haodaibao);
                        intent.putExtra("isHaoDaibao", true);
                        intent.putExtra("show", true);

                        if (TextUtils.isEmpty(adbean.getName())) {
                            intent.putExtra("title", "好贷宝");
                        } else {
                            intent.putExtra("title", adbean.getName());
                        }
                        mContext.startActivity(intent);
                        break;
                    case "2017"://好贷宝
                        // Same as the 2016 case except that show is not set.
                        intent = new Intent(mContext, ThreadInfoActivity.class);
                        intent.putExtra("url", ApiConstants.haodaibao);
                        intent.putExtra("isHaoDaibao", true);
                        if (TextUtils.isEmpty(adbean.getName())) {
                            intent.putExtra("title", "好贷宝");
                        } else {
                            intent.putExtra("title", adbean.getName());
                        }
                        mContext.startActivity(intent);
                        break;
                    case "2018"://帖子详情
                        // The Intent is built before the login gate. When checkLogin fails, it is
                        // discarded without being started.
                        i = new Intent(mContext, ThreadInfoActivity.class);
                        i.putExtra("tid", adbean.getData());
                        i.putExtra("name", "详情");
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext)) {
                                mContext.startActivity(i);
                                break;
                            }
                        } else {
                            mContext.startActivity(i);
                        }
                        break;
                    case "2019"://积分商城
                        // Opens the fixed jifenshangchang URL, not getData(), and is gated on
                        // login only when getRequiredlogin() is "1".
                        i = new Intent(mContext, ThreadInfoActivity.class);
                        if (TextUtils.isEmpty(adbean.getName())) {
                            i.putExtra("title", "积分商城");
                        } else {
                            i.putExtra("title", adbean.getName());
                        }
                        i.putExtra("url", ApiConstants.jifenshangchang);
                        i.putExtra("type", 6);
                        i.putExtra("isWelcome", false);
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext)) {
                                mContext.startActivity(i);
                                break;
                            }
                        } else {
                            mContext.startActivity(i);
                        }
                        break;
                    case "2020"://邀请好友
                        // Same pattern as 2019 with the fixed yaoqingfriend URL and its own
                        // default title.
                        i = new Intent(mContext, ThreadInfoActivity.class);
                        if (TextUtils.isEmpty(adbean.getName())) {
                            i.putExtra("title", "邀请好友");
                        } else {
                            i.putExtra("title", adbean.getName());
                        }
                        i.putExtra("url", ApiConstants.yaoqingfriend);
                        i.putExtra("type", 6);
                        i.putExtra("isWelcome", false);
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext)) {
                                mContext.startActivity(i);
                                break;
                            }
                        } else {
                            mContext.startActivity(i);
                        }
                        break;
                    case "2030"://视频详情
                        // No login gate. The entry's data becomes the aid extra.
                        Intent biuvideodetail = new Intent(mContext, VideoInfoActivity.class);
                        biuvideodetail.putExtra("aid", adbean.getData());
                        mContext.startActivity(biuvideodetail);
                        break;
                    case "2031"://直播
                        mContext.startActivity(new Intent(mContext, LiveActivity.class));
                        break;
                    case "2032"://直播详情
                        try {
                            // Integer.parseInt throws NumberFormatException for null, non-numeric
                            // or out-of-int-range data. Each of these shows the invalid-room toast
                            // instead of requesting room info.
                            getLiveRoomInfo(mContext, Integer.parseInt(adbean.getData()));
                        } catch (NumberFormatException e1) {
                            ToastUitl.showShort("房间号不正确！");
                        }
                        break;
                    case "2021"://biu详情
                        // The Biu detail is gated on login only when getRequiredlogin() is "1";
                        // data becomes the tid.
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext) && adbean.getRequiredlogin().equals("1")) {
                                i = new Intent(mContext, BiuinfoActivity.class);
                                i.putExtra("name", "详情");
                                i.putExtra("tid", adbean.getData());
                                mContext.startActivity(i);
                            }
                        } else {
                            i = new Intent(mContext, BiuinfoActivity.class);
                            i.putExtra("name", "详情");
                            i.putExtra("tid", adbean.getData());
                            mContext.startActivity(i);
                        }
                        break;
                    case "2022"://biu话题
                        // Same gating as 2021, with data passed as the topic tid to TopicActivity.
                        if (adbean.getRequiredlogin().equals("1")) {
                            if (BaseUtil.checkLogin(mContext) && adbean.getRequiredlogin().equals("1")) {
                                i = new Intent(mContext, TopicActivity.class);
                                i.putExtra("tid", adbean.getData());
                                mContext.startActivity(i);
                            }
                        } else {
                            i = new Intent(mContext, TopicActivity.class);
                            i.putExtra("tid", adbean.getData());
                            mContext.startActivity(i);
                        }
                        break;

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * typedata must be JSON with an eventid. getString throws when eventid is absent; the
     * exception is caught and logged here, and no screen opens. type and tid use optString and
     * default to empty strings.
     */
    private static void jumpToHuoDong(AdvBean.Adbean adbean, Context mContext, boolean isSkipParent) {
        try {
            String type = new JSONObject(adbean.getTypedata()).optString("type");
            String tid = new JSONObject(adbean.getTypedata()).optString("tid");
            String eventid = new JSONObject(adbean.getTypedata()).getString("eventid");
            Intent i;
            // type "2" sends only the tid, and any other type also sets name. Both branches carry
            // tid as a String.
            if ("2".equals(type)) {
                i = new Intent(mContext, ThreadInfoActivity.class);
                i.putExtra("tid", tid);
            } else {
                i = new Intent(mContext, ThreadInfoActivity.class);
                i.putExtra("name", "详情");
                i.putExtra("tid", "" + tid);
            }
            i.putExtra("islink", "1");
            // An empty type is sent as the String "0". Here type is a String extra, whereas
            // jumpToLink stores type as an int.
            if (StringUtils.isEmpty(type))
                i.putExtra("type", "0");
            else
                i.putExtra("type", type);
            i.putExtra("eventid", eventid);
            if (isSkipParent) {
                TaskStackBuilder.create(mContext)
                        .addNextIntentWithParentStack(i)
                        .startActivities();
            } else {
                mContext.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates from a JSON string. When MainActivity is not open, each target starts through
     * TaskStackBuilder with its parent stack; otherwise it starts alone. An empty string does
     * nothing. A missing content object makes getJSONObject throw, and the outer catch logs it
     * without navigating.
     */
    public static void checkClick(Context mContext, String str) {
        // This single AppManager check decides, for every target below, whether a parent stack is
        // built.
        boolean mainActivityOpen = AppManager.getAppManager().isOpenActivity(MainActivity.class);
        boolean openNewTask = !mainActivityOpen;//主页未打开时带上父activity栈
        // Built before parsing, so both the no-typename path and the bad-room-id fallback can
        // start MainActivity.
        Intent intent = new Intent(mContext, MainActivity.class);
        try {
            if (StringUtils.isEmpty(str))
                return;
            JSONObject jsonObject = new JSONObject(str);
            Intent i;
            if (!jsonObject.has("typename")) {
                // A JSON object without typename just opens MainActivity. NEW_TASK lets
                // startActivity run when mContext is not an Activity, which Android requires;
                // every target below sets it as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return;
            }
            String typename = jsonObject.optString("typename");

            String view_pid = "";
            String page = "";
            try {
                // optString returns "" for absent keys, so both values default to empty and are
                // forwarded as such.
                view_pid = jsonObject.optString("view_pid");
                page = jsonObject.optString("page");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view_pid values -1001 and -1002 take precedence over typename: they open
            // BiuinfoActivity with content.id and return before the switch. The nested if is the
            // body of the unbraced outer if.
            if (!StringUtils.isEmpty(view_pid))
                if (view_pid.equals("-1001") || view_pid.equals("-1002")) {
                    i = new Intent(mContext, BiuinfoActivity.class);
                    JSONObject object = jsonObject.getJSONObject("content");
                    i.putExtra("tid", object.optString("id"));
                    i.putExtra("name", "详情");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (openNewTask)
                        TaskStackBuilder.create(mContext)
                                .addNextIntentWithParentStack(i)
                                .startActivities();
                    else
                        mContext.startActivity(i);
                    return;
                }

            if (!TextUtils.isEmpty(typename)) {
                // Unknown typename values match no case, so nothing is started.
                switch (typename) {
                    case "forum_info"://版块
                        i = new Intent(mContext, SectionListActivity.class);
                        i.putExtra("fid", jsonObject.getJSONObject("content").optString("id"));
                        i.putExtra("name", "默认版块");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(i)
                                    .startActivities();
                        else
                            mContext.startActivity(i);
                        break;
                    case "thread_info"://帖子详情
                        // For example,
                        // {"typename":"thread_info","types":"biuthread","content":{"id":"42"}}
                        // opens BiuinfoActivity with tid "42". Any other types value, including
                        // none, opens ThreadInfoActivity. types is read from the top level and id
                        // from content.
                        JSONObject json = jsonObject.getJSONObject("content");
                        String tid = "";
                        String types = "";
                        try {
                            tid = json.optString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            types = jsonObject.optString("types");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("biuthread".equals(types)) {
                            i = new Intent(mContext, BiuinfoActivity.class);
                            i.putExtra("name", "详情");
                            i.putExtra("tid", tid);
                        } else {
                            i = new Intent(mContext, ThreadInfoActivity.class);
                            i.putExtra("name", "帖子详情");
                            i.putExtra("tid", tid);
                        }
                        //view_pid  page
                        i.putExtra("view_pid", view_pid);
                        i.putExtra("page", page);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(i)
                                    .startActivities();
                        else
                            mContext.startActivity(i);
                        break;
                    case "forum_activity"://活动
                        // tid, eventid and type all come from content. Unlike jumpToHuoDong, a
                        // missing eventid does not throw here, and an empty type is sent as is
                        // rather than as "0".
                        JSONObject jsonObject0 = jsonObject.getJSONObject("content");
                        String eventid = "";
                        String type = "";
                        try {
                            eventid = jsonObject0.optString("eventid");
                            type = jsonObject0.optString("type");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i = new Intent(mContext, ThreadInfoActivity.class);
                        i.putExtra("name", "帖子详情");
                        i.putExtra("tid", jsonObject0.optString("tid"));

                        i.putExtra("islink", "1");
                        i.putExtra("type", type);
                        i.putExtra("eventid", eventid);

                        //view_pid  page
                        i.putExtra("view_pid", view_pid);
                        i.putExtra("page", page);

                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(i)
                                    .startActivities();
                        else
                            mContext.startActivity(i);
                        break;
                    case "news_info"://新闻
                        i = new Intent(mContext, ThreadInfoActivity.class);
                        // The news link comes from content.link and is passed as the url, with
                        // type as the String "0".
                        JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                        String link = "";
                        try {
                            link = jsonObject1.optString("link");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i.putExtra("url", link);
                        i.putExtra("type", "0");
                        i.putExtra("title", "新闻详情");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(i)
                                    .startActivities();
                        else
                            mContext.startActivity(i);
                        break;
                    case "link"://外部链接
                        i = new Intent(mContext, ThreadInfoActivity.class);
                        i.putExtra("url", jsonObject.getJSONObject("content").optString("link"));
                        i.putExtra("type", "0");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(i)
                                    .startActivities();
                        else
                            mContext.startActivity(i);
                        break;
                    case "topicdetail"://话题
                        i = new Intent(mContext, TopicActivity.class);
                        // Both id and name come from content, so the topic's name is passed from
                        // the payload rather than as a fixed label.
                        JSONObject detail = jsonObject.getJSONObject("content");
                        String id = detail.optString("id");
                        String name = detail.optString("name");
                        i.putExtra("tid", id);
                        i.putExtra("name", name);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(i)
                                    .startActivities();
                        else
                            mContext.startActivity(i);
                        break;
                    case "videodetail"://视频详情
                        // Video targets carry the id under aid, as adsJump's videodetail case
                        // does.
                        JSONObject videodetail = jsonObject.getJSONObject("content");
                        String aid = videodetail.optString("id");
                        Intent videodetails = new Intent(mContext, VideoInfoActivity.class);
                        videodetails.putExtra("aid", aid);
                        videodetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(videodetails)
                                    .startActivities();
                        else
                            mContext.startActivity(videodetails);
                        break;
                    case "topicbbsdetail"://biu详情
                        Intent topicbbsdetail = new Intent(mContext, BiuinfoActivity.class);
                        JSONObject bbsdetail = jsonObject.getJSONObject("content");
                        String tids = bbsdetail.optString("id");
                        topicbbsdetail.putExtra("tid", tids);
                        topicbbsdetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(topicbbsdetail)
                                    .startActivities();
                        else
                            mContext.startActivity(topicbbsdetail);
                        break;
                    case "fiftypc"://五卡跳转
                        Intent fiftypc = new Intent(mContext, FiveMainActivity.class);
                        fiftypc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(fiftypc)
                                    .startActivities();
                        else
                            mContext.startActivity(fiftypc);
                        break;
                    case "kk"://直播跳转
                        Intent kk = new Intent(mContext, LiveActivity.class);
                        kk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (openNewTask)
                            TaskStackBuilder.create(mContext)
                                    .addNextIntentWithParentStack(kk)
                                    .startActivities();
                        else
                            mContext.startActivity(kk);
                        break;
                    case "kkdetail"://直播间跳转
                        try {
                            // Unlike the adsJump path, this starts LiveActivity directly with an
                            // int roomId extra instead of calling getLiveRoomInfo. NEW_TASK is
                            // added only when MainActivity is not open, and no parent stack is
                            // built.
                            JSONObject kkdetail = jsonObject.getJSONObject("content");
                            String roomId = "";
                            if (kkdetail != null)
                                roomId = kkdetail.optString("id");
                            if (!TextUtils.isEmpty(roomId)) {
                                int room = Integer.parseInt(roomId);
                                Intent kkdetails = new Intent(mContext, LiveActivity.class);
                                kkdetails.putExtra("roomId", room);
                                if (openNewTask)
                                    kkdetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(kkdetails);
                            } else {
                                ToastUitl.showShort("房间号不正确！");
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric or out-of-range id shows the toast and then falls back
                            // to opening MainActivity in a new task. An empty id only shows the
                            // toast.
                            ToastUitl.showShort("房间号不正确！");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches room data asynchronously, then asks KKOpen to open the room. The progress dialog
     * shown first is dismissed on each early return in _onNext, in the KKOpen callback and in
     * _onError; onCompleted leaves it alone. Called by adsJump and jump.
     */
    static void getLiveRoomInfo(final Context mContext, int roomId) {
        BaseUtil.showProgress(mContext, "获取房间信息中...");
        // A new RxManager is created for each call and holds this subscription; the class keeps no
        // other reference to it.
        RxManager mRxManager = new RxManager();
        // The request goes to the HostType.KKHOST endpoint and passes through
        // RxHelper.handleResult before reaching the subscriber.
        mRxManager.add(Api.getWallDefault(HostType.KKHOST).getRoomInfo(roomId, 70542)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LiveList.DataEntity.RoomListEntity>(mContext, false) {
            @Override
            protected void _onNext(LiveList.DataEntity.RoomListEntity data) {
                // Each failed precondition below closes the progress and returns quietly: no data,
                // not logged in, no live-login data, or no user item.
                if (data == null) {
                    BaseUtil.dismissProgress();
                    return;
                }
                if (!BaseUtil.checkLogin(mContext)) {
                    BaseUtil.dismissProgress();
                    return;
                }
                LiveLoginResBean loginResBean = AppApplication.getLiveUserInfo();
                // && binds tighter than ||, so this reads as: no bean, or a bean whose data is
                // null.
                if (loginResBean == null || loginResBean != null && loginResBean.getData() == null) {
                    BaseUtil.dismissProgress();
                    return;
                }
                UserItem userItem = AppApplication.getUserItem();
                if (userItem == null) {
                    BaseUtil.dismissProgress();
                    return;
                }

                // Gender "2" maps to 0, and any other value, null included, maps to 1. The session
                // id and room id become strings by concatenation with "".
                KKOpen.getInstance().openRoom(mContext,
                        new KKOpenUserInfo(loginResBean.getData().getUsername(),
                                loginResBean.getData().getUuid(),
                                loginResBean.getData().getSession_id() + "",
                                !"2".equals(userItem.getGender()) ? 1 : 0),
                        new KKOpenRoomInfo(data.getRoomId() + "", data.getRoomSource(), data.getScreenType()),
                        new IKKOpenCallback() {
                            @Override
                            public void onResult(int code, KKOpenRet ret, Object data) {
                                BaseUtil.dismissProgress();
                                // The progress closes first in every case. errorCode 0 shows
                                // nothing; any other code shows errMsg as a toast.
                                if (ret.errorCode != 0) {
                                    ToastUitl.showShort(ret.errMsg);
                                }
                            }
                        });
            }

            @Override
            public void onCompleted() {

            }

            @Override
            protected void _onError(String message) {
                // Closes the progress when the room-info request fails, without any message.
                BaseUtil.dismissProgress();
            }
        }));
    }
}
