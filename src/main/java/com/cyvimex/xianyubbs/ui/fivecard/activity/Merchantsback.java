/*
 * Shows a merchant menu with four rows: scan a code, open the shop-cast list, open the shop info,
 * and log out after confirmation. initView also subscribes to the FIVECODE channel on mRxManager,
 * so a matching event sent while this screen is alive opens the registration screen for that card
 * and closes this menu. The "ibean" extra is read into minfo when the view is set up.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.zxing.activity.CaptureActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.MerchantsInfo;
import com.cyvimex.xianyubbs.bean.SuserInfo;

import rx.functions.Action1;

public class Merchantsback extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.mback1)
    LinearLayout mback1;
    @Bind(R.id.mback2)
    LinearLayout mback2;
    @Bind(R.id.mback3)
    LinearLayout mback3;
    @Bind(R.id.mback4)
    LinearLayout mback4;

    private MerchantsInfo minfo;
    @Override
    public void initView() {
        // Splits the event text on commas and acts only when there are exactly two parts and the
        // first is "2". For example, "2,abc" opens RegistActivity with uid "abc" and finishes this
        // screen, while "1,abc" or "2,a,b" is ignored.
        mRxManager.on("FIVECODE", new Action1<Object>() {
            @Override
            public void call(Object s) {
                String[] values = s.toString().split(",");
                if (values.length == 2) {
                    if(values[0].equals("2")){
                        Intent intent = new Intent(Merchantsback.this,RegistActivity.class);
                        intent.putExtra("uid",values[1]);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        // The cast assumes the "ibean" extra, when present, is a MerchantsInfo.
        minfo = (MerchantsInfo)getIntent().getSerializableExtra("ibean");
        mback1.setOnClickListener(this);
        mback2.setOnClickListener(this);
        mback3.setOnClickListener(this);
        mback4.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchantsback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mback1:
                // The scanner is started with the isfive flag set to true, and no result is
                // requested from it.
                Intent intent = new Intent(Merchantsback.this, CaptureActivity.class);
                intent.putExtra("isfive",true);
                startActivity(intent);
                break;
            case R.id.mback2:
                startActivity(new Intent(Merchantsback.this, FiveShopcastActivity.class));
                break;
            case R.id.mback3:
                startActivity(new Intent(Merchantsback.this, FiveShopInfoActivity.class));
                break;
            case R.id.mback4:
                // Logout happens only from the confirm button. It opens the entrance screen,
                // replaces the stored user with an empty SuserInfo and closes this menu.
                ShowAleryDialog("提示", "确定退出当前账号？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Merchantsback.this,MerchantsEntranceActivity.class));
                        AppApplication.setsUserItem(new SuserInfo());
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void initPresenter() {

    }
}
