/*
 * Shows one discussion topic: a collapsing header with the topic image, counts and title, and
 * below it a paged list of posts the user can open, like or reply to. LoadData builds a JSON
 * request for the presenter, and results arriving in returnWfxTopicDetail either replace the list
 * (page 1) or are appended to it. Replies share state across callbacks: tid, pid, toUser, to_cid
 * and position are set when a target is chosen (showEd or the BIU_NAMECLICK event), read when send
 * is pressed, and cleared in returnReplayInfo. The floating menu buttons first pass a runtime
 * permission check, then start camera, video or image pickers, and their results are forwarded to
 * BiuPublishActivity.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.bean.ReplayBean;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;
import com.cyvimex.xianyubbs.ui.biu.adapter.NewsAdapter;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuNewsetContract;
import com.cyvimex.xianyubbs.ui.biu.model.BiuNewestModel;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.xianyubbs.ui.biu.view.TopicHeadView;
import com.cyvimex.xianyubbs.ui.shoot.CameraActivity;
import com.cyvimex.xianyubbs.ui.shoot.VideoChooseActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.DataNullView;
import com.cyvimex.xianyubbs.widget.DividerItemDecoration;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.cyvimex.xianyubbs.widget.MyToolbar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sj.emoji.EmojiBean;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Serves as the presenter's view and also listens for pull-to-refresh, emoticon keyboard panel
 * events, app bar offset changes and adapter load-more. Each of these listeners is registered on
 * this activity in initView or onResume.
 */
