/*
 * Shows the discount card home screen: a card face, the user's code image, a header of four entry
 * icons and a paged list of shops. initView registers event listeners, starts the first page query
 * and the card query through the presenter, then wires up the views and the adapter. The presenter
 * answers through returnMaindata and returnCarddata, which may arrive in either order; each one
 * merges the user's level and expiry into cardInfo when the other result is already held. The
 * shared flags islogin, isopen, page and hasNext decide which buttons show, what taps open and
 * whether pull-up loads another page.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.FiveMainShopInfo;
import com.cyvimex.xianyubbs.bean.FivemainBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FivemainAdapter;
import com.cyvimex.xianyubbs.ui.fivecard.contract.FivemainContract;
import com.cyvimex.xianyubbs.ui.fivecard.model.FivemainModel;
import com.cyvimex.xianyubbs.ui.fivecard.persenter.FivemainPresenter;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.weavey.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class FiveMainActivity extends BaseActivity<FivemainPresenter, FivemainModel>implements FivemainContract.View,
        View.OnClickListener,SwipyRefreshLayout.OnRefreshListener {
    @Bind(R.id.card_bg)
    CardView card_bg;
    @Bind(R.id.five_code_bg)
    ImageView five_code_bg;
    @Bind(R.id.five_cardname)
    TextView five_cardname;
    @Bind(R.id.five_name)
    TextView five_name;
    @Bind(R.id.five_name_ly)
    LinearLayout five_name_ly;
    @Bind(R.id.five_card_h)
    ImageView five_card_h;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.myListView)
    RecyclerView rcl;
    @Bind(R.id.five_main_open)
    TextView five_main_open;
    @Bind(R.id.five_main_login)
    TextView five_main_login;
    @Bind(R.id.five_card)
    FrameLayout five_card;
    /**
     * Header inflated in initView and added to the adapter. It holds the four entry icons that
     * onClick handles.
     */
    private View HeadView;
    private LinearLayout fiveIcon,jdIcon,funIcon,allIcon;
    private List<FiveMainShopInfo> list;
    /**
     * These popup views are looked up anew every time initPop builds the dialog.
     */
    private FrameLayout main_icon_color;
    private ImageView code_img,icon_img;
    private TextView card_name,code_username,card_info;
    private Dialog mDialog;
    private FivemainAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Code image URL taken from the user info in returnMaindata. queryImg shows it only when
     * isopen is true.
     */
    private String codeUrl="";
    /**
     * Page sent in the query: 1 replaces the list, and any higher page appends to it.
     */
    private int page=1;
    /**
     * True when the last answer held exactly ten shops. onRefresh clears it before asking for the
     * next page, so one pull loads at most one page.
     */
    private boolean hasNext=false;
    /**
     * Set true once the user info carries a non-empty code image; nothing in this class sets it
     * back to false.
     */
    private boolean isopen=false;
    /**
     * Starts from BaseUtil.isLogin() in initView, and the LOGIN and OPEN_FIVECARD events force it
     * to true.
     */
    private boolean islogin=false;
    /**
     * Latest user info from the list answer. While it is null, initCard leaves the card face
     * unchanged and no merge into cardInfo happens.
     */
    private FivemainBean.FiveUserInfo UserInfo;
    @Override
    public int getLayoutId() {
        return R.layout.fivemain_lay;
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }



    @Override
    public void initView() {
       // Both events mean the user's status has changed, so the flag is set and the list reloads
       // from page 1. The card data is not requested again.
       mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object s) {
                //登陆刷新我的页面
                islogin=true;
                page=1;
                queryData();
            }
        });
        mRxManager.on("OPEN_FIVECARD", new Action1<Object>() {
            @Override
            public void call(Object s) {
                islogin=true;
                page=1;
                queryData();
            }
        });
        // Loads page 1 of shops and, separately, the card info. The results come back through
        // returnMaindata and returnCarddata.
        queryData();

        mPresenter.loadcarddataRequest("");
        commonTitleBar.setTitle("五折卡");
        // The right-hand text uses this activity as its click listener; onClick handles its view
        // id lay_tv_right.
        commonTitleBar.setRightText("商家入口", this);
        commonTitleBar.tv_right.setTextColor(getResources().getColor(R.color.white));
        HeadView= LayoutInflater.from(this).inflate(R.layout.five_main_head,null);
        fiveIcon=(LinearLayout) HeadView.findViewById(R.id.icon1);
        jdIcon=(LinearLayout)  HeadView.findViewById(R.id.icon2);
        funIcon=(LinearLayout)  HeadView.findViewById(R.id.icon3);
        allIcon=(LinearLayout)  HeadView.findViewById(R.id.icon4);

        fiveIcon.setOnClickListener(this);
        jdIcon.setOnClickListener(this);
        funIcon.setOnClickListener(this);
        allIcon.setOnClickListener(this);
        five_code_bg.setOnClickListener(this);
        swipyrefreshlayout.setOnRefreshListener(this);

        rcl.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(this);
        rcl.setLayoutManager(mLayoutManager);
        islogin=BaseUtil. isLogin();
        list=new ArrayList<>();
        // The adapter owns the displayed rows from here on. returnMaindata changes them through
        // setNewData and addData, not through list.
        adapter=new FivemainAdapter(list,this);
        adapter.addHeaderView(HeadView);
        rcl.setAdapter(adapter);

        five_main_login.setOnClickListener(this);
        five_main_open.setOnClickListener(this);
        five_card.setOnClickListener(this);
    }

    /**
     * Sends the current page as a JSON body such as {"page":2}. The progress dialog opened here is
     * closed in returnMaindata.
     */
    private void queryData(){
        startProgressDialog();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("page",page);
        }catch (JSONException e){
            e.printStackTrace();
        }
        mPresenter.lodeMaindataRequest(jsonObject.toString());
    }

    @Override
    public void returnMaindata(FivemainBean data) {
        stopProgressDialog();
        swipyrefreshlayout.setRefreshing(false);
        // Page 1 replaces the adapter's rows, so a pull-down refresh drops earlier pages. Any
        // later page is appended.
        if (list!=null&&page!=1){
            adapter.addData(data.getShopInfos());
        }else {
            adapter.setNewData(data.getShopInfos());
        }
        UserInfo=data.getUserInfo();
        // Merges level and expiry into the card info if returnCarddata already ran. Otherwise
        // returnCarddata does the same merge when it arrives.
        if (cardInfo!=null&&UserInfo!=null){
            cardInfo.setLevel(UserInfo.getLevel());
            cardInfo.setEnd_time(UserInfo.getEnd_time());
            cardInfo.setEnd_timestemp(UserInfo.getEnd_timestamp());

        }
        // Copies level and code image into the global user item. initPop later reads them for the
        // popup icon and the code.
        if (AppApplication.getUserItem()!=null&&UserInfo!=null){
            UserItem item= AppApplication.getUserItem();
            item.setLevel(UserInfo.getLevel());
            item.setCode_image(UserInfo.getCode_image());
            AppApplication.setUserItem(item);
        }
        // Ten items counts as a full page. For example, page 1 with 10 shops sets hasNext; a
        // following page with 7 leaves it false, so further pull-ups just stop the spinner.
        if (data.getShopInfos().size()==10){
            hasNext=true;
        }
        FivemainBean.FiveUserInfo data2=data.getUserInfo();
        if (data2!=null&&!StringUtils.isEmpty(data2.getCode_image())){
            isopen=true;
            codeUrl=data2.getCode_image();
        }
        // These two calls must come after isopen, codeUrl and UserInfo are updated above, because
        // both read those fields.
        queryImg();
        initCard();

    }
    /**
     * Chooses among three states. Not logged in shows only the login button. Logged in without a
     * code shows only the open button. Logged in with a code shows the code image loaded from
     * codeUrl.
     */
    private void queryImg(){
        if (islogin){
            if (isopen){
                five_code_bg.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(this, five_code_bg, codeUrl);
                five_main_login.setVisibility(View.GONE);
                five_main_open.setVisibility(View.GONE);
            }else{
                five_code_bg.setVisibility(View.GONE);

                five_main_login.setVisibility(View.GONE);
                five_main_open.setVisibility(View.VISIBLE);
            }
        }else {
            five_name_ly.setVisibility(View.GONE);
            five_code_bg.setVisibility(View.GONE);
            five_main_login.setVisibility(View.VISIBLE);
            five_main_open.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the name and the card badge from UserInfo. The badge is five_card_p_n for level "1"
     * and five_card_p_h for any other level. Both the badge and the name row are hidden unless the
     * user is logged in and has a code.
     */
    private void initCard(){
        if (UserInfo!=null){
            five_name.setText(UserInfo.getUsername());
            five_card_h.setVisibility(View.VISIBLE);
            if (islogin&&isopen){
                five_name_ly.setVisibility(View.VISIBLE);
                if (UserInfo.getLevel().equals("1")){
                    five_card_h.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_card_p_n));
                }else{
                    five_card_h.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_card_p_h));
                }

            }else {
                five_name_ly.setVisibility(View.GONE);
                five_card_h.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Card definition from returnCarddata. It is null until that answer arrives, and while it is
     * null every icon, open and card tap in onClick does nothing.
     */
    private CardInfo cardInfo;
    @Override
    public void returnCarddata(CardInfo data) {
        cardInfo=data;
        if (cardInfo!=null&&UserInfo!=null){
            cardInfo.setLevel(UserInfo.getLevel());

            cardInfo.setEnd_time(UserInfo.getEnd_time());
            cardInfo.setEnd_timestemp(UserInfo.getEnd_timestamp());

        }
        if (cardInfo!=null){
            initCard2();
        }
        adapter.setCardInfo(cardInfo);
    }
    /**
     * Builds the card background from cardInfo's color string, which Color.parseColor needs in a
     * form such as "#RRGGBB" and otherwise throws on. It uses 15 px corners and a 1 px grey
     * border, then shows the card name.
     */
    private void initCard2(){
        int strokeColor = Color.parseColor("#BBBBBB");
        int fillColor = Color.parseColor(cardInfo.getColor());
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(15);
        gd.setStroke(1, strokeColor);
        card_bg.setBackgroundDrawable(gd);
        five_cardname.setText(cardInfo.getName());
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {

    }
    /**
     * Routes taps by view id. The targets that need the card pass cardInfo as the serializable
     * extra "ibean".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_tv_right:
                // A non-empty Sauth on the user item leads to Merchantsback; otherwise the user
                // goes to the merchant entrance screen.
                if (! StringUtils.isEmpty(AppApplication.getsUserItem().getSauth())) {
                    startActivity(new Intent(this, Merchantsback.class));
                } else {
                    startActivity(new Intent(this, MerchantsEntranceActivity.class));
                }
                break;
            case R.id.icon1:
                if(cardInfo!=null){
                    Intent intent=new Intent(this,FivePreferentialActivity.class);
                    Bundle bundle    =   new    Bundle();
                    bundle.putSerializable("ibean", cardInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.icon2:
                if(cardInfo!=null) {
                Intent intent1 = new Intent(this, FiveshopListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("ibean", cardInfo);
                intent1.putExtras(bundle1);
                // The three shop-list icons share one activity and differ only in the type extra:
                // icon2 sends 1, icon3 sends 2 and icon4 sends 0.
                intent1.putExtra("type", 1);
                startActivity(intent1);
            }
                break;
            case R.id.icon3:
                if(cardInfo!=null) {
                    Intent intent1 = new Intent(this, FiveshopListActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("ibean", cardInfo);
                    intent1.putExtras(bundle1);
                    intent1.putExtra("type", 2);
                    startActivity(intent1);
                }
                break;
            case R.id.icon4:
                if(cardInfo!=null) {
                    Intent intent1 = new Intent(this, FiveshopListActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("ibean", cardInfo);
                    intent1.putExtras(bundle1);
                    intent1.putExtra("type", 0);
                    startActivity(intent1);
                }
                break;
            case R.id.five_code_bg:
                initPop();
                break;
            case R.id.five_main_open:
                //开通
                if(cardInfo!=null) {
                    Intent intent1 = new Intent(this, FiveOpenActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("ibean", cardInfo);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
                break;
            case R.id.five_main_login:
                //登陆
                startActivity(new Intent(this, LoginMainActivity.class));
                break;
            // Follows the same three states as queryImg. Not logged in opens login, logged in
            // without a code opens the open screen, and otherwise the rights screen opens.
            case R.id.five_card:
                if(cardInfo!=null) {
                    if (islogin){
                        if (isopen){
                            //权益
                            Intent intent1 = new Intent(this, CardrightsActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("ibean", cardInfo);
                            intent1.putExtras(bundle1);
                            startActivity(intent1);

                        }else {
                            //开通
                            Intent intent1 = new Intent(this, FiveOpenActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("ibean", cardInfo);
                            intent1.putExtras(bundle1);
                            startActivity(intent1);

                        }
                    }else {
                        startActivity(new Intent(this, LoginMainActivity.class));//登陆
                    }

                }
                break;
        }
    }
    /**
     * 扫码弹框
     */
    private void initPop(){
        // A new dialog and content view are built on every tap of the code image, so nothing from
        // an earlier popup is reused.
        mDialog = new Dialog(mContext, R.style.NormalDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.five_code_pop, null);
        card_name=(TextView) contentView.findViewById(R.id.card_name);
        code_username=(TextView) contentView.findViewById(R.id.code_username);
        card_info=(TextView) contentView.findViewById(R.id.card_info);
        code_img=(ImageView)contentView.findViewById(R.id.code_img);
        main_icon_color=(FrameLayout) contentView.findViewById(R.id.main_icon_color);
        icon_img=(ImageView) contentView.findViewById(R.id.icon_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 20);
        mDialog.setContentView(contentView, params);
        // Minimum height is 23% of the screen height, truncated; for example, a 1920 px screen
        // gives 441 px.
        contentView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(mContext).getScreenHeight() * 0.23f));
        mDialog.setCanceledOnTouchOutside(true);
        // Relies on the global user item that returnMaindata refreshed. Level "1" chooses the
        // code_textbg icon, and any other level chooses five_card_show_icon_h.
        code_username.setText(AppApplication.getUserItem().getUsername());
        if (AppApplication.getUserItem().getLevel().equals("1")){
           icon_img.setBackgroundDrawable(getResources().getDrawable(R.mipmap.code_textbg));
        }else{
       icon_img.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_card_show_icon_h));
        }
        if (cardInfo!=null){card_name.setText(cardInfo.getName());}
        card_info.setTextColor(BaseUtil.getEndColor_int());
        card_name.setTextColor(BaseUtil.getEndColor_int());
        code_username.setTextColor(BaseUtil.getEndColor_int());
        int strokeColor = Color.parseColor("#BBBBBB");
        int fillColor = cardInfo!=null ? Color.parseColor(cardInfo.getColor()) : 0;
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadii(new float[]{15, 15, 15, 15, 0f, 0f, 0f, 0f});
        gd.setStroke(1, strokeColor);
        main_icon_color.setBackgroundColor(BaseUtil.getEndColor_int());
        // Tapping anywhere on the content closes the dialog, as does a touch outside it.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        ImageLoaderUtils.display(this, code_img, AppApplication.getUserItem().getCode_image());

        mDialog.show();
    }

    /**
     * Pull-down always restarts at page 1. Pull-up moves to the next page only when hasNext is
     * set, and clears the flag first so a second pull before the answer cannot skip a page.
     * Without a next page the spinner stops at once.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page=1;
            queryData();
        } else {//上拉加载
            if (hasNext){
                hasNext=false;
                page=page+1;
                queryData();
            }else {
                swipyrefreshlayout.setRefreshing(false);
            }

        }
    }
}
