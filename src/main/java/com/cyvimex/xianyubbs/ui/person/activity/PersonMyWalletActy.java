/*
 * Shows the signed-in user's points screen. initView styles the earn button and calls queryData,
 * which posts the user's auth token with type total to the myPonit endpoint. On success, checkData
 * fills in the total, the rule text and up to eight name : value credit entries. checkData also
 * stores the earn link's title and url in fields that onClick later reads to open
 * ThreadInfoActivity. Errors and completion are ignored.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.person.bean.MyWalletBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: [我的钱包Acty]
 */
public class PersonMyWalletActy extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are package-private because the ViewBinder in this package assigns them
     * directly; a private field could not be bound that way.
     */
    @Bind(R.id.textPoints)
    TextView textPoints;
    @Bind(R.id.textInfo)
    TextView textInfo;
    @Bind(R.id.textEarn)
    TextView textEarn;
    /**
     * The Left and Right views make up four rows; checkData fills them alternately, Left1, Right1,
     * Left2, Right2 and so on, one view per credit entry.
     */
    @Bind(R.id.textLeft1)
    TextView textLeft1;
    @Bind(R.id.textLeft2)
    TextView textLeft2;
    @Bind(R.id.textLeft3)
    TextView textLeft3;
    @Bind(R.id.textLeft4)
    TextView textLeft4;
    @Bind(R.id.textRight1)
    TextView textRight1;
    @Bind(R.id.textRight2)
    TextView textRight2;
    @Bind(R.id.textRight3)
    TextView textRight3;
    @Bind(R.id.textRight4)
    TextView textRight4;
    /**
     * Name and url of the earn link, copied from the response's get_credits object in checkData;
     * both stay null until a response is handled, and onClick sends them as they are.
     */
    private String credits_title;
    private String credits_url;

    /**
     * This is the only caller of queryData, so the points are fetched once each time the screen is
     * created.
     */
    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的积分");
        // Corner radius and stroke width are in pixels; stroke colour -1 is the ARGB int
        // 0xFFFFFFFF, opaque white.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(90);
        drawable.setStroke(1, -1);
        textEarn.setBackgroundDrawable(drawable);
        queryData();
        textEarn.setOnClickListener(this);
    }

    /**
     * Only textEarn is given this listener; the title and url stored by checkData go out under the
     * keys title and url, and are null if no response has been handled yet.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textEarn) {
            Intent intent = new Intent(mContext, ThreadInfoActivity.class);
            intent.putExtra("title", credits_title);
            intent.putExtra("url", credits_url);
            startActivity(intent);
        }
    }

    /**
     * Left empty: this screen has no presenter and calls the API itself in queryData.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * The layout must contain every id the ViewBinder looks up, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.person_my_wallet;
    }

    /**
     * AppApplication.getUserItem() must return a user, since getAuth is called on it directly. The
     * keys are fixed non-null strings with string values, so put does not throw here, and the body
     * would be sent even if it did.
     */
    private void queryData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("auth", AppApplication.getUserItem().getAuth());
            obj.put("type", "total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response passes through RxHelper.handleResult before _onNext receives it as a
        // MyWalletBean.
        Api.getDefault(HostType.MAIN_ADDRESS).myPonit(obj.toString())
                .compose(RxHelper.<MyWalletBean>handleResult())
                .subscribe(new RxSubscriber<MyWalletBean>(mContext, false) {
                    @Override
                    protected void _onNext(MyWalletBean bean) {
                        // An exception in checkData is printed and dropped; for example, if
                        // getUser_credits() returns null, the points, rule and earn text are
                        // already set and only the credit rows are skipped.
                        try {
                            checkData(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors and completion do nothing, so a failed request leaves the views as
                    // the layout defines them, with no retry.
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Reads the response in a fixed order: the earn link fields, then the total, the rule text and
     * the button label, then the credit entries. No getter is null-checked, so a missing
     * get_credits object throws before any view is set.
     */
    private void checkData(MyWalletBean bean) {
        credits_title = bean.getGet_credits().getGet_credits_name();
        credits_url = bean.getGet_credits().getUrl();
        textPoints.setText(bean.getTotal_credits());
        textInfo.setText(bean.getCredits_rule());
        textEarn.setText(bean.getGet_credits().getGet_credits_name());
        credits_url = bean.getGet_credits().getUrl();
        // The case equals the number of credit entries. Case n makes the first n views visible in
        // the order Left1, Right1, Left2, Right2, Left3, Right3, Left4, Right4 and writes entry i
        // into the i-th of them, so five entries end with index 4 in Left3. A size of 0 or above 8
        // matches no case and leaves all eight views untouched.
        switch (bean.getUser_credits().size()) {
            case 1:
                // Each entry shows its name, then space-colon-space, then its value, so a name
                // Gold with value 12 reads Gold : 12.
                textLeft1.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                break;
            case 2:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                break;
            case 3:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft2.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                textLeft2.setText(bean.getUser_credits().get(2).getName() + " : " + bean.getUser_credits().get(2).getValue());
                break;
            case 4:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft2.setVisibility(View.VISIBLE);
                textRight2.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                textLeft2.setText(bean.getUser_credits().get(2).getName() + " : " + bean.getUser_credits().get(2).getValue());
                textRight2.setText(bean.getUser_credits().get(3).getName() + " : " + bean.getUser_credits().get(3).getValue());
                break;
            case 5:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft2.setVisibility(View.VISIBLE);
                textRight2.setVisibility(View.VISIBLE);
                textLeft3.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                textLeft2.setText(bean.getUser_credits().get(2).getName() + " : " + bean.getUser_credits().get(2).getValue());
                textRight2.setText(bean.getUser_credits().get(3).getName() + " : " + bean.getUser_credits().get(3).getValue());
                textLeft3.setText(bean.getUser_credits().get(4).getName() + " : " + bean.getUser_credits().get(4).getValue());
                break;
            case 6:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft2.setVisibility(View.VISIBLE);
                textRight2.setVisibility(View.VISIBLE);
                textLeft3.setVisibility(View.VISIBLE);
                textRight3.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                textLeft2.setText(bean.getUser_credits().get(2).getName() + " : " + bean.getUser_credits().get(2).getValue());
                textRight2.setText(bean.getUser_credits().get(3).getName() + " : " + bean.getUser_credits().get(3).getValue());
                textLeft3.setText(bean.getUser_credits().get(4).getName() + " : " + bean.getUser_credits().get(4).getValue());
                textRight3.setText(bean.getUser_credits().get(5).getName() + " : " + bean.getUser_credits().get(5).getValue());
                break;
            // Seven entries fill three full rows and the left half of the fourth, leaving
            // textRight4 as the layout sets it.
            case 7:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft2.setVisibility(View.VISIBLE);
                textRight2.setVisibility(View.VISIBLE);
                textLeft3.setVisibility(View.VISIBLE);
                textRight3.setVisibility(View.VISIBLE);
                textLeft4.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                textLeft2.setText(bean.getUser_credits().get(2).getName() + " : " + bean.getUser_credits().get(2).getValue());
                textRight2.setText(bean.getUser_credits().get(3).getName() + " : " + bean.getUser_credits().get(3).getValue());
                textLeft3.setText(bean.getUser_credits().get(4).getName() + " : " + bean.getUser_credits().get(4).getValue());
                textRight3.setText(bean.getUser_credits().get(5).getName() + " : " + bean.getUser_credits().get(5).getValue());
                textLeft4.setText(bean.getUser_credits().get(6).getName() + " : " + bean.getUser_credits().get(6).getValue());
                break;
            case 8:
                textLeft1.setVisibility(View.VISIBLE);
                textRight1.setVisibility(View.VISIBLE);
                textLeft2.setVisibility(View.VISIBLE);
                textRight2.setVisibility(View.VISIBLE);
                textLeft3.setVisibility(View.VISIBLE);
                textRight3.setVisibility(View.VISIBLE);
                textLeft4.setVisibility(View.VISIBLE);
                textRight4.setVisibility(View.VISIBLE);
                textLeft1.setText(bean.getUser_credits().get(0).getName() + " : " + bean.getUser_credits().get(0).getValue());
                textRight1.setText(bean.getUser_credits().get(1).getName() + " : " + bean.getUser_credits().get(1).getValue());
                textLeft2.setText(bean.getUser_credits().get(2).getName() + " : " + bean.getUser_credits().get(2).getValue());
                textRight2.setText(bean.getUser_credits().get(3).getName() + " : " + bean.getUser_credits().get(3).getValue());
                textLeft3.setText(bean.getUser_credits().get(4).getName() + " : " + bean.getUser_credits().get(4).getValue());
                textRight3.setText(bean.getUser_credits().get(5).getName() + " : " + bean.getUser_credits().get(5).getValue());
                textLeft4.setText(bean.getUser_credits().get(6).getName() + " : " + bean.getUser_credits().get(6).getValue());
                textRight4.setText(bean.getUser_credits().get(7).getName() + " : " + bean.getUser_credits().get(7).getValue());
                break;
        }
    }

}