public class TopicActivity extends BaseActivity<BiuNewestPresenter, BiuNewestModel> implements
        BiuNewsetContract.View, SwipyRefreshLayout.OnRefreshListener, FuncLayout.OnFuncKeyBoardListener, AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @Bind(R.id.news_detail_photo_iv)
    ImageView bg_iv;
    @Bind(R.id.actnum)
    TextView actnum;
    @Bind(R.id.picnum)
    TextView picnum;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    @Bind(R.id.fab_shoot)
    FloatingActionButton fab_shoot;

    @Bind(R.id.fab_showShoot)
    FloatingActionButton fab_showShoot;

    @Bind(R.id.fab_photograph)
    FloatingActionButton fab_photoGraph;

    @Bind(R.id.fab_showphoto)
    FloatingActionButton fab_showPhoto;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.dnvLike)
    DataNullView dnvLike;

    private NewsAdapter newsAdapter;
    /**
     * Page numbers start at 1. A result that arrives while page is 1 resets the header and list,
     * and any higher value appends.
     */
    private int page = 1;
    /**
     * Both start from the launching intent. LoadData sends tid when typeid is set and falls back
     * to the name otherwise, and a result with a nonzero id fills typeid in later.
     */
    private String typeid, tyname;
    /**
     * Holds only the most recent page returned, not the whole list. It is still null when the
     * adapter is constructed in initView.
     */
    private List<WfxlistBean> posts;
    /**
     * These form the reply target: tid is the post id and pid the user id being answered. Both
     * feed the send button's request and are reset after a reply succeeds.
     */
    private String tid, pid;
    private String toUser;
    /**
     * Adapter index of the post last tapped, named or replied to. The like, reply and message
     * handlers all act on this index, so a newer tap retargets them.
     */
    private int position;
    private WfxTopiclistBean bean;
    /**
     * Request codes are matched in onActivityResult only when the result is RESULT_OK.
     */
    private int REQUEST_CAMERA = 5;
    private boolean isKeyBoardShowing = false;
    private int REQUEST_CODE=120;//多图选择
    private int REQUEST_VIDEO=110;
    /**
     * File handed to the system camera as its output. It must still be set when onActivityResult
     * reads its path for REQUEST_CAMERA.
     */
    private File tempFile;
    private TopicHeadView topicHeadView;
    private static final int REQ_CODE = 10001;
    private final int GET_PERMISSION_REQUEST = 100;
    private String to_cid;

    /**
     * Hands this activity and the model to the presenter, so the presenter's callbacks reach the
     * View methods below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The offset listener is attached only while the activity is resumed and removed again in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * The cate argument travels under the extra key tid; initView reads name and tid back from
     * these keys.
     */
    public static void startAction(Activity activity, String name, String cate) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("tid", cate);
        activity.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The share item does nothing until a topic result has set bean. The share title is the app
     * name, a colon, then the topic title wrapped in # marks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_more:
                if (bean == null) return true;
                setShareMenu(bean.getIntro(),AppApplication.getAppResources().getString(R.string.app_name)+":#"+bean.getTitle()+"#",bean.getTopic_weiurl(), bean.getDetailimg());
                return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_lay;
    }

    @Override
    public void initView() {
        hideTitle();
        SetStatusBarColor();
        menuRed.setClosedOnTouchOutside(true);
        MyToolbar toolbar = (MyToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This local shadows the bound field of the same name. Both refer to the view with the
        // same id, so these settings land on the field's view as well.
        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // A placeholder title; returnWfxTopicDetail replaces it with the topic title on page 1.
        mCollapsingToolbarLayout.setTitle("CollapsingToolbarLayout");
        mCollapsingToolbarLayout.setContentScrimColor(Color.parseColor(BaseUtil.getEndColor()));
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        Eyes.setStatusBarColorForCollapsingToolbar(this, appBarLayout, mCollapsingToolbarLayout, toolbar, Color.parseColor(BaseUtil.getEndColor()));
        menuRed.setMenuButtonColorPressed(BaseUtil.getEndColor_int());
        menuRed.setMenuButtonColorNormal(BaseUtil.getEndColor_int());
        // Both extras are read before LoadData, because the request needs either the id or the
        // name.
        typeid = getIntent().getStringExtra("tid");
        tyname = getIntent().getStringExtra("name");
        LoadData();
        initEmoticonsKeyBoardBar();
        // posts is still null here, so the adapter starts empty and is filled by setNewData on the
        // first result.
        newsAdapter = new NewsAdapter(this, posts, mPresenter, umShareListener);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        topicHeadView = new TopicHeadView(this);
        // The header view holds the participant avatars and intro, and it is filled on each page-1
        // result.
        newsAdapter.addHeaderView(topicHeadView);
        mRecyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                this, 0));
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the keyboard bar only while scrolling in the middle of the list
                if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically(1)) {
                    if (dy < 0) {
                        ekBar.dismiss();
                    } else if (dy > 0) {
                        ekBar.dismiss();
                    }
                }
            }
        });
        ekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取屏幕的可见区域
                ekBar.getWindowVisibleDisplayFrame(r);
                //获取界面可视部分的高度
                int heightDifference = r.bottom - r.top;
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // The keyboard counts as showing when more than a third of the screen height is
                // hidden. For example, a screen of 1920 with a visible frame of 1100 hides 820,
                // which is more than 640, so the menu is hidden.
                isKeyBoardShowing = screenHeight - heightDifference > (screenHeight / 3);
                if (!isKeyBoardShowing) {
                    menuRed.showMenu(true);
                } else {
                    menuRed.hideMenu(true);
                }
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Storing the tapped index lets later like and reply events update this same post.
                TopicActivity.this.position = position;
                BiuinfoActivity.startAction(TopicActivity.this, ((WfxlistBean) (adapter).getData().get(TopicActivity.this.position)).getMessage(), ((WfxlistBean) (adapter).getData().get(TopicActivity.this.position)).getId());
            }
        });
        // The event string has three comma-separated parts: display name, user id and adapter
        // index. For example, "user1,42,3" addresses a reply to user1 on post 3.
        mRxManager.on("BIU_NAMECLICK", new Action1<String>() {

            @Override
            public void call(String s) {
                String toUser = s.split(",")[0];
                String uid = s.split(",")[1];
                int position = Integer.parseInt(s.split(",")[2]);
                // Tapping your own name, or a name without an id, leaves the reply state and
                // keyboard untouched.
                if (!StringUtils.isEmpty(uid) && !uid.equals(AppApplication.getUserItem().getUid())) {
                    ekBar.Show(toUser);
                    TopicActivity.this.pid = uid;
                    TopicActivity.this.tid = newsAdapter.getData().get(position).getId();
                    TopicActivity.this.toUser = toUser;
                    TopicActivity.this.position = position;
                }
            }
        });
        mRxManager.on("BIU_UPDATAMSG", new Action1<ReplayBean>() {

            @Override
            public void call(ReplayBean bean) {
                // At most six replies are kept inline, while the count still grows. For example, a
                // post with six shown and 8 replies keeps six shown and becomes 9.
                if (newsAdapter.getData().get(position).getReplylist().size() < 6) {
                    newsAdapter.getData().get(position).getReplylist().add(bean);
                }
                // replies is stored as text, so it is parsed, incremented and turned back into a
                // string. A non-numeric value makes parseInt throw NumberFormatException.
                newsAdapter.getData().get(position).setReplies(Integer.parseInt(newsAdapter.getData().get(position).getReplies()) + 1 + "");
                newsAdapter.setData(position, newsAdapter.getData().get(position));
            }
        });
        mRxManager.on("BIU_UPDATALIKE", new Action1<Pushbean>() {

            @Override
            public void call(Pushbean pushbean) {
                // The local like is applied only when isNeedUp is set. In both cases the event is
                // forwarded with the current post's id as its tid and id.
                if (pushbean.isNeedUp()) {
                    newsAdapter.getData().get(position).setPraid("1");
                    newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUid());
                    newsAdapter.getData().get(position).setLikecount(Integer.parseInt(newsAdapter.getData().get(position).getLikecount()) + 1 + "");
                    newsAdapter.setData(position, newsAdapter.getData().get(position));
                }
                pushbean.setTid(newsAdapter.getData().get(position).getId());
                pushbean.setId(newsAdapter.getData().get(position).getId());
                BaseUtil.Push(mRxManager, pushbean);
            }
        });
        // Any successful publish reloads from page 1, replacing the list and header.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {

            @Override
            public void call(Object pushbean) {
                page=1;
                LoadData();
            }
        });

        // All five views share one click pipeline that asks for the three media permissions before
        // mCall runs.
        clicks(menuRed,fab_shoot,fab_showShoot,
                fab_photoGraph,
                fab_showPhoto);
    }

    /**
     * The publish intent is built for every result but started only for a successful camera, video
     * or picture request, or for result code 102. The current topic name is passed as its title.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent i = new Intent(TopicActivity.this, BiuPublishActivity.class);
        i.putExtra("title", tyname);
        if (Activity.RESULT_OK == resultCode) {//如果返回成功
            if(requestCode == REQUEST_CAMERA) {//如果是拍照
                // tempFile is the file passed as EXTRA_OUTPUT in mCall, so it holds the captured
                // photo.
                i.putExtra("CAMERA_DATA", tempFile.getAbsolutePath());
                startActivity(i);
            }
            if(requestCode == REQUEST_VIDEO) {//如果是视频
                i.putExtra("data", data.getStringExtra("videoData"));
                startActivity(i);
            }
            if(requestCode == REQUEST_CODE) {//如果是图
                i.putStringArrayListExtra("showPhotos", data.getStringArrayListExtra("result"));
                startActivity(i);
            }
        }
        // Result codes 101 and 102 are checked whatever the request code. Code 102 carries a file
        // path under the key path, which is passed on as data.
        if(resultCode == 101){
            Log.i("devlog","picture");
            data.getStringExtra("path");
        }
        if(resultCode == 102){
            String outputFilePath = data.getStringExtra("path");
            Log.i("devlog",outputFilePath);
            i.putExtra("data",outputFilePath);
                    startActivity(i);
        }
    }


    /**
     * With RxPermissions, ensure turns each click into one Boolean that is true only when all
     * three permissions are granted, and it requests any that are missing.
     */
    private void clicks( View... views) {
        RxPermissions rxPermissions = new RxPermissions(this);
        for (final View view : views) {
            RxView.clicks(view)
                    .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA))
                    .subscribe(new Action1<Boolean>() {

                        @Override
                        public void call(Boolean granted) {
                            mCall(view,granted);
                        }
                    });
        }
    }

    /**
     * The switch runs only when checkLoginForResult returns true and checkUserMobileOptional
     * returns false. The menu is closed afterwards in every case.
     */
    void mCall(View v,Boolean granted){
        if (BaseUtil.checkLoginForResult(this) && !BaseUtil.checkUserMobileOptional(TopicActivity.this)) {
            if (granted) {//如果权限就绪
                switch (v.getId()) {
                    case R.id.fab_shoot:
                        // CameraActivity is launched with code 100, and its outcome is recognised
                        // in onActivityResult by result codes 101 and 102.
                        startActivityForResult(new Intent(TopicActivity.this, CameraActivity.class), 100);
                        break;
                    case R.id.fab_showShoot:
                        VideoChooseActivity.startAction(this,REQUEST_VIDEO);
                        break;
                    case R.id.fab_photograph:
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if(cameraIntent.resolveActivity(getPackageManager()) != null){//如果有相机
                            // The photo file is named after the current time in milliseconds under
                            // the selector's root path, and it is created before the camera writes
                            // to it.
                            tempFile = new File(FileUtils.createRootPath(this)+"/"+System.currentTimeMillis()+".jpg");
                            FileUtils.createFile(tempFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
                            startActivityForResult(cameraIntent,REQUEST_CAMERA);
                        }else{//提示没有相机
                            ToastUitl.showShort("打开相机失败");
                        }
                        break;
                    case R.id.fab_showphoto:
                        BaseUtil.skipImageSelector(this,"胶卷相机",9,REQUEST_CODE,false,true);
                        break;
                    default:
                        break;
                }
            } else {//如果权限未就绪
                AskForPermission("当前应用多媒体相关(相机,录音,读取手机存储)权限被关闭,请去设置界面打开\n" +
                        "打开之后按两次返回键可回到该应用哦");
            }
        }
        menuRed.close(true);
    }

    /**
     * The second button opens this app's system details page so permissions can be switched on by
     * hand.
     */
    private void AskForPermission(String messge) {
        ShowAleryDialog("提示", messge, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * Any error ends both the refresh spinner and the load-more state, so the user can pull or
     * scroll again to retry.
     */
    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        newsAdapter.loadMoreFail();
    }

    @Override
    public void returnWfxListDetail(WfxMainBean bean) {

    }

    /**
     * The request sends tid when it is known and otherwise tname, plus the current page. For
     * example, typeid "12" on page 2 gives tid "12" and page 2.
     */
    private void LoadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtils.isEmpty(typeid)) {
                jsonObject.put("tname", tyname);
            } else {
                jsonObject.put("tid", typeid);
            }
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.lodeWfxTopicdataRequest(jsonObject.toString());
    }

    /**
     * Only a pull from the top reloads. Further pages come through onLoadMoreRequested instead.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            LoadData();
        }
    }

    /**
     * Marks the post at the given index as liked and adds the current username to its praise list.
     */
    @Override
    public void returnPraiseRequest(WfxpraiseInfo bean, int position) {
        newsAdapter.getData().get(position).setPraid("1");
        newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUsername());
        newsAdapter.setData(position, newsAdapter.getData().get(position));
    }

    /**
     * Stores the reply target for the send button and passes s to the keyboard's Show.
     */
    @Override
    public void showEd(String s, String tid, String pid, String toUser, int position, String to_cid) {
        ekBar.Show(s);
        this.pid = pid;
        this.tid = tid;
        this.toUser = toUser;
        this.position = position;
        this.to_cid = to_cid;
    }

    /**
     * The inline reply is built from the text still in the input box, so it must be read before
     * the box is cleared below. The target fields are then reset, so the next send needs a new
     * target.
     */
    @Override
    public void returnReplayInfo(WfxpraiseInfo bean) {
        if (newsAdapter.getData().get(position).getReplylist().size() < 6) {
            ReplayBean replay = new ReplayBean();
            replay.setAuthor(AppApplication.getUserItem().getUsername());
            replay.setAuthorid(AppApplication.getUserItem().getUid());
            replay.setMessage(ekBar.getEtChat().getText().toString());
            replay.setPid(pid);
            replay.setRequtename(toUser);
            newsAdapter.getData().get(position).getReplylist().add(replay);
            newsAdapter.setData(position, newsAdapter.getData().get(position));
        }
        ekBar.getEtChat().getText().clear();
        ekBar.dismiss();
        tid = null;
        pid = null;
        toUser = null;
        to_cid=null;
    }

    /**
     * Every result is kept in bean, which both the share menu and the load-more check read.
     */
    @Override
    public void returnWfxTopicDetail(WfxTopiclistBean bean) {
        this.bean = bean;
        mSwipyRefreshLayout.setRefreshing(false);
        newsAdapter.loadMoreComplete();
        posts = bean.getPost_info();
        // A nonzero id replaces typeid, so later pages are requested by id even when the topic was
        // opened by name.
        if (bean.getId() != 0) {
            typeid = bean.getId() + "";
        }
        if (page == 1) {
            // Whenever the id was nonzero, typeid is now its decimal text, so parseInt receives a
            // number.
            topicHeadView.setAdapter(bean.getPart_avatars(), bean.getInvolcount(), bean.getIntro(), StringUtils.isEmpty(typeid) ? bean.getId() : Integer.parseInt(typeid));
            actnum.setText(bean.getInvolcount() + "参与人数");
            picnum.setText(bean.getPiccount() + "照片");
            newsAdapter.setNewData(posts);
            // When BaseUtil.isList(posts) is true, the placeholder with the no-participants
            // message is shown; otherwise it is hidden.
            if (BaseUtil.isList(posts)) {
                dnvLike.setVisibility(View.VISIBLE);
                dnvLike.setData("当前话题还没有人参与哦", "");
            } else {
                dnvLike.setVisibility(View.GONE);
            }
            mCollapsingToolbarLayout.setTitle("#" + bean.getTitle() + "#");
            // tyname takes the server title, so later publish screens opened from onActivityResult
            // carry the current title.
            tyname = bean.getTitle();
            ImageLoaderUtils.displayNoPlaceholder(this, bg_iv, bean.getDetailimg());
        } else {
            // Later pages are appended without touching the header, counts or image.
            newsAdapter.addData(posts);
        }
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Inserts the chosen emoji or emoticon text at the cursor. Delete-button events go to the
     * shared helper, and null or empty content is ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    /**
     * Called from initView before the adapter exists. This works because the send handler reads
     * newsAdapter only when clicked.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });
        // Sending relies on a reply target set earlier by showEd or the name event. The comment
        // text goes into the JSON and is also passed separately, along with the message of the
        // post at the stored position.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (BaseUtil.checkLogin(TopicActivity.this)) {
                    String s = ekBar.getEtChat().getText().toString();
                    if (StringUtils.isEmpty(s)) {
                        ToastUitl.showShort("回复内容不能为空！");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("postid", tid);
                        jsonObject.put("to_uid", pid);
                        jsonObject.put("to_username", toUser);
                        jsonObject.put("to_cid", to_cid);
                        jsonObject.put("comment", s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // position must still point at the post being answered; another tap in between
                    // changes it.
                    mPresenter.Replay(jsonObject.toString(), tid, s, newsAdapter.getData().get(TopicActivity.this.position).getMessage());
                }
            }
        });
        // The bar starts closed, and Show opens it when a reply target is picked.
        ekBar.dismiss();
    }


    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded, at offset 0, and is
     * disabled at any other offset.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0)
            // Expanded
            mSwipyRefreshLayout.setEnabled(true);
        else
            mSwipyRefreshLayout.setEnabled(false);
    }

    /**
     * Compares against the total page count from the last result. With 3 pages in total and page
     * at 2, it loads page 3; at page 3 it ends loading instead.
     */
    @Override
    public void onLoadMoreRequested() {
        if (bean.getPosts_totalpage() > page) {
            page++;
            LoadData();
        } else {
            newsAdapter.loadMoreEnd();
        }

    }
}
