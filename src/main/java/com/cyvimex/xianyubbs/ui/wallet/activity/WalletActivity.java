/*
 * Shows the wallet home screen: a header scaled to the screen height that shows the balance, and a
 * fixed list of six wallet actions. On each resume it checks AppApplication for a wallet header.
 * Without one it asks the presenter for a token; with one it sends a signed wallet-info request.
 * returnWalletinfo stores the reply in AppApplication and shows its balance. Any cached balance
 * appears at once, before the reply arrives.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonIndexContract;
import com.cyvimex.xianyubbs.ui.person.model.PersonIndexModel;
import com.cyvimex.xianyubbs.ui.person.presenter.PersonIndexPresenter;
import com.cyvimex.xianyubbs.ui.wallet.adapter.WalletAdapter;
import com.cyvimex.xianyubbs.ui.wallet.bean.OpenWallbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.Walletbean;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements PersonIndexContract.View {


    @Bind(R.id.top_ly)
    FrameLayout top_ly;
    @Bind(R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.balance)
    TextView balance;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The base title bar is hidden because this screen uses its own toolbar as the action bar.
        hideTitle();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The header height is 875/1920 of the screen height, multiplied before the integer
        // division: a 1920 px screen gives 875 px, and a 1280 px screen gives 1,120,000 / 1920 =
        // 583 px.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 875 * dm.heightPixels / 1920);
        top_ly.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding equal to the status bar height makes the header content start below the
            // status bar.
            top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }
        title.setText("我的云钱包");
        // The toolbar title is blanked so only the custom title TextView shows text.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
        top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        WalletAdapter adapter = new WalletAdapter(initItem());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //未授权
        if (AppApplication.getWalletHead() == null) {
            JSONObject object = new JSONObject();
            try {
                object.put("username", BaseUtil.getWalletSDKName());
                object.put("password", BaseUtil.WalletSDKPwd);
                object.put("grant_type", "password");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply goes to returnToken, which does nothing in this class, so no wallet-info
            // request follows on this resume.
            mPresenter.getTokenRequest(object.toString());
        } else {
            queryWalletinfo();
        }
        // Shows the balance cached in AppApplication right away, and again once returnWalletinfo
        // updates it.
        if (AppApplication.getWalletItem() != null) {
            balance.setText(AppApplication.getWalletItem().getBalance());
        }
    }

    /**
     * Builds the six action entries in fixed order: recharge, withdraw, transaction records,
     * binding info, change password, change phone. Each has its own icon.
     */
    private List<Walletbean> initItem() {
        List<Walletbean> listData = new ArrayList<>();
        listData.add(new Walletbean("充值", R.mipmap.wallet_icon1));
        listData.add(new Walletbean("提现", R.mipmap.wallet_icon2));
        listData.add(new Walletbean("交易记录", R.mipmap.wallet_icon3));
        listData.add(new Walletbean("绑定信息", R.mipmap.wallet_icon4));
        listData.add(new Walletbean("修改密码", R.mipmap.wallet_icon5));
        listData.add(new Walletbean("修改手机", R.mipmap.wallet_icon6));
        return listData;
    }

    @Override
    public void returnToken(WallTokenbean wallTokenbean) {

    }


    /**
     * Stores the result globally first, then reads it back, so a null result leaves the balance
     * text unchanged.
     */
    @Override
    public void returnWalletinfo(WalletInfo walletInfo) {
        AppApplication.setWalletItem(walletInfo);
        if (AppApplication.getWalletItem() != null) {
            balance.setText(AppApplication.getWalletItem().getBalance());
        }
    }

    @Override
    public void returnPersonIndexView(PersonIndexBean personIndexBean) {

    }

    /**
     * The error and loading callbacks are empty, so this screen shows no error tip or loading
     * indicator.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Fills an OpenWallbean with the channel code and username and turns it to JSON. It signs that
     * JSON before setSign is called, then serializes the bean again with the signature and sends
     * it through the presenter.
     */
    private void queryWalletinfo() {
        OpenWallbean bean = new OpenWallbean();
        bean.setChannelcode(BaseUtil.WalletCode);
        bean.setUsername(AppApplication.getUserItem().getUsername());
        String mString = new Gson().toJson(bean);
        try {
            JSONObject object = new JSONObject(mString);
            bean.setSign(SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestWalletPresenter(new Gson().toJson(bean));
    }
}
