/*
 * Customizes an emoticon keyboard base class with its own input bar, which holds like and share
 * buttons and a text field. While the field has text, the send button takes the share button's
 * place, and emptying the field brings share back. A press on the field first runs login and
 * mobile checks and swallows the touch when either one stops it. Function panels are keyed -1 for
 * emoticons and -2 for the multimedia panel, which is sized to APPS_HEIGHT. The voice/text button
 * swaps the visible input and restores its earlier icon.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

public class SimpleUserdefEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {
    protected ImageView btn_like;
    protected ImageView btn_share;
    protected EmoticonsEditText et_chat;
    private Drawable mVoiceIcon;

    public SimpleUserdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Left empty, so the voice check does nothing here even though onFuncChange still calls it.
     */
    @Override
    protected void checkVoice() {

    }

    @Override
    protected void inflateKeyboardBar() {
        // Attaches the custom bar layout to this view and looks up the like, share and text
        // widgets that the getters expose.
        mInflater.inflate(R.layout.view_keyboard_userdef, this);
        btn_like = (ImageView) findViewById(R.id.btn_like);
        btn_share = (ImageView) findViewById(R.id.btn_share);
        et_chat = (EmoticonsEditText) findViewById(R.id.et_chat);
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Swaps the send background along with visibility, so the two states never mix.
                if (!TextUtils.isEmpty(editable)) {
                    mBtnSend.setVisibility(VISIBLE);
                    btn_share.setVisibility(GONE);
                    mBtnSend.setBackgroundResource(R.drawable.btn_send_bg);
                } else {
                    mBtnSend.setBackgroundResource(R.drawable.btn_send_bg_disable);
                    btn_share.setVisibility(VISIBLE);
                    mBtnSend.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Height of the -2 panel in dp, converted to pixels with dip2px each time it is applied.
     */
    final public int APPS_HEIGHT = 120;//dp
    @Override
    protected void initEditView() {
        super.initEditView();

        et_chat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the press, so the field neither focuses nor opens the
                // keyboard. Returning false lets the field handle the touch normally once it has
                // been made focusable.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//点击输入框，要显示键盘
                    if (!BaseUtil.checkLoginForResult(getContext()))
                        return true;
                    if (BaseUtil.checkUserMobileOptional(getContext()))
                        return true;
                    if (!et_chat.isFocused()) {
                        et_chat.setFocusable(true);
                        et_chat.setFocusableInTouchMode(true);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.view_func_emoticon_userdef, null);
    }

    @Override
    public void reset() {
        // Closes the soft keyboard and every panel and restores the face icon to match.
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.drawable.icon_face_nomal);
    }

    @Override
    public void onFuncChange(int i) {
        // While the -1 emoticon panel is open, the face button shows a keyboard icon for returning
        // to typing.
        if (-1 == i) {
            mBtnFace.setImageResource(R.drawable.chatting_softkeyboard);
        } else {
            mBtnFace.setImageResource(R.drawable.icon_face_nomal);
        }
        checkVoice();
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // Reapplies APPS_HEIGHT to the multimedia panel after the soft keyboard closes.
        if (mLyKvml.getCurrentFuncKey() == -2) {
            setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        }
    }

    @Override
    protected void showText() {
        mEtChat.setVisibility(View.VISIBLE);
        mBtnFace.setVisibility(View.VISIBLE);
        mBtnVoice.setVisibility(View.GONE);

    }

    @Override
    protected void showVoice() {
        mEtChat.setVisibility(View.GONE);
        mBtnFace.setVisibility(View.GONE);
        mBtnVoice.setVisibility(View.VISIBLE);
        // The text field is hidden, so the keyboard and panels are closed too.
        reset();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice_or_text) {
            // Switches to voice while the text field is visible, otherwise back to text.
            if (mEtChat.isShown()) {
                // The icon is kept so switching back can restore it. The null check covers
                // returning to text before any switch to voice.
                mVoiceIcon = mBtnVoiceOrText.getDrawable();
                mBtnVoiceOrText.setImageResource(R.drawable.chatting_softkeyboard);
                showVoice();
            } else {
                showText();
                if (mVoiceIcon != null) {
                    mBtnVoiceOrText.setImageDrawable(mVoiceIcon);
                }
            }

        } else if (id == R.id.btn_face) {
            toggleFuncView(-1);

        } else if (id == R.id.btn_multimedia) {
            toggleFuncView(-2);
            // The height is set after the toggle, for the panel just opened.
            setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        }
    }


    public ImageView getBtn_like() {
        return btn_like;
    }

    public void setBtn_like(ImageView btn_like) {
        this.btn_like = btn_like;
    }

    public ImageView getBtn_share() {
        return btn_share;
    }

    public void setBtn_share(ImageView btn_share) {
        this.btn_share = btn_share;
    }
}
