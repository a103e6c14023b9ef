/*
 * Wraps a PopupWindow that is shown relative to an anchor view, built from a PopupConfig, and
 * reports statistics events. setupPopup must run before any show method, and the show methods
 * return silently otherwise. It dismisses any popup that is showing, creates a focusable window,
 * forwards touches to an optional TouchListener with y shifted by the configured location, and on
 * dismissal calls the dismiss listener and then release. Each show reports an exposure. release
 * reports a click, frees the config and drops both listeners, so they must be set again after each
 * dismissal.
 */
package com.galmeto.kkcommon.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.galmeto.kkcommon.util.Logger;
import com.galmeto.kkcommon.util.EventStats;

public class PopupHelper {

    public interface TouchListener {
        boolean onTouchEvent(int action, float x, float y);
    }

    public PopupHelper(View anchor) {
        super();
        this.anchor = anchor;
    }

    protected View anchor;
    protected PopupWindow popupWindow;
    protected PopupConfig config;
    protected PopupWindow.OnDismissListener dismissListener;
    protected TouchListener touchListener;
    private final String TAG = "RoomPoper";

    public View getAnchor() {
        return anchor;
    }

    public void setupPopup(PopupConfig config) {
        // Dismissing first fires the old window's dismiss handling and release, so the previous
        // config is released before it is replaced.
        if (isShowing()) {
            dismiss();
        }
        this.config = config;
        popupWindow = new PopupWindow(config.getView(), config.getWidth(), config.getHeight(), true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.debug(TAG, "mPopupWindow onTouch x=" + event.getX() + ",y="
                        + event.getY() + "  " + event.getAction());
                // Only actions up to ACTION_OUTSIDE (down, up, move, cancel and outside) are
                // forwarded. The listener's result decides whether the touch is consumed, and
                // false lets PopupWindow handle it as usual.
                if (PopupHelper.this.config != null
                        && touchListener != null
                        && event.getAction() <= MotionEvent.ACTION_OUTSIDE) {
                    // shift the touch point by the popup's vertical position
                    float y = event.getY() + PopupHelper.this.config.getLocationY();
                    // For a touch at y=10 with locationY 300, the listener receives 310.
                    boolean res = touchListener.onTouchEvent(
                            event.getAction(), event.getX(), y);
                    Logger.verbose(TAG, "res = " + res + ",y==" + PopupHelper.this.config.getLocationY());
                    return res;
                }
                return false;
            }
        });
        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                        // Runs after the caller's listener, so that listener can still read
                        // getConfig() before release clears it.
                        release();
                    }
                });
        popupWindow.setAnimationStyle(config.getAnimationStyle());
        popupWindow.setBackgroundDrawable(config.getBackground());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
    }

    private String statSource;
    private String statEvent;
    private Context context;

    /**
     * An empty statSource keeps the previous value, while statEvent and context are always
     * replaced.
     */
    public void setStatInfo(String statSource, String statEvent, Context context) {
        if (!TextUtils.isEmpty(statSource)) {
            this.statSource = statSource;
        }
        this.statEvent = statEvent;
        this.context = context;
    }

    protected void reportExposure() {
        if (!TextUtils.isEmpty(statEvent)) {
            EventStats.report(context, statEvent, "99");
        }
    }


    protected void reportClick() {
        if (!TextUtils.isEmpty(statEvent)) {
            EventStats.report(context, EventStats.mapEvent(statEvent),
                    statSource, false, false);
        }
    }

    public PopupConfig getConfig() {
        return config;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Each show method does nothing until setupPopup has run, and again after a dismissal has
     * released the config.
     */
    public void showAtPosition() {
        if (anchor == null || config == null || popupWindow == null)
            return;

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, config.getLocationX(),
                config.getLocationY());
        reportExposure();
    }

    public void showAtGravityHorizontal(int gravity) {
        if (anchor == null || config == null || popupWindow == null)
            return;
        // The horizontal offset comes from the config, and the vertical offset is fixed at 0.
        popupWindow.showAtLocation(anchor, gravity, config.getLocationX(),0);
        reportExposure();
    }

    public void showAtGravityWithOffset(int gravity) {
        if (anchor == null || config == null || popupWindow == null)
            return;
        popupWindow.showAtLocation(anchor, gravity, config.getLocationX(),
                config.getLocationY());
        reportExposure();
    }

    /**
     * The config check makes config.release and the click report happen at most once per
     * setupPopup. The window itself is kept, so isShowing and setSoftInputMode still act on it.
     */
    public void release() {
        if (popupWindow != null && config != null) {
            config.release();
            reportClick();
            config = null;
        }
        dismissListener = null;
        touchListener = null;
    }

    /**
     * Dismissing a shown window triggers its dismiss listener and therefore release.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setDismissListener(
            PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void setSoftInputMode(int mode) {
        if (popupWindow != null) {
            popupWindow.setSoftInputMode(mode);
        }
    }
}
