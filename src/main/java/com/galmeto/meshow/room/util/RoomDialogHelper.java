/*
 * Helpers for the live-room screen: permission checks against the signed-in user, lookups from
 * rank and level to drawables and pixel widths, coin and relative-time formatting, routing of
 * in-room links, and the dialogs shown on forced exits and gift limits. showForceExitDialog is the
 * main path. It reads a Bundle, replaces the message with localized text chosen by an integer tag,
 * and then builds one of several dialogs: a simple tip, a login or buy confirmation through
 * showConfirmDialog, a recharge dialog, or the custom layout in showCommonExitDialog. Many button
 * and cancel handlers cast the Context to Activity and finish it, so these dialogs must be hosted
 * by an Activity. All methods are static and only read the UserManager and AppConfig singletons;
 * the class keeps no mutable state of its own.
 */
package com.galmeto.meshow.room.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.DisplayConfig;
import com.galmeto.kkcommon.web.WebUrl;
import com.galmeto.kkcommon.room.RoomHolder;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.EventStats;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.kkcommon.widget.dialog.DialogBuilder;
import com.galmeto.meshow.ActionWebview;
import com.galmeto.meshow.UserManager;
import com.galmeto.meshow.room.R;
import com.galmeto.meshow.room.redpackage.RedPacketActivity;

/**
 * Extends CommonUtil, so the unqualified calls below, such as showRechargeDialog and openRecharge,
 * resolve to static methods inherited from that superclass chain.
 */
public class RoomDialogHelper extends CommonUtil {

    /**
     * Shared tag passed to every Logger call in this class except the two debug lines that use
     * their own tags.
     */
    private static final String logTag = "b";

