/*
 * Shows the signed-in user's personal center: a profile header, follower and post counts, the
 * wallet balance, points and four message rows with count badges, plus a chat list fragment.
 * initView wires the click listeners, fills the header from the cached user and subscribes to bus
 * events. When the user is logged in, onResume asks the presenter for the person index and makes
 * sure a wallet token exists before querying the wallet. The presenter answers through
 * returnPersonIndexView, returnToken and returnWalletinfo, which update the shared AppApplication
 * state and redraw the views. A "401" error clears the wallet header and fetches a new token,
 * after which the wallet query runs again.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.xianyubbs.ui.nim.ChatListFragment;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonIndexContract;
import com.cyvimex.xianyubbs.ui.person.model.PersonIndexModel;
import com.cyvimex.xianyubbs.ui.person.presenter.PersonIndexPresenter;
import com.cyvimex.xianyubbs.ui.wallet.activity.OpenWalletActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.WalletActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.OpenWallbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.LevelView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 个人中心模块
 */
public class PersonIndexActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements View.OnClickListener, PersonIndexContract.View {


    @Bind(R.id.layout_user)
    LinearLayout layout_user;//资料

    @Bind(R.id.image_user)
    ImageView image_user;

    @Bind(R.id.text_name)
    TextView text_name;

    @Bind(R.id.person_level_view)
    LevelView person_level_view;

    @Bind(R.id.text_id)
    TextView text_id;

    @Bind(R.id.layout_fans)
    RelativeLayout layout_fans;//粉丝

    @Bind(R.id.text_fans)
    TextView text_fans;

    @Bind(R.id.red_fans)
    TextView red_fans;

    @Bind(R.id.layout_focus)
    RelativeLayout layout_focus;//关注

    @Bind(R.id.text_focus)
    TextView text_focus;

    @Bind(R.id.red_focus)
    TextView red_focus;
    @Bind(R.id.layout_thread)
    RelativeLayout layout_thread;//帖子

    @Bind(R.id.text_thread)
    TextView text_thread;

    @Bind(R.id.red_thread)
    TextView red_thread;

    @Bind(R.id.layout_biu)
    RelativeLayout layout_biu;//biu

    @Bind(R.id.text_biu)
    TextView text_biu;

    @Bind(R.id.biu_name)
    TextView biu_name;

    @Bind(R.id.red_biu)
    TextView red_biu;

    @Bind(R.id.layout_money)
    LinearLayout layout_money;//money
    @Bind(R.id.text_money)
    TextView text_money;

    @Bind(R.id.layout_point)
    LinearLayout layout_point;

    @Bind(R.id.text_point)
    TextView text_point;

    @Bind(R.id.layout_collect)
    LinearLayout layout_collect;//收藏

    @Bind(R.id.layout_near)
    LinearLayout layout_near;//附近的人

    @Bind(R.id.layout_msg)
    LinearLayout layout_msg;//消息中心

    @Bind(R.id.text_msg_count)
    TextView text_msg_count;

    @Bind(R.id.text_msg_time)
    TextView text_msg_time;

    @Bind(R.id.text_msg_info)
    TextView text_msg_info;

    @Bind(R.id.layout_notice)
    LinearLayout layout_notice;//消息中心

    @Bind(R.id.text_notice_count)
    TextView text_notice_count;

    @Bind(R.id.text_notice_time)
    TextView text_notice_time;

    @Bind(R.id.text_notice_info)
    TextView text_notice_info;

    @Bind(R.id.layout_comment)
    LinearLayout layout_comment;

    @Bind(R.id.text_comment_count)
    TextView text_comment_count;

    @Bind(R.id.text_comment_time)
    TextView text_comment_time;

    @Bind(R.id.text_comment_info)
    TextView text_comment_info;

    @Bind(R.id.layout_like)
    LinearLayout layout_like;

    @Bind(R.id.text_like_count)
    TextView text_like_count;


    @Bind(R.id.text_like_time)
    TextView text_like_time;

    @Bind(R.id.text_like_info)
    TextView text_like_info;

