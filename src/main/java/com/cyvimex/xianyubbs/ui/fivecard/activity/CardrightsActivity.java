/*
 * Shows a membership card in three ViewPager pages: the card's rights and open state, a
 * consumption record list topped by a savings header, and a purchase record list. initView reads
 * the CardInfo passed under "ibean", builds all three pages, opens a progress dialog and requests
 * both lists. Only the purchase-list callbacks close that dialog. The static buyDay carries a
 * purchased number of days back into onResume, which updates the expiry text, refetches purchases
 * and resets buyDay to 0.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.BuyCardMain;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.CardrightbuyInfo;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FiveCardAdapter;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FiveCardbuyAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardrightsActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    /**
     * Static, so its value is shared by every instance. Zero means there is nothing to apply in
     * onResume, and -1 takes the branch the code labels permanent.
     */
    public static int buyDay = 0;
    private boolean ishead = false;
    private View consView;
    private RecyclerView consListView;

    private View buyView;
    private RecyclerView buyListView;
    private View cardView;
    private TextView card_cast;
    private View headView;
    private FiveCardAdapter adapter;
    private FiveCardbuyAdapter buyadapter;

    private RecentMsgPagerAdapter mAdapter;
    private List<View> mViews;
    /**
     * Indexed by page position in getPageTitle, so the order must match mViews: card, consumption,
     * purchases.
     */
    private final String[] mTitles = {
            "卡片权益", "消费记录", "购卡记录"
    };


    @Bind(R.id.vp)
    ViewPager mViewPager;
    private TextView sure;
    private TextView open_info;
    private TextView open_info_h;
    private TextView open_type_h;
    private TextView open_type_n;
    private TextView open_type_thime;
    private String cast;
    /**
     * Set to true only when a consumption response holds exactly 10 items.
     */
    private boolean hasNext = false;
    private CardInfo cardInfo;
    private String end_time;
    private String end_timestamp;
    private TextView card_agreement;
    private SwipyRefreshLayout consPull;
    private SwipyRefreshLayout buyPull;
    /**
     * Starts at 1 and is sent as "page" in both requests. With page 1, consumption results replace
     * the list instead of being appended.
     */
    private int page = 1;

    private String start_time = "";

    @Override
    public void initView() {
        // Precondition: the "ibean" extra must be present, because getEnd_time is called on it
        // right away. It has to be read before initViewPager, which uses it throughout.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        end_time = cardInfo.getEnd_time();
        end_timestamp = cardInfo.getEnd_timestemp();
        mViews = new ArrayList<>();
        initViewPager();
        startProgressDialog();
        // Both requests start together, and the dialog opened just before is closed from
        // queryBuyData's callbacks.
        queryBuyData();
        queryData();


    }

    /**
     * Builds the three page views and their adapters, then connects the pager to the title bar's
     * tabs. The adapter has to be set before setBiuTabLayout so the tabs can read page count and
     * titles.
     */
    private void initViewPager() {
        hideTitle();
        LayoutInflater inflater = LayoutInflater.from(this);
        cardView = inflater.inflate(R.layout.five_cardview, null);
        sure = (TextView) cardView.findViewById(R.id.sure);
        open_type_thime = (TextView) cardView.findViewById(R.id.open_type_thime);
        open_type_h = (TextView) cardView.findViewById(R.id.open_type_h);
        open_type_n = (TextView) cardView.findViewById(R.id.open_type_n);
        open_info = (TextView) cardView.findViewById(R.id.open_info);
        open_info_h = (TextView) cardView.findViewById(R.id.open_info_h);
        card_agreement = (TextView) cardView.findViewById(R.id.card_agreement);
        open_info.setText(cardInfo.getLevel1_des());
        open_info_h.setText(cardInfo.getLevel2_des());
        sure.setOnClickListener(this);
        // The sure button is restyled here with a white stroke shape and the app's end color.
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setTextColor(mContext.getResources().getColor(R.color.white));
        card_agreement.setOnClickListener(this);
        headView = inflater.inflate(R.layout.five_headview, null);
        card_cast = (TextView) headView.findViewById(R.id.card_cast);

        consView = inflater.inflate(R.layout.five_buy_listview, null);
        consListView = (RecyclerView) consView.findViewById(R.id.myListView);
        adapter = new FiveCardAdapter(new ArrayList<>(), false);
        adapter.setOnLoadMoreListener(this, consListView);
        consListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The savings header is added before the adapter is attached, so it shows above the first
        // consumption record.
        adapter.addHeaderView(headView);

        consListView.setAdapter(adapter);

        buyView = inflater.inflate(R.layout.five_buy_listview, null);
        buyListView = (RecyclerView) buyView.findViewById(R.id.myListView);
        buyadapter = new FiveCardbuyAdapter();
        buyadapter.setOnLoadMoreListener(this, buyListView);
        buyListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        buyListView.setAdapter(buyadapter);

        open_type_n.setTextColor(BaseUtil.getEndColor_int());
        // Level "1" is shown as not opened with no expiry. Any other level is shown as opened with
        // "valid until" end_time.
        if ("1".equals(cardInfo.getLevel())) {
            open_type_h.setText("未开通");
            open_type_thime.setText("");
        } else {
            open_type_h.setTextColor(BaseUtil.getEndColor_int());
            open_type_thime.setText("（有效期至" + end_time + "）");
            open_type_h.setText("已开通");
        }
        // Insertion order sets page positions 0, 1 and 2, which mTitles follows.
        mViews.add(cardView);
        mViews.add(consView);
        mViews.add(buyView);
        mAdapter = new RecentMsgPagerAdapter(mViews);
        mViewPager.setAdapter(mAdapter);
        titleBar.setBiuTabLayout(mViewPager);
        titleBar.setBack();
    }

    /**
     * The sure button opens FiveBuyActivity with the same CardInfo under "ibean". The agreement
     * link opens FiveAgreementActivity with the card's rules and a "usage rules" title.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sure) {
            Intent intent = new Intent(this, FiveBuyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ibean", cardInfo);
            intent.putExtras(bundle);

            startActivity(intent);
        } else if (viewId == R.id.card_agreement) {
            Intent intent = new Intent(this, FiveAgreementActivity.class);
            intent.putExtra("text", cardInfo.getRules());
            intent.putExtra("title", "使用规则");
            startActivity(intent);
        }
    }

    /**
     * Both adapters share this listener, and each request ends loading on both lists without
     * fetching another page.
     */
    @Override
    public void onLoadMoreRequested() {
        adapter.loadMoreEnd();
        buyadapter.loadMoreEnd();

    }

    @Override
    public int getLayoutId() {
        return R.layout.five_card_rights;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Posts {"page": page} to the consumption endpoint. Errors are ignored, so the list and header
     * stay as they were.
     */
    private void queryData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).getCardCastInfo(obj.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<CardrightbuyInfo>(mContext, false) {

                    @Override
                    public void _onError(String message) {

                    }

                    @Override
                    public void _onNext(CardrightbuyInfo cardrightbuyInfo) {
                        adapter.loadMoreComplete();
                        cast = cardrightbuyInfo.getSave_money();
                        if (!StringUtils.isEmpty(cast)) {
                            // The prefix "累计节省" has four characters, so the span starts at index
                            // 4. For a cast of "12.5" it colors indices 4 to 8, which covers just
                            // the amount before "元".
                            SpannableString biu = new SpannableString("累计节省" + cast + "元");
                            ForegroundColorSpan castColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.costext));
                            biu.setSpan(castColorSpan, 4, 4 + cast.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            card_cast.setText(biu);
                        }
                        if (cardrightbuyInfo != null) {

                            // Page 1 replaces the list and later pages append to it.
                            if (page != 1)
                                adapter.addData(cardrightbuyInfo.getList());
                            else
                                adapter.setNewData(cardrightbuyInfo.getList());
                            // A full page of 10 records is taken to mean another page may exist.
                            if (cardrightbuyInfo.getList().size() == 10)
                                hasNext = true;

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fetches the purchase records and always replaces the list. Both callbacks close the progress
     * dialog opened in initView, and onResume calls this again after a purchase.
     */
    private void queryBuyData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).getCardBuyInfo(obj.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BuyCardMain>(mContext, false) {

                    @Override
                    public void _onError(String message) {
                        stopProgressDialog();
                    }

                    @Override
                    public void _onNext(BuyCardMain buyCardMain) {
                        stopProgressDialog();
                        buyadapter.loadMoreComplete();
                        buyadapter.setNewData(buyCardMain.getList());

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Serves the three prebuilt page views. It is an inner class so getPageTitle can read the
     * activity's mTitles.
     */
    public class RecentMsgPagerAdapter extends PagerAdapter {

        /**
         * Its mViews field shadows the activity's field of the same name, and both hold the same
         * list.
         */
        public RecentMsgPagerAdapter(List<View> mViews) {
            this.mViews = mViews;
        }

        public List<View> mViews;

        @Override
        public int getCount() {
            if (mViews != null) {
                return mViews.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * The page view itself is returned as the key, which is why isViewFromObject can compare
         * by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position), 0);
            return mViews.get(position);
        }

        /**
         * The view is only detached from the container and stays in the list, so the same instance
         * is added again when the page comes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after buyDay was set to a non-zero day count. The shared steps at the end then
        // mark the card as opened and reset buyDay so the update runs once.
        if (buyDay != 0) {
            // For a card at level "1", the current time is kept in start_time and no expiry text
            // is written.
            if (cardInfo.getLevel().equals("1")) {
                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = new Date(currentTimeMillis);
                start_time = simpleDateFormat.format(date);

                long endtime = currentTimeMillis + buyDay * 24L * 3600 * 1000;


                //开始卡片是 否是开通
            } else {
                //是否永久，永久不变
                if (buyDay == -1) {
                    // end_timestamp is in seconds and must parse as a long, or parseLong throws
                    // NumberFormatException. This branch keeps the existing end_time as the shown
                    // expiry.
                    long endVtime = Long.parseLong(end_timestamp) * 1000;
                    cardInfo.setLevel("2");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    Date date = new Date(endVtime);
                    String endTime = simpleDateFormat.format(date);
                    open_type_thime.setText("（有效期至" + end_time + "）");
                    queryBuyData();
                } else {
                    // The 24L makes the product long: 30 days is 2,592,000,000 ms, which is more
                    // than Integer.MAX_VALUE. For example, an end_timestamp of 1000000 gives
                    // 1,000,000,000 + 2,592,000,000 = 3,592,000,000 ms.
                    long endVtime = Long.parseLong(end_timestamp) * 1000 + buyDay * 24L * 3600 * 1000;
                    cardInfo.setLevel("2");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(endVtime);
                    String endTime = simpleDateFormat.format(date);
                    open_type_thime.setText("（有效期至" + endTime + "）");

                    queryBuyData();
                }
            }
            // Each branch that changes the level refetches purchases. This refresh, the opened
            // label and the color then apply to every branch, including level "1".
            buyadapter.notifyDataSetChanged();
            open_type_h.setText("已开通");
            open_type_h.setTextColor(BaseUtil.getEndColor_int());
            // Resetting to 0 stops a later onResume from applying the same purchase again.
            buyDay = 0;
        }
    }


}
