/*
 * Collects the applicant's name, phone, age and sex for the card passed in as the "ibean" extra,
 * then sends them to the open-card endpoint. initView fills the card face from that CardInfo and
 * wires the two gender buttons, whose listeners keep the sex field in step with the choice.
 * onClick sends the confirm button through checkInfo before queryData, and sends the agreement
 * link to FiveAgreementActivity with the card's rules. A successful request shows a dialog whose
 * button closes the screen and posts the "OPEN_FIVECARD" event on mRxManager.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 五折开通
 */

public class FiveOpenActivity extends BaseActivity implements View.OnClickListener {

    private TextView agreement, sure, open_name;
    private CheckBox five_open_check;
    private RelativeLayout card_bg;
    private TextView five_cardname, five_msg;
    private TextView open_phone, open_age;
    private RadioGroup open_sax;
    private RadioButton man, lady;
    /**
     * Holds "1" after the male button is checked and "2" after the female one, and stays null
     * until either is checked.
     */
    private String sex = null;
    /**
     * Read from the "ibean" extra in initView and used there, in initCard2 and by the agreement
     * link without a null check, so the extra must be present.
     */
    private CardInfo cardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.five_open;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        commonTitleBar.setTitle("五折卡开通");
        agreement = (TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
        five_open_check = (CheckBox) findViewById(R.id.five_open_check);
        sure = (TextView) findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, getResources().getColor(R.color.white), BaseUtil.getEndColor_int()));
        man = (RadioButton) findViewById(R.id.man);
        lady = (RadioButton) findViewById(R.id.lady);
        five_msg = (TextView) findViewById(R.id.five_msg);
        five_msg.setText(cardInfo.getCard_des());
        open_name = (TextView) findViewById(R.id.open_name);
        card_bg = (RelativeLayout) findViewById(R.id.card_bg);
        five_cardname = (TextView) findViewById(R.id.five_cardname);
        five_cardname.setText(cardInfo.getName());
        open_phone = (TextView) findViewById(R.id.open_phone);
        open_age = (TextView) findViewById(R.id.open_age);
        open_sax = (RadioGroup) findViewById(R.id.open_sax);
        // Must run after card_bg and five_cardname are found, since initCard2 draws on both.
        initCard2();

        // The two buttons are kept exclusive by hand: checking one unchecks the other and swaps
        // the highlight colors. Only the checked event acts, because the listener that checked the
        // new button has already repainted the old one.
        man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    man.setBackgroundColor(BaseUtil.getEndColor_int());
                    lady.setChecked(false);
                    lady.setBackgroundColor(getResources().getColor(R.color.white));
                    sex = "1";
                }
            }
        });

        lady.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lady.setBackgroundColor(BaseUtil.getEndColor_int());
                    man.setChecked(false);
                    man.setBackgroundColor(getResources().getColor(R.color.white));
                    sex = "2";
                }
            }
        });

        sure.setOnClickListener(this);
    }

    /**
     * Checks in order: phone, name, the agreement box, then that the name is all Chinese
     * characters and at least 2 long. The first failure shows its message and returns false.
     * Example: "Li" passes the empty checks but fails the character test, while a single Chinese
     * character fails only the length test.
     */
    private boolean checkInfo() {
        if (StringUtils.isEmpty(open_phone.getText().toString())) {
            ShowNomalDialog("请输入您的电话号码！");
            return false;
        } else if (StringUtils.isEmpty(open_name.getText().toString())) {
            ShowNomalDialog("请输入您的姓名！");
            return false;
        } else if (!five_open_check.isChecked()) {
            ShowNomalDialog("请勾选五折卡协议！");
            return false;
        } else {

            if (!StringUtils.isEmpty(open_name.getText().toString())) {
                for (int k = 0; k < open_name.getText().toString().length(); k++) {
                    // Each char must pass BaseUtil.isChinese, and the first one that fails ends
                    // the check.
                    if (!BaseUtil.isChinese(open_name.getText().toString().charAt(k))) {
                        ShowNomalDialog("姓名必须为中文汉字！");
                        return false;
                    }
                }
                // TextView.length() counts the displayed characters, so it is the same length as
                // the string tested above.
                if (open_name.length() < 2) {
                    ShowNomalDialog("姓名必须为2位以上中文汉字！");
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public void onClick(View view) {
        // The confirm button only sends data when checkInfo passes; otherwise checkInfo's dialog
        // explains the failure.
        switch (view.getId()) {
            case R.id.sure:
                if (checkInfo()) {
                    queryData();
                }
                break;
            case R.id.agreement:
                Intent intent1 = new Intent(FiveOpenActivity.this, FiveAgreementActivity.class);
                // The agreement screen gets the card's rules under "text" and a fixed title under
                // "title".
                intent1.putExtra("text", cardInfo.getRules());
                intent1.putExtra("title", "五折卡协议");
                startActivity(intent1);
                break;
        }
    }

    private void initCard2() {
        int strokeColor = Color.parseColor("#BBBBBB");
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // card's color must be in a form such as #RRGGBB.
        int fillColor = Color.parseColor(cardInfo.getColor());
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        // GradientDrawable takes the corner radius and stroke width in pixels.
        gd.setCornerRadius(15);
        gd.setStroke(1, strokeColor);

        card_bg.setBackgroundDrawable(gd);
        five_cardname.setText(cardInfo.getName());

    }

    private void queryData() {
        JSONObject object = new JSONObject();
        try {
            object.put("realname", open_name.getText().toString());
            // If sex is still null, JSONObject.put removes the key, so the body then has no sex
            // field.
            object.put("sex", sex);
            // Age is sent exactly as typed and may be empty.
            object.put("age", open_age.getText().toString());
            object.put("tel", open_phone.getText().toString());

        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whatever keys were
            // added.
            e.printStackTrace();
        }
        // _onError shows the message in a plain dialog and leaves the form open for another try.
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).openCard(object.toString()).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onError(String message) {
                        ShowNomalDialog(message);
                    }

                    @Override
                    protected void _onNext(Object result) {
                        ShowAleryDialog("提示", "开卡成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog is dismissed and the screen finished before the
                                // OPEN_FIVECARD event goes to mRxManager subscribers.
                                dismiss();
                                finish();
                                mRxManager.post("OPEN_FIVECARD", "");

                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
