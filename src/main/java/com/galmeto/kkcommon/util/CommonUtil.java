package com.galmeto.kkcommon.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Toast;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.R;
import com.galmeto.kkcommon.messaging.EventMessage;
import com.galmeto.kkcommon.messaging.MessageCenter;
import com.galmeto.kkcommon.room.RoomHolder;

import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * Helpers of the SDK's screens. Screens of the meshow layer (the room, the web page) are found by
 * class name, as this layer does not depend on them.
 */
public class CommonUtil {
    public static final String ROOM_CLASS = "com.galmeto.meshow.room.KKRoomActivity";
    public static final String WEBVIEW_CLASS = "com.galmeto.meshow.ActionWebview";
    /** EventMessage type of the room's requests to the host app; subtype 1: pay resultCode (money). */
    public static final int MSG_HOST_REQUEST = 5001;
    /** Amounts offered by the recharge choice, in yuan. */
    public static final int[] RECHARGE_AMOUNTS = {10, 50, 100, 500};

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 0 no network, 1 wifi, 2 mobile (any other connected type counts as mobile). */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** The session is no longer valid (message 30001007): the user has to log in again. */
    public static void handleSessionError() {
        clearLoginState();
    }

    public static void clearLoginState() {
        AppConfig.getInstance().setToken(null);
    }

    public static void clearUserData() {
        AppConfig.getInstance().setUserId(0);
        AppConfig.getInstance().setVisitor(true);
        AppConfig.getInstance().setAdminMode(0);
        AppConfig.getInstance().setCouponCount(0);
    }

    /**
     * null when the name may be used, else the reason: empty, longer than 16 characters or holding
     * blanks.
     */
    public static String checkNickname(Context context, String nickname) {
        if (TextUtils.isEmpty(nickname) || nickname.length() > 16 || nickname.trim().length() != nickname.length()
                || nickname.contains(" ")) {
            return context.getString(R.string.kk_error_invalid_name);
        }
        return null;
    }

    /** MD5 (hex) of user name and password: the form in which the password is kept. */
    public static String encryptPassword(String userName, String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((userName + password).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** A field the platform sends as Base64 of a JSON object; null when it is none. */
    public static JSONObject decodeToJson(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            return new JSONObject(new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The entry a visit came from: from, else the default. */
    public static String getEnterFrom(String from, String defaultFrom) {
        return TextUtils.isEmpty(from) ? defaultFrom : from;
    }

    /**
     * The room screen for roomId; actorId is the broadcaster's user id (the room id for a
     * broadcaster's own room).
     */
    public static Intent getRoomIntent(Context context, long roomId, long actorId, int roomSource, int streamType,
            String enterFrom) throws ClassNotFoundException {
        Intent intent = new Intent(context, Class.forName(ROOM_CLASS));
        intent.putExtra("roomId", roomId);
        intent.putExtra("actorId", actorId);
        intent.putExtra("roomSource", roomSource);
        intent.putExtra("streamType", streamType);
        intent.putExtra("enterFrom", getEnterFrom(enterFrom, "kkopen"));
        return intent;
    }

    /** The web page screen, or null if the app holds none. */
    public static Intent getWebviewIntent(Context context) {
        try {
            return new Intent(context, Class.forName(WEBVIEW_CLASS));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A message with one OK button. */
    public static Dialog showSimpleTipDialog(Context context, CharSequence msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.kk_ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /** The recharge choice of the screen context, when it is an Activity. */
    public static void showRecharge(Context context) {
        if (context instanceof Activity) {
            openRecharge((Activity) context, 0);
        }
    }

    /**
     * Lets the user pick an amount and hands it to the host app, which takes the payment (message
     * 5001/1 with the amount as result code and the screen as data).
     */
    public static Dialog openRecharge(final Activity activity, long roomId) {
        String[] items = new String[RECHARGE_AMOUNTS.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = activity.getString(R.string.kk_recharge_amount, RECHARGE_AMOUNTS[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.kk_recharge)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MessageCenter.getInstance().dispatchMessage(
                                new EventMessage(MSG_HOST_REQUEST, RECHARGE_AMOUNTS[which], 1, null, null, activity));
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Tells the user that the balance does not reach (msg) and offers the recharge; with exitRoom
     * leaving the dialog otherwise leaves the room. info: the recharge offer to show instead of msg.
     */
    public static Dialog showRechargeDialog(final RoomHolder holder, String info, String msg, final boolean exitRoom) {
        final Activity activity = holder.getActivity();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(info) ? msg : info)
                .setPositiveButton(R.string.kk_recharge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openRecharge(activity, 0);
                    }
                })
                .setNegativeButton(R.string.kk_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitRoom) {
                            activity.finish();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
