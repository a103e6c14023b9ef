/*
 * Binds forum section list rows, showing one of six blocks inside a single row layout for each
 * item. Ordinary posts choose a block by their template value "7", "8" or "9" and by how many
 * pictures they have, while items whose adtype is "adv" show an advert block. convert first sets
 * the visibility of every block, then calls one private set* helper to fill the chosen block's
 * text and images. The constructor installs a click listener that runs the same adtype test: it
 * either passes the advert to SkipUtil or opens ThreadInfoActivity for the post.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean.SectionBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.widget.LevelView;

import java.util.List;

/**
 * All row views live in R.layout.section_list_adapter. mContext and getData() are inherited from
 * BaseQuickAdapter and are used by both the click listener and every binder.
 */
public class SectionListAdapter extends BaseQuickAdapter<SectionBean, BaseViewHolder> {

    public SectionListAdapter(List<SectionBean> data) {
        super(R.layout.section_list_adapter,data);

        // The listener reads the item through getData().get(position) when the click happens, so
        // it acts on the list as it is at that moment.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A non-empty adtype marks the item as something other than a post, and the return
                // below stops such items from opening a thread page. Only "adv" leads anywhere, so
                // any other non-empty adtype makes the click do nothing.
                if (!BaseUtil.isEmpty(getData().get(position).getAdtype())) {

                    if (TextUtils.equals(getData().get(position).getAdtype(),
                            "adv")) {
                         // Hands the item's advert bean, the context and false to
                         // SkipUtil.adsJump, which decides where the advert leads.
                         SkipUtil.adsJump(getData().get(position).getAdvean(),
                         mContext, false);
                    }
                    return;
                }

                // An ordinary post opens ThreadInfoActivity, with its tid under "tid" and
                // "deleteFlag" set to true.
                Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                intent.putExtra("tid",getData().get(position).getTid());
                intent.putExtra("deleteFlag",true);
                mContext.startActivity(intent);

            }
        });

    }

    /**
     * The branches run in this order: an empty adtype means a post, and then the template picks
     * the family. For templates "7" and "8", exactly 3 or 0 pictures choose the multi-image block,
     * and any other count (1, 2, 4 or more) chooses the one-image block. For example, a template
     * "7" post with 2 pictures gets seven_image_left and shows only its first picture. A template
     * other than 7, 8 or 9, or a non-empty adtype other than "adv", sets no visibility and fills
     * nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, final SectionBean item) {
        if (BaseUtil.isEmpty(item.getAdtype())) {
            if (TextUtils.equals(item.getTemplate(), "7")) {// 3小图渲染模式
                // Zero pictures also comes here, and setSevenImageMulti then hides all three
                // picture slots, which gives a text-only row.
                if (item.getPics().size() == 3 || item.getPics().size() == 0) {
                    // Each branch sets all six blocks because rows are recycled. Dropping one GONE
                    // could leave a previous item's block showing next to this one.
                    helper.getView(R.id.seven_image_multi).setVisibility(
                            View.VISIBLE);
                    helper.getView(R.id.seven_image_left).setVisibility(
                            View.GONE);
                    helper.getView(R.id.eight_image_multi).setVisibility(
                            View.GONE);
                    helper.getView(R.id.eight_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.nine_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(
                            View.GONE);

                    setSevenImageMulti(helper, item);
                } else {// 左图右字模式
                    helper.getView(R.id.seven_image_multi).setVisibility(
                            View.GONE);
                    helper.getView(R.id.seven_image_left).setVisibility(
                            View.VISIBLE);
                    helper.getView(R.id.eight_image_multi).setVisibility(
                            View.GONE);
                    helper.getView(R.id.eight_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.nine_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(
                            View.GONE);

                    setSevenImageLeft(helper, item);
                }

            } else if (TextUtils.equals(item.getTemplate(), "8")) {
                // This uses the same 3-or-0 split as template "7" but targets the eight_* blocks,
                // whose binders also show a warning line from field1.
                if (item.getPics().size() == 3 || item.getPics().size() == 0) {
                    helper.getView(R.id.seven_image_multi).setVisibility(
                            View.GONE);
                    helper.getView(R.id.seven_image_left).setVisibility(
                            View.GONE);
                    helper.getView(R.id.eight_image_multi).setVisibility(
                            View.VISIBLE);
                    helper.getView(R.id.eight_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.nine_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(
                            View.GONE);

                    setEightImageMulti(helper, item);
                } else {
                    helper.getView(R.id.seven_image_multi).setVisibility(
                            View.GONE);
                    helper.getView(R.id.seven_image_left).setVisibility(
                            View.GONE);
                    helper.getView(R.id.eight_image_multi).setVisibility(
                            View.GONE);
                    helper.getView(R.id.eight_image_single).setVisibility(
                            View.VISIBLE);
                    helper.getView(R.id.nine_image_single).setVisibility(
                            View.GONE);
                    helper.getView(R.id.section_mode_ad).setVisibility(
                            View.GONE);

                    setEightImageSingle(helper, item);
                }

            } else if (TextUtils.equals(item.getTemplate(), "9")) {

                // Template "9" ignores the picture count at this point; setNineImageSingle hides
                // the picture itself when the list is empty.
                helper.getView(R.id.seven_image_multi).setVisibility(
                        View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(
                        View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(
                        View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(
                        View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(
                        View.VISIBLE);
                helper.getView(R.id.section_mode_ad).setVisibility(
                        View.GONE);
                setNineImageSingle(helper, item);
            }
        } else {

            // Adverts hide every post block and show only section_mode_ad, which holds an image
            // and a title.
            if (TextUtils.equals(item.getAdtype(), "adv")) {
                helper.getView(R.id.seven_image_multi).setVisibility(
                        View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(
                        View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(
                        View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(
                        View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(
                        View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(
                        View.VISIBLE);
                // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap arrives at full
                // size and its real width and height can be read in onResourceReady before the
                // view is sized.
                Glide.with(mContext).load(item.getAdvean().getImage())
                        .asBitmap()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.ad_image_pic)) {
                            // Overriding onResourceReady replaces BitmapImageViewTarget's own
                            // handling, so this method sets the bitmap on the view by hand.
                            @Override
                            public void onResourceReady(
                                    Bitmap resource,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
                                int w = resource.getWidth();
                                int h = resource.getHeight();

                                // 广告宽度按960计算，高度按图片比例缩放
                                int viewWidth = (int) BaseUtil.AutoPX(960, mContext);
                                // The height keeps the picture's aspect ratio at the computed
                                // width, and multiplying before dividing keeps integer precision.
                                // For example, a 480x240 image with viewWidth 1080 gets a height
                                // of 240 * 1080 / 480 = 540.
                                int viewHeight = h * viewWidth / w;

                                // Width and height are written into the view's existing layout
                                // params before the bitmap is set.
                                ViewGroup.LayoutParams params = ((ImageView) helper
                                        .getView(R.id.ad_image_pic))
                                        .getLayoutParams();
                                params.height = viewHeight;
                                params.width = viewWidth;

                                ((ImageView) helper
                                        .getView(R.id.ad_image_pic)).setImageBitmap(resource);
                            }

                        });

                // The title is set at once, while the image arrives later through the Glide
                // callback.
                helper.setText(R.id.ad_text_title, item.getAdvean().getTitle());

            }


        }
    }

    /**
     * 设置左图右字模式
     *
     * @param holder
     */
    private void setSevenImageLeft(BaseViewHolder holder, final SectionBean item) {

        // Fills the left-image row with the title, "阅读 " plus the view count, the time, the author
        // and a picture. convert calls this only for 1, 2 or 4+ pictures, so on that path the size
        // check below always passes and only the first picture appears.
        LevelView left_level_view = (LevelView) holder.getView(R.id.left_level_view);

        holder.setText(R.id.left_text_title, item.getSubject());
        holder.setText(R.id.left_text_views, "阅读 " + item.getViews());
        holder.setText(R.id.left_text_time, item.getTime());

        // An empty author shows as "匿名" with the level badge hidden and the default avatar loaded.
        // Otherwise the row shows the author name, the usergroup level and the author's avatar.
        // Both branches set the badge's visibility, so a recycled row never keeps the other state.
        if (BaseUtil.isEmpty(item.getAuthor())) {
            holder.setText(R.id.left_text_name, "匿名");
            left_level_view.setVisibility(View.GONE);
            // 默认匿名头像
            ImageLoaderUtils.display(mContext,
                    (ImageView) holder.getView(R.id.left_image_user),
                    item.getDefault_avatar());

        } else {
            holder.setText(R.id.left_text_name, item.getAuthor());
            left_level_view.setVisibility(View.VISIBLE);
            left_level_view.setData(item.getUsergroup());
            ImageLoaderUtils.display(mContext,
                    (ImageView) holder.getView(R.id.left_image_user),
                    item.getAvatar());
        }

        if (item.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.left_image_pic), item.getPics().get(0));
        }

    }

    /**
     * 设置三张图模式
     *
     * @param holder
     */
    private void setSevenImageMulti(BaseViewHolder holder, final SectionBean item) {

        // Fills the three-picture row, which convert reaches with exactly 3 or 0 pictures.
        LevelView multi_level_view = (LevelView) holder.getView(R.id.multi_level_view);

        ImageLoaderUtils.display(mContext,
                (ImageView) holder.getView(R.id.multi_image_user),
                item.getAvatar());

        holder.setText(R.id.multi_text_title, item.getSubject());
        holder.setText(R.id.multi_text_views, "阅读 " + item.getViews());
        holder.setText(R.id.multi_text_time, item.getTime());

        // Follows the same anonymous-author rule as the left-image row.
        if (BaseUtil.isEmpty(item.getAuthor())) {
            holder.setText(R.id.multi_text_name, "匿名");
            multi_level_view.setVisibility(View.GONE);
            // 默认匿名头像
            ImageLoaderUtils.display(mContext,
                    (ImageView) holder.getView(R.id.multi_image_user),
                    item.getDefault_avatar());
        } else {
            holder.setText(R.id.multi_text_name, item.getAuthor());
            multi_level_view.setVisibility(View.VISIBLE);
            multi_level_view.setData(item.getUsergroup());
            ImageLoaderUtils.display(mContext,
                    (ImageView) holder.getView(R.id.multi_image_user),
                    item.getAvatar());
        }

        // All three slots are hidden first, so an item with 0 pictures shows none even if the
        // recycled view showed pictures before.
        holder.getView(R.id.multi_img_0).setVisibility(View.GONE);
        holder.getView(R.id.multi_img_1).setVisibility(View.GONE);
        holder.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (item.getPics().size() == 3) {

            holder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            holder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            holder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.multi_img_0), item.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.multi_img_1), item.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.multi_img_2), item.getPics().get(2));
        }
    }

    /**
     * 设置大图 主题图片 1张
     *
     * @param holder
     */
    private void setNineImageSingle(BaseViewHolder holder, final SectionBean item) {

        // single_view follows the picture's visibility, so with no picture both disappear and only
        // the text remains.
        if (item.getPics().size() > 0) {
            holder.getView(R.id.single_img).setVisibility(View.VISIBLE);
            holder.getView(R.id.single_view).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.single_img), item.getPics().get(0));
        } else {
            holder.getView(R.id.single_img).setVisibility(View.GONE);
            holder.getView(R.id.single_view).setVisibility(View.GONE);
        }
        holder.setText(R.id.single_text_title, item.getSubject());
        holder.setText(R.id.single_text_time, item.getTime());

        // field1 to field5 each fill one optional text view. An empty value hides its view and a
        // non-empty one shows it, so every view is set on both paths.
        if (BaseUtil.isEmpty(item.getField1())) {
            holder.getView(R.id.single_text_info)
                    .setVisibility(View.GONE);
        } else {
            holder.getView(R.id.single_text_info).setVisibility(
                    View.VISIBLE);
            holder.setText(R.id.single_text_info, item.getField1());
        }

        TextView warn = (TextView) holder.getView(R.id.single_text_warn);
        if (BaseUtil.isEmpty(item.getField2())) {
            warn.setVisibility(View.GONE);
        } else {
            warn.setVisibility(View.VISIBLE);
            warn.setText(item.getField2());
            // Only the warning text takes its colour from BaseUtil.getEndColor_int(); the other
            // fields keep the layout's colours.
            warn.setTextColor(BaseUtil.getEndColor_int());
        }

        if (BaseUtil.isEmpty(item.getField3())) {
            holder.getView(R.id.single_text_custom1).setVisibility(
                    View.GONE);
        } else {
            holder.getView(R.id.single_text_custom1).setVisibility(
                    View.VISIBLE);
            holder.setText(R.id.single_text_custom1, item.getField3());
        }

        if (BaseUtil.isEmpty(item.getField4())) {
            holder.getView(R.id.single_text_custom2).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.single_text_custom2).setVisibility(View.VISIBLE);
            holder.setText(R.id.single_text_custom2, item.getField4());
        }

        if (BaseUtil.isEmpty(item.getField5())) {
            holder.getView(R.id.single_text_custom3).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.single_text_custom3).setVisibility(View.VISIBLE);
            holder.setText(R.id.single_text_custom3, item.getField5());
        }
    }

    /**
     * 设置主题图片 三张
     *
     * @param holder
     */
    private void setEightImageMulti(BaseViewHolder holder, final SectionBean item) {

        // Works like setSevenImageMulti for template "8", but without a view count, and adds a
        // warning line from field1.
        LevelView eight_multi_level_view = (LevelView) holder.getView(R.id.eight_level_view);

        ImageLoaderUtils.display(mContext,
                (ImageView) holder.getView(R.id.eight_multi_image_user),
                item.getAvatar());
        holder.setText(R.id.eight_multi_text_title, item.getSubject());
        holder.setText(R.id.eight_multi_text_time, item.getTime());
        if (BaseUtil.isEmpty(item.getAuthor())) {
            holder.setText(R.id.eight_multi_text_name, "匿名");
            eight_multi_level_view.setVisibility(View.GONE);
            // 默认匿名头像
            ImageLoaderUtils
                    .display(mContext,
                            (ImageView) holder
                                    .getView(R.id.eight_multi_image_user),
                            item.getDefault_avatar());

        } else {
            holder.setText(R.id.eight_multi_text_name, item.getAuthor());
            eight_multi_level_view.setVisibility(View.VISIBLE);
            eight_multi_level_view.setData(item.getUsergroup());
            ImageLoaderUtils
                    .display(mContext,
                            (ImageView) holder
                                    .getView(R.id.eight_multi_image_user),
                            item.getAvatar());
        }

        // Hides all three slots and then shows them only for exactly 3 pictures, as in the
        // template "7" multi row.
        holder.getView(R.id.eight_multi_img_0).setVisibility(View.GONE);
        holder.getView(R.id.eight_multi_img_1).setVisibility(View.GONE);
        holder.getView(R.id.eight_multi_img_2).setVisibility(View.GONE);
        if (item.getPics().size() == 3) {
            holder.getView(R.id.eight_multi_img_0).setVisibility(
                    View.VISIBLE);
            holder.getView(R.id.eight_multi_img_1).setVisibility(
                    View.VISIBLE);
            holder.getView(R.id.eight_multi_img_2).setVisibility(
                    View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.eight_multi_img_0), item.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.eight_multi_img_1), item.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.eight_multi_img_2), item.getPics().get(2));
        }
        // field1 feeds the warning line, which is coloured from BaseUtil.getEndColor_int() and
        // hidden when empty.
        TextView warn = (TextView) holder.getView(R.id.eight_multi_text_warn);
        if (BaseUtil.isEmpty(item.getField1())) {
            warn.setVisibility(View.GONE);
        } else {
            warn.setVisibility(View.VISIBLE);
            warn.setText(item.getField1());
            warn.setTextColor(BaseUtil.getEndColor_int());

        }
    }

    /**
     * 设置大图 主题图片 一张
     *
     * @param holder
     */
    private void setEightImageSingle(BaseViewHolder holder, final SectionBean item) {

        // Fills the one-picture template "8" row, reached with 1, 2 or 4+ pictures. Only the first
        // picture is shown, and on that path the size check below always passes.
        LevelView eight_single_level_view = (LevelView) holder.getView(R.id.eight_single_level_view);

        holder.setText(R.id.eight_single_text_title, item.getSubject());
        holder.setText(R.id.eight_single_text_view, "阅读 " + item.getViews());
        holder.setText(R.id.eight_single_text_time, item.getTime());

        if (BaseUtil.isEmpty(item.getAuthor())) {
            // 默认匿名头像
            holder.setText(R.id.eight_single_text_name, "匿名");
            eight_single_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.display(mContext,
                    (ImageView) holder
                            .getView(R.id.eight_single_image_user),
                    item.getDefault_avatar());
        } else {
            holder.setText(R.id.eight_single_text_name, item.getAuthor());
            eight_single_level_view.setVisibility(View.VISIBLE);
            eight_single_level_view.setData(item.getUsergroup());
            ImageLoaderUtils
                    .display(mContext,
                            (ImageView) holder
                                    .getView(R.id.eight_single_image_user),
                            item.getAvatar());
        }

        if (item.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) holder
                    .getView(R.id.eight_single_img), item.getPics().get(0));
        }

        // Follows the same field1 warning rule as the template "8" multi row.
        TextView warn = (TextView) holder.getView(R.id.eight_single_text_warn);
        if (BaseUtil.isEmpty(item.getField1())) {
            warn.setVisibility(View.GONE);
        } else {
            warn.setVisibility(View.VISIBLE);
            warn.setText(item.getField1());
            warn.setTextColor(BaseUtil.getEndColor_int());
        }
    }

}
