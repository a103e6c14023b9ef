/*
 * Shows one video with its paged comment list and a bottom input bar for commenting, liking and
 * sharing. `initView` reads the `aid`, `url`, `img` and `position` extras and starts playback when
 * a url is present. It then builds the header and adapter and calls `queryData`, whose result goes
 * to `checkData`. `checkData` fills the header, the like icon and the list, and it starts playback
 * from the response when neither url nor img came in. Refresh, load-more, like and comment actions
 * all loop back through `queryData` and share the `page` and `total` fields, so `page` must be set
 * before each call.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoInfoBean;
import com.cyvimex.xianyubbs.ui.biu.view.AnimHelper;
import com.cyvimex.xianyubbs.ui.biu.view.PulseAnimator;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.DataNullSmall;
import com.cyvimex.xianyubbs.widget.SimpleUserdefEmoticonsKeyBoard;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sj.emoji.EmojiBean;
import com.sj.emoji.EmojiDisplay;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.json.JSONException;
import org.json.JSONObject;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.FuncLayout;

/**
 * 视频详情
 */
public class VideoInfoActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.ek_bar)
    SimpleUserdefEmoticonsKeyBoard ekBar;
    @Bind(R.id.info_jcvideo)
    JCVideoPlayerStandard info_jcvideo;
    @Bind(R.id.info_swipyrefresh)
    SwipyRefreshLayout info_swipyrefresh;
    @Bind(R.id.info_recyleview)
    RecyclerView info_recyleview;
    @Bind(R.id.dnvComment)
    DataNullSmall dnvComment;
    /**
     * These header text views are found in `initView` and rewritten by `checkData` on every
     * response.
     */
    private TextView info_text_comment;
    private TextView info_text_likes;
    private TextView info_text_time;
    private String aid;
    /**
     * This is the 1-based comment page to request. It is reset to 1 on pull-to-refresh and after a
     * successful comment or comment like, raised by load-more, and lowered again when a later page
     * fails.
     */
    private int page = 1;
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    private VideoInfoAdapter videoInfoAdapter;
    /**
     * This is the page count from the last response (`replies_pagecount`), which
     * `onLoadMoreRequested` compares with `page`.
     */
    private int total;
    /**
     * This is the list index that `checkData` scrolls to after reloading page 1. A comment like
     * sets it to that comment's index, and choosing a reply target sets it back to 0.
     */
    private int likePosition = 0;
    private String url;
    private String img;
    private View headerView = null;
    /**
     * The `position` extra defaults to 0 and becomes the player's `seekToInAdvance`, so playback
     * starts from that offset.
     */
    private int position;
    /**
     * This flag records whether the video is liked. `checkData` sets it from the server's praise
     * value, and a successful video like or unlike flips it.
     */
    private boolean likeFlag = false;
    private String shareContent;
    private String title;
    private String shareUrl;
    /**
     * The reply target's comment id is sent as `pid` only when the input hint starts with 回复.
     */
    private String idPerson; //回复某人id

    @Override
    public int getLayoutId() {
        return R.layout.video_info_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The accelerometer listener drives automatic fullscreen. It is registered in `onResume`
        // and removed in `onPause`.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        aid = getIntent().getStringExtra("aid");
        url = getIntent().getStringExtra("url");
        img = getIntent().getStringExtra("img");
        position = getIntent().getIntExtra("position", 0);
        commonTitleBar.setTitle("详情");
        commonTitleBar.setBack();
        // Without a url extra, the player is set up later in `checkData` from the response's
        // `play_url` and `play_img`.
        if (!BaseUtil.isEmpty(url)){
            info_jcvideo.setUp(url, 0);
            ImageLoaderUtils.displayVideoImage(this, info_jcvideo.thumbImageView, img);
            //跳转指定的时间位置
            info_jcvideo.seekToInAdvance = position;
            // Clicking the start button in code makes playback begin as soon as the screen opens.
            info_jcvideo.startButton.performClick();
        }
        // The header is inflated without a parent and added to the adapter, so it sits above every
        // comment row.
        headerView = LayoutInflater.from(this).inflate(R.layout.video_info_head, null);
        info_text_comment = (TextView) headerView.findViewById(R.id.info_text_comment);
        info_text_likes = (TextView) headerView.findViewById(R.id.info_text_likes);
        info_text_time = (TextView) headerView.findViewById(R.id.info_text_time);
        videoInfoAdapter = new VideoInfoAdapter();
        info_recyleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        info_recyleview.setHasFixedSize(true);
        videoInfoAdapter.addHeaderView(headerView);
        info_recyleview.setAdapter(videoInfoAdapter);
        info_swipyrefresh.setOnRefreshListener(this);
        videoInfoAdapter.setOnLoadMoreListener(this,info_recyleview);
        info_swipyrefresh.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // The share link is built from the article id and the channel id, and the share button
        // uses it as is.
        shareUrl = "http://share.example/index.php?/api/article/vshare/" + aid + "/" + ApiConstants.ChannelId;
        // The input bar must be wired before the first response arrives, because `checkData` sets
        // its like icon.
        initEmoticonsKeyBoardBar();
        queryData();

    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registering here pairs with the unregister in `onPause`, so the sensor is only listened
        // to while the screen is in front.
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // All playback is released on pause, and `onResume` only re-registers the sensor.
        JCVideoPlayer.releaseAllVideos();
        ekBar.reset();

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads page 1. Further pages come from the adapter's load-more
        // callback instead.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With `total` 3, calls load pages 2 and 3. At page 3 the adapter is told that no more
        // data exists.
        if (page < total) {
            page++;
            queryData();
        }else {
            videoInfoAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        // The request body holds `aid` and the current `page`.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", aid);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.JUHE_ADDRESS).videoinfo(jsonObject.toString())
                .compose(RxHelper.<VideoInfoBean>handleResult())
                .subscribe(new RxSubscriber<VideoInfoBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String m) {
                        info_swipyrefresh.setRefreshing(false);
                        videoInfoAdapter.loadMoreFail();
                        // Stepping back lets a failed load-more retry the same page. For example,
                        // page 3 fails, so the next request asks for page 3 again; page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    protected void _onNext(VideoInfoBean data) {
                        checkData(data);
                    }
                });
    }

    /*点赞 帖子：idtype传aid 评论：idtype传cid*/
    private void queryLike(final String aid, final String idtype, final String operate_type) {
        // The `id` field carries the article id for `idtype` "aid" or a comment id for "cid". The
        // user fields are read from `AppApplication.getUserItem()` at call time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", aid);
            jsonObject.put("idtype", idtype);
            jsonObject.put("operate_type", operate_type);
            jsonObject.put("uid", AppApplication.getUserItem().getUid());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("avatar", AppApplication.getUserItem().getAvatar());
            jsonObject.put("channelid", ApiConstants.ChannelId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(HostType.JUHE_ADDRESS).videoLike(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String m) {

                    }

                    @Override
                    protected void _onNext(CollectBean data) {
                        // Only `errcode` "0" changes the UI. Other codes and errors leave the
                        // icon, flag and list as they were.
                        if (TextUtils.equals(data.getErrcode(), "0")) {
                            if (TextUtils.equals(idtype, "aid")) {
                                // The icon toggles from the local `likeFlag`, not from
                                // `operate_type`. The click handler chose `operate_type` from the
                                // same flag.
                                if (likeFlag) {
                                    ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_dark);
                                    likeFlag = false;
                                    ToastUitl.showShort("取消点赞成功");
                                } else {
                                    ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_red);
                                    likeFlag = true;
                                    ToastUitl.showShort("点赞成功");
                                }
                                AnimHelper.with(new PulseAnimator()).duration(1000L).playOn(ekBar.getBtn_like());
                            } else if (TextUtils.equals(idtype, "cid")) {
                                // A comment like reloads page 1 so its count and icon refresh, and
                                // `checkData` then scrolls to `likePosition`.
                                page = 1;
                                queryData();
                                if (TextUtils.equals(operate_type, "add")) {
                                    ToastUitl.showShort("点赞成功");
                                } else {
                                    ToastUitl.showShort("取消点赞成功");
                                }
                            }
                        }
                    }
                });
    }

    private void queryComment(String content,String id) {
        // `pid` is "0" for a top-level comment or the target comment's id for a reply. `aid` comes
        // from the activity field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("pid", id);
            jsonObject.put("aid", aid);
            jsonObject.put("uid", AppApplication.getUserItem().getUid());
            jsonObject.put("user_name", AppApplication.getUserItem().getUsername());
            jsonObject.put("avatar", AppApplication.getUserItem().getAvatar());
            jsonObject.put("channelid", ApiConstants.ChannelId + "");
            jsonObject.put("channelname", ApiConstants.ChannelName + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(HostType.JUHE_ADDRESS).videoComment(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String m) {
                        // The input is reset and cleared whether posting fails or succeeds, so the
                        // hint goes back to the default text.
                        ekBar.reset();
                        ekBar.getEtChat().getText().clear();
                        ekBar.getEtChat().setHint("点击输入文字");
                    }

                    @Override
                    protected void _onNext(CollectBean data) {
                        ekBar.reset();
                        ekBar.getEtChat().getText().clear();
                        ekBar.getEtChat().setHint("点击输入文字");
                        // After a successful post, page 1 reloads so the new comment appears.
                        if (TextUtils.equals(data.getErrcode(), "0")) {
                            ToastUitl.showShort("发布成功");
                            page = 1;
                            queryData();
                        }
                    }
                });
    }

    private void checkData(VideoInfoBean data) {
        // Both the pull and load-more indicators are stopped first, whatever the response
        // contains.
        info_swipyrefresh.setRefreshing(false);
        videoInfoAdapter.loadMoreComplete();
        title = data.getTitle();
        shareContent =data.getDescription();
        total = data.getReplies_pagecount();
        // This runs only while both url and img are still empty. The first response sets `url`, so
        // later pages do not restart the player.
        if (BaseUtil.isEmpty(url) && BaseUtil.isEmpty(img)){
            url = data.getPlay_url();
            img = data.getPlay_img();
            info_jcvideo.setUp(url, 0);
            ImageLoaderUtils.displayVideoImage(this, info_jcvideo.thumbImageView, img);
            info_jcvideo.seekToInAdvance = position;
            info_jcvideo.startButton.performClick();
        }
        info_text_comment.setText("评论 " + data.getComments());
        info_text_likes.setText("点赞 " + data.getLikes());
        info_text_time.setText(data.getTime());
        // Praise "0" means not liked; any other value means liked.
        if (TextUtils.equals(data.getPraise(), "0")){
            likeFlag = false;
            ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_dark);
        }else {
            likeFlag = true;
            ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_red);
        }
        // Page 1 replaces the list, and later pages are appended to it.
        if (page == 1){
            // When `BaseUtil.isList` reports true for the comment list, the placeholder is shown
            // and the adapter data is left untouched.
            if (BaseUtil.isList(data.getComment_list())){
                dnvComment.setVisibility(View.VISIBLE);
                dnvComment.setData("目前没有回复内容","");
                dnvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The placeholder opens the input only for a logged-in user who passes the
                        // mobile check, with no reply target.
                        if (!BaseUtil.checkLoginForResult(mContext)) return;
                        if (BaseUtil.checkUserMobileOptional(mContext))return;
                        ekBar.Show(null);
                    }
                });
            }else {
                dnvComment.setVisibility(View.GONE);
                videoInfoAdapter.setNewData(data.getComment_list());
                // The scroll goes to `likePosition`, which is 0 unless a comment was just liked.
                info_recyleview.smoothScrollToPosition(likePosition);
            }

        }else {
            videoInfoAdapter.addData(data.getComment_list());
        }

    }

    /**
     * Binds one comment row and its like, reply and avatar buttons. Every click calls back into
     * the activity's request methods.
     */
    private class VideoInfoAdapter extends BaseQuickAdapter<VideoInfoBean.CommentList, BaseViewHolder> {
        private SpannableStringBuilder builder = new SpannableStringBuilder();

        public VideoInfoAdapter() {
            super(R.layout.video_info_adapter);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VideoInfoBean.CommentList item) {
            // The floor number is the item's index in the data plus one, so the third comment
            // shows "3楼". The header is not part of `getData()`.
            helper.setText(R.id.textFloor, (getData().indexOf(item) + 1) + "楼");
            ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.imageHead), item.getAvatar());
            helper.setText(R.id.textName, item.getUser());
            helper.setText(R.id.textTime, item.getTime());
            helper.setText(R.id.textLike, item.getLike());
            helper.setText(R.id.textReply, "回复");

            String content = item.getContent();
            SpannableStringBuilder ssbb = new SpannableStringBuilder(content);
            // The text passes through the emoji filter and then `XhsFilter`, both sized to
            // `textTitle`'s font height.
            Spannable span = EmojiDisplay.spannableFilter(mContext, ssbb, content, EmoticonsKeyboardUtils.getFontHeight((TextView) helper.getView(R.id.textTitle)));
            span = XhsFilter.spannableFilter(helper.getView(R.id.textTitle).getContext(), span, content, EmoticonsKeyboardUtils.getFontHeight((TextView) helper.getView(R.id.textTitle)), null);
            builder.append(span);
            // A reply shows the first parent comment's username as a prefix inside `layoutPerson`.
            // A plain comment uses `textTitle` alone.
            if (item.getParentcomment_arr().size() > 0){
                helper.getView(R.id.textTitle).setVisibility(View.GONE);
                helper.getView(R.id.layoutPerson).setVisibility(View.VISIBLE);
                helper.setText(R.id.textPersonName, item.getParentcomment_arr().get(0).getUsername() + ": ");
                helper.setText(R.id.textPersonContent, span);
            }else {
                helper.getView(R.id.textTitle).setVisibility(View.VISIBLE);
                helper.getView(R.id.layoutPerson).setVisibility(View.GONE);
                helper.setText(R.id.textTitle, span);
            }

            // A praise value of "0" gives the grey icon, and anything else gives the red one.
            if (TextUtils.equals(item.getPraise(), "0")) {
                helper.getView(R.id.imageLike).setBackgroundResource(R.mipmap.icon_like_dark);
            } else {
                helper.getView(R.id.imageLike).setBackgroundResource(R.mipmap.icon_like_red);
            }

            helper.getView(R.id.layoutLike).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Liking one's own comment is refused. Otherwise the current praise value
                    // picks add or delete, and the index is stored for the scroll after reload.
                    if (TextUtils.equals(item.getUid(), AppApplication.getUserItem().getUid())) {
                        ToastUitl.showShort("不能点赞自己哦");
                    } else {
                        if (TextUtils.equals(item.getPraise(), "0")) {
                            queryLike(item.getId(), "cid", "add");
                        } else {
                            queryLike(item.getId(), "cid", "delete");
                        }
                        likePosition = getData().indexOf(item);
                    }
                }
            });

            helper.getView(R.id.layoutReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseUtil.checkLoginForResult(mContext)) return;
                    if (BaseUtil.checkUserMobileOptional(mContext))return;
                    // After the login and mobile checks, a reply to someone else opens the input
                    // with that user and stores the comment id for `queryComment`.
                    if (TextUtils.equals(item.getUid(), AppApplication.getUserItem().getUid())) {
                        ToastUitl.showShort("不能回复自己哦");
                    } else {
                        ekBar.Show(item.getUser());
                        idPerson  = item.getId();
                        likePosition = 0;
                    }
                }
            });



            helper.getView(R.id.imageHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The profile screen opens only for other users, never for one's own avatar.
                    if (!TextUtils.equals(item.getUid(), AppApplication.getUserItem().getUid())) {
                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                        intent.putExtra("uid", item.getUid());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * These keyboard panel callbacks are required by the interface and do nothing here.
     */
    @Override
    public void OnFuncPop(int i) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * 回复功能
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // The delete key removes text through `SimpleCommonUtils.delClick`. Any other key
            // inserts its emoticon text.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                // `EmojiBean` supplies its emoji string and `EmoticonEntity` its content. Other
                // types leave `content` null and are ignored.
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Insertion happens at the selection start, so an emoticon lands at the cursor.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    private void initEmoticonsKeyBoardBar() {
        // The edit text is set up for emoticons before the adapter, and this activity listens to
        // panel events.
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));

        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.setBackNotmiss(true);
        ekBar.setEnableCol(BaseUtil.getEndColor_int());

        //评论按钮
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String commentText = ekBar.getEtChat().getText().toString();
                // Empty input is rejected with a toast before any request.
                if (StringUtils.isEmpty(commentText)) {
                    ToastUitl.showShort("回复内容不能为空！");
                    return;
                }
                ekBar.setEnable_1s();
                // A hint whose first two characters are 回复 marks a reply and sends `idPerson`.
                // Otherwise the comment is top-level with `pid` "0".
                if (TextUtils.equals(ekBar.getEtChat().getHint().subSequence(0,2),"回复")){
                    queryComment(commentText,idPerson);
                }else {
                    queryComment(commentText,"0");
                }

            }
        });

        //分享
        ekBar.getBtn_share().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and description come from the last response, so both are null until one
                // has arrived.
                setShareMenu(shareContent, title, shareUrl, "");
            }
        });


        //点赞
        ekBar.getBtn_like().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking requires login. The current `likeFlag` decides whether the request adds
                // or deletes the like.
                if (!BaseUtil.checkLogin(VideoInfoActivity.this)) return;
                if (likeFlag) {
                    queryLike(aid, "aid", "delete");
                } else {
                    queryLike(aid, "aid", "add");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request LOGIN_FOR_RESULT with result 1, the mobile-number check runs again.
        if (requestCode == ThreadInfoActivity.LOGIN_FOR_RESULT) {
            if (resultCode == 1) {
                BaseUtil.checkUserMobileOptional(VideoInfoActivity.this);
            }
        }
    }
}
