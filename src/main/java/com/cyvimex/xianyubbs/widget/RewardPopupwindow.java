package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

/**
 * The reward popup, set up in a chain: mLoadView inflates the content, the m... calls set the
 * window up and tie actions to the views by id, and mShowAtLocation shows it.
 */
public class RewardPopupwindow {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;

    /**
     * 点击、选中时的回调：popupWindow，内容View，RadioGroup（仅选中时），触发的id
     */
    public interface PopupAction {
        void action(PopupWindow popupWindow, @Nullable View view, @Nullable RadioGroup radioGroup, int id);
    }

    /**
     * 对内容里每个id的View做一次初始化
     */
    public interface ViewActions<T extends View> {
        void action(T v, int id);
    }

    private RewardPopupwindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    /**
     * A new popup each time.
     */
    public static RewardPopupwindow getInstance(Context context) {
        return new RewardPopupwindow(context);
    }

    public RewardPopupwindow mLoadView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(contentView);
        return this;
    }

    public RewardPopupwindow mBackground(Drawable background) {
        popupWindow.setBackgroundDrawable(background);
        return this;
    }

    public RewardPopupwindow mAnimationStyle(int style) {
        popupWindow.setAnimationStyle(style);
        return this;
    }

    public RewardPopupwindow mFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        return this;
    }

    public RewardPopupwindow mOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    public RewardPopupwindow mWidthHeight(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        return this;
    }

    /**
     * Runs action with the checked id whenever the RadioGroup groupId changes.
     */
    public RewardPopupwindow mCheckAction(int groupId, final PopupAction action) {
        View group = contentView.findViewById(groupId);
        if (group instanceof RadioGroup) {
            ((RadioGroup) group).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    action.action(popupWindow, contentView, radioGroup, checkedId);
                }
            });
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> RewardPopupwindow mViewActions(ViewActions<T> actions, int... ids) {
        for (int id : ids) {
            actions.action((T) contentView.findViewById(id), id);
        }
        return this;
    }

    public RewardPopupwindow mClickAction(final int id, final PopupAction action) {
        View view = contentView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.action(popupWindow, contentView, null, id);
                }
            });
        }
        return this;
    }

    public RewardPopupwindow mDisMissAction(int id) {
        View view = contentView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        return this;
    }

    public PopupWindow mShowAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return popupWindow;
    }
}
