/*
 * Binds a user's own comment records into list rows: avatar, comment text with emoji and topic
 * spans, author name, time, and either the item's picture or the text of the post that was
 * commented on. Each bean's first rendering is cached back into it as eContent, so later binds of
 * the same row reuse that text instead of the raw content. Tapping the card opens a detail screen,
 * and the screen is chosen by the record's taxonomy value.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.MyCommentBean;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.sj.emoji.EmojiDisplay;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.DataBean.ListBean,BaseViewHolder> {



    public MyCommentAdapter() {
        super(R.layout.my_comment_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommentBean.DataBean.ListBean bean) {
        // The avatar URL is built from the commenter's uid rather than read from the bean.
        ImageLoaderUtils.display(mContext,helper.getView(R.id.imageUser), BaseUtil.getHeadurl(bean.getUid()));
        // Rows are recycled, so the same EmoticonsEditText can arrive here many times; the
        // emoticon filter is attached only when the view does not have one yet.
        EmoticonsEditText textContent=helper.getView(R.id.textContent);
        if (!textContent.emoticonFilterNotNull()){
            SimpleCommonUtils.initEmoticonsEditText(textContent);
        }
        // On the first bind the raw content goes through the edit text, and the text it produces
        // is stored as eContent; every later bind of the same bean takes the else branch and skips
        // that step.
        if (TextUtils.isEmpty(bean.geteContent())){
            textContent.setText(bean.getContent());
            bean.seteContent(textContent.getText());
        }else {
            textContent.setText(bean.geteContent());
        }
        // The cached text is flattened back to a plain string and span-formatted again in two
        // passes, both sized to the view's font height: emoji spans first, then XhsFilter applied
        // to that result, so both kinds of span reach the view.
        String content = bean.geteContent().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Spannable spannable = EmojiDisplay.spannableFilter(mContext, builder, content, EmoticonsKeyboardUtils.getFontHeight(textContent));
        Spannable spannable1 = XhsFilter.spannableFilter(textContent.getContext(), spannable, content, EmoticonsKeyboardUtils.getFontHeight(textContent), null);
        textContent.setText(spannable1);

        helper.setText(R.id.textName,bean.getUsername());
        // The time is formatted only when a creation timestamp is present.
        if (!BaseUtil.isEmpty(bean.getCreatetime())){
            helper.setText(R.id.textTime,BaseUtil.stampToDate(bean.getCreatetime()));
        }
        // With no image the post text is shown and the picture is hidden; otherwise the reverse.
        // Both branches set both visibilities, because a recycled row keeps whatever the previous
        // bean left.
        if (BaseUtil.isEmpty(bean.getImg())){
            helper.getView(R.id.textPost).setVisibility(View.VISIBLE);
            helper.getView(R.id.imagePic).setVisibility(View.GONE);
            helper.setText(R.id.textPost,bean.getPost_content());
        }else {
            helper.getView(R.id.textPost).setVisibility(View.GONE);
            helper.getView(R.id.imagePic).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners(mContext,helper.getView(R.id.imagePic),bean.getImg());
        }

        // Routes by taxonomy: "1" opens the thread screen, "2" opens the biu detail screen, and
        // "3" opens the thread screen in gathering mode; any other value makes the tap do nothing.
        helper.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1.帖子 2 biu  3聚会
                if (bean.getTaxonomy().equals("1")){
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", bean.getLid());
                    // A pid of "0" sends only the thread id; any other pid also sends view_pid and
                    // page, so the thread screen receives the position of this comment.
                    if(!TextUtils.equals(bean.getPid(),"0")){
                        intent.putExtra("view_pid", bean.getPid());
                        intent.putExtra("page", bean.getPage());
                    }
                    mContext.startActivity(intent);
                }else if (bean.getTaxonomy().equals("2")){
                    // The biu detail screen gets a fixed title string along with the item id as
                    // tid.
                    Intent intent=new Intent(mContext,BiuinfoActivity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("tid", bean.getLid());
                    mContext.startActivity(intent);
                }else if (bean.getTaxonomy().equals("3")){
                    // Gatherings reuse the thread screen, told apart only by the juheFlag extra.
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", bean.getLid());
                    intent.putExtra("juheFlag", true);
                    mContext.startActivity(intent);
                }

            }
        });

    }
}
