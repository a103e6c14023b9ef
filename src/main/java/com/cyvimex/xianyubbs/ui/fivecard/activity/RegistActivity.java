/*
 * Records a sale against a card identified by the "uid" extra. initView wires the two level
 * buttons and the submit view, then calls queryLevel. That call sends sauth and uid, and the shop
 * and user levels it returns set the card label and which level choice is shown and checked.
 * Checklevel, written by the button listeners, links the screen to submission: submit runs
 * checkInfo and shows the entered figures for confirmation. On confirm, queryData posts them, and
 * the screen closes once the success dialog is acknowledged.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.FiveRegistInfo;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {
    @Bind(R.id.user_p)
    TextView user_p;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.cprice)
    TextView cprice;
    @Bind(R.id.mNum)
    TextView mNum;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.rd_ly)
    RadioGroup rd_ly;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.rd2)
    RadioButton rd2;

    /**
     * Sent as "imageauth" in both the level query and the record request.
     */
    private String uid;

    /**
     * Level sent with the record, either "1" or "2". It changes only when a level button becomes
     * checked.
     */
    private String Checklevel = "1";
    /**
     * Both levels stay "1" until the level query succeeds.
     */
    private String Shoplevel = "1";
    private String Userlevel = "1";

    @Override
    public void initView() {
        uid = getIntent().getStringExtra("uid");
        commonTitleBar.setTitle("登记信息");
        // The listener reacts only to becoming checked. It unchecks the other button itself and
        // swaps the highlight colour, so exactly one button is highlighted. Unchecking rd2 calls
        // rd2's listener with false, which does nothing.
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    rd1.setBackgroundColor(BaseUtil.getEndColor_int());
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    Checklevel = "1";
                }
            }
        });
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    rd2.setBackgroundColor(BaseUtil.getEndColor_int());
                    rd1.setChecked(false);
                    rd1.setBackgroundColor(getResources().getColor(R.color.white));
                    Checklevel = "2";
                }
            }
        });
        int whiteColor = getResources().getColor(R.color.white);
        int endColor = BaseUtil.getEndColor_int();
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, whiteColor, endColor));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInfo()) {
                    // The two confirmation texts differ only in the serial-number line, which is
                    // left out when that field is empty. Both run queryData from the dialog
                    // callback.
                    if(StringUtils.isEmpty(mNum.getText().toString())) {
                        ShowAleryDialog("提示", "原价：" + price.getText().toString() + "\n折后价：" + cprice.getText().toString() + "\n", null, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                queryData();
                            }
                        });
                    }else{
                        ShowAleryDialog("提示", "原价：" + price.getText().toString() + "\n折后价：" + cprice.getText().toString() + "\n流水号：" + mNum.getText().toString() + "\n", null, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                queryData();
                            }
                        });
                    }
                }
            }
        });
        queryLevel();
    }

    private void queryData(){
        JSONObject object = new JSONObject();
        try {
            object.put("level", Checklevel);
            object.put("price", price.getText().toString());
            object.put("discount_price", cprice.getText().toString());
            // The serial number is sent even when it is empty.
            object.put("number", mNum.getText().toString());
            object.put("imageauth", uid);
            object.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Errors are swallowed here with no message, and the screen stays open. The screen closes
        // only after the user acknowledges the success dialog.
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).Recode(object.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(final Object info) {
                        ShowAleryDialog("提示", "提交成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Both prices are required, and the discounted price may equal the original but not exceed it.
     * For example, 100/100 passes, while 120 against 100 is rejected. Text in either field that
     * is not a number is rejected.
     */
    private boolean checkInfo() {

        if (StringUtils.isEmpty(price.getText().toString())) {
            ShowNomalDialog("请输入原价！");
            return false;
        }
        if (StringUtils.isEmpty(cprice.getText().toString())) {
            ShowNomalDialog("请输入折后价！");
            return false;
        }
        try {
            if (Double.parseDouble(cprice.getText().toString()) > Double.parseDouble(price.getText().toString())) {
                ShowNomalDialog("折后价不能大于原价！");
                return false;
            }
        } catch (NumberFormatException e) {
            ShowNomalDialog("请输入正确的价格！");
            return false;
        }
        return true;
    }

    /**
     * Runs once from initView. Until it answers, neither button is checked by this code, so
     * Checklevel keeps its default of "1".
     */
    private void queryLevel() {
        JSONObject object = new JSONObject();
        try {
            object.put("sauth", AppApplication.getsUserItem().getSauth());
            object.put("imageauth", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).QueryLevel(object.toString())
                .compose(RxHelper.<FiveRegistInfo>handleResult())
                .subscribe(new RxSubscriber<FiveRegistInfo>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        // Any failure, including a card the server does not know, shows the same
                        // "card does not exist" toast and leaves the levels at "1".
                        ToastUitl.showShort("发生错误，该卡不存在！");
                    }

                    @Override
                    public void _onNext(final FiveRegistInfo info) {
                        Shoplevel = info.getShop_level();
                        Userlevel = info.getUser_level();
                        setUserLevel();
                        // The second level choice is offered only when neither level is "1". For
                        // example, shop "2" with user "2" shows it and checks rd2, which sets
                        // Checklevel to "2". Shop "2" with user "3" shows it but checks rd1. If
                        // either level is "1", rd1 is checked and the second child of rd_ly is
                        // hidden.
                        if (!Shoplevel.equals("1") && !Userlevel.equals("1")) {
                            rd_ly.getChildAt(1).setVisibility(View.VISIBLE);
                            if(Shoplevel.equals("2") && Userlevel.equals("2")){
                                rd2.setChecked(true);
                            }else{
                                rd1.setChecked(true);
                            }
                        }else{
                            rd1.setChecked(true);
                            rd_ly.getChildAt(1).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Only the exact value "1" gives the ordinary-card label. Any other user level gets the
     * premium label.
     */
    private void setUserLevel() {
        if (Userlevel.equals("1")) {
            user_p.setText("当前卡为普通权益卡");
        } else {
            user_p.setText("当前卡为高级权益卡");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.five_regist;
    }

    @Override
    public void initPresenter() {

    }
}
