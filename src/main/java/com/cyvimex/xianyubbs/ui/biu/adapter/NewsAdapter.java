/*
 * Binds each post into one feed row: a video thumbnail or an image grid, the author's avatar, name
 * and level, a message with clickable #topic# spans plus emoji and mention styling, like state,
 * liker heads, inline comments and share. Taps are routed outward. Like and comment requests go to
 * the shared presenter, together with the item's index in the adapter data. Navigation starts
 * activities by casting the stored context to Activity, so that context has to be an Activity or
 * the cast throws. Sharing builds a ShareDialog with the listener passed into the constructor.
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.WfxImgsBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.JcPlayActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.LikePersonsActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.xianyubbs.ui.biu.view.CommentListView;
import com.cyvimex.xianyubbs.ui.biu.view.PraiseView;
import com.cyvimex.xianyubbs.ui.biu.view.PriseHeadView;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.LevelView;
import com.cyvimex.xianyubbs.widget.MultiImageView;
import com.cyvimex.xianyubbs.widget.ShareDialog;
import com.sj.emoji.EmojiDisplay;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class NewsAdapter extends BaseQuickAdapter<WfxlistBean, BaseViewHolder> {

    /**
     * Used for navigation, Glide and the comment adapter; other handlers use mContext, which is
     * inherited from BaseQuickAdapter.
     */
    private Context context;
    /**
     * Receives the like and comment requests, each with the row's index in getData().
     */
    private BiuNewestPresenter presenter;
    /**
     * Handed to every ShareDialog created from a row's share button.
     */
    private UMShareListener umShareListener;

    /**
     * The jumpPortal argument is kept as the share listener.
     */
    public NewsAdapter(Context context, List<WfxlistBean> data, BiuNewestPresenter presenter, UMShareListener jumpPortal) {
        super(R.layout.item_biu_newest, data);
        this.context = context;
        this.presenter = presenter;
        umShareListener = jumpPortal;
    }

    /**
     * Runs on every bind of a recycled row, so each optional block sets its visibility in both
     * branches to clear the previous item's state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final WfxlistBean item) {

        // A non-empty video path shows the video block; the image grid below is then hidden, so
        // the two are mutually exclusive.
        if (!WwyUtil.isEmpty(item.getVideopath())) {
            helper.getView(R.id.rl_video_main).setVisibility(View.VISIBLE);
            if (item.getSortlist() != null && item.getSortlist().size() > 0) {
                String thumb = item.getSortlist().get(0).getThumb();
                if (!TextUtils.isEmpty(item.getSortlist().get(0).getWeight()) && !TextUtils.isEmpty(item.getSortlist().get(0).getHeight())) {

                    // The size strings must be integers, otherwise parseInt throws
                    // NumberFormatException and the bind fails.
                    int weight = (int) BaseUtil.AutoPX(Integer.parseInt(item.getSortlist().get(0).getWeight()), mContext);
                    int height = (int) BaseUtil.AutoPX(Integer.parseInt(item.getSortlist().get(0).getHeight()), mContext);

                    // Shrinks the size to fit a 500 px box and keeps the aspect ratio, multiplying
                    // before dividing so integer division does not collapse to zero. For example,
                    // 1000x600 becomes 500x300, and 400x900 becomes 222x500.
                    if (weight > 500) {

                        height = 500 * height / weight;
                        weight = 500;
                    }
                    if (height > 500) {
                        weight = 500 * weight / height;
                        height = 500;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(weight, height);
                    helper.getView(R.id.iv_video).setLayoutParams(params);
                }
                // The thumbnail loads even when no size was given, and it falls back to the
                // loading drawable on error.
                Glide.with(context).load(thumb).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .bitmapTransform(new RoundedCornersTransformation(context, 12, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into((ImageView) helper.getView(R.id.iv_video));
            }


            helper.getView(R.id.rl_video_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videopath = item.getVideopath();
                    // Passes null as the thumbnail when the post has no images.
                    String thumb_image = (item.getSortlist() != null && !item.getSortlist().isEmpty()) ? item.getSortlist().get(0).getThumb_image() : null;
                    JcPlayActivity.startAction((Activity) context, videopath, thumb_image);
                }
            });
        } else {
            helper.getView(R.id.rl_video_main).setVisibility(View.GONE);
        }


        helper.getView(R.id.civ_biu_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a profile only for another user's post; tapping your own avatar does
                // nothing.
                if (!TextUtils.equals(item.getAuthorid(), AppApplication.getUserItem().getUid())) {
                    Intent intent = new Intent(context, OtherInfoActivity.class);
                    intent.putExtra("uid", item.getAuthorid());
                    context.startActivity(intent);
                }
            }
        });
        //user name
        helper.setText(R.id.tv_biu_user, item.getAuthor());
        //time
        helper.setText(R.id.tv_biu_time, item.getShowtime());
        //title
        helper.setText(R.id.tv_biu_title, setTextView(item.getMessage(), (TextView) helper.getView(R.id.tv_biu_title))); //message
        //传递id
        helper.getView(R.id.tv_biu_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post detail page with the raw message and the post id.
                BiuinfoActivity.startAction((Activity) context, item.getMessage(), item.getId());
            }
        });

        //好评变化
        helper.setText(R.id.tv_like, "点赞");
        helper.setText(R.id.tv_comment, "回复");
        LevelView levelView = helper.getView(R.id.level_lay);
        levelView.setData(item.getUsergroup_level());
        // Only "0" means not liked, so any other value, null included, shows the liked state.
        if ("0".equals(item.getPraid())) {
            ((PraiseView) helper.getView(R.id.iv_like)).setBackChange(false);
        } else {
            ((PraiseView) helper.getView(R.id.iv_like)).setBackChange(true);
        }

        // The container and the icon get identical handlers, so a tap on either sends the same
        // request.
        helper.setOnClickListener(R.id.like_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user or an empty auth token, the user is sent to login
                // instead.
                if (AppApplication.userItem == null || TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    context.startActivity(new Intent(context, LoginMainActivity.class));
                    return;
                }
                //点赞
                if ("0".equals(item.getPraid())) {
                    // 调用点赞网络请求接口
                    JSONObject json = new JSONObject();
                    try {
                        json.put("postid", item.getId());
                        json.put("to_uid", item.getAuthorid());
                    } catch (JSONException e) {
                        // The failure is only logged, and the request still goes out with whatever
                        // fields were put.
                        e.printStackTrace();
                    }


                    // indexOf returns the first equal element, or -1 if the item is no longer in
                    // the data. The presenter receives the container view to update the UI.
                    presenter.lodePraiseRequest(json.toString(), getData().indexOf(item), helper.getView(R.id.like_lay), item.getMessage(), item.getId());
                } else {
                    ToastUitl.showShort("您已经点过赞了！");
                }
            }
        });

        // Same logic as the container handler above, attached to the icon itself.
        helper.setOnClickListener(R.id.iv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.userItem == null || TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    context.startActivity(new Intent(context, LoginMainActivity.class));
                    return;
                }
                //点赞
                if ("0".equals(item.getPraid())) {
                    // 调用点赞网络请求接口
                    JSONObject json = new JSONObject();
                    try {
                        json.put("postid", item.getId());
                        json.put("to_uid", item.getAuthorid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    presenter.lodePraiseRequest(json.toString(), getData().indexOf(item), helper.getView(R.id.like_lay), item.getMessage(), item.getId());
                } else {
                    ToastUitl.showShort("您已经点过赞了！");
                }
            }
        });

        // Replylist and praiselist must be non-null here. The "view all" link appears only with
        // six or more inline replies.
        if (item.getReplylist().isEmpty() || ((item.getReplylist().size()) < 6)) {
            helper.setVisible(R.id.more_lay, false);
        } else {
            helper.setVisible(R.id.more_lay, true);
            // The count shown is the server's reply total, not the size of the inline list.
            helper.setText(R.id.msg_more, "查看全部评论（" + item.getReplies() + "）");
            ((TextView) helper.getView(R.id.msg_more)).setTextColor(Color.parseColor(BaseUtil.getEndColor()));
        }
        CommentListView commentListView = helper.getView(R.id.commentList);

        PriseHeadView priseView = helper.getView(R.id.priseList);
        // Clears the heads left over from the previous item bound to this recycled view before
        // repopulating.
        priseView.removeAllViews();
        priseView.setAdapter(item.getPraiselist(), item.getLikecount());

        if (item.getPraiselist().isEmpty()) {
            priseView.setVisibility(View.GONE);
            helper.setVisible(R.id.body_line, false);
        } else {
            priseView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.body_line, true);
        }


        priseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of users who liked this post.
                Intent intent = new Intent(mContext, LikePersonsActivity.class);
                intent.putExtra("type", "from_wfxinfo");
                intent.putExtra("postid", item.getId());
                mContext.startActivity(intent);
            }
        });

        //使用评论展示
        if (!item.getReplylist().isEmpty()) {
            // A fresh comment adapter is built on every bind with this item's position.
            CommentAdapter commentAdapter = new CommentAdapter(context, getPosition(item));
            commentListView.setAdapter(commentAdapter);
            commentAdapter.setDatas(item.getReplylist());
            commentAdapter.notifyDataSetChanged();
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }


        ImageLoaderUtils.displayCircle(context, helper.getView(R.id.civ_biu_user), item.getAvatar());
        //图片展示处理
        MultiImageView multiImageView = helper.getView(R.id.multiImagView);
        // The grid appears only when there are images and no video.
        if (item.getSortlist() != null && item.getSortlist().size() > 0 && WwyUtil.isEmpty(item.getVideopath())) {
            multiImageView.setVisibility(View.VISIBLE);
            // The pager shows each entry's thumb_image in sortlist order, while the grid itself
            // renders the entries through setList.
            final List<String> photos = new ArrayList<>();
            for (int index = 0; index < item.getSortlist().size(); index++) {
                String thumbPath = item.getSortlist().get(index).getThumb();
                photos.add(item.getSortlist().get(index).getThumb_image());

            }
            multiImageView.setList(item.getSortlist());
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The position indexes photos, which follows the same order as the grid's
                    // list.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photos, position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        //回复的ui改变
        helper.setOnClickListener(R.id.comment_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Commenting proceeds only when the login check returns true and the mobile check
                // returns false.
                if (BaseUtil.checkLoginForResult(mContext) && !BaseUtil.checkUserMobileOptional(mContext)) {
                    // Passes null for the two remaining arguments and the item's current index in
                    // the data.
                    presenter.toComment(item.getAuthor(), item.getId(), item.getAuthorid(), null, getData().indexOf(item), null);
                }
            }
        });


        //分享点击事件
        helper.setOnClickListener(R.id.share_ly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareThumb = (item.getSortlist() != null && !item.getSortlist().isEmpty()) ? item.getSortlist().get(0).getThumb() : null;
                // Creating the dialog is the whole share action. The thumbnail is null when the
                // post has no images.
                ShareDialog mDialog = new ShareDialog(mContext, umShareListener, shareThumb, item.getWeiurl(), item.getMessage(), item.getSharetext());
            }
        });

    }


    /**
     * Builds the title text in three layers: clickable topic spans, then emoji, then mentions. The
     * content must be non-null, since SpannableString rejects null.
     */
    private CharSequence setTextView(String content, TextView mTv) {

        // Matches text between two '#' that contains no '#', '|' or '.', because those are literal
        // inside the character class. For example, "#cats#" matches, but "#a.b#" does not.
        Pattern p = Pattern.compile("#([^\\#|.]+)#");
        SpannableString sp = new SpannableString(content);
        Matcher m = p.matcher(content);
        if (m.find()) {
            // Links only respond to taps once a movement method is set, so it is installed when at
            // least one topic exists.
            mTv.setMovementMethod(LinkMovementMethod.getInstance());
            // The probe find advanced past the first match, so without the reset the loop would
            // skip the first topic.
            m.reset();
        }
        // 将每个 #话题# 标记为可点击
        while (m.find()) {
            // For "hi #cats# ok", start(1) is 4 and mTag has length 6, so the span runs from 3 to
            // 9, exclusive, which covers exactly "#cats#".
            String mTag = "#" + m.group(1) + "#";
            final String key = m.group(1);

            // Each span captures its own topic key, so every topic opens its own page.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TopicActivity.startAction((Activity) context, key, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colours the topic in the theme colour without an underline.
                    ds.setColor(Color.parseColor(BaseUtil.getEndColor()));
                    ds.setUnderlineText(false);
                }
            }, m.start(1) - 1, m.start(1) + mTag.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // The emoji pass works on the spannable that already carries the topic spans, so both
        // layers survive.
        Spannable emojiSpan = EmojiDisplay.spannableFilter(mContext, sp, content,
                EmoticonsKeyboardUtils.getFontHeight(mTv));
        // The mention pass is applied last, on top of the emoji result, with null as its final
        // argument.
        Spannable mentionSpan = XhsFilter.spannableFilter(mTv.getContext(), emojiSpan, content,
                EmoticonsKeyboardUtils.getFontHeight(mTv), null);
        return mentionSpan;
    }


}
