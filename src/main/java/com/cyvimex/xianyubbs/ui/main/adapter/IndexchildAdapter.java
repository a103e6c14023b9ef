/*
 * Binds home-feed entries into one row layout that holds several alternative sub-layouts
 * (left-image post, right-image post, multi-image post, video, banner ad, topic ad), showing one
 * and hiding the others. The pool_status field, set from outside through setPool_status, picks the
 * path: "0" sends each row to setNews, any other non-empty value sends it to setPool, and a null
 * or empty value leaves the row unbound with no click listener. Topic-ad rows parse an id from the
 * ad's JSON typedata, build a URL with WwyUtil, and ask the presenter to load the participant
 * count, passing the row's list index, while that count is still empty. Item clicks open a detail
 * screen chosen from the entry's type and adtype values.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.main.activity.VideoInfoActivity;
import com.cyvimex.xianyubbs.ui.main.presenter.IndexPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.LevelView;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页，子页面
 */
public class IndexchildAdapter extends BaseQuickAdapter<BootBean.ContentBean, BaseViewHolder> {
    /**
     * Receives topic-count load requests from topic-ad rows, together with the row's index in the
     * adapter data.
     */
    private IndexPresenter mPresenter;
    /**
     * pool_status selects news mode ("0") or hot-pool mode (anything else non-empty). tid holds
     * the topic id most recently parsed from a topic ad and is shared by every row that binds one.
     */
    private String pool_status, count, tid;
    private RxManager mRxManager;
    private DisplayMetrics dm;

    /**
     * Every row inflates the same index_page_adapter layout, and the bind methods switch
     * sub-layouts on or off inside it.
     */
    public IndexchildAdapter(IndexPresenter mPresenter, RxManager mRxManager) {
        super(R.layout.index_page_adapter);
        this.mPresenter = mPresenter;
        this.mRxManager = mRxManager;
    }


