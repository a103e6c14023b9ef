/*
 * Renders up to five ReplayBean replies as rows that it adds directly into a CommentListView. The
 * caller binds the list view with bindListView and sets the data; notifyDataSetChanged then clears
 * the list view and inflates one row per reply through getView. Each row shows the author's name,
 * then, if present, " 回复 " and the replied-to name, then the message with emoji and XhsFilter
 * spans. Both names are NameClickable spans. A click on the row's text view can post a
 * BIU_NAMECLICK event through RxManager. The mposition given to the constructor is passed into
 * every span and every event.
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.ReplayBean;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.biu.spannable.CircleMovementMethod;
import com.cyvimex.xianyubbs.ui.biu.spannable.NameClickListener;
import com.cyvimex.xianyubbs.ui.biu.spannable.NameClickable;
import com.cyvimex.xianyubbs.ui.biu.view.CommentListView;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.sj.emoji.EmojiDisplay;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class CommentAdapter {

    private Context mContext;
    private List<ReplayBean> mDatas;
    /**
     * Index of the owning item in the outer list; passed to each NameClickListener and appended to
     * each posted event.
     */
    private int mposition;

    public CommentAdapter(Context context, int mposition) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
        this.mposition = mposition;
    }

    public CommentAdapter(Context context, List<ReplayBean> datas, int mposition) {
        this.mContext = context;
        this.mposition = mposition;
        setDatas(datas);
    }

    private CommentListView mListview;

    public void bindListView(CommentListView mListview) {
        if (mListview == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = mListview;
    }

    public void setDatas(List<ReplayBean> datas) {
        if (datas == null) {
            datas = new ArrayList<ReplayBean>();
        }
        // Keeps only the first five replies: 8 items give subList(0, 5), 3 give subList(0, 3), and
        // an empty list is stored as is. A null argument becomes a new empty list. A sublist is a
        // view backed by the caller's list, not a copy.
        mDatas = (datas.size() > 0) ? datas.subList(0, (datas.size() > 5) ? 5 : datas.size()) : datas;
    }

    public List<ReplayBean> getDatas() {
        return mDatas;
    }

    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * Returns null only when mDatas is null. A position at or past the size throws
     * ArrayIndexOutOfBoundsException.
     */
    public ReplayBean getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        if (position >= mDatas.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return mDatas.get(position);
    }


    /**
     * Inflates a fresh row on every call with no view reuse, so each rebuild creates new rows and
     * new listeners.
     */
    private View getView(final int position) {
        View convertView = View.inflate(mContext, R.layout.item_social_comment, null);
        TextView commentTv = (TextView) convertView.findViewById(R.id.commentTv);
        CircleMovementMethod cm = new CircleMovementMethod(R.color.CCCCCC, R.color.CCCCCC);
        final ReplayBean comment = this.mDatas.get(position);
        String authorName = comment.getAuthor();//评论的author
        String replyname = comment.getRequtename();//被评论的人作者
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Flag 0 marks the author span and flag 1 the replied-to span; the author span gets
        // authorid, while the reply span below gets the pid.
        sb.append(setClickableSpan(authorName, comment.getAuthorid(), 0));//author 字段代表评论的author,点击author需要获取author的uid
        // The reply part is added only when requtename is neither null nor empty; otherwise the
        // row reads "author: message".
        if (!TextUtils.isEmpty(replyname)) {
            sb.append(" 回复 ");
            sb.append(setClickableSpan(replyname, comment.getPid(), 1));//被评论的人，通过requtename字段来判断
        }
        sb.append(": ");

        String content = comment.getMessage();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //评论支持表情
        Spannable span = EmojiDisplay.spannableFilter(mContext, builder, content, EmoticonsKeyboardUtils.getFontHeight(commentTv));
        span = XhsFilter.spannableFilter(commentTv.getContext(), span, content, EmoticonsKeyboardUtils.getFontHeight(commentTv), null);
        sb.append(span);
        commentTv.setText(sb);
        commentTv.setMovementMethod(cm);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //    评论的点击事件
                if (BaseUtil.checkLoginForResult(mContext) && !BaseUtil.checkUserMobileOptional(mContext)) {
                    RxManager rxManager = new RxManager();
                    rxManager.post("BIU_NAMECLICK", comment.getAuthor() + "," + comment.getAuthorid() + "," + mposition + ","+comment.getPid());
                }
            }
        });
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String str, String uid, int flag) {
        SpannableString spanableInfo = new SpannableString(str);
        NameClickable clickable = new NameClickable(new NameClickListener(spanableInfo, uid, mposition), flag);
        // The span covers the whole name, and EXCLUSIVE_EXCLUSIVE keeps text appended after it in
        // the builder outside the span.
        spanableInfo.setSpan(clickable, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Throws if bindListView was never called. Each call removes all rows before adding any, so it
     * rebuilds from scratch; with null or empty data the list view is left empty.
     */
    public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        mListview.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i < mDatas.size(); i++) {
            View view = getView(i);
            if (view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Each row goes in at index i, with full width, wrap-content height and vertical
            // centering.
            mListview.addView(view, i, lp);
        }
    }

    /**
     * Applies the same emoji and XhsFilter pass that the rows use straight to the given TextView,
     * without name spans or a click handler.
     */
    public static void spannableEmoticonFilter(TextView commentTv, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Spannable span = EmojiDisplay.spannableFilter(commentTv.getContext(), builder, content, EmoticonsKeyboardUtils.getFontHeight(commentTv));
        span = XhsFilter.spannableFilter(commentTv.getContext(), span, content, EmoticonsKeyboardUtils.getFontHeight(commentTv), null);
        commentTv.setText(span);
    }
}
