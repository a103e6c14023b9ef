/*
 * Builds rows of another user's threads: avatar, author, subject, and up to three picture slots
 * filled from the thread's pics list. Tapping the card opens the thread screen with the thread id.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;

public class OtherThreadAdapter extends BaseQuickAdapter<OtherThreadBean.ThreadBean,BaseViewHolder> {


    public OtherThreadAdapter() {
        super(R.layout.other_thread_mode);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OtherThreadBean.ThreadBean bean) {
        ImageLoaderUtils.display(mContext,helper.getView(R.id.other_thread_image_user),bean.getAvatar());
        helper.setText(R.id.other_thread_text_name,bean.getAuthor());
        helper.setText(R.id.other_thread_text_title,bean.getSubject());
        // All three slots are hidden first, because a recycled row may still show slots from a
        // previous thread; the switch then reveals only as many as are needed.
        helper.getView(R.id.other_thread_img_0).setVisibility(View.GONE);
        helper.getView(R.id.other_thread_img_1).setVisibility(View.GONE);
        helper.getView(R.id.other_thread_img_2).setVisibility(View.GONE);
        if (bean.getPics()!=null&&bean.getPics().size()>0){
            // Only sizes 1, 2 and 3 have a case, so with more than three pictures no case matches
            // and all slots stay hidden. For example, a list of two entries fills slots 0 and 1.
            switch (bean.getPics().size()) {
                case 1:
                    helper.getView(R.id.other_thread_img_0).setVisibility(View.VISIBLE);
                    // Entries in pics are cast to String, so each must be an image URL string.
                    ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_0),(String) bean.getPics().get(0));
                    break;
                case 2:
                    helper.getView(R.id.other_thread_img_0).setVisibility(View.VISIBLE);
                    helper.getView(R.id.other_thread_img_1).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_0),(String) bean.getPics().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_1),(String) bean.getPics().get(1));

                    break;
                case 3:
                    helper.getView(R.id.other_thread_img_0).setVisibility(View.VISIBLE);
                    helper.getView(R.id.other_thread_img_1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.other_thread_img_2).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_0),(String) bean.getPics().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_1),(String) bean.getPics().get(1));
                    ImageLoaderUtils.displayRoundedCorners2(mContext,helper.getView(R.id.other_thread_img_2),(String) bean.getPics().get(2));
                    break;
            }
        }
        helper.getView(R.id.card_other_thread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tid extra is sent, with no post position or page.
                Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                intent.putExtra("tid", bean.getTid());
                mContext.startActivity(intent);
            }
        });

    }



}
