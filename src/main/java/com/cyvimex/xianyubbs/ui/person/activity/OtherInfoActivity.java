/*
 * Shows another user's profile: a blurred header with avatar, name, signature, level and gender,
 * two paged lists of that user's content, and follow, chat, report and blacklist actions. initView
 * takes the user id from the intent, loads both avatar images and builds two OtherInfoFragment
 * pages for that id. The profile details arrive later through setBean, which the fragments call
 * back. setBean fills the header and sets userName, blackMsg and isFocus, which the click and menu
 * handlers then read. Follow and blacklist changes go to the server through queryFocus and
 * queryBlack, and local state changes only after the request succeeds.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.UserGroupBean;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;
import com.cyvimex.xianyubbs.ui.person.fragment.OtherInfoFragment;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.LevelView;
import com.cyvimex.xianyubbs.widget.MyToolbar;
import com.wevey.selector.dialog.DialogOnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener,OtherInfoFragment.CallBackUser {

    @Bind(R.id.imageBlur)
    ImageView imageBlur;
    @Bind(R.id.myToolbar)
    MyToolbar myToolbar;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.imageHead)
    ImageView imageHead;
    @Bind(R.id.imageGender)
    ImageView imageGender;
    @Bind(R.id.levelView)
    LevelView levelView;
    @Bind(R.id.textName)
    TextView textName;
    @Bind(R.id.textSignature)
    TextView textSignature;
    @Bind(R.id.btnFocus)
    TextView btnFocus;
    @Bind(R.id.btnChat)
    TextView btnChat;
    @Bind(R.id.lin_toolbar)
    LinearLayout lin_toolbar;
    /**
     * Titles and fragments are paired by index. PagerAdapter counts pages from arrayTitles but
     * returns fragments from arrayFragments, so both lists must be filled in the same order and to
     * the same length.
     */
    private ArrayList<String> arrayTitles = new ArrayList<>();
    private ArrayList<OtherInfoFragment> arrayFragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private String userName;
    /**
     * Tracks whether the signed-in user follows this profile. It is set from the server data in
     * setBean and after a successful follow request, and onClick reads it to choose the request
     * type.
     */
    private Boolean isFocus = false;
    private String blackMsg;//0 未加入黑名单  1 已加入黑
    private String uid;
    /**
     * Menu shown while blackMsg is "0". Position 0 is the report entry and position 1 the
     * blacklist action, matching the cases in onOptionsItemSelected.
     */
    private ArrayList<String> arraymenu1 = new ArrayList<>(

            Arrays.asList("举报", "加入黑名单")

    );
    /**
     * Menu for every other blackMsg value. The same two positions apply, with position 1 removing
     * the user from the blacklist.
     */
    private ArrayList<String> arraymenu2 = new ArrayList<>(

            Arrays.asList("举报","取消黑名单")

    );


    @Override
    public int getLayoutId() {
        return R.layout.other_info_acty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here and removed in onPause, so it is attached only while the
        // screen is in the foreground and is never added twice across resume cycles.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void initView() {
        // The uid extra drives everything below: both avatar URLs, both fragments and the
        // own-profile check.
        uid = getIntent().getStringExtra("uid");
        ImageLoaderUtils.displayBlurImage(this, imageBlur, BaseUtil.getHeadurl(uid));
        ImageLoaderUtils.displayCircle(this, imageHead, BaseUtil.getHeadurl(uid));
        hideTitle();
        SetStatusBarColor();
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationIcon(R.mipmap.btn_back);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(BaseUtil.getEndColor()));
        // The scrim and the status bar use the same end color, so the collapsed toolbar and the
        // status bar match.
        Eyes.setStatusBarColorForCollapsingToolbar(OtherInfoActivity.this, appBarLayout, collapsingToolbarLayout,
                myToolbar, Color.parseColor(BaseUtil.getEndColor()));

        tabLayout.setTextUnselectColor(getResources().getColor(R.color.gray_4C));
        tabLayout.setTextSelectColor(BaseUtil.getEndColor_int());
        tabLayout.setIndicatorColor(BaseUtil.getEndColor_int());
        arrayTitles.add("Ta的"+BaseUtil.BiuBottomText);
        arrayTitles.add("Ta帖子");
        OtherInfoFragment threadFragment = new OtherInfoFragment();
        // setNum picks which list a page shows. Page 0 sits under the first title and page 1 under
        // the second.
        threadFragment.setNum(0);
        threadFragment.setUid(uid);
        arrayFragments.add(threadFragment);
        OtherInfoFragment postFragment = new OtherInfoFragment();
        postFragment.setNum(1);
        postFragment.setUid(uid);
        arrayFragments.add(postFragment);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive when switching tabs, so neither fragment is torn
        // down and rebuilt.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Shows the follow/chat bar when nobody is signed in or the profile is someone else's, and
        // hides it on the user's own profile. When a user is signed in, uid.equals runs on the
        // intent value, so a missing uid extra throws here.
        if (AppApplication.getUserItem() == null || !uid.equals(AppApplication.getUserItem().getUid())) {
            lin_toolbar.setVisibility(View.VISIBLE);
        } else {
            lin_toolbar.setVisibility(View.GONE);
        }
        // The buttons are enabled and tinted only when the bar is visible; when it is hidden they
        // keep their layout defaults.
        if (lin_toolbar.getVisibility() == View.VISIBLE) {
            btnFocus.setEnabled(true);
            btnFocus.setTextColor(BaseUtil.getEndColor_int());
            btnChat.setEnabled(true);
            btnChat.setTextColor(BaseUtil.getEndColor_int());
        }
        btnChat.setOnClickListener(this);
        btnFocus.setOnClickListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFocus:
                if (BaseUtil.checkLogin(this)) {
                    // isFocus picks the request: "delete_friend" when already following,
                    // "add_friend" otherwise. The button text and isFocus change only once the
                    // request succeeds.
                    if (isFocus) {
                        queryFocus("delete_friend");
                    } else {
                        queryFocus("add_friend");
                    }
                }
                break;
            case R.id.btnChat:
                // Chat checks login first. The follow button makes the same check.
                if (BaseUtil.checkLogin(this)) {
                    // userName stays null until setBean has run, so a chat opened before the
                    // profile loads is passed a null name.
                    NimUtil.toChatActivity(this, uid, userName, getPackageName());
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_more:
                // TextUtils.equals treats null as unequal to "0". So before setBean sets blackMsg,
                // and for any value other than "0", the second menu with the remove entry is
                // shown.
                if (TextUtils.equals(blackMsg, "0")) {
                    ShowSelectionNoTitle(arraymenu1, new DialogOnItemClickListener() {
                        @Override
                        public void onItemClick(Button button, int position) {
                            switch (position) {
                                case 0:
                                    // Report only shows a confirmation toast half a second later,
                                    // through a handler bound to the current thread; no request is
                                    // sent.
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showShort("举报成功");
                                        }
                                    }, 500);
                                    break;
                                case 1:
                                    // Tag "1" adds the user to the blacklist. On success blackMsg
                                    // becomes "1", so the next time the menu opens it offers
                                    // removal.
                                    queryBlack("1");
                                    break;
                            }
                            dismiss();
                        }
                    });

                } else {
                    ShowSelectionNoTitle(arraymenu2, new DialogOnItemClickListener() {
                        @Override
                        public void onItemClick(Button button, int position) {
                            switch (position) {
                                case 0:
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showShort("举报成功");
                                        }
                                    }, 500);
                                    break;
                                case 1:
                                    // Tag "0" removes the user from the blacklist. On success
                                    // blackMsg becomes "0" and the first menu returns.
                                    queryBlack("0");
                                    break;
                            }
                            dismiss();
                        }
                    });
                }

                // Returning true marks the more item as handled, so it is not passed on to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Serves the two prebuilt fragments instead of creating new ones. getItem returns the same
     * instance each time the pager asks for a position.
     */
    private class PagerAdapter extends FragmentPagerAdapter {


        public PagerAdapter(FragmentManager fm) {

            super(fm);
        }


        @Override
        public int getCount() {
            return arrayTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arrayTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return arrayFragments.get(position);
        }



    }

    @Override
    public void setBean(OtherThreadBean otherThreadBean) {
        // Fills the header from the loaded profile and sets the state that the action handlers
        // read: userName for chat, blackMsg for the menu and isFocus for the follow button.
        OtherThreadBean.profile profile = otherThreadBean.getProfile();
        userName = profile.getUsername();
        blackMsg = otherThreadBean.getHome_black();
        textName.setText(userName);
        textSignature.setText(profile.getSightml());
        UserGroupBean userGroupBean = new UserGroupBean();
        userGroupBean.setType(profile.getType());
        userGroupBean.setGender(profile.getGender());
        userGroupBean.setLevel(profile.getLevel());
        userGroupBean.setGrouptitle(profile.getGrouptitle());
        levelView.setData(userGroupBean);

        // Gender "1" shows the male icon, "2" the female icon and "0" the secret icon. Any other
        // value leaves the previous background in place.
        if (TextUtils.equals(profile.getGender(), "1")) {
            imageGender.setBackgroundResource(R.mipmap.icon_male);
        } else if (TextUtils.equals(profile.getGender(), "2")) {
            imageGender.setBackgroundResource(R.mipmap.icon_female);
        }else if (TextUtils.equals(profile.getGender(), "0")){
            imageGender.setBackgroundResource(R.mipmap.icon_secret);
        }

        // Only "0" counts as not following. Any other value, null included, shows the unfollow
        // text and sets isFocus to true.
        if (TextUtils.equals(profile.getIsfollow_friend(), "0")) {
            btnFocus.setText("+关注TA");
            isFocus = false;
        } else {
            btnFocus.setText("取消关注");
            isFocus = true;
        }
    }

    private void queryFocus(final String type) {
        // The request body is a JSON string with server "1", friend_id set to the viewed uid and
        // type set to the chosen action.
        JSONObject obj = new JSONObject();
        try {
            obj.put("server", "1");
            obj.put("friend_id", uid);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).attentionDetail(obj.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this,false) {
                    @Override
                    protected void _onNext(Object o) {
                        // Text and isFocus are set from the request type rather than toggled, so a
                        // repeated success leaves the same state.
                        if (TextUtils.equals(type, "add_friend")) {
                            ToastUitl.showShort("关注成功");
                            btnFocus.setText("取消关注");
                            isFocus = true;
                        } else if (TextUtils.equals(type, "delete_friend")) {
                            ToastUitl.showShort("取消关注成功");
                            btnFocus.setText("+关注TA");
                            isFocus = false;
                        }
                        // The "UNFOLLOW" event is posted after both adding and removing, so
                        // subscribers elsewhere hear of either change.
                        mRxManager.post("UNFOLLOW","");
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the server message is shown, and isFocus and the button text
                        // stay as they were.
                        Toast.makeText(OtherInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    private void queryBlack(final String tag) {
        // The body holds tag and the viewed uid. Only a successful response changes blackMsg.
        JSONObject obj = new JSONObject();
        try {
            obj.put("tag", tag);//0为取消黑名单  1为添加黑名单
            obj.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).beBlack(obj.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this,false) {
                    @Override
                    protected void _onNext(Object o) {
                        if (TextUtils.equals(tag, "0")) {
                            ToastUitl.showShort("取消黑名单成功");

                        } else {
                            ToastUitl.showShort("加入黑名单成功");

                        }
                        // Storing the sent tag gives blackMsg the same "0"/"1" meaning as the
                        // home_black value read in setBean, so the menu switches to the other
                        // choice.
                        blackMsg = tag;
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(OtherInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                })
        );

    }
}
