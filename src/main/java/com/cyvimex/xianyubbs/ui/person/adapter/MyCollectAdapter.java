/*
 * Renders the user's collected threads in one row layout that holds several alternative blocks.
 * convert chooses a block from the item's template code and picture count, shows that block and
 * hides the others. It then fills the block through one of five setter methods. Each setter writes
 * the subject and time, and, where the block has them, the avatar, author, view count and rounded
 * pictures. Clicking a row opens ThreadInfoActivity with that thread's tid.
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
import com.cyvimex.xianyubbs.ui.person.bean.MyCollectBean;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.SectionBean, BaseViewHolder> {

    /**
     * No initial list is passed, so the adapter starts with no items.
     */
    public MyCollectAdapter() {
        super(R.layout.section_list_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCollectBean.SectionBean item) {
        // For template "7", exactly three pictures or none use the three-image block. Any other
        // count, for example one, two or four, uses the block with a single side picture, which
        // shows the first picture.
        if (item.getTemplate().equals("7")){
            if (item.getPics().size()==3||item.getPics().size()==0){
                // Each branch sets all six blocks because rows are recycled, and a block left
                // visible by the previous item would still show. The ad block is hidden in every
                // branch.
                baseViewHolder.getView(R.id.seven_image_multi).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.seven_image_left).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.eight_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.nine_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setSevenImageMulti(baseViewHolder,item);
            }else{
                baseViewHolder.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.seven_image_left).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.eight_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.nine_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setSevenImageLeft(baseViewHolder,item);
            }
        }else if (item.getTemplate().equals("8")){
            if (item.getPics().size()==3||item.getPics().size()==0){
                baseViewHolder.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.seven_image_left).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.eight_image_multi).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.eight_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.nine_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setEightImageMulti(baseViewHolder,item);
            }else{
                baseViewHolder.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.seven_image_left).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.eight_image_single).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.nine_image_single).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setEightImageSingle(baseViewHolder,item);
            }
        }else if (item.getTemplate().equals("9")){
            baseViewHolder.getView(R.id.seven_image_multi).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.seven_image_left).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.eight_image_multi).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.eight_image_single).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.nine_image_single).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.section_mode_ad).setVisibility(View.GONE);
            setNineImageSingle(baseViewHolder,item);
        }

        // The listener is set on the whole adapter, not on one row. It looks the item up by the
        // clicked position in getData(), so it opens whichever thread is at that position when the
        // click happens.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,ThreadInfoActivity.class);
                intent.putExtra("tid",getData().get(position).getTid());
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Fills the three-image block. All three picture views are hidden first and are shown again
     * only for exactly three pictures, so the zero-picture case that convert sends here shows text
     * only.
     */
    private void setSevenImageMulti(BaseViewHolder baseViewHolder, MyCollectBean.SectionBean item) {
        ImageLoaderUtils.display(mContext, (ImageView) baseViewHolder.getView(R.id.multi_image_user), item.getAvatar());
        baseViewHolder.setText(R.id.multi_text_name, item.getAuthor());
        baseViewHolder.setText(R.id.multi_text_title, item.getSubject());
        baseViewHolder.setText(R.id.multi_text_views, "阅读 " + item.getViews());
        baseViewHolder.setText(R.id.multi_text_time, item.getTime());
        baseViewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (item.getPics().size()==3){
            baseViewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            // Indices 0 to 2 exist here because the size was just checked to be exactly 3.
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.multi_img_0), item.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.multi_img_1), item.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.multi_img_2), item.getPics().get(2));
        }
    }

    private void setSevenImageLeft(BaseViewHolder baseViewHolder, MyCollectBean.SectionBean item) {
        ImageLoaderUtils.display(mContext, (ImageView) baseViewHolder.getView(R.id.left_image_user), item.getAvatar());
        baseViewHolder.setText(R.id.left_text_name, item.getAuthor());
        baseViewHolder.setText(R.id.left_text_title, item.getSubject());
        baseViewHolder.setText(R.id.left_text_views, "阅读 " + item.getViews());
        baseViewHolder.setText(R.id.left_text_time, item.getTime());
        // convert sends counts other than 0 and 3 here, for example 4 pictures, and only the first
        // of them is shown.
        if (item.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.left_image_pic), item.getPics().get(0));
        }
    }

    /**
     * Follows the same hide-then-show pattern as setSevenImageMulti for three pictures, but this
     * block has no view count.
     */
    private void setEightImageMulti(BaseViewHolder baseViewHolder, MyCollectBean.SectionBean item) {
        ImageLoaderUtils.display(mContext, (ImageView) baseViewHolder.getView(R.id.eight_multi_image_user), item.getAvatar());
        baseViewHolder.setText(R.id.eight_multi_text_name, item.getAuthor());
        baseViewHolder.setText(R.id.eight_multi_text_title, item.getSubject());
        baseViewHolder.setText(R.id.eight_multi_text_time, item.getTime());
        baseViewHolder.getView(R.id.eight_multi_img_0).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.eight_multi_img_1).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.eight_multi_img_2).setVisibility(View.GONE);
        if (item.getPics().size()==3){
            baseViewHolder.getView(R.id.eight_multi_img_0).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.eight_multi_img_1).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.eight_multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.eight_multi_img_0), item.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.eight_multi_img_1), item.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.eight_multi_img_2), item.getPics().get(2));
        }
    }

    private void setEightImageSingle(BaseViewHolder baseViewHolder, MyCollectBean.SectionBean item) {
        // Unlike the other blocks, this one draws the avatar with rounded corners, like the
        // pictures, instead of the plain display call.
        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.eight_single_image_user), item.getAvatar());
        if (item.getPics().size()>0){
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.eight_single_img), item.getPics().get(0));
        }
        baseViewHolder.setText(R.id.eight_single_text_name,item.getAuthor());
        baseViewHolder.setText(R.id.eight_single_text_title,item.getSubject());
        baseViewHolder.setText(R.id.eight_single_text_view,"阅读 "+item.getViews());
        baseViewHolder.setText(R.id.eight_single_text_time,item.getTime());
    }

    /**
     * With at least one picture, single_img and single_view are made visible and the first picture
     * is loaded. With none, both are hidden, and only the subject and time are written. This block
     * sets no avatar, author or view count.
     */
    private void setNineImageSingle(BaseViewHolder baseViewHolder, MyCollectBean.SectionBean item) {
        if (item.getPics().size()>0){
            baseViewHolder.getView(R.id.single_img).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.single_view).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) baseViewHolder.getView(R.id.single_img), item.getPics().get(0));
        }else{
            baseViewHolder.getView(R.id.single_img).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.single_view).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.single_text_title,item.getSubject());
        baseViewHolder.setText(R.id.single_text_time,item.getTime());
    }
}
