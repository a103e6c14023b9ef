// Stand-in for the emoticon keyboard library (sj.keyboard): XhsEmoticonsKeyBoard, with the
// members the app's version adds (Show, dismiss, getKey_lay, Setpad, setEnableCol,
// setBackNotmiss, setEnable_1s).
package sj.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.FuncLayout;

/**
 * Input bar with an emoticon panel: a face button, the edit text and a send button, and under
 * them a FuncLayout that shows the emoticon pages (key -1) in place of the soft keyboard.
 * <p>
 * The default bar and panel are built in code. A subclass may inflate its own bar in
 * inflateKeyboardBar() and its own panel in inflateFunc(); the bar's views are then found by the
 * ids the library's layouts use: et_chat, btn_send, btn_face, btn_voice_or_text, btn_voice,
 * btn_multimedia and ly_kvml (a FuncLayout; one is added below the bar when the layout has
 * none). The panel's pager and dots are the first EmoticonsFuncView and EmoticonsIndicatorView
 * inside it.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout implements View.OnClickListener, FuncLayout.OnFuncChangeListener {

    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    private static final String DEFAULT_HINT = "点击输入文字";

    protected LayoutInflater mInflater;
    protected EmoticonsEditText mEtChat;
    protected Button mBtnSend;
    protected ImageView mBtnFace;
    protected ImageView mBtnVoiceOrText;
    protected Button mBtnVoice;
    protected ImageView mBtnMultimedia;
    protected FuncLayout mLyKvml;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;

    private boolean mSoftKeyboardPop;
    private boolean mBackNotmiss;
    private int mEnableCol;

    private final ViewTreeObserver.OnGlobalLayoutListener softKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            int screenHeight = getRootView().getHeight();
            int hidden = screenHeight - r.bottom;
            boolean pop = screenHeight > 0 && hidden > screenHeight / 4;
            if (pop != mSoftKeyboardPop) {
                mSoftKeyboardPop = pop;
                if (pop) {
                    OnSoftPop(hidden);
                } else {
                    OnSoftClose();
                }
            }
        }
    };

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInflater = LayoutInflater.from(context);
        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    // ---- building ----

    /** Builds the bar: face button, edit text, send button. */
    protected void inflateKeyboardBar() {
        Context context = getContext();
        int pad = EmoticonsKeyboardUtils.dip2px(context, 6);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(0xfff5f5f5);

        mBtnFace = new ImageView(context);
        int face = getResources().getIdentifier("icon_face_nomal", "drawable", context.getPackageName());
        mBtnFace.setImageResource(face != 0 ? face : android.R.drawable.ic_menu_more);
        int faceSize = EmoticonsKeyboardUtils.dip2px(context, 32);
        bar.addView(mBtnFace, new LayoutParams(faceSize, faceSize));

        mEtChat = new EmoticonsEditText(context);
        mEtChat.setHint(DEFAULT_HINT);
        mEtChat.setMaxLines(4);
        LayoutParams etParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        etParams.leftMargin = pad;
        etParams.rightMargin = pad;
        bar.addView(mEtChat, etParams);

        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setTextColor(Color.WHITE);
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setCornerRadius(pad);
        sendBg.setColor(Color.WHITE);
        mBtnSend.setBackground(sendBg);
        ViewCompat.setBackgroundTintList(mBtnSend, ColorStateList.valueOf(0xffcccccc));
        bar.addView(mBtnSend, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, EmoticonsKeyboardUtils.dip2px(context, 36)));

        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Finds the bar's views, adds the panel area, wires the buttons and the edit text. */
    protected void initView() {
        if (mEtChat == null) {
            mEtChat = (EmoticonsEditText) findByName("et_chat");
        }
        if (mBtnSend == null) {
            mBtnSend = (Button) findByName("btn_send");
        }
        if (mBtnFace == null) {
            mBtnFace = (ImageView) findByName("btn_face");
        }
        if (mBtnVoiceOrText == null) {
            mBtnVoiceOrText = (ImageView) findByName("btn_voice_or_text");
        }
        if (mBtnVoice == null) {
            mBtnVoice = (Button) findByName("btn_voice");
        }
        if (mBtnMultimedia == null) {
            mBtnMultimedia = (ImageView) findByName("btn_multimedia");
        }
        if (mLyKvml == null) {
            mLyKvml = (FuncLayout) findByName("ly_kvml");
        }
        if (mLyKvml == null) {
            mLyKvml = new FuncLayout(getContext());
            addView(mLyKvml, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mLyKvml.setOnFuncChangeListener(this);
        if (mBtnFace != null) {
            mBtnFace.setOnClickListener(this);
        }
        if (mBtnVoiceOrText != null) {
            mBtnVoiceOrText.setOnClickListener(this);
        }
        if (mBtnMultimedia != null) {
            mBtnMultimedia.setOnClickListener(this);
        }
        initEditView();
    }

    /**
     * A touch on the edit text closes an open panel (the soft keyboard comes instead); the send
     * button takes the enable colour while there is text.
     */
    protected void initEditView() {
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mLyKvml.getCurrentFuncKey() != FuncLayout.DEF_KEY) {
                    mLyKvml.hideAllFuncView();
                    onFuncChange(FuncLayout.DEF_KEY);
                }
                if (!mEtChat.isFocused()) {
                    mEtChat.setFocusable(true);
                    mEtChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSendColour();
            }
        });
    }

    /** Builds the emoticon panel: the pager and its dots. */
    protected View inflateFunc() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(new EmoticonsFuncView(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        panel.addView(new EmoticonsIndicatorView(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    protected void initFuncView() {
        View funcView = inflateFunc();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, funcView);
        mEmoticonsFuncView = findFirst(funcView, EmoticonsFuncView.class);
        mEmoticonsIndicatorView = findFirst(funcView, EmoticonsIndicatorView.class);
        if (mEmoticonsFuncView != null && mEmoticonsIndicatorView != null) {
            mEmoticonsIndicatorView.bind(mEmoticonsFuncView);
        }
    }

    // ---- use ----

    /** The emoticon pages of the panel. */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setAdapter(pageSetAdapter);
        }
        if (mEmoticonsIndicatorView != null) {
            mEmoticonsIndicatorView.refresh();
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mLyKvml.addOnKeyBoardListener(l);
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    /**
     * Shows the bar ready to type: a name makes it a reply ("回复" + name as the hint), null a
     * plain comment.
     */
    public void Show(String name) {
        setVisibility(VISIBLE);
        mEtChat.setHint(name == null ? DEFAULT_HINT : "回复" + name);
        EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
    }

    /** The view that Show shows and dismiss hides: the whole bar. */
    public View getKey_lay() {
        return this;
    }

    /**
     * For a bar placed in a page of a tabbed screen: the window resizes for the soft keyboard, so
     * the bar stays in sight above it.
     */
    public void Setpad() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Closes the keyboard and panels and hides the bar. */
    public void dismiss() {
        reset();
        setVisibility(GONE);
    }

    /** Closes the soft keyboard and the panels. */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        mLyKvml.hideAllFuncView();
        if (mBtnFace != null) {
            mBtnFace.setSelected(false);
        }
    }

    /** Colour of the send button while there is text to send. */
    public void setEnableCol(int color) {
        mEnableCol = color;
        showSendColour();
    }

    /** true: the back key only closes the panels and the bar stays; false: back also hides the bar. */
    public void setBackNotmiss(boolean backNotmiss) {
        mBackNotmiss = backNotmiss;
    }

    /** Holds the send button for one second, so a double tap sends once. */
    public void setEnable_1s() {
        if (mBtnSend == null) {
            return;
        }
        mBtnSend.setEnabled(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnSend.setEnabled(true);
            }
        }, 1000);
    }

    private void showSendColour() {
        if (mBtnSend == null || mEnableCol == 0) {
            return;
        }
        boolean hasText = !TextUtils.isEmpty(mEtChat.getText());
        ViewCompat.setBackgroundTintList(mBtnSend, ColorStateList.valueOf(hasText ? mEnableCol : 0xffcccccc));
    }

    // ---- panels ----

    protected void toggleFuncView(int key) {
        mLyKvml.toggleFuncView(key, mSoftKeyboardPop, mEtChat);
    }

    /** Height of the panels, in pixels. */
    public void setFuncViewHeight(int height) {
        mLyKvml.updateHeight(height);
    }

    @Override
    public void onFuncChange(int key) {
        if (mBtnFace != null) {
            mBtnFace.setSelected(key == FUNC_TYPE_EMOTION);
        }
        checkVoice();
    }

    /** While in voice mode the voice/text button offers the way back to text. */
    protected void checkVoice() {
        if (mBtnVoiceOrText != null) {
            mBtnVoiceOrText.setSelected(mBtnVoice != null && mBtnVoice.isShown());
        }
    }

    protected void showText() {
        mEtChat.setVisibility(VISIBLE);
        if (mBtnFace != null) {
            mBtnFace.setVisibility(VISIBLE);
        }
        if (mBtnVoice != null) {
            mBtnVoice.setVisibility(GONE);
        }
    }

    protected void showVoice() {
        mEtChat.setVisibility(GONE);
        if (mBtnFace != null) {
            mBtnFace.setVisibility(GONE);
        }
        if (mBtnVoice != null) {
            mBtnVoice.setVisibility(VISIBLE);
        }
        reset();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnFace) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (v == mBtnMultimedia) {
            toggleFuncView(FUNC_TYPE_APPPS);
        } else if (v == mBtnVoiceOrText) {
            if (mBtnVoice != null && mBtnVoice.isShown()) {
                showText();
            } else {
                showVoice();
            }
            checkVoice();
        }
    }

    // ---- soft keyboard ----

    /** The soft keyboard opened (height in pixels): panels take its height and close for it. */
    public void OnSoftPop(int height) {
        setFuncViewHeight(height);
        if (mLyKvml.getCurrentFuncKey() != FuncLayout.DEF_KEY) {
            mLyKvml.hideAllFuncView();
            onFuncChange(FuncLayout.DEF_KEY);
        }
    }

    /** The soft keyboard closed; the bar keeps its state. */
    public void OnSoftClose() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(softKeyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(softKeyboardWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShown()) {
            if (mLyKvml.getCurrentFuncKey() != FuncLayout.DEF_KEY) {
                reset();
                if (!mBackNotmiss) {
                    setVisibility(GONE);
                }
                return true;
            }
            if (!mBackNotmiss) {
                dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    // ---- lookups ----

    private View findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
