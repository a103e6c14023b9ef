/*
 * Shows the details of one wallet transaction, received as a Parcelable under the key "bean".
 * startAction packs it into the launch intent, and initView reads it back, writes the title, the
 * amount label and the signed amount, then fills a vertical list with label–value rows from
 * initItem through a ConsumpAdapter. The type code, "1" to "5", picks every label through getType
 * and decides which rows appear.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.wallet.adapter.ConsumpAdapter;
import com.cyvimex.xianyubbs.ui.wallet.bean.Consumpbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalltranInfo;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionInfoActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.cost_type)
    TextView costType;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.title_two)
    TextView title_two;
    /**
     * Read first in initView, since initItem and every label depend on it.
     */
    private WalltranInfo.TranBean tranBean;

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Throws if the activity was launched without extras; startAction always supplies the
        // bundle and the key.
        tranBean = getIntent().getExtras().getParcelable("bean");
        commonTitleBar.setMyCenterTitleStyle(getType(tranBean.getTrantype()) + "详情");
        costType.setText(getType(tranBean.getTrantype()) + "金额");
        title_two.setText(getType(tranBean.getTrantype()));
        // Top-ups and received rewards are income, everything else is an expense
        if (TextUtils.equals(tranBean.getTrantype(), "1") || TextUtils.equals(tranBean.getTrantype(), "5"))
            money.setText("+" + tranBean.getFee());
        else
            money.setText("-" + tranBean.getFee());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        ConsumpAdapter adapter = new ConsumpAdapter(initItem());
        recyclerview.setAdapter(adapter);
    }

    /**
     * Open this screen through here so that the extra key matches the one initView reads.
     */
    public static void startAction(Activity activity, WalltranInfo.TranBean tranBean) {
        Intent intent = new Intent(activity, ConsumptionInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", tranBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.consuminfo_lay;
    }

    /**
     * Rows always start with type and order number and end with time, and the code adds the rest.
     * For example, "3" gives type, number, withdrawal status, withdrawal method and time, which is
     * five rows, while "4" gives type, number, the other account and time, which is four rows.
     */
    private List<Consumpbean> initItem() {
        List<Consumpbean> list = new ArrayList<Consumpbean>();
        list.add(new Consumpbean("订单类型", getType(tranBean.getTrantype())));
        list.add(new Consumpbean(getType(tranBean.getTrantype()) + "单号", tranBean.getTradeno()));
        if (TextUtils.equals(tranBean.getTrantype(), "2")) {
            list.add(new Consumpbean("应用名称", tranBean.getAppname()));
        }
        if (TextUtils.equals(tranBean.getTrantype(), "1") || TextUtils.equals(tranBean.getTrantype(), "2"))
            list.add(new Consumpbean("订单状态", tranBean.getOrderstatus()));
        else if (TextUtils.equals(tranBean.getTrantype(), "3")) {
            list.add(new Consumpbean("提现状态", tranBean.getOrderstatus()));
        }
        if (TextUtils.equals(tranBean.getTrantype(), "1"))
            list.add(new Consumpbean("支付方式", tranBean.getPaytype()));
        else if (TextUtils.equals(tranBean.getTrantype(), "3")) {
            list.add(new Consumpbean("提现方式", tranBean.getPaytype()));
        }
        if (TextUtils.equals(tranBean.getTrantype(), "4") || TextUtils.equals(tranBean.getTrantype(), "5")) {
            // The account shown is the other party, so the label takes the opposite role
            String text = "";
            // For "4" getType returns 打赏, so the row reads 受赏账号; "5" is swapped the other way.
            if (TextUtils.equals(getType(tranBean.getTrantype()), "打赏"))
                text = "受赏";
            else if (TextUtils.equals(getType(tranBean.getTrantype()), "受赏"))
                text = "打赏";
            else
                text = getType(tranBean.getTrantype());
            list.add(new Consumpbean(text + "账号", tranBean.getOtherusername()));
        }
        list.add(new Consumpbean(getType(tranBean.getTrantype()) + "时间", tranBean.getStarttime()));

        return list;
    }

    // Maps the transaction type code to its display name
    private String getType(String type) {
        // A code outside "1" to "5" falls through to null, which the callers' string
        // concatenations print as "null"; a null code makes the switch throw NullPointerException.
        switch (type) {
            case "1":
                return "充值";
            case "2":
                return "消费";
            case "3":
                return "提现";
            case "4":
                return "打赏";
            case "5":
                return "受赏";
        }
        return null;
    }
}