    /**
     * A copy of the application's user, taken in initView and refreshed on each LOGIN event.
     * loadData reads its auth value, so it must be set before any reload.
     */
    private UserItem userItem;

    /**
     * Created in initView and used only by the nearby-people click, to ask for fine location
     * access.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        // This layout must hold every id in the binder's list, plus the chat container layoutChat
        // that initChatList fills.
        return R.layout.person_index_acty;
    }

    @Override
    public void initPresenter() {

        // Connects this view and the model to the presenter, whose results come back through the
        // PersonIndexContract.View methods below.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {

        rxPermissions = new RxPermissions(this);
        commonTitleBar.setMyCenterTitleStyle("我的");
        // The title bar's right text gets this activity as its listener, so a tap on it is handled
        // in onClick.
        commonTitleBar.setRightText("设置", this);

        layout_user.setOnClickListener(this);
        layout_fans.setOnClickListener(this);
        layout_focus.setOnClickListener(this);
        layout_thread.setOnClickListener(this);
        layout_biu.setOnClickListener(this);
        layout_money.setOnClickListener(this);
        layout_point.setOnClickListener(this);
        layout_collect.setOnClickListener(this);
        layout_near.setOnClickListener(this);
        layout_notice.setOnClickListener(this);
        layout_msg.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        layout_like.setOnClickListener(this);

        biu_name.setText(BaseUtil.BiuBottomText);

        // One drawable is built from the start and end colors and shared by all four count badges.
        // The corner radius of 90 rounds a short badge into a pill.
        GradientDrawable bgshap = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int()});
        bgshap.setCornerRadius(90);
        text_msg_count.setBackground(bgshap);
        text_notice_count.setBackground(bgshap);
        text_comment_count.setBackground(bgshap);
        text_like_count.setBackground(bgshap);

        // The header is filled from the cached user right away, before any server reply arrives.
        userItem = AppApplication.getUserItem();

        ImageLoaderUtils.displayCircle(this, image_user, userItem.getAvatar());
        text_name.setText(userItem.getUsername());
        // Draws the balance from whatever wallet info the application already holds, so the row
        // shows something while the wallet query is pending.
        updataWallet();
        // A login swaps the cached user, so the name and avatar are redrawn from the new one. The
        // second LOGIN subscription further down reloads the counts.
        mRxManager.on("LOGIN", new Action1<Object>() {

            @Override
            public void call(Object o) {

                userItem = AppApplication.getUserItem();
                text_name.setText(userItem.getUsername());
                ImageLoaderUtils.displayCircle(PersonIndexActivity.this, image_user, userItem.getAvatar());


            }
        });

        mRxManager.on("UNREADCOUNT", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // true means the counts changed on the server, so the index is fetched again.
                // Local unread system messages are recounted either way.
                if (aBoolean) {
                    loadData();
                }
                updataSysmsg();
            }
        });

        // Without a stored wallet header a token is requested first. returnToken stores that token
        // and only then calls queryWalletinfo, so in this branch the wallet query waits for the
        // token.
        if (AppApplication.getWalletHead() == null) {
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("username", BaseUtil.getWalletSDKName());
                jsonobject.put("password", BaseUtil.WalletSDKPwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.getTokenRequest(jsonobject.toString());
        } else {
            queryWalletinfo();
        }

        // The chat list is built here and rebuilt whenever a CHAT_LIST_FRAGMENT event arrives.
        initChatList();
        mRxManager.on("CHAT_LIST_FRAGMENT", new Action1<Object>() {

            @Override
            public void call(Object o) {
                initChatList();
            }
        });

        // Reloads the counts on login. loadData reads the userItem field, which the first LOGIN
        // handler refreshes.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadData();
            }
        });
    }

    private void initChatList() {

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        ChatListFragment fragment = new ChatListFragment();
        // replace, rather than add, swaps in a fresh ChatListFragment on each call instead of
        // stacking another one in layoutChat.
        transaction.replace(R.id.layoutChat, fragment);
        // Lets an event-driven rebuild commit even after the activity's state was saved, instead
        // of throwing IllegalStateException. A commit made that way can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
    }

    private void queryWalletinfo() {
        OpenWallbean wallbean = new OpenWallbean();
        // The request carries the channel code and the current username. The username is read from
        // AppApplication.getUserItem(), not from the userItem field.
        wallbean.setChannelcode(BaseUtil.WalletCode);
        wallbean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            // The sign is computed from the bean's JSON as it stands before setSign is called. If
            // a JSONException occurs, it is printed and the request goes out with the sign left
            // unset.
            wallbean.setSign(SignUtil.createSign(new JSONObject(new Gson().toJson(wallbean))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestWalletPresenter(new Gson().toJson(wallbean));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users get no reload. When logged in, the index is fetched again on every
        // return to this screen, so counts changed in child screens show up.
        if (BaseUtil.isLogin()) {
            loadData();

            if (AppApplication.getWalletHead() == null) {
                JSONObject jsonobject = new JSONObject();
                try {
                    jsonobject.put("username", BaseUtil.getWalletSDKName());
                    jsonobject.put("password", BaseUtil.WalletSDKPwd);
                    // This token request adds grant_type "password" next to the username and
                    // password.
                    jsonobject.put("grant_type", "password");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.getTokenRequest(jsonobject.toString());
            } else {
                queryWalletinfo();
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void updataSysmsg() {

        // Rows whose Click value is "0" count as unread for the badge.
        List<SystemMsgBean> bean = AppApplication.getDaoSession().getSystemMsgBeanDao().queryBuilder().
                where(SystemMsgBeanDao.Properties.Click.eq("0")).orderAsc(SystemMsgBeanDao.Properties.Time).build().list();
        // This null check covers the state after the binder's unbind has cleared the field.
        if (bean.size() > 0 && text_msg_count != null) {

            text_msg_count.setVisibility(View.VISIBLE);
            // For example, three unread rows show "3" on the badge, and no unread rows hide it.
            text_msg_count.setText(bean.size() + "");

        } else {
            if (text_msg_count != null) {
                text_msg_count.setVisibility(View.GONE);
            }

        }


        // All rows, read or not, feed the preview. The last row returned by loadAll supplies the
        // time and the description.
        List<SystemMsgBean> msglist = AppApplication.getDaoSession().getSystemMsgBeanDao().loadAll();
        if (!msglist.isEmpty()) {
            text_msg_time.setVisibility(View.VISIBLE);
            text_msg_time.setText(BaseUtil.stampToDate(msglist.get(msglist.size() - 1).getTime()));
            text_msg_info.setText(msglist.get(msglist.size() - 1).getDescription());
        } else {
            text_msg_time.setVisibility(View.GONE);
            text_msg_info.setText("您还没有收到群发消息");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {
        text_id.setText(bean.getData().getMember_info().getSightml());
        text_fans.setText(bean.getData().getFans());
        text_focus.setText(bean.getData().getFollow());
        text_thread.setText(bean.getData().getSpace_threads());
        text_biu.setText(bean.getData().getTopic_posts());
        text_point.setText(bean.getData().getMember_info().getCredits());
        text_point.setTextColor(BaseUtil.getEndColor_int());
        // Stores the server's wechat_user value on the shared user item as its ttauth, so anything
        // else reading the cached user sees it.
        AppApplication.getUserItem().setTtauth(bean.getData().getWechat_user());
        // Recomputes the overall unread total. It parses the like, comment and pc message counts,
        // so these must arrive as decimal strings.
        UpdataUntread(bean);
        person_level_view.setData(bean.getData().getMember_info().getUsergroup());
        // Only the exact string "0" hides the badge. Any other value, such as "5", is shown as
        // sent.
        if (bean.getData().getComment_count().equals("0")) {
            text_comment_count.setVisibility(View.GONE);
        } else {
            text_comment_count.setVisibility(View.VISIBLE);
            text_comment_count.setText(bean.getData().getComment_count());
        }

        if (bean.getData().getLike_count().equals("0")) {
            text_like_count.setVisibility(View.GONE);
        } else {
            text_like_count.setVisibility(View.VISIBLE);
            text_like_count.setText(bean.getData().getLike_count());
        }

        // With no commenter, the placeholder is shown and the time text is left as it was.
        // Otherwise the text reads "<name>评论了你" with the comment's creation time.
        if (BaseUtil.isEmpty(bean.getData().getComment_message().getUsername())) {
            text_comment_info.setText("您还没有收到评论");
        } else {
            text_comment_info.setText(bean.getData().getComment_message().getUsername() + "评论了你");
            text_comment_time.setText(BaseUtil.stampToDate(bean.getData().getComment_message().getCreatetime()));
        }

        if (BaseUtil.isEmpty(bean.getData().getLike_message().getUsername())) {
            text_like_info.setText("您还没有收到赞");
        } else {
            text_like_info.setText(bean.getData().getLike_message().getUsername() + "赞了你");
            text_like_time.setText(BaseUtil.stampToDate(bean.getData().getLike_message().getCreatetime()));
        }

        // A null or empty pc_message_count changes nothing. "0" sets the placeholder text and
        // hides the badge.
        if (!StringUtils.isEmpty(bean.getData().getPc_message().getPc_message_count())) {

            if (TextUtils.equals(bean.getData().getPc_message().getPc_message_count(), "0")) {
                text_notice_count.setVisibility(View.GONE);
                text_notice_info.setText("您还没有收到系统消息");
            } else {
                text_notice_count.setVisibility(View.VISIBLE);
                text_notice_count.setText(bean.getData().getPc_message().getPc_message_count());
                text_notice_info.setText("您收到了" + bean.getData().getPc_message().getPc_message_count() + "条系统消息");
                text_notice_time.setText(BaseUtil.stampToDate(bean.getData().getPc_message().getCreatetime()));
            }
        }
    }

    @Override
    public void returnWalletinfo(WalletInfo info) {
        AppApplication.setWalletItem(info);
        updataWallet();
    }

    private void updataWallet() {
        // A null phone is treated as a wallet not yet opened. The row then invites the user to
        // open one, and onClick sends a tap to OpenWalletActivity instead of WalletActivity.
        if (AppApplication.getWalletItem().getPhone() == null) {
            text_money.setText("点击开通钱包");
            text_money.setTextColor(BaseUtil.getEndColor_int());
        } else {
            text_money.setTextColor(BaseUtil.getEndColor_int());
            // A null or empty balance is shown as "0.00".
            String money = "余额：" + (TextUtils.isEmpty(AppApplication.getWalletItem().getBalance()) ? ("0.00") : AppApplication.getWalletItem().getBalance());
            SpannableString spannableString = new SpannableString(money);
            ForegroundColorSpan numSpan = new ForegroundColorSpan(BaseUtil.getEndColor_int());
            // The prefix "余额：" is three characters long, so a span from index 3 to the end colors
            // only the amount. For "余额：12.50" it covers indexes 3 to 8, the text "12.50".
            spannableString.setSpan(numSpan, 3, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_money.setText(spannableString);
        }
    }

    @Override
    public void returnToken(WallTokenbean tokenbean) {
        // expires_in is parsed as an integer and divided by 60 before it is stored, so "7200"
        // gives 120. A non-numeric value throws NumberFormatException.
        int expiresTime = Integer.parseInt(tokenbean.getExpires_in()) / 60;
        // The header is stored as the token type, a space, then the access token, for example
        // "Bearer abc".
        AppApplication.setWalletHead(tokenbean.getToken_type() + " " + tokenbean.getAccess_token(), expiresTime);
        queryWalletinfo();
    }

    @Override
    public void showErrorTip(String msg) {
        // Only a "401" message is handled: the stored header is dropped and a new token is
        // requested. Every other error is ignored, and no error text is shown.
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        }
    }

    private void tokeTimeout() {
        // Fetches the token straight through Api instead of the presenter, so the result arrives
        // in _onNext here rather than in returnToken.
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean tokenbean) {
                        // Here expires_in is stored exactly as parsed.
                        int expiresTime = Integer.parseInt(tokenbean.getExpires_in());
                        AppApplication.setWalletHead(tokenbean.getToken_type() + " " + tokenbean.getAccess_token(), expiresTime);
                        queryWalletinfo();
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Each row opens its own screen. The back and settings cases use the ids of the common
        // title bar.
        switch (v.getId()) {

            case R.id.lay_image_back:
                finish();
                break;
            case R.id.lay_tv_right:
                startActivity(new Intent(this, PersonSettingActivity.class));
                break;
            case R.id.layout_user:
                startActivity(new Intent(this, MyDataActivity.class));
                break;
            case R.id.layout_fans:
                startActivity(new Intent(this, PeopleAttentionActivity.class));
                break;
            case R.id.layout_focus:
                // Opens the same activity as the fans case, differing only by the extra "2".
                startActivity(new Intent(this, PeopleAttentionActivity.class).putExtra("2", "2"));
                break;
            case R.id.layout_thread:
                startActivity(new Intent(this, PersonMyThreadActy.class));
                break;
            case R.id.layout_biu:
                startActivity(new Intent(this, MySharingCircleActivity.class));
                break;
            case R.id.layout_money:

                // The same null-phone test used by updataWallet picks which wallet screen opens.
                if (AppApplication.getWalletItem().getPhone() == null) {
                    startActivity(new Intent(this, OpenWalletActivity.class));

                } else {
                    startActivity(new Intent(this, WalletActivity.class));
                }
                break;
            case R.id.layout_point:
                startActivity(new Intent(this, PersonMyWalletActy.class));
                break;

            case R.id.layout_collect:
                startActivity(new Intent(this, PersonMyCollectionActy.class));
                break;

            case R.id.layout_near:

                // The nearby screen opens only once fine location access is granted. A refusal
                // shows a dialog that leads to this app's system settings.
                rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    startActivity(new Intent(PersonIndexActivity.this, PeopleNearbyActivity.class));
                                } else {
                                    AskForPermission("当前应用位置信息权限被关闭,请去设置界面打开\n" +
                                            "打开之后按两次返回键可回到该应用哦");
                                }
                            }
                        });

                break;

            case R.id.layout_notice:
                // The badge is hidden at once on tap, until the next reload brings a new count.
                if (text_notice_count.getVisibility() == View.VISIBLE) {
                    text_notice_count.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, PersonNoticeActy.class));
                break;

            case R.id.layout_msg:
                startActivity(new Intent(this, PersonSysMsgActy.class));
                break;
            case R.id.layout_comment:
                startActivity(new Intent(this, PersonMyCommentActy.class));
                break;
            case R.id.layout_like:
                startActivity(new Intent(this, PersonMyLikeActy.class));
                break;


        }
    }

    private void AskForPermission(String title) {

        ShowAleryDialog("提示",
                title, "取消", "设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive "设置" button opens this app's details page in system
                        // settings, where the permission can be switched on.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        );
                        Uri uri = null;
                        // The settings screen expects a "package:" URI that names this app's
                        // package.
                        uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Left empty, so presenter requests show no progress indicator on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    private void loadData() {
        // The request body is a JSON object with a single key, "auth", taken from userItem.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("auth", userItem.getAuth());
        mPresenter.RequestPersonIndexPresenter(object.toString());
    }


    private void UpdataUntread(PersonIndexBean bean) {

        // The total is like + comment + pc message count + local unread rows + unread chat
        // messages from the NIM message service, minus AppApplication.getUnReadcount(). For
        // example, "2", "1", "3", four local rows, five chat messages and 0 give 15, which is
        // passed to BaseUtil.UpdeteMsgcount with false.
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        List<SystemMsgBean> dbChatList = AppApplication.getDaoSession().getSystemMsgBeanDao().queryBuilder().
                where(SystemMsgBeanDao.Properties.Click.eq("0")).orderAsc(SystemMsgBeanDao.Properties.Time).build().list();

        BaseUtil.UpdeteMsgcount(Integer.parseInt(bean.getData().getLike_count()) +
                        Integer.parseInt(bean.getData().getComment_count()) +
                        Integer.parseInt(bean.getData().getPc_message().getPc_message_count()) +
                        dbChatList.size() + count - AppApplication.getUnReadcount(),
                false);
    }
}
