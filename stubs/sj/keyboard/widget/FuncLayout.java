// Stand-in for the emoticon keyboard library (sj.keyboard): widget.FuncLayout.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * The area under a keyboard bar that shows one of its panels (emoticons, more functions), each
 * added under a key, in place of the soft keyboard.
 */
public class FuncLayout extends LinearLayout {

    public static final int DEF_KEY = Integer.MIN_VALUE;

    private final SparseArray<View> mFuncViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    private OnFuncChangeListener mOnFuncChangeListener;
    private int mCurrentFuncKey = DEF_KEY;
    private int mHeight;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeight = EmoticonsKeyboardUtils.dip2px(context, 250);
        super.setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        if (mFuncViews.get(key) != null) {
            return;
        }
        mFuncViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /**
     * Opens the panel of the key, closing the soft keyboard; when that panel is already open it
     * closes and the soft keyboard comes back for the edit text.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (mCurrentFuncKey == key) {
            hideAllFuncView();
            if (editText != null) {
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        View target = mFuncViews.get(key);
        if (target == null) {
            return;
        }
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(mFuncViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setShown(true);
        if (mOnFuncChangeListener != null) {
            mOnFuncChangeListener.onFuncChange(key);
        }
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        setShown(false);
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /** Height of the panels, in pixels. */
    public void updateHeight(int height) {
        mHeight = height;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && getVisibility() == VISIBLE) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    private void setShown(boolean shown) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (shown) {
            if (lp != null) {
                lp.height = mHeight;
                setLayoutParams(lp);
            }
            super.setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener l : mListeners) {
                l.OnFuncPop(mHeight);
            }
        } else {
            boolean wasShown = getVisibility() == VISIBLE;
            super.setVisibility(GONE);
            if (wasShown) {
                for (OnFuncKeyBoardListener l : mListeners) {
                    l.OnFuncClose();
                }
            }
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        mListeners.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.mOnFuncChangeListener = listener;
    }

    public interface OnFuncKeyBoardListener {
        /** A panel opened, with its height in pixels. */
        void OnFuncPop(int height);

        /** The panels closed. */
        void OnFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }
}
