/*
 * Lists purchase records page by page, optionally filtered to one date. The title-bar action, the
 * date picker, pull-down refresh and load-more each change page or date and then call queryData.
 * queryData posts page, date and the stored user's sauth, then applies only the newest reply. A
 * reply for page 1 replaces the list, later pages are appended, and hasNext decides whether
 * load-more asks for another page.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.CardBuyInfoMain;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FiveCardAdapter;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费记录
 */
public class FiveShopcastActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener, DatePickerDialog.OnDateSetListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout swipyrefreshlayout;
    @Bind(R.id.myListView)
    RecyclerView rcl;
    private FiveCardAdapter adapter;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    /**
     * One-based page number; every action except load-more resets it to 1.
     */
    private int page = 1;
    /**
     * Sent as-is; it is empty at start and after the right title action clears it.
     */
    private String date = "";
    /**
     * Set only by a reply that holds exactly 10 items, and cleared before each load-more request.
     */
    private boolean hasNext;
    /**
     * Incremented for every request so that only the reply to the latest one is applied.
     */
    private int requestSeq;


    @Bind(R.id.five_datepick)
    TextView five_datepick;

    @Override

    public void initView() {

        // Closed again in either callback of the first queryData.
        startProgressDialog();
        commonTitleBar.setTitle("消费记录");
        commonTitleBar.setRightText("显示全部", this);
        commonTitleBar.tv_right.setTextColor(getResources().getColor(R.color.white));
        five_datepick.setOnClickListener(this);
        adapter = new FiveCardAdapter(new ArrayList<>(), true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcl.setLayoutManager(linearLayoutManager);
        rcl.setAdapter(adapter);
        // Load-more is attached to rcl, so onLoadMoreRequested fires when the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(this, rcl);
        swipyrefreshlayout.setOnRefreshListener(this);
        queryData();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_tv_right:
                five_datepick.setText("请选择日期");
                // The empty date and page 1 make the next reply replace the list with unfiltered
                // records.
                date = "";
                page = 1;
                queryData();
                break;
            case R.id.five_datepick:
                // Both fields are created here and are read by onDateSet, which relies on the
                // dialog having been opened from this branch.
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "datePicker");
                break;
            default:
                break;
        }
    }

    private void queryData() {
        // Captured at send time so the reply is checked against its own request even if page or
        // requestSeq change before it arrives.
        final int seq = ++requestSeq;
        final int requestPage = page;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("date", date);
            // Reads the stored user directly, so a user must already be stored when this runs.
            jsonObject.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).getBuyinfo(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CardBuyInfoMain>(mContext, false) {
                    @Override
                    public void _onError(String msg) {
                        adapter.loadMoreComplete();
                        stopProgressDialog();
                    }

                    @Override
                    public void _onNext(CardBuyInfoMain cardBuyInfoMain) {
                        // These run before the staleness check so the spinner and the load-more
                        // footer clear even for an outdated reply.
                        stopProgressDialog();
                        swipyrefreshlayout.setRefreshing(false);
                        adapter.loadMoreComplete();
                        if (seq != requestSeq) {
                            return;
                        }
                        // Uses the page the request was sent with, not the current field value.
                        if (requestPage == 1) {
                            adapter.setNewData(cardBuyInfoMain.getList());
                        } else {
                            adapter.addData(cardBuyInfoMain.getList());
                        }
                        // A full page of 10 enables another load-more; 0 to 9 items end paging.
                        // Example: 10 items gives hasNext true, so the next scroll to the end
                        // requests page 2.
                        hasNext = false;
                        if (!cardBuyInfoMain.getList().isEmpty()) {
                            if (cardBuyInfoMain.getList().size() == 10) {
                                hasNext = true;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads page 1; pulls in other directions are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            swipyrefreshlayout.setRefreshing(false);
            page = 1;
            queryData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.five_shop_cast;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month goes straight into Calendar.set, and dateFormat renders the result as
        // yyyy-MM-dd for both the label and the request.
        calendar.set(year, monthOfYear, dayOfMonth);
        five_datepick.setText(dateFormat.format(calendar.getTime()));
        // The date is read back from the label, so the request uses exactly the text the user
        // sees.
        date = five_datepick.getText().toString();
        page = 1;
        queryData();
    }


    @Override
    public void onLoadMoreRequested() {
        if (hasNext) {
            // Cleared before the request so a second trigger cannot advance page again until a
            // full page arrives.
            hasNext = false;
            page++;
            queryData();
        } else {
            // Tells the adapter there is nothing more to load, which shows the end state instead
            // of a loading footer.
            adapter.loadMoreEnd();
        }
    }

}
