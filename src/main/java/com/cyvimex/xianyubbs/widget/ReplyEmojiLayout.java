package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvimex.xianyubbs.R;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.FuncLayout;

/**
 * 回复页底部的表情栏：表情按钮一行，点它在软键盘和表情面板之间切换；表情输入到setnEtChat给的输入框。
 * setBackNotmiss(true) 时，面板打开时按返回键只收起面板。
 */
public class ReplyEmojiLayout extends LinearLayout implements View.OnClickListener {
    public static final int FUNC_TYPE_EMOTION = -1;

    protected ImageView mBtnFace;
    protected FuncLayout mLyKvml;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsEditText mEtChat;
    private boolean backNotmiss;

    public ReplyEmojiLayout(Context context) {
        this(context, null);
    }

    public ReplyEmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(getResources().getColor(R.color.gray_E6));
        int pad = EmoticonsKeyboardUtils.dip2px(context, 10);
        mBtnFace = new ImageView(context);
        mBtnFace.setImageResource(R.drawable.icon_face_nomal);
        mBtnFace.setPadding(pad, pad, pad, pad);
        mBtnFace.setOnClickListener(this);
        bar.addView(mBtnFace, new LayoutParams(EmoticonsKeyboardUtils.dip2px(context, 44), EmoticonsKeyboardUtils.dip2px(context, 44)));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mLyKvml = new FuncLayout(context);
        mEmoticonsFuncView = new EmoticonsFuncView(context);
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, mEmoticonsFuncView);
        addView(mLyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public ImageView getmBtnFace() {
        return mBtnFace;
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    public void setBackNotmiss(boolean backNotmiss) {
        this.backNotmiss = backNotmiss;
    }

    /**
     * 表情输入的目标；点输入框时收起表情面板（软键盘随之弹出）。
     */
    public void setnEtChat(EmoticonsEditText etChat) {
        mEtChat = etChat;
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mLyKvml.getVisibility() == VISIBLE) {
                    mLyKvml.hideAllFuncView();
                    mBtnFace.setImageResource(R.drawable.icon_face_nomal);
                }
                return false;
            }
        });
        mEtChat.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (backNotmiss && keyCode == KeyEvent.KEYCODE_BACK && mLyKvml.getVisibility() == VISIBLE) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        mLyKvml.hideAllFuncView();
                        mBtnFace.setImageResource(R.drawable.icon_face_nomal);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 收起软键盘和表情面板。
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.drawable.icon_face_nomal);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnFace) {
            mLyKvml.toggleFuncView(FUNC_TYPE_EMOTION, true, mEtChat);
            mBtnFace.setImageResource(mLyKvml.getVisibility() == VISIBLE ? R.drawable.chatting_softkeyboard : R.drawable.icon_face_nomal);
        }
    }
}
