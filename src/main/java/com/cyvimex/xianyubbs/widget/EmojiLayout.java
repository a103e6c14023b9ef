package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.sj.emoji.EmojiBean;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * The emoji panel of the post and Biu editors: a tapped emoji goes into the field given by
 * setmContentEdt, at its cursor; the delete cell removes the character before the cursor. With
 * no field set, taps do nothing.
 */
public class EmojiLayout extends LinearLayout {
    private EditText mContentEdt;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The field the emoji go into; null for none. */
    public void setmContentEdt(EditText contentEdt) {
        mContentEdt = contentEdt;
    }

    private final EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (mContentEdt == null) {
                return;
            }
            if (isDelBtn) {
                SimpleCommonUtils.delClick(mContentEdt);
                return;
            }
            String content = null;
            if (o instanceof EmojiBean) {
                content = ((EmojiBean) o).emoji;
            } else if (o instanceof EmoticonEntity) {
                content = ((EmoticonEntity) o).getContent();
            }
            if (content == null || content.length() == 0) {
                return;
            }
            Editable editable = mContentEdt.getText();
            editable.insert(Math.max(0, mContentEdt.getSelectionStart()), content);
        }
    };
}
