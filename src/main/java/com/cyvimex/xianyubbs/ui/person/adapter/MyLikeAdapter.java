/*
 * Binds records of items the user liked into list rows, using the same bean type as the comment
 * list. Each row shows the avatar built from uid, the name, the time, and either the item picture
 * or the item's own content as plain text, with no emoji formatting. Tapping the card routes by
 * taxonomy exactly as the comment list does.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.MyCommentBean;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

public class MyLikeAdapter extends BaseQuickAdapter<MyCommentBean.DataBean.ListBean,BaseViewHolder> {
    public MyLikeAdapter() {
        super(R.layout.my_like_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommentBean.DataBean.ListBean bean) {
        ImageLoaderUtils.display(mContext,helper.getView(R.id.imageUser),BaseUtil.getHeadurl( bean.getUid()));
        helper.setText(R.id.textName,bean.getUsername());
        // The time is set only when a timestamp exists.
        if (!BaseUtil.isEmpty(bean.getCreatetime())){
            helper.setText(R.id.textTime,BaseUtil.stampToDate(bean.getCreatetime()));
        }
        // Both views get their visibility set on every bind, so a recycled row never keeps the
        // other branch's layout.
        if (BaseUtil.isEmpty(bean.getImg())){
            helper.getView(R.id.textPost).setVisibility(View.VISIBLE);
            helper.getView(R.id.imagePic).setVisibility(View.GONE);
            // This shows the bean's content field, whereas the comment list shows post_content
            // here.
            helper.setText(R.id.textPost,bean.getContent());
        }else {
            helper.getView(R.id.textPost).setVisibility(View.GONE);
            helper.getView(R.id.imagePic).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners(mContext,helper.getView(R.id.imagePic),bean.getImg());
        }

        // Taxonomy "1" goes to a thread, "2" to a biu and "3" to a gathering; any other value is
        // ignored.
        helper.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1.帖子 2 biu  3聚会
                if (bean.getTaxonomy().equals("1")){
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", bean.getLid());
                    // A pid other than "0" also passes view_pid and page so the thread screen
                    // receives the liked reply's position.
                    if(!TextUtils.equals(bean.getPid(),"0")){
                        intent.putExtra("view_pid", bean.getPid());
                        intent.putExtra("page", bean.getPage());
                    }
                    mContext.startActivity(intent);
                }else if (bean.getTaxonomy().equals("2")){
                    Intent intent=new Intent(mContext,BiuinfoActivity.class);
                    intent.putExtra("name", "详情");
                    intent.putExtra("tid", bean.getLid());
                    mContext.startActivity(intent);
                }else if (bean.getTaxonomy().equals("3")){
                    // Gatherings open the same thread screen with juheFlag set to true.
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", bean.getLid());
                    intent.putExtra("juheFlag", true);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
