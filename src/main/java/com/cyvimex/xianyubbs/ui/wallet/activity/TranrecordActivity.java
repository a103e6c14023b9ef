/*
 * Shows the wallet's transaction records for one month. On start it asks for the current month,
 * and a date picker opened from the title bar lets the user choose another month. queryData builds
 * a signed JSON request and sends it through the wallet API, then hands the result to initData.
 * initData flattens the per-month groups into the list adapter. A "401" error clears the stored
 * wallet header, and tokeTimeout fetches a new token before running queryData again for the same
 * month. Other errors and empty results show errView.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.cyvimex.xianyubbs.ui.wallet.adapter.TranrecordAdapter;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalltranInfo;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录
 */
public class TranrecordActivity extends BaseActivity implements  DatePickerDialog.OnDateSetListener{

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.err_view)
    LinearLayout errView;

    /**
     * Starts with an empty list; initData replaces its contents after each successful query.
     */
    private TranrecordAdapter newsAdapter;
    /**
     * Created on each tap of the title-bar icon and reused by onDateSet to turn the picked year,
     * month and day into a Date, so onDateSet depends on that tap having happened.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("交易记录");
        // Four-digit year, dash, two-digit month: the day is dropped, so any day within a month
        // yields the same "month" value for the request.
        dateFormat = new SimpleDateFormat("yyyy-MM");
        commonTitleBar.setRightImage(R.mipmap.record_title_icon, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        // A fresh instance makes the picker open on today's date each time.
                        calendar = Calendar.getInstance();
                        DatePickerDialog.newInstance(TranrecordActivity.this,
                                        calendar.get(Calendar.YEAR),
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.DAY_OF_MONTH))
                                .show(getFragmentManager(), "datePicker");
                    }
                });
        commonTitleBar.image_right.setBackgroundColor(BaseUtil.getEndColor_int());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        newsAdapter = new TranrecordAdapter(new ArrayList<WalltranInfo.TranBean>());
        recyclerview.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped record, passing that TranBean taken from
                // the adapter at the clicked position.
                ConsumptionInfoActivity.startAction((Activity) mContext, (WalltranInfo.TranBean) adapter.getItem(position));
            }
        });
        // The first load always covers the current month.
        queryData(dateFormat.format(new Date()));
    }
    @Override
    public int getLayoutId() {
        return R.layout.tranrecord;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // The picker's month is passed straight to Calendar.set, so both use the same numbering;
        // the day is kept here but the formatter drops it.
        calendar.set(year,month,day);
        queryData(dateFormat.format(calendar.getTime()));
    }

    /**
     * Shows the progress dialog and posts the month query. Both the success path and the error
     * path dismiss the dialog. The date is final so the 401 branch can pass the same month on to
     * tokeTimeout.
     */
    private void queryData(final String date){
        startProgressDialog();
        JSONObject object=new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("phone", AppApplication.getWalletItem().getPhone());
            object.put("username",AppApplication.getUserItem().getUsername());
            object.put("isdefault","0");
            object.put("month",date);
            // pageNum "1" with pagesize "9999" asks for one large page, so a month's records
            // arrive in a single response with no further paging here.
            object.put("pageNum","1");
            object.put("pagesize","9999");
            // The put argument is evaluated first, so the signature is computed over the fields
            // above, before "sign" itself is added to the object.
            object.put("sign", SignUtil.createSign(object));

        } catch (JSONException e) {
            e.printStackTrace();
        }
         Api.getWallDefault(HostType.WALLET_ADDRESS).getTransaction(object.toString())
                 .compose(RxHelper.<List<WalltranInfo>>handleResult())
                 .subscribe(new RxSubscriber<List<WalltranInfo>>(mContext,false) {
                     @Override
                     protected void _onNext(List<WalltranInfo> list) {
                         stopProgressDialog();
                         initData(list);
                     }

                     @Override
                     protected void _onError(String message) {
                         stopProgressDialog();
                         // The error text "401" is read as an expired token. The stored header is
                         // cleared, and tokeTimeout gets a new one and repeats this query for the
                         // same month.
                         if("401".equals(message)){
                             AppApplication.setWalletHead(null,0);
                             tokeTimeout(date);
                         }else {
                             errView.setVisibility(View.VISIBLE);
                         }
                     }

                     @Override
                     public void onCompleted() {

                     }
                 });
    }

    /**
     * Each WalltranInfo is one month holding its records plus totals. The month, total income and
     * total cost are copied onto only the first record of each non-empty month, and all its
     * records are appended in order. Example: months with 3, 0 and 2 records give 5 items; items 1
     * and 4 carry the totals, and the empty month adds nothing.
     */
    private void initData(List<WalltranInfo> list){
        List<WalltranInfo.TranBean> listmonth=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            if (!list.get(i).getRecord().isEmpty()){
                list.get(i).getRecord().get(0).setMonth(list.get(i).getMonth());
                list.get(i).getRecord().get(0).setTotalincome(list.get(i).getTotalincome());
                list.get(i).getRecord().get(0).setTotalcost(list.get(i).getTotalcost());
                listmonth.addAll(list.get(i).getRecord());
            }
        }
        // Shown when every month was empty or the list itself was empty; otherwise hidden, so an
        // earlier error state clears.
        if(listmonth.size()==0){
            errView.setVisibility(View.VISIBLE);
        }else {
            errView.setVisibility(View.GONE);
        }
       newsAdapter.setNewData(listmonth);
    }
    /**
     * Requests a new wallet token, stores it as the wallet header, and repeats queryData with the
     * same month.
     */
    private void tokeTimeout(final String date){
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext,false) {
                    @Override
                    protected void _onNext(WallTokenbean wallTokenbean) {
                        // expires_in arrives as a string and is parsed to an int before being
                        // stored alongside the header.
                        int timr=Integer.parseInt(wallTokenbean.getExpires_in());
                        // The header value is the token type, a space, then the access token.
                        AppApplication.setWalletHead(wallTokenbean.getToken_type()+" "+wallTokenbean.getAccess_token(),timr);
                        queryData(date);
                    }

                    @Override
                    protected void _onError(String message) {
                        // No progress dialog needs stopping here, because queryData's error
                        // handler already stopped it before calling this method.
                        errView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