    /**
     * Called for each row as it is bound. All work depends on pool_status being set before the
     * rows are bound.
     */
    @Override
    protected void convert(final BaseViewHolder viewHolder, final BootBean.ContentBean item) {
        dm = new DisplayMetrics();

        // With no mode set, nothing is bound and the recycled row keeps whatever it showed before.
        if (!StringUtils.isEmpty(pool_status)) {
            if (TextUtils.equals(pool_status, "0")) {
                setNews(viewHolder, item);
            } else {
                //热点池
                setPool(viewHolder, item);
            }
            // The adapter has a single item-click listener, so each bind replaces it. The handler
            // looks up the tapped entry by position at click time, so it still works for every
            // row.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An entry with no adtype but a type is content: type "2" opens the Biu detail
                    // screen, "3" opens a thread with juheFlag set, and any other type opens a
                    // plain thread. All three pass cid as "tid".
                    if (BaseUtil.isEmpty(getData().get(position).getAdtype()) && !BaseUtil.isEmpty(getData().get(position).getType())) {
                        if (TextUtils.equals(getData().get(position).getType(), "2")) {
                            Intent intent4 = new Intent(mContext, BiuinfoActivity.class);
                            intent4.putExtra("name", "详情");
                            intent4.putExtra("tid", getData().get(position).getCid());
                            mContext.startActivity(intent4);
                        } else if (TextUtils.equals(getData().get(position).getType(), "3")) {
                            Intent intent3 = new Intent(mContext, ThreadInfoActivity.class);
                            intent3.putExtra("tid", getData().get(position).getCid());
                            intent3.putExtra("juheFlag", true);
                            mContext.startActivity(intent3);
                        } else {
                            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                            intent.putExtra("tid", getData().get(position).getCid());
                            mContext.startActivity(intent);
                        }
                    } else if (!BaseUtil.isEmpty(getData().get(position).getAdtype()) && BaseUtil.isEmpty(getData().get(position).getType())) {
                        //活动广告及专题广告
                        if (TextUtils.equals(getData().get(position).getAdtype(), "adv")) {
                            // An entry with an adtype and no type is an ad. Only "adv" ads react,
                            // handing their ad bean to SkipUtil.adsJump.
                            SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
                        }
                    } else {
                        // Entries with both fields set, or neither, open a thread only in news
                        // mode, and they use tid rather than cid as the id.
                        if (TextUtils.equals(pool_status, "0")) {
                            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                            intent.putExtra("tid", getData().get(position).getTid());
                            mContext.startActivity(intent);
                        }
                    }


                }
            });
        }

    }


    /**
     * Lays out a news-mode row. Non-ad entries are placed by picture count: one or two pictures
     * use the left-image layout, and any other count uses the multi-image layout. Its three
     * thumbnails appear only when there are exactly three pictures; for example, four pictures
     * give a multi-image row with every thumbnail hidden. The pics list must not be null.
     */
    private void setNews(BaseViewHolder viewHolder, BootBean.ContentBean item) {
        if (BaseUtil.isEmpty(item.getAdtype())) {
            if (item.getPics().size() == 1 || item.getPics().size() == 2) {
                viewHolder.getView(R.id.index_image_left).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                LevelView view = ((LevelView) viewHolder.getView(R.id.left_level_view));
                // An empty author is shown as "匿名" (anonymous), with the level badge hidden and
                // the default avatar shown in place of the user's avatar.
                if (BaseUtil.isEmpty(item.getAuthor())) {
                    viewHolder.setText(R.id.left_text_name, "匿名");
                    view.setVisibility(View.GONE);
                    ImageLoaderUtils.display(mContext, (ImageView) viewHolder.getView(R.id.left_image_user), item.getDefault_avatar());
                } else {
                    viewHolder.setText(R.id.left_text_name, item.getAuthor());
                    view.setVisibility(View.VISIBLE);
                    view.setData(item.getUsergroup());
                    ImageLoaderUtils.display(mContext, (ImageView) viewHolder.getView(R.id.left_image_user), item.getAvatar());
                }

                viewHolder.setText(R.id.left_text_title, item.getSubject());
                viewHolder.setText(R.id.left_text_views, "阅读 " + item.getViews());

                // Only the first picture is shown, even when the entry has two.
                ImageLoaderUtils.displayRoundedCorners2(mContext,
                        (ImageView) viewHolder.getView(R.id.left_image_pic),
                        item.getPics().get(0));

                viewHolder.setText(R.id.left_text_time, item.getTime());
            } else {
                viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                LevelView view = ((LevelView) viewHolder.getView(R.id.multi_level_view));
                if (BaseUtil.isEmpty(item.getAuthor())) {
                    viewHolder.setText(R.id.multi_text_name, "匿名");
                    view.setVisibility(View.GONE);
                    ImageLoaderUtils.displayCircle(mContext, (ImageView) viewHolder.getView(R.id.multi_image_user), item.getDefault_avatar());
                } else {
                    viewHolder.setText(R.id.multi_text_name, item.getAuthor());
                    view.setVisibility(View.VISIBLE);
                    view.setData(item.getUsergroup());
                    ImageLoaderUtils.displayCircle(mContext, (ImageView) viewHolder.getView(R.id.multi_image_user), item.getAvatar());
                }
                viewHolder.setText(R.id.multi_text_title, item.getSubject());
                viewHolder.setText(R.id.multi_text_views, "阅读 " + item.getViews());
                viewHolder.setText(R.id.multi_text_time, item.getTime());

                // The thumbnails are hidden first so a recycled view that last showed a
                // three-picture row does not carry its images into a row with a different count.
                viewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
                viewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);
                if (item.getPics().size() == 3) {
                    viewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) viewHolder.getView(R.id.multi_img_0), item.getPics().get(0));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) viewHolder.getView(R.id.multi_img_1), item.getPics().get(1));
                    ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) viewHolder.getView(R.id.multi_img_2), item.getPics().get(2));
                }
            }
        } else {
            // Only the "adv" ad type is rendered here.
            if (TextUtils.equals(item.getAdtype(), "adv")) {
                // The ad's typename chooses the layout: "topicdetail" gets the topic-ad layout,
                // and every other typename gets the banner-ad layout.
                if (!TextUtils.equals(item.getAdvean().getTypename(), "topicdetail")) {
                    viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.VISIBLE);

                    // The ImageView is tagged with the entry it now shows, so the asynchronous
                    // bitmap callback can tell whether the view has since been recycled for
                    // another row.
                    viewHolder.getView(R.id.ad_image_pic).setTag(R.id.ad_image_pic, item);
                    Glide.with(mContext).load(item.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // If the view now belongs to a different entry, the late bitmap is
                            // dropped so it cannot overwrite that row's ad.
                            if (viewHolder.getView(R.id.ad_image_pic).getTag(R.id.ad_image_pic) != item) {
                                return;
                            }
                            // The banner width is fixed by BaseUtil.AutoPX(960) and the height
                            // keeps the bitmap's aspect ratio. For example, a 1200x600 bitmap with
                            // a 1080-pixel width gives 600*1080/1200 = 540. Multiplying before
                            // dividing keeps the integer result from truncating early.
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            //设置控件宽度
                            int imgWidth = (int) BaseUtil.AutoPX(960, mContext);
                            //高度跟随宽度进行缩放
                            int imgHeight = h * imgWidth / w;
                            // The existing layout params are changed in place. setImageBitmap then
                            // triggers a layout pass, which applies the new size.
                            ViewGroup.LayoutParams para = viewHolder.getView(R.id.ad_image_pic).getLayoutParams();
                            para.height = imgHeight;
                            para.width = imgWidth;
                            ((ImageView)viewHolder.getView(R.id.ad_image_pic)).setImageBitmap(resource);
                        }
                    });

                    viewHolder.setText(R.id.ad_text_title, item.getAdvean().getTitle());
                } else {
                    viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNoPlaceholder(mContext,
                            (ImageView) viewHolder.getView(R.id.iv_topic_ad),
                            item.getAdvean().getImage());
                    // typedata is a JSON string. optString returns an empty string when "id" is
                    // absent, rather than throwing.
                    try {
                        JSONObject jsonObject = new JSONObject(item.getAdvean().getTypedata());
                        tid = jsonObject.optString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The URL is built from the shared tid field, so it uses the id parsed just
                    // above.
                    String url = WwyUtil.setTopicAdData(tid);

                    // The count is requested only while it is empty, so rebinding a row whose
                    // count is already filled sends no new request. indexOf locates the entry by
                    // equals in the current data.
                    if (item.getAdvean() == null || TextUtils.isEmpty(item.getAdvean().getInvolcount())) {
                        mPresenter.lodeTopicRequest(url, getData().indexOf(item));
                    }
                    // Shows whatever participant count the entry holds at bind time.
                    viewHolder.setText(R.id.tv_topic_number, item.getAdvean().getInvolcount());
                    viewHolder.setText(R.id.tv_topic_title, item.getAdvean().getTitle());
                }
            }

        }

    }

    //热点池
    private void setPool(BaseViewHolder viewHolder, final BootBean.ContentBean item) {

        // Declared final so the click listener below can read the player's current playback
        // position.
        final JCVideoPlayerStandard jcVideoPlayerStandard;


        // The left-image layout belongs only to news mode, so hot-pool rows always hide it.
        viewHolder.getView(R.id.index_image_left).setVisibility(View.GONE);
        if (BaseUtil.isEmpty(item.getAdtype())) {
            // Type "4" marks a video entry. Every other non-ad type is shown as an image post.
            if (TextUtils.equals(item.getType(), "4")) {
                //视频
                viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_mode_video).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);

                viewHolder.setText(R.id.video_text_title, item.getTitle());
                viewHolder.setText(R.id.video_text_count, item.getPopularity());
                viewHolder.setText(R.id.video_text_time, item.getShowtime());
                viewHolder.setText(R.id.video_text_lenth, item.getLengthtime());

                jcVideoPlayerStandard = (JCVideoPlayerStandard) viewHolder.getView(R.id.jcVideoPlayerStandard);
                // The player is set up only when the entry has a video URL in extra and at least
                // one image for the thumbnail.
                if (!BaseUtil.isEmpty(item.getExtra()) && !BaseUtil.isList(item.getImg()) && item.getImg().size() > 0) {
                    jcVideoPlayerStandard.setUp(item.getExtra(), 0);

                    ImageLoaderUtils.displayVideoImage(mContext, jcVideoPlayerStandard.thumbImageView, item.getImg().get(0));
                } else {
                    // Otherwise the URL and the thumbnail are cleared, so a recycled player does
                    // not keep showing or playing the previous row's video.
                    jcVideoPlayerStandard.setUp("", 0);
                    jcVideoPlayerStandard.thumbImageView.setImageDrawable(null);
                }

                // Tapping the video area opens the video detail screen with cid as "aid" and the
                // current playback position, which lets playback continue there.
                viewHolder.getView(R.id.layoutVideo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(mContext, VideoInfoActivity.class);
                        intent1.putExtra("aid", item.getCid());
                        intent1.putExtra("position", jcVideoPlayerStandard.getCurrentPositionWhenPlaying());
                        mContext.startActivity(intent1);
                    }
                });

                // setJcUserAction is static, so each video bind replaces one listener shared by
                // all players. Event types 0, 4 and 101 tag the row's root view with "video_" plus
                // the entry's one-based index; an entry at index 2 gives "video_3".
                JCVideoPlayerStandard.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int type, String url, int screen, Object... objects) {

                        switch (type) {
                            case 0:
                            case 4:
                            case 101:
                                viewHolder.getConvertView().setTag("video_" + (getData().indexOf(item) + 1));
                                break;
                            default:
                                break;

                        }
                    }
                });

            } else {

                // One or two images use the right-image layout, and any other count uses the
                // multi-image layout. As in news mode, only the first image is shown in the single
                // layout.
                if (item.getImg().size() == 1 || item.getImg().size() == 2) {
                    //单图
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);

                    ImageLoaderUtils.displayRoundedCorners2(mContext,
                            (ImageView) viewHolder.getView(R.id.right_image_pic),
                            item.getImg().get(0));
                    viewHolder.setText(R.id.right_text_title, item.getTitle());
                    viewHolder.setText(R.id.right_text_time, item.getShowtime());
                    viewHolder.setText(R.id.right_text_views, "阅读 " + item.getPopularity());
                    // The picture-count badge is hidden when total is empty or "0". Otherwise it
                    // reads, for example, "5 图".
                    if (BaseUtil.isEmpty(item.getTotal()) || TextUtils.equals(item.getTotal(), "0")) {
                        viewHolder.getView(R.id.right_text_count).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.right_text_count).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.right_text_count, item.getTotal() + " 图");
                    }
                } else {
                    //多图
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                    // Hot-pool multi-image rows show no author block.
                    viewHolder.getView(R.id.multi_layour_user).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);

                    viewHolder.setText(R.id.multi_text_title, item.getTitle());
                    viewHolder.setText(R.id.multi_text_views, "阅读 " + item.getPopularity());
                    viewHolder.setText(R.id.multi_text_time, item.getShowtime());

                    viewHolder.getView(R.id.multi_img_0).setVisibility(View.GONE);
                    viewHolder.getView(R.id.multi_img_1).setVisibility(View.GONE);
                    viewHolder.getView(R.id.multi_img_2).setVisibility(View.GONE);

                    // The thumbnails appear only for exactly three images and stay hidden for any
                    // other count.
                    if (item.getImg().size() == 3) {
                        viewHolder.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);

                        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) viewHolder.getView(R.id.multi_img_0), item.getImg().get(0));
                        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) viewHolder.getView(R.id.multi_img_1), item.getImg().get(1));
                        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) viewHolder.getView(R.id.multi_img_2), item.getImg().get(2));

                    }
                }

            }
        } else {
            // Ads are handled as in setNews: a "topicdetail" typename gets the topic layout, and
            // any other typename gets the banner layout.
            if (TextUtils.equals(item.getAdtype(), "adv")) {
                //活动广告及专题广告
                if (!TextUtils.equals(item.getAdvean().getTypename(), "topicdetail")) {
                    //活动广告
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.VISIBLE);

                    // The banner is sized the same way: a width of AutoPX(960) and a height scaled
                    // by the bitmap's aspect ratio.
                    Glide.with(mContext).load(item.getAdvean().getImage()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            //设置控件宽度
                            int imgWidth = (int) BaseUtil.AutoPX(960, mContext);
                            //高度跟随宽度进行缩放
                            int imgHeight = h * imgWidth / w;
                            ViewGroup.LayoutParams para = viewHolder.getView(R.id.ad_image_pic).getLayoutParams();
                            para.height = imgHeight;
                            para.width = imgWidth;
                            ((ImageView)viewHolder.getView(R.id.ad_image_pic)).setImageBitmap(resource);
                        }
                    });
                    viewHolder.setText(R.id.ad_text_title, item.getAdvean().getTitle());
                } else {
                    //专题广告
                    viewHolder.getView(R.id.index_image_right).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_image_multi).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_video).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_mode_ad).setVisibility(View.GONE);
                    viewHolder.getView(R.id.index_topic_ad).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNoPlaceholder(mContext,
                            (ImageView) viewHolder.getView(R.id.iv_topic_ad),
                            item.getAdvean().getImage());
                    // The topic id is parsed into the shared tid field, and the count is requested
                    // only while it is empty, the same as in news mode.
                    try {
                        JSONObject jsonObject = new JSONObject(item.getAdvean().getTypedata());
                        tid = jsonObject.optString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String url = WwyUtil.setTopicAdData(tid);
                    if (item.getAdvean() == null || TextUtils.isEmpty(item.getAdvean().getInvolcount())) {
                        mPresenter.lodeTopicRequest(url, getData().indexOf(item));
                    }
                    viewHolder.setText(R.id.tv_topic_number, item.getAdvean().getInvolcount());
                    viewHolder.setText(R.id.tv_topic_title, item.getAdvean().getTitle());
                }

            }

        }

    }


    /**
     * Returns the current mode value; "0" means news mode.
     */
    public String getPool_status() {
        return pool_status;
    }

    /**
     * Rows that are already bound keep their old layout until the adapter rebinds them, so the
     * mode should be set before the data arrives or followed by a refresh.
     */
    public void setPool_status(String pool_status) {
        this.pool_status = pool_status;
    }

    /**
     * Stores the count value passed in by the caller.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
