/*
 * Shows one shop's details: a picture carousel, name, labels, purchase and praise counts, address,
 * description images, phone numbers and a card action button. initView reads the intent extras,
 * finds the views and calls queryData. A successful queryData stores the shop in myAbst, pads its
 * picture list and then runs showGG and showinfo, which fill the views and attach the click
 * handlers. The praise, phone, map and card dialog actions are reachable only from those handlers,
 * so they always run after myAbst is set. A "LOGIN" event reruns queryData, so the screen is
 * rebuilt for the logged-in user.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.FiveImgInfo;
import com.cyvimex.xianyubbs.bean.FiveShopInfo;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.GlideImageLoader;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.weavey.utils.ScreenSizeUtils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

//商家详情
public class FivelistInfoActivity extends BaseActivity {
    /**
     * Shop id from the "sid" extra; it is sent in both the detail request and the praise request.
     */
    private String sid;
    private NormalSelectionDialog dialog1;
    /**
     * Date from the "date" extra. It is sent with the detail request, and if it differs from
     * today's yyyy-MM-dd string the action button is greyed out and made unclickable.
     */
    private String date;
    /**
     * The three share values keep these defaults until queryData succeeds, so tapping share before
     * the data loads shares them.
     */
    public String shareTitile = "帖子标题";// 帖子标题
    public String shareNeiRong = "帖子内容";// 帖子内容
    public String shareLink = "https://www.baidu.com/";// 分享链接
    private ImageView code_img,icon_img;//二维码，图标
    private FrameLayout  main_icon_color;//背景色
    private String shareIcon; //分享图标
    private ArrayList<String> phoneNumbers;//手机
    /**
     * Null until the first successful detail response. Every handler that reads it is attached
     * only after that response arrives.
     */
    private FiveShopInfo myAbst = null;
    private TextView info_name, info_text,info_text1,info_h, info_castnum, info_castz, info_msg, info_address, info_castz_pree;
    private ImageView info_img1,info_img2;//2个预留标签
    /**
     * Card passed in as the "ibean" extra. It is forwarded to the buy and open screens and
     * supplies the card name in the pop-up; it may be null.
     */
    private CardInfo cardInfo;
    private LinearLayout  info_call, pic_ly;
    private RelativeLayout qy_ly;
    private Dialog mDialog;
    private TextView card_name, code_username, card_info;//卡名，会员号，卡信息
    private RelativeLayout card_name_ly;//背景

    @Override
    public int getLayoutId() {
        return R.layout.five_listinfo;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        startProgressDialog();
        sid = getIntent().getStringExtra("sid");
        date = getIntent().getStringExtra("date");
        // Reruns the detail query when a "LOGIN" event arrives. showinfo then rebinds the button
        // for the now logged-in user.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object s) {
                queryData();
            }
        });

        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        String title = getIntent().getStringExtra("title");
        commonTitleBar.setTitle(title);
        // The share handler reads the fields when it is tapped, not when it is attached, so it
        // picks up the values set later by queryData.
        commonTitleBar.setRightImage(R.mipmap.top_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareMenu(shareNeiRong, shareTitile, shareLink, shareIcon);
            }
        });
        //名称
        info_name = (TextView) findViewById(R.id.info_name);
        //2个预留标签
        info_text = (TextView) findViewById(R.id.info_text);
        info_text1 = (TextView) findViewById(R.id.info_text1);
        info_h = (TextView) findViewById(R.id.info_h);
        info_castnum = (TextView) findViewById(R.id.info_castnum);
        info_castz = (TextView) findViewById(R.id.info_castz);
        info_img1 = (ImageView) findViewById(R.id.info_img1);
        info_img2 = (ImageView) findViewById(R.id.info_img2);
        // Both label images take the same end colour from BaseUtil.
        info_img1.setBackgroundColor(BaseUtil.getEndColor_int());
        info_img2.setBackgroundColor(BaseUtil.getEndColor_int());

        info_castz_pree = (TextView) findViewById(R.id.info_castz_pree);
        //内容
        info_msg = (TextView) findViewById(R.id.info_msg);
        info_address = (TextView) findViewById(R.id.info_address);
        //电话
        info_call = (LinearLayout) findViewById(R.id.info_call);
        pic_ly = (LinearLayout) findViewById(R.id.pic_ly);
        //权益区
        qy_ly = (RelativeLayout) findViewById(R.id.qy_ly);



        // The progress dialog started above is stopped in both the success and error callbacks of
        // this query.
        queryData();
    }


    //点赞
    private void toPraise() {
        // The request body holds only sid; a JSONException from put is printed and the body is
        // sent anyway.
        JSONObject object_first = new JSONObject();
        try {
            object_first.put("sid", sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).toPrise(object_first.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object cardInfo) {
                        // On success the icon switches to its praised image. The count shows
                        // praise_num plus one, so "12" becomes "13人点赞", but myAbst's own
                        // praise_num is not changed.
                        info_castz_pree.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_list_zan_true));
                        ToastUitl.showShort("点赞成功");
                        info_castz.setText(Integer.parseInt(myAbst.getPraise_num()) + 1 + "人点赞");
                        // Marking the shop praised makes the next tap on the praise button show
                        // the already-praised toast instead of sending another request.
                        myAbst.setPraised("1");
                    }

                    // A failed praise changes nothing on screen.
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }

    //轮播图广告
    private void showGG() {
        List<String> str = new ArrayList<>();
        // Reads the padded list built in queryData, so five server pictures become seven banner
        // URLs.
        for (int i = 0; i < myAbst.getTop_pic().size(); i++) {
            str.add(myAbst.getTop_pic().get(i).getUrl());
        }
        Banner banner = (Banner) findViewById(R.id.banner);
        //获取分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // The banner height comes from BaseUtil.getIndex_HH applied to the screen width in pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BaseUtil.getIndex_HH(width));
        banner.getViewPager().setLayoutParams(params);
        //设置banner样式
        banner.setBannerStyle(7);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(str);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        // The style is set twice before start(), and this second value is the one in place when
        // start() runs.
        banner.setBannerStyle(1);
        banner.setSelectBackcolor(BaseUtil.getEndColor_int());
        banner.setUnselectBackcolor(Color.parseColor("#ffffff"));
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }


    //详情数据
    private void queryData() {

        // The body carries sid and date, and a null date is sent as given.
        JSONObject object_first = new JSONObject();
        try {
            object_first.put("sid", sid);
            object_first.put("date", date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).getShopinfo(object_first.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<FiveShopInfo>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        stopProgressDialog();
                    }

                    @Override
                    public void _onNext(FiveShopInfo cardInfo) {
                        stopProgressDialog();

                        myAbst = cardInfo;
                        List<FiveImgInfo> itemlist = new ArrayList<>();
                        // The list must not be empty, because with size 0 the call get(size - 1)
                        // throws. A single picture [A] becomes [A, A, A].
                        itemlist.add(myAbst.getTop_pic().get(myAbst.getTop_pic().size() - 1));
                        itemlist.addAll(myAbst.getTop_pic());
                        itemlist.add(myAbst.getTop_pic().get(0));
                        //  (1  2  3  4  5)
                        myAbst.getTop_pic().clear();
                        myAbst.setTop_pic(itemlist);
                        //5 1  2  3  4  5 1
                        shareTitile = myAbst.getShare_text();//分享标题
                        shareNeiRong = "请点击查看详情。";
                        shareLink = myAbst.getShare_url();//分享路径
                        shareIcon = myAbst.getPic();//分享图标
                        //顶部轮播
                        showGG();
                        //详情
                        showinfo();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    //详情内容
    private void showinfo() {
        //详情
        //姓名
        info_name.setText(myAbst.getName());
        //预留标签
        info_text.setText(myAbst.getLevel1_des());
        info_text1.setText(myAbst.getLevel2_des());


        // A user counts as logged in only when userItem exists and has a non-empty auth value.
        if (AppApplication.userItem != null && !TextUtils.isEmpty(AppApplication.userItem.getAuth())) {

            //初级按钮事件
            if ("1".equals(AppApplication.getUserItem().getLevel())) {
                info_h.setText("购买权益");
                info_h.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(AppApplication.getUserItem().getCode_image())) {
                            Intent intent = new Intent(FivelistInfoActivity.this, FiveBuyActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ibean", cardInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(FivelistInfoActivity.this, FiveOpenActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ibean", cardInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });

            } else {//高级按钮
                // Users of any other level get a pop-up showing their member code.
                info_h.setText("高级权益");
                info_h.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initPop();
                    }
                });
            }

        } else {//未登陆
            // Logged-out users keep the button's layout text, and a tap opens the login screen.
            info_h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(FivelistInfoActivity.this, LoginMainActivity.class));
                }
            });


        }

        //权益区
        if (myAbst.getLevel().equals("1")) {//初级卡隐藏
            qy_ly.setVisibility(View.GONE);
            findViewById(R.id.qy_view).setVisibility(View.GONE);
        } else {
            qy_ly.setVisibility(View.VISIBLE);
            findViewById(R.id.qy_view).setVisibility(View.VISIBLE);
        }
        info_castnum.setText(myAbst.getBuy_num() + "人消费");
        info_castz.setText(myAbst.getPraise_num() + "人点赞");

        info_castz_pree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Praising also needs login. The praised flag is checked at tap time, so it sees
                // the update made by toPraise.
                if (AppApplication.userItem != null && !TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    if (myAbst.getPraised().equals("1")) {
                        ToastUitl.showShort("您今天已经点过赞了。");
                    } else {
                        toPraise();
                    }
                } else {
                    startActivity(new Intent(FivelistInfoActivity.this, LoginMainActivity.class));
                }

            }
        });
        // The initial icon follows the server's praised flag.
        if (myAbst.getPraised().equals("1")) {
            info_castz_pree.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_list_zan_true));
        } else {
            info_castz_pree.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_list_zan_fasle));
        }
        info_address.setText(myAbst.getAddress());
        info_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "title" is put twice, and the later shop name replaces "商家地图" because extras are
                // keyed by name.
                Intent intent = new Intent(FivelistInfoActivity.this, FiveMapActivity.class);
                intent.putExtra("title", "商家地图");
                // When loc splits into at least two comma-separated parts, the first goes to extra
                // "l" and the second to "h".
                String[] loc = myAbst.getLoc().split(",");
                // If loc has fewer than two parts, the map screen gets no "l" or "h" extras.
                if (loc.length > 1) {
                    intent.putExtra("l", loc[0]);
                    intent.putExtra("h", loc[1]);
                }
                intent.putExtra("title", myAbst.getName());
                startActivity(intent);


            }
        });
        //介绍
        info_msg.setText(myAbst.getMessage());
        if(!TextUtils.isEmpty(myAbst.getMessage())){
           String nnn = myAbst.getMessage().replace("<br/>", "\n");
            info_msg.setText(nnn);
        }
        info_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowtoCall();
            }
        });
        // Clearing first keeps a re-query after login from adding the images twice.
        pic_ly.removeAllViews();
        if (myAbst.getMessage_pic() != null) {
            for (int i = 0; i < myAbst.getMessage_pic().size(); i++) {
                View view = LayoutInflater.from(FivelistInfoActivity.this).inflate(R.layout.five_img_item, null);
                ImageView itemImg = (ImageView) view.findViewById(R.id.five_item_image);
                final String urls = myAbst.getMessage_pic().get(i).getUrl();
                if (urls != null) {
                    ImageLoaderUtils.display(FivelistInfoActivity.this, itemImg, urls);


                    //获取分辨率
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int width = dm.widthPixels;
                    // Each image height is scaled to the screen width, multiplying before the
                    // integer division. A 600 by 400 picture on a 1080-pixel-wide screen gives 400
                    // * 1080 / 600 = 720. Both sizes are parsed from strings.
                    int index = Integer.parseInt(myAbst.getMessage_pic().get(i).getHeight()) * width / Integer.parseInt(myAbst.getMessage_pic().get(i).getWidth());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, index);
                    itemImg.setLayoutParams(layoutParams);
                    pic_ly.addView(itemImg);
                }
            }
        }


        //判断选择日期卡
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
         // Today's date is formatted in the device's default time zone.
         String date_s = df.format(new Date());

         // This must run after the listeners above are set, because setOnClickListener makes a
         // view clickable again. A null date leaves the button active.
         if (date != null&&!date.equals(date_s)) {
            info_h.setClickable(false);

            int left = Color.parseColor("#FFFFFF");
            int endColor = Color.parseColor("#BFBFBF");
            // The grey fill with a white 1-pixel border and radius-8 corners marks the button as
            // disabled.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(endColor);
            gradientDrawable.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
            gradientDrawable.setStroke(1, left);
            info_h.setBackgroundDrawable(gradientDrawable);
         }
    }

    //调用电话
    private void ShowtoCall() {
        // A new dialog is built on every tap, and its list is refilled from the shop's current tel
        // list.
        dialog1 = new NormalSelectionDialog.Builder(FivelistInfoActivity.this)
                .setlTitleVisible(true)
                .setTitleHeight(65)
                .setTitleText("please select")
                .setTitleHeight(0)
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("Cancle")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, final int position) {
                        // phoneNumbers is filled below, before show(), and the dialog's positions index into
                        // it.
                        String numberOne = phoneNumbers.get(position);
                        // Without the CALL_PHONE permission the handler returns before calling,
                        // and the dialog stays open.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberOne));
                        if (ActivityCompat.checkSelfPermission(FivelistInfoActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);

                        // The dialog closes only after a call has been started.
                        dialog1.dismiss();

                    }
                }).setCanceledOnTouchOutside(true).build();

        // Copies the shop's numbers into phoneNumbers, in the same order the dialog lists them.
        phoneNumbers = new ArrayList<>();
        for (int i = 0; i < myAbst.getTel().size(); i++) {
            phoneNumbers.add(myAbst.getTel().get(i));
        }
        dialog1.setDataList(phoneNumbers);
        dialog1.show();

    }



    //自定义Pop
    private void initPop() {
        // A fresh dialog and fresh views are created each time, and the pop-up fields are rebound
        // to them.
        mDialog = new Dialog(mContext, R.style.NormalDialogStyle);
        View mdView = LayoutInflater.from(this).inflate(R.layout.five_code_pop, null);
        //卡名
        card_name = (TextView) mdView.findViewById(R.id.card_name);
        code_username = (TextView) mdView.findViewById(R.id.code_username);
        card_info = (TextView) mdView.findViewById(R.id.card_info);
        card_name_ly = (RelativeLayout) mdView.findViewById(R.id.card_name_ly);
        code_img = (ImageView) mdView.findViewById(R.id.code_img);
        main_icon_color = (FrameLayout) mdView.findViewById(R.id.main_icon_color);
        icon_img = (ImageView) mdView.findViewById(R.id.icon_img);
        mDialog.setContentView(mdView);
        //调整最小高度
        mdView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(mContext).getScreenHeight() * 0.23f));
        //设置点击外部取消
        mDialog.setCanceledOnTouchOutside(true);
        //初始化数据
        code_username.setText(AppApplication.getUserItem().getUsername());
        // The badge image depends on the user's level.
        if ("1".equals(AppApplication.getUserItem().getLevel())) {
            icon_img.setBackgroundDrawable(getResources().getDrawable(R.mipmap.code_textbg));
        } else {
            icon_img.setBackgroundDrawable(getResources().getDrawable(R.mipmap.five_card_show_icon_h));
        }
        if (cardInfo != null) {
            card_name.setText(cardInfo.getName());
        }
        //修改颜色
        card_info.setTextColor(BaseUtil.getEndColor_int());
        card_name.setTextColor(BaseUtil.getEndColor_int());
        code_username.setTextColor(BaseUtil.getEndColor_int());

        if (cardInfo != null) {
            // The card's colour string is parsed with Color.parseColor, so it must be in a format
            // that method accepts.
            int left = Color.parseColor("#BBBBBB");
            int endColor = Color.parseColor(cardInfo.getColor());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(endColor);
            gradientDrawable.setCornerRadii(new float[]{15, 15, 15, 15, 0, 0, 0, 0});
            gradientDrawable.setStroke(1, left);
        }


        // The icon frame uses the same end colour as the text above.
        main_icon_color.setBackgroundColor(BaseUtil.getEndColor_int());

        // A tap anywhere on the content closes the dialog, in addition to a tap outside it.
        mdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // Shows the logged-in user's code image from its URL.
        ImageLoaderUtils.display(this, code_img, AppApplication.getUserItem().getCode_image());
        mDialog.show();
    }



}