    /**
     * true 表示受限
     */
    public static boolean isRankLimited(int rankTag) {
        // A tag of 0 means the gift has no restriction, so it returns false before the user is
        // looked up.
        if (rankTag == 0) {
            return false;
        }
         // Only tags 4, 5 and 6 are known checks; any other non-zero tag counts as restricted by
         // default.
         switch (rankTag) {
            case 4: //财富等级限制
                int richLevel = UserManager.getInstance().getRichLevel();
                // Rich level must be at least 11: level 10 returns true, level 11 breaks out and
                // returns false.
                if (richLevel < 11) {
                    return true;
                }
                break;
            case 5:
                int myId5 = UserManager.getInstance().getUserId();
                // The user id must be positive and have at most five decimal digits: 12345 passes,
                // 123456 is restricted, and 0 or a negative id is always restricted.
                if (myId5 <= 0 || String.valueOf(myId5).length() > 5) {
                    return true;
                }
                break;
            case 6:
                int myId6 = UserManager.getInstance().getUserId();
                // Same test as tag 5 but with at most four digits: 9999 passes and 10000 is
                // restricted.
                if (myId6 <= 0 || String.valueOf(myId6).length() > 4) {
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }

    /**
     * 英文环境减 5，其余减 2
     */
    public static int getLocaleAdjustedValue(Context context, int English) {
        // Locale.getLanguage returns only the language code, so every English region (en-US, en-GB
        // and so on) takes the English branch.
        String currentLanguage = context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        // Example: an input of 20 returns 15 under English and 18 under any other language.
        if (currentLanguage.equals("en")) {
            return English - 5;
        } else  {
            return English - 2;
        }
    }


    /**
     * rank icon
     */
    public static int getRankIcon(int rank) {

        // Ranks 0 to 19 each map to a drawable numbered one higher. Any rank from 20 up, and any
        // negative rank, falls to default and shares the rank-19 drawable.
        switch (rank) {
            case 0:
                return R.drawable.kk_new_rank_1;
            case 1:
                return R.drawable.kk_new_rank_2;
            case 2:
                return R.drawable.kk_new_rank_3;
            case 3:
                return R.drawable.kk_rank4;
            case 4:
                return R.drawable.kk_rank5;
            case 5:
                return R.drawable.kk_rank6;
            case 6:
                return R.drawable.kk_rank7;
            case 7:
                return R.drawable.kk_rank8;
            case 8:
                return R.drawable.kk_rank9;
            case 9:
                return R.drawable.kk_rank10;
            case 10:
                return R.drawable.kk_rank11;
            case 11:
                return R.drawable.kk_rank12;
            case 12:
                return R.drawable.kk_rank13;
            case 13:
                return R.drawable.kk_rank14;
            case 14:
                return R.drawable.kk_rank15;
            case 15:
                return R.drawable.kk_rank16;
            case 16:
                return R.drawable.kk_rank17;
            case 17:
                return R.drawable.kk_rank18;
            case 18:
                return R.drawable.kk_rank19;
            case 19:
                return R.drawable.kk_rank20;
            default:
                return R.drawable.kk_rank20;
        }
    }

    /**
     * 取等级图标宽度
     */
    public static int getLevelBadgeSize(int level) {

        // Widths are dp values multiplied by screen density and truncated by the int cast.
        // Example: density 1.5 at level 5 gives 39 px, and density 3.0 at level 15 gives 114 px.
        int iWidth;

        // The bands are contiguous from 0 upward: 0–10, 11–21, 22–27, exactly 28, then 29 and
        // above. Only negative levels reach the final else and get width 0.
        if (level >= 0 && level <= 10)
            iWidth = (int) (DisplayConfig.density*26);
        else if (level >= 11 && level <= 21)
            iWidth = (int) (DisplayConfig.density*38);
        else if (level >= 22 && level <= 27)
            iWidth = (int) (DisplayConfig.density*40);
        else if (level == 28)
            iWidth = (int) (DisplayConfig.density*50);
        else if (level >= 29)
            iWidth = (int) (DisplayConfig.density*60);
        else
            iWidth = 0;

        return iWidth;
    }

    /**
     * 将贡献值换个单位, 万和亿
     */
    public static String formatCoinCount(Context context, long coin) {
        // ten thousand
        long res = coin / 10000;
        // If the value is below 10,000 (including any negative value, since integer division then
        // yields 0 or less), the plain digits are returned.
        if (res >= 1) {

            // res is reused to test for 100,000,000 or more, which selects the larger unit.
            res = coin / 100000000;
            // Both branches round to one decimal by scaling by 10, rounding, then dividing.
            // Example: 123,456,789 gives round(12.35) = 12, so "1.2" plus the hundred-million
            // unit. 15,678 gives round(15.678) = 16, so "1.6" plus the ten-thousand unit. Exactly
            // 10,000 prints as "1.0".
            if (res >= 1)
                return Math.round((coin * 10.0) / 100000000.0) / 10.0 + context.getString(R.string.kk_rank_hundred_million);
            else
                return Math.round((coin * 10.0) / 10000.0) / 10.0 + context.getString(R.string.kk_rank_ten_thousand);
        } else {
            return String.valueOf(coin);
        }
    }

    /**
     * The forceBundle must be non-null; holder.getActivity() supplies both the string resources
     * and the dialog host. Returns whatever dialog the chosen builder produced, so the caller can
     * dismiss it later.
     */
    public static Dialog showForceExitDialog(final RoomHolder holder, final long roomId, Bundle forceBundle) {
        Dialog dialog = null;
        Logger.info("TAG", "showForceExitDialog");
        // Bundle.getInt returns 0 when the key is absent. Tag 0 matches neither switch's listed
        // cases, so it reaches showCommonExitDialog with the bundle's own texts.
        int tag = forceBundle.getInt("forceTag");
        CharSequence forceTitle = forceBundle.getCharSequence("forceTitle");
        CharSequence forceMsg = forceBundle.getCharSequence("forceMsg");

        final CharSequence confirmBtnText = forceBundle.getCharSequence("forcePositiveStr");
        final CharSequence confirmBtnUrl = forceBundle.getCharSequence("forcePositiveUrl");
        final CharSequence cancelBtnText = forceBundle.getCharSequence("forceCancelStr");
        final CharSequence cancelBtnUrl = forceBundle.getCharSequence("forceCancelUrl");

        Logger.debug(logTag, "tag = " + tag);
        Logger.debug(logTag, "title = " + forceTitle);
        Logger.debug(logTag, "msg = " + forceMsg);
        Logger.debug(logTag, "forcePositiveStr = " + confirmBtnText);
        Logger.debug(logTag, "forcePositiveUrl = " + confirmBtnUrl);
        Logger.debug(logTag, "forceCancelStr = " + cancelBtnText);
        Logger.debug(logTag, "forceCancelUrl = " + cancelBtnUrl);

        //转换资源文件里的合适文案
        switch (tag) {
            // Listed tags replace the message sent in the bundle with a local resource string.
            // Unlisted tags such as 0, 2 or 19 keep the bundle's forceMsg unchanged.
            case 34:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_34);
                // Tag 34 also wipes the stored login state and user data before the tip is shown,
                // so the user is signed out whatever they tap.
                CommonUtil.clearLoginState();
                CommonUtil.clearUserData();
                break;
            case 1:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_1);
                break;
            case 3:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_3);
                break;
            case 100:
                forceMsg = holder.getActivity().getString(R.string.kk_error_timeout);
                break;
            case 4:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_4);
                break;
            case 5:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_5);
                break;
            case 6:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_6);
                break;
            case 7:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_7);
                break;
            case 8:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_8);
                break;
            case 9:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_9);
                break;
            case 10:
                // Tags 10 and 12 get their own text only when admin mode is 1 and the admin room
                // id equals this room. Otherwise they reuse the tag-8 text, but they still take
                // the simple tip dialog in the second switch, not tag 8's recharge dialog.
                if (AppConfig.getInstance().getAdminMode() == 1 && AppConfig.getInstance().getAdminRoomId() == roomId) {
                    forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_10);
                } else {
                    forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_8);
                }
                break;
            case 11:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_11);
                break;
            case 12:
                if (AppConfig.getInstance().getAdminMode() == 1 && AppConfig.getInstance().getAdminRoomId() == roomId) {
                    forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_12);
                } else {
                    forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_8);
                }
                break;
            case 14:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_14);
                break;
            case 15:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_15);
                break;
            case 16:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_16);
                break;
            case 17:
                forceMsg = holder.getActivity().getString(R.string.kk_room_force_exit_17);
                break;
        }

        Logger.info(logTag, "msgStr = " + forceMsg);

        // The second switch picks the dialog form independently of the message chosen above, so a
        // tag's text and its dialog type must be kept in sync in both switches.
        switch (tag) {
            case 100:
            case 34:
                dialog = CommonUtil.showSimpleTipDialog(holder.getActivity(), forceMsg);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 1:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
                dialog = CommonUtil.showSimpleTipDialog(holder.getActivity(), forceMsg);
                break;
            // Tag 2 has no case in the first switch, so its tip shows the message exactly as sent
            // in the bundle.
            case 2:
                dialog = CommonUtil.showSimpleTipDialog(holder.getActivity(), forceMsg);
                break;
            case 4:
            case 6:
                if (forceTitle == null) forceTitle = null;

                final CharSequence loginTitleStr = forceTitle;

                DialogInterface.OnClickListener loginPositiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //去登录
                        Intent intent;
                        // The login screen is loaded by class name through reflection. If that
                        // lookup throws, the stack trace is printed and the click opens nothing.
                        try {
                            intent = new Intent(holder.getActivity(), Class.forName("com.galmeto.meshow.account.UserLogin"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Unlike the cancel path, this branch does not finish the room activity;
                        // it only launches login with the room id and DisplayConfig.roomBackClass
                        // as extras.
                        intent.putExtra("backClass", DisplayConfig.roomBackClass);
                        Logger.debug("onClick", "mRoomId->" + roomId);
                        intent.putExtra("roomId", roomId);
                        holder.getActivity().startActivity(intent);
                    }
                };

                // Button labels come from resources, while the title is the bundle's forceTitle
                // and may be null.
                final CharSequence loginPositiveStr = holder.getActivity().getString(R.string.kk_room_force_exit_dialog_login);

                DialogInterface.OnClickListener loginNegativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //退出房间
                        if (holder.getActivity() != null && holder.getActivity() instanceof Activity) {
                            holder.getActivity().finish();
                        }
                    }
                };

                final CharSequence loginNegativeStr = holder.getActivity().getString(R.string.kk_cancel);

                dialog = showConfirmDialog(holder.getActivity(), loginTitleStr, forceMsg, loginPositiveStr, loginPositiveListener, loginNegativeStr, loginNegativeListener, false);
                break;
            case 5:
            case 7:
                DialogInterface.OnClickListener loginPositiveListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //去购买
                        openShopWebview(holder.getActivity(), 0, 0);
                        holder.getActivity().finish();
                    }
                };

                final CharSequence loginPositiveStr2 = holder.getActivity().getString(R.string.kk_room_force_exit_dialog_buy_vip);

                DialogInterface.OnClickListener loginNegativeListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //退出房间
                        if (holder.getActivity() != null && holder.getActivity() instanceof Activity) {
                            holder.getActivity().finish();
                        }
                    }
                };
                final CharSequence loginNegativeStr2 = holder.getActivity().getString(R.string.kk_cancel);

                // This confirm has no title, unlike the tag 4/6 version, which passes forceTitle.
                dialog = showConfirmDialog(holder.getActivity(), null, forceMsg, loginPositiveStr2, loginPositiveListener2, loginNegativeStr2, loginNegativeListener2, false);

                break;
            case 8:
                // Stored recharge info is cleared before the recharge dialog is built for the
                // tag-8 message.
                AppConfig.getInstance().setRechargeInfo(null);
                dialog = showRechargeDialog(holder, null, String.valueOf(forceMsg), true);

                break;
            default:
                // Every tag not listed above, including 0 and 19, uses the server-supplied title,
                // message, button texts and URLs through the custom exit layout.
                dialog = showCommonExitDialog(holder.getActivity(), tag, roomId, forceTitle, forceMsg, confirmBtnText, confirmBtnUrl, cancelBtnText, cancelBtnUrl);

                break;
        }

        return dialog;
    }

    /**
     * 尝试跳转商店
     */
    private static void openShopWebview(Activity activity, long id, int active) {
        // A null activity makes this a no-op; getWebviewIntent returning null also stops it before
        // anything is started.
        if (activity != null && activity instanceof Activity) {
            Intent intent = CommonUtil.getWebviewIntent(activity);
            if (intent == null)
                return;
            // Active 0 opens the VIP shop and any other value opens the car shop. The id is
            // appended as a query parameter, e.g. id 123 gives "?fromRoom=123".
            if (active == 0) {
                intent.putExtra("ActionWebview.url", WebUrl.KK_SHOP_VIP_URL.getUrl() + "?fromRoom=" + id);
            } else {
                intent.putExtra("ActionWebview.url", WebUrl.KK_SHOP_CAR_URL.getUrl() + "?fromRoom=" + id);
            }
            intent.putExtra("ActionWebview.title", activity.getString(R.string.kk_kktv_shop_title));
            // Started for result with request code 1, so the host activity's onActivityResult
            // receives the shop's result under that code.
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * The context must be an Activity, because the cancel listener and both buttons cast it in
     * order to finish it. The dialog cannot be closed by touching outside it; back-press cancel
     * finishes the activity.
     */
    @SuppressLint("InflateParams")
    private static Dialog showCommonExitDialog(Context context, int tag, long roomId, CharSequence forceTitle, CharSequence forceMsg,
                                               CharSequence confirmBtnText, CharSequence confirmBtnUrl, CharSequence cancelBtnText, CharSequence cancelBtnUrl) {

        Logger.info(logTag, "showCommonExitDialog");
        final Dialog dialog = new Dialog(context, R.style.Theme_KKDialog);
        dialog.setCanceledOnTouchOutside(false); //点击window外不消失
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logger.info(logTag, "onCancel");
                ((Activity) context).finish();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.kk_room_tips_dialog, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView msgView = (TextView) view.findViewById(R.id.msg);
        Button confirmBtn = (Button) view.findViewById(R.id.next_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        View lineView = view.findViewById(R.id.middle_line);
        // The divider starts hidden and is shown again only when a cancel button is shown.
        lineView.setVisibility(View.GONE);

        if (forceTitle == null) {
            forceTitle = null;
        }
        // TextUtils.isEmpty treats null and "" alike, so the title row is hidden in both cases.
        if (TextUtils.isEmpty(forceTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(forceTitle);
        }

        // A plain String message is parsed as HTML markup. Other CharSequence types, such as
        // styled text from the bundle, are set as they are, keeping their spans.
        if (forceMsg instanceof String) {
            msgView.setText(Html.fromHtml((String) forceMsg));
        } else{
            msgView.setText(forceMsg);
        }

        // Only null falls back to the exit-room label; an empty string stays and gives a blank
        // button.
        if (confirmBtnText == null) {
            final CharSequence s = context.getString(R.string.kk_s_exit_room);
            confirmBtnText = s;
        }

        confirmBtn.setText(confirmBtnText);
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Activity activity = (Activity) context;
                // Without a confirm URL, tag 19 opens login and then finishes the room, and every
                // other tag just finishes it. With a URL, the page opens in the in-app web view
                // and the room is finished.
                if (TextUtils.isEmpty(confirmBtnUrl)) {
                    if (tag == 19) {
                        try {
                            Class mLogin = Class.forName("com.galmeto.meshow.account.UserLogin");
                            Intent intent = new Intent(context, mLogin);
                            intent.putExtra("backClass", DisplayConfig.roomBackClass);
                            intent.putExtra("roomId", roomId);
                            activity.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        // finish() runs even when the login class lookup fails, so the room still
                        // closes.
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                } else {
                    Intent intent = new Intent(context, ActionWebview.class);
                    intent.putExtra("ActionWebview.url", String.valueOf(confirmBtnUrl));
                    intent.putExtra("ActionWebview.title", context.getString(R.string.activity_notify));
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });

        // The cancel button and divider appear only for non-empty cancel text.
        if (TextUtils.isEmpty(cancelBtnText)) {
            cancelBtn.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelBtnText);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activity activity = (Activity) context;
                    // The cancel URL is never opened. A non-empty URL only makes cancel finish the
                    // activity, while an empty one just closes the dialog and leaves the user in
                    // the room.
                    if (!TextUtils.isEmpty(cancelBtnUrl)) {
                        activity.finish();
                    }
                }
            });
        }

        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * A null button text leaves that button out. When exactly one button remains, its text is
     * tinted with the standard pink color; with two buttons neither is tinted.
     */
    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence msg,
                                           CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                           CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                           boolean cancelable) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(msg);

        if (positiveText != null) {
            builder.setPositiveButton(String.valueOf(positiveText), positiveListener);
        }

        if (negativeText != null) {
            builder.setNegativeButton(String.valueOf(negativeText), negativeListener);
        }

        if (positiveText == null && negativeText != null)  {
            builder.setNegativeTextColor(R.color.kk_standard_pink);
        }

        if (negativeText == null && positiveText != null) {
            builder.setPositiveTextColor(R.color.kk_standard_pink);
        }

        builder.setCancelable(Boolean.valueOf(cancelable));

        Dialog dialog = builder.create();
        // The dialog is shown before it is returned, so callers receive a live dialog.
        dialog.show();
        return dialog;
    }

    /*送礼限制*/
    public static Dialog showGiftLimitDialog(Context context, int tag, long roomId) {
        Logger.info(logTag, "isGiftLimited:"+tag);
        Dialog dialog;

        // With no web-view intent available, no dialog is shown and null is returned. This holds
        // even for the default tag, which does not use the intent.
        Intent intent = CommonUtil.getWebviewIntent(context);
        if (intent == null)
            return null;

        switch (tag) {
            // The tags match isRankLimited: 4 is the rich-level rule, while 5 and 6 are the
            // user-id digit rules. Each case fills the intent with a page title and URL before the
            // dialog gets it.
            case 4: //财富等级限制
                String msg1 = context.getString(R.string.kk_room_gift_belong_lv11);
                String btnText = context.getString(R.string.kk_room_gift_belong_btn_lv_instructions);
                intent.putExtra("ActionWebview.title", context.getString(R.string.kk_room_gift_belong_btn_lv_instructions));
                intent.putExtra("ActionWebview.url", "http://www.kktv1.com/m/help/rich_level.html");
                dialog = showGiftBelongsDialog(context, msg1, btnText, intent , 0);

                break;
            case 5:
                String msg2 = context.getString(R.string.kk_room_gift_belong_pretty5);
                String btnText2 = context.getString(R.string.kk_room_gift_belong_btn_upgrade);
                intent.putExtra("ActionWebview.title", context.getString(R.string.kk_room_gift_belong_pretty_title));
                // The room id is appended as the fromRoom query value so the shop page receives
                // the originating room.
                intent.putExtra("ActionWebview.url", WebUrl.KK_SHOP_PRETTY_URL.getUrl() + "?fromRoom=" + roomId);
                dialog = showGiftBelongsDialog(context, msg2, btnText2, intent, 0);
                break;
            case 6:
                String msg3 = context.getString(R.string.kk_room_gift_belong_pretty4);
                String btnText3 = context.getString(R.string.kk_room_gift_belong_btn_upgrade);
                intent.putExtra("ActionWebview.title", context.getString(R.string.kk_room_gift_belong_pretty_title));
                intent.putExtra("ActionWebview.url", WebUrl.KK_SHOP_PRETTY_URL.getUrl() + "?fromRoom=" + roomId);
                dialog = showGiftBelongsDialog(context, msg3, btnText3, intent, 0);
                break;
            default:
                String msg = context.getString(R.string.kk_room_gift_belong_else);
                String btnText4 = context.getString(R.string.kk_ok);
                // The default case passes a null intent, so its OK button only dismisses the
                // dialog.
                dialog = showGiftBelongsDialog(context, msg, btnText4, null, 0);
                break;
        }
        return dialog;
    }

    /**
     * Touching outside closes this dialog. The OK button dismisses it and, when an intent was
     * given, starts it for a result with reqCode on the context cast to Activity; the second
     * button only dismisses.
     */
    @SuppressLint("InflateParams")
    private static Dialog showGiftBelongsDialog(final Context context, String msg, String btnText, final Intent okIntent, final int reqCode) {
        Logger.info(logTag, "showGiftBelongsDialog:"+msg+"  "+btnText+"  "+reqCode);
        final Dialog dialog = new Dialog(context, R.style.Theme_KKDialog);
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.kk_game_room_gift_belong_dialog, null);
        TextView msgView = (TextView) view.findViewById(R.id.msg);
        msgView.setText(msg);

        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        okBtn.setText(btnText);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Logger.info(logTag, "okIntent:"+String.valueOf(okIntent));
                Logger.info(logTag, "reqCode:"+reqCode);
                if (okIntent != null) {
                    ((Activity)context).startActivityForResult(okIntent, reqCode);
                }
            }
        });

        View ignoreBtn = view.findViewById(R.id.cancel_btn);
        ignoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Matches the URL exactly against fixed addresses; consume is never set, so every path returns
     * false. Recharge and prop purchase require a user who is not a visitor and has a token,
     * otherwise the login prompt is shown instead.
     */
    public static boolean handleRoomUrl(RoomHolder holder, String url, long roomId) {
        boolean consume = false;
        if ("http://www.kktv1.com/payFromRoom" .equals(url)) {//充值
            if (UserManager.getInstance().isVisitor() || UserManager.getInstance().getToken() == null) {
                holder.getRoomListener().showLogin();
                return consume;
            }
            openRecharge(holder.getActivity(), roomId);
            // The stats event is recorded only after the recharge screen has been requested for a
            // logged-in user.
            EventStats.onEvent(holder.getActivity(), "300", "813");
            return consume;
        } else if ("http://www.kktv1.com/loginFromRoom".equals(url)) {//登陆
            holder.getRoomListener().showLogin();
            return consume;
        } else if ("http://www.kktv1.com/registerFromRoom".equals(url)) {//注册
            holder.getRoomListener().showLogin();
            return consume;
        } else if ("http://www.kktv1.com/buyPropFromRoom".equals(url)) {//购买道具
            if (UserManager.getInstance().isVisitor() || UserManager.getInstance().getToken() == null) {
                holder.getRoomListener().showLogin();
                return consume;
            }
            // Active 0 sends buy-prop links to the VIP shop page, tagged with the current room id.
            openShopWebview(holder.getActivity(), roomId, 0);
            return consume;
        } else if ("http://www.kktv1.com/share".equals(url)) {//分享
            EventStats.onEvent(holder.getActivity(), "300", "814");
            holder.getRoomListener().onShare(0, null);
        } else if (WebUrl.BUY_TICKET_URL.getUrl().equals(url)) {
            // 购票链接不做处理
        } else if (!TextUtils.isEmpty(url)) {//其他链接全部从此分支跳转
            // This branch catches any other non-empty URL and opens it in the in-app web view with
            // a generic title. The ticket URL is checked first so it is left alone, and null or
            // empty URLs do nothing.
            Intent intent = new Intent(holder.getActivity(), ActionWebview.class);
            intent.putExtra("ActionWebview.url", url);
            intent.putExtra("ActionWebview.title", holder.getActivity().getString(R.string.activity_notify));
            holder.getActivity().startActivity(intent);
            return consume;
        }

        return consume;
    }

    /**
     * Returns null when releaseTime is 0. Otherwise it compares releaseTime with the current time
     * in milliseconds; timeSecs holds milliseconds despite its name.
     */
    public static String formatTimeAgo(Context context, long releaseTime) {
        long currTime = System.currentTimeMillis();

        String agoTime = null;
        if (releaseTime == 0)
            return agoTime;

        long timeSecs = currTime - releaseTime;
        boolean after = false;
        // A release time in the future flips the difference positive and switches to the "after"
        // strings.
        if (timeSecs < 0) {
            after = true;
            timeSecs = -timeSecs;
        }
        // Hours are whole hours, days are hours divided by 24, and minutes are what is left within
        // the hour. Example: 90 minutes gives 1 hour and 30 minutes; 26 hours 5 minutes gives 1
        // day, and only the day count is shown.
        int delayHours = (int) (timeSecs / (60 * 60 * 1000));
        int delayDays = delayHours / 24;
        int delayMinutes = (int) ((timeSecs % (60 * 60 * 1000)) / (60 * 1000));

        // Any difference under one minute is raised to 1 minute, so the 0-hour, 0-minute case
        // cannot occur and the result is never empty.
        if (delayMinutes == 0 && delayHours == 0)
            delayMinutes = 1;

        StringBuilder agoTimeBuilder = new StringBuilder();
        if (!after) {
            if (delayDays > 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_days_ago, delayDays + ""));

            } else if (delayHours > 0 && delayMinutes > 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_hours_min_ago, delayHours + "", delayMinutes + ""));
            } else if (delayHours == 0 && delayMinutes > 0) {
                // In the past, 1 minute (including anything under a minute) uses the just-now
                // string. The future branch has no such case and shows "1 minute".
                if (delayMinutes == 1) {
                    agoTimeBuilder.append(context.getString(R.string.kk_play_right_ago));
                } else {
                    agoTimeBuilder.append(context.getString(R.string.kk_play_min_ago,
                            delayMinutes + ""));
                }
            } else if (delayHours > 0 && delayMinutes == 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_hours_ago,
                        delayHours + ""));
            }
        } else {
            if (delayDays > 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_days_after,
                        delayDays + ""));

            } else if (delayHours > 0 && delayMinutes > 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_hours_min_after,
                        delayHours + "", delayMinutes + ""));
            } else if (delayHours == 0 && delayMinutes > 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_min_after, delayMinutes + ""));
            } else if (delayHours > 0 && delayMinutes == 0) {
                agoTimeBuilder.append(context.getString(R.string.kk_play_hours_after,
                        delayHours + ""));
            }
        }

        return agoTimeBuilder.toString();
    }

    /**
     * 判断是否安装了指定应用
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @return 是否已安装
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // catch logs it and leaves packageInfo null, so the method returns false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return !(packageInfo == null);
    }

    public static void onRoomMessage(Context context, long roomId, String jsonMsg) {
    }

    public static void openRedPacket(Context context, long roomId, int roomSource) {
        // Opens the red-packet screen for this room; roomId and roomSource are passed as extras of
        // the same name.
        Intent intent = new Intent(context, RedPacketActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomSource", roomSource);
        context.startActivity(intent);
    }
}
