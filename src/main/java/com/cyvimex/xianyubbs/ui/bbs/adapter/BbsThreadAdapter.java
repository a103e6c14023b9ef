/*
 * Binds forum thread rows in a BaseQuickAdapter list, choosing for each item one of three layout
 * blocks that share one row view: a single side image, a three-image strip, or an advertisement.
 * convert picks the block from the ad type and the picture count, then calls one of the setMode
 * methods to fill text, avatars and images. Titles pass through toSmile, which turns the text into
 * emoji image spans. The order string given at construction decides which timestamp each row
 * shows. Item taps open the thread or follow the ad's jump target, and avatar taps open another
 * user's profile.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.widget.LevelView;
import com.sj.emoji.EmojiDisplay;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class BbsThreadAdapter extends BaseQuickAdapter<BbsIndexBean.SectionBean, BaseViewHolder> {

    /**
     * Sort mode of the list; "lastpost" shows each row's last-reply time, and any other value
     * shows its post time.
     */
    private String order;

    public BbsThreadAdapter(String order) {
        super(R.layout.bbs_thread_adapter);
        this.order = order;
        // Registered once here; each tap reads the row's bean by position from getData(), so it
        // follows whatever the data list currently holds.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with no ad type are threads: open ThreadInfoActivity with the thread id and
                // a deleteFlag of true.
                if (BaseUtil.isEmpty(getData().get(position).getAdtype())) {
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", getData().get(position).getTid());
                    intent.putExtra("deleteFlag", true);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(getData().get(position).getAdtype(), "adv")) {
                    // Ad rows hand their ad bean to SkipUtil.adsJump, which decides where to go.
                    SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
                }
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BbsIndexBean.SectionBean bean) {

        // All three layout blocks live in the same row view, so each branch sets the visibility of
        // every block; a recycled row would otherwise keep the block of the item it showed before.
        if (BaseUtil.isEmpty(bean.getAdtype())) {
            // One or two pictures use the side-image layout, which shows only the first picture;
            // any other count, including zero or more than three, goes to the multi layout, where
            // pictures appear only when there are exactly three.
            if (bean.getPics().size() == 1 || bean.getPics().size() == 2) {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.VISIBLE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.GONE);
                setModeImageLeft(helper, bean);
            } else {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.VISIBLE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.GONE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.GONE);
                setModeImageMulti(helper, bean);
            }
        } else if (TextUtils.equals(bean.getAdtype(), "adv")) {
            helper.getView(R.id.bbs_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.bbs_image_left).setVisibility(View.GONE);
            helper.getView(R.id.bbs_mode_ad).setVisibility(View.VISIBLE);
            setModeAd(helper, bean);
        }


        // Both avatar listeners are set whatever the layout and capture this bind's bean; tapping
        // your own avatar does nothing, and any other uid opens that user's profile.
        helper.getView(R.id.left_image_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(bean.getUid(), AppApplication.getUserItem().getUid())) {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });

        helper.getView(R.id.multi_image_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(bean.getUid(), AppApplication.getUserItem().getUid())) {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the multi layout: emoji-filtered title, view count, author, a timestamp chosen by
     * order, and the picture strip.
     */
    private void setModeImageMulti(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        LevelView levelView = helper.getView(R.id.multi_level_view);

        helper.setText(R.id.multi_text_title, bean.getSubject());

        toSmile((TextView) helper.getView(R.id.multi_text_title));

        helper.setText(R.id.multi_text_views, "阅读 " + bean.getViews());
        // An empty author means an anonymous post: the name reads 匿名, the level badge hides, and
        // the default avatar replaces the poster's.
        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.multi_text_name, "匿名");
            levelView.setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.multi_text_name, bean.getAuthor());
            levelView.setVisibility(View.VISIBLE);
            levelView.setData(bean.getUsergroup());
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.multi_image_user), bean.getAvatar());
        }

        if (TextUtils.equals(order, "lastpost")) {
            helper.setText(R.id.multi_text_time, bean.getLastpost());
        } else {
            helper.setText(R.id.multi_text_time, bean.getTime());
        }

        // Hide all three pictures first so a recycled row never shows stale images when this item
        // has some count other than three.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);

        if (bean.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_0), bean.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_1), bean.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_2), bean.getPics().get(2));
        }
    }

    /**
     * Fills the side-image layout the same way as setModeImageMulti but shows only pics.get(0);
     * convert calls this only with one or two pictures, so index 0 exists.
     */
    private void setModeImageLeft(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        LevelView levelView = helper.getView(R.id.left_level_view);

        helper.setText(R.id.left_text_title, bean.getSubject());
        toSmile((TextView) helper.getView(R.id.left_text_title));
        helper.setText(R.id.left_text_views, "阅读 " + bean.getViews());
        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.left_image_pic), bean.getPics().get(0));

        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.left_text_name, "匿名");
            levelView.setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.left_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.left_text_name, bean.getAuthor());
            levelView.setVisibility(View.VISIBLE);
            levelView.setData(bean.getUsergroup());
            ImageLoaderUtils.displayCircle(mContext, (ImageView) helper.getView(R.id.left_image_user), bean.getAvatar());
        }

        if (TextUtils.equals(order, "lastpost")) {
            helper.setText(R.id.left_text_time, bean.getLastpost());
        } else {
            helper.setText(R.id.left_text_time, bean.getTime());
        }
    }

    /**
     * Loads the ad image as a bitmap at its original size, sizes the ImageView from it, and keeps
     * the Glide target in the view's tag.
     */
    private void setModeAd(final BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        ImageView adImage = helper.getView(R.id.ad_image_pic);
        // The tag holds the target from this view's previous bind; clearing it cancels that load,
        // so a late bitmap from another ad cannot land in this recycled row.
        Object previous = adImage.getTag();
        if (previous instanceof Target) {
            Glide.clear((Target<?>) previous);
        }
        // Blank the image until the new bitmap arrives.
        adImage.setImageDrawable(null);
        SimpleTarget<Bitmap> adTarget = Glide.with(mContext).load(bean.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // scale the ad image to a fixed width while keeping its aspect ratio
                int w = resource.getWidth();
                int h = resource.getHeight();
                // The width comes from BaseUtil.AutoPX for 960, and the height follows the
                // bitmap's proportions with integer division; for example, if sw is 960, a 600x300
                // bitmap gives sh = 960 * 300 / 600 = 480.
                int sw = (int) BaseUtil.AutoPX(960, mContext);
                int sh = (sw * h) / w;
                ViewGroup.LayoutParams ll = ((ImageView) helper.getView(R.id.ad_image_pic)).getLayoutParams();
                ll.height = sh;
                ll.width = sw;
                ((ImageView) helper.getView(R.id.ad_image_pic)).setImageBitmap(resource);
            }
        });
        // Stored so the next bind of this view can clear it.
        adImage.setTag(adTarget);
        helper.setText(R.id.ad_text_title, bean.getAdvean().getTitle());
    }

    /**
     * Rewrites the TextView's current text as spans: EmojiDisplay runs first, then XhsFilter runs
     * on its result; both get the original string and the view's font height for sizing the
     * images.
     */
    private void toSmile(TextView id) {
        String strings = id.getText().toString();
        Spannable content = new SpannableStringBuilder(strings);
        content = EmojiDisplay.spannableFilter(mContext, content, strings, EmoticonsKeyboardUtils.getFontHeight(id));
        content = XhsFilter.spannableFilter(id.getContext(), content, strings, EmoticonsKeyboardUtils.getFontHeight(id), null);
        id.setText(content);
    }
}
