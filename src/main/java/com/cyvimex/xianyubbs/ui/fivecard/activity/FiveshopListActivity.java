/*
 * Shows a paged list of shops from the server, filtered by three dropdown tabs for category, area
 * and sort order. All three tabs share one popup list (mypop1 with ListView1). onClick fills it
 * with the open tab's options and records which checkType slot a pick writes to. The item listener
 * then stores the picked position, relabels that tab and reloads from page 1. queryData turns the
 * three positions into request ids, and its response either replaces or appends the list,
 * refreshes the area options and decides whether a bottom pull may load another page. onRefresh
 * drives paging: a top pull restarts at page 1, and a bottom pull advances only while hasNext is
 * set.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.FiveListMainBean;
import com.cyvimex.xianyubbs.bean.FiveMainShopInfo;
import com.cyvimex.xianyubbs.bean.ShopinfoArea;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FiveItemAdapter;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FivemainAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家列表，可按分类、区域和排序筛选
 */
public class FiveshopListActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener{
    private TextView classification;
    private TextView rights;
    private TextView order;
    /**
     * Selected position for each filter. Index 0 is the category (into types), 1 is the area (into
     * ares) and 2 is the sort order (into ordersVs). queryData reads all three on every request.
     */
    private int[] checkType;
    private LinearLayout classification_ly, rights_ly, order_ly;
    private ImageView classification_img, rights_img, order_img;
    private LinearLayout mypop1;
    private TextView pop, pop1, pop2, pop3;
    /**
     * Set together with checkID whenever a tab opens the popup. This is the tab label a pick
     * rewrites, and checkID (0 to 2) is the checkType slot the pick is stored in.
     */
    private TextView checkView;
    private int checkID;
    private ListView ListView1;
    private FiveItemAdapter adapter;
    private CardInfo cardInfo;
    private View ap_view;
    /**
     * Option lists for the popup. types and ordersVs are built once in initView, while ares stays
     * empty until a response carries a non-empty area list.
     */
    private List<ShopinfoArea> types, ares, ordersVs;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.myListView)
    RecyclerView myListView;
    private List<FiveMainShopInfo> fiveShopMainInfos;
    private FivemainAdapter listadapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * These only seed checkType. Later picks change checkType, not these fields.
     */
    private int type = 0, typeOrder = 0, typ = 0;
    /**
     * Display names and the ids sent to the server are parallel arrays: classifications[i] goes
     * with classificationsV[i], and orders[i] with ordersV[i].
     */
    private String[] classifications = {"全部商家", "经典美食", "休闲娱乐", "其他"},
            classificationsV = {"0", "1", "2", "3"}, rightsesV = {"0", "2"},
            orders = {"全部排序", "被赞最多", "消费最多"},
            ordersV = {"0", "praise_num", "buy_num"};
    /**
     * The 1-based page last requested. hasNext lets one more bottom pull load the next page, and
     * ishead makes the next response replace the list instead of appending to it.
     */
    private int page = 1;
    private boolean hasNext;
    private boolean ishead;

    @Override
    public int getLayoutId() {
        return R.layout.five_shop_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Either callback of the first queryData closes this dialog.
        startProgressDialog();
        // The category slot comes from the launching intent, defaulting to 0. classifications is
        // indexed with it below, so it must be 0 to 3 or setup throws.
        checkType = new int[]{type, typ, typeOrder};
        checkType[0] = getIntent().getIntExtra("type", 0);
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        commonTitleBar.setTitle("商家列表");
        swipyrefreshlayout.setOnRefreshListener(this);
        ListView1 = (ListView) findViewById(R.id.ListView1);
        ListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getItem(position);
                // Stores the pick in the open tab's slot. For example, picking the third area
                // while checkID is 1 sets checkType[1] = 2, so the next request sends the id of
                // ares.get(2).
                checkType[checkID] = position;
                // Only the area list's renamed first entry is named "全部", so picking it restores
                // the area tab's default label. Any other pick shows the option's own name.
                if (adapter.getItem(position).getArea_name().equals("全部"))
                    checkView.setText("区域/商圈");
                else
                  checkView.setText(adapter.getItem(position).getArea_name());
                mypop1.setVisibility(View.GONE);
                // A changed filter restarts at page 1, and ishead makes the response replace the
                // shown list rather than append to it.
                ishead = true;
                page = 1;
                queryData();
            }
        });
        classification = (TextView) findViewById(R.id.classification);
        classification.setText(classifications[checkType[0]]);
        rights = (TextView) findViewById(R.id.rights);
        order = (TextView) findViewById(R.id.order);
        classification_ly = (LinearLayout) findViewById(R.id.classification_ly);
        rights_ly = (LinearLayout) findViewById(R.id.rights_ly);
        order_ly = (LinearLayout) findViewById(R.id.order_ly);
        classification_img = (ImageView) findViewById(R.id.classification_img);
        rights_img = (ImageView) findViewById(R.id.rights_img);
        order_img = (ImageView) findViewById(R.id.order_img);
        classification_ly.setOnClickListener(this);
        rights_ly.setOnClickListener(this);
        order_ly.setOnClickListener(this);

        initPop();
        types = new ArrayList<>();
        ares = new ArrayList<>();
        ordersVs = new ArrayList<>();

        // Each option keeps its position, so a popup position maps straight back to the same index
        // in the id arrays.
        for (int i = 0; i < classifications.length; i++) {
            ShopinfoArea shopinfoArea = new ShopinfoArea();
            shopinfoArea.setArea_name(classifications[i]);
            shopinfoArea.setId(classificationsV[i]);
            types.add(shopinfoArea);
        }
        for (int i = 0; i < orders.length; i++) {
            ShopinfoArea shopinfoArea = new ShopinfoArea();
            shopinfoArea.setArea_name(orders[i]);
            shopinfoArea.setId(ordersV[i]);
            ordersVs.add(shopinfoArea);
        }

        fiveShopMainInfos = new ArrayList<>();
        listadapter = new FivemainAdapter(fiveShopMainInfos, this);
        listadapter.setCardInfo(cardInfo);
        listadapter.setIslist(true);
        myListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        myListView.setLayoutManager(mLayoutManager);
        myListView.setAdapter(listadapter);
        // First load uses the intent's category, the first sort order and area_id "0", because
        // ares is still empty at this point.
        queryData();
    }

    private void initPop() {
        mypop1 = (LinearLayout) findViewById(R.id.mypop1);
        ap_view = findViewById(R.id.ap_view);
        pop = (TextView) findViewById(R.id.pop);
        pop1 = (TextView) findViewById(R.id.pop1);
        pop2 = (TextView) findViewById(R.id.pop2);
        pop3 = (TextView) findViewById(R.id.pop3);
        pop.setOnClickListener(this);
        pop1.setOnClickListener(this);
        pop2.setOnClickListener(this);
        pop3.setOnClickListener(this);
        ap_view.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter popup instead of leaving the screen, and otherwise finishes
        // the activity. In both cases super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mypop1.getVisibility() == View.VISIBLE)
                mypop1.setVisibility(View.GONE);
            else
                finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // A tab opens the popup only while it is hidden. It then highlights itself, resets the
        // other two tabs, points checkID and checkView at itself, and loads its own options along
        // with its current label. While the popup is open, a tab click acts as a click on ap_view
        // instead.
        switch (v.getId()) {
            case R.id.classification_ly:
                if (mypop1.getVisibility() == View.GONE) {
                    classification.setTextColor(BaseUtil.getEndColor_int());
                    classification_img.setImageResource(R.mipmap.five_arror_up);
                    classification_img.setBackgroundColor(BaseUtil.getEndColor_int());
                    rights.setTextColor(getResources().getColor(R.color.five_item_title_1));
                    rights_img.setImageResource(R.mipmap.five_arror);
                    rights_img.setBackgroundColor(getResources().getColor(R.color.white));
                    order.setTextColor(getResources().getColor(R.color.five_item_title_1));
                    order_img.setImageResource(R.mipmap.five_arror);
                    order_img.setBackgroundColor(getResources().getColor(R.color.white));
                    checkView = classification;
                    checkID = 0;
                    mypop1.setVisibility(View.VISIBLE);
                    adapter = new FiveItemAdapter(mContext, types, classification.getText().toString());
                    ListView1.setAdapter(adapter);
                } else {
                    ap_view.performClick();
                }
                break;
            case R.id.rights_ly:
                if (mypop1.getVisibility() == View.GONE) {
                    rights.setTextColor(BaseUtil.getEndColor_int());
                    rights_img.setImageResource(R.mipmap.five_arror_up);
                    rights_img.setBackgroundColor(BaseUtil.getEndColor_int());
                    order.setTextColor(getResources().getColor(R.color.five_item_title_1));
                    order_img.setImageResource(R.mipmap.five_arror);
                    order_img.setBackgroundColor(getResources().getColor(R.color.white));
                    classification.setTextColor(getResources().getColor(R.color.five_item_title_1));
                    classification_img.setImageResource(R.mipmap.five_arror);
                    classification_img.setBackgroundColor(getResources().getColor(R.color.white));
                    checkID = 1;
                    checkView = rights;
                    // ares is empty until some response has returned areas, so this tab can open
                    // an empty list.
                    adapter = new FiveItemAdapter(mContext, ares, rights.getText().toString());
                    ListView1.setAdapter(adapter);
                    mypop1.setVisibility(View.VISIBLE);
                } else {
                    ap_view.performClick();
                }
                break;
            case R.id.order_ly:
                if (mypop1.getVisibility() == View.GONE) {
                    order.setTextColor(BaseUtil.getEndColor_int());
                    order_img.setImageResource(R.mipmap.five_arror_up);
                    order_img.setBackgroundColor(BaseUtil.getEndColor_int());
                    rights.setTextColor(getResources().getColor(R.color.five_item_title_1));
                    rights_img.setImageResource(R.mipmap.five_arror);
                    rights_img.setBackgroundColor(getResources().getColor(R.color.white));
                    classification.setTextColor(getResources().getColor(R.color.five_item_title_1));
                    classification_img.setImageResource(R.mipmap.five_arror);
                    classification_img.setBackgroundColor(getResources().getColor(R.color.white));
                    checkID = 2;
                    checkView = order;
                    adapter = new FiveItemAdapter(mContext, ordersVs, order.getText().toString());
                    ListView1.setAdapter(adapter);
                    mypop1.setVisibility(View.VISIBLE);
                    break;
                }
                ap_view.performClick();
                // falls through: reset the tabs and hide the popup
            case R.id.ap_view:
                order.setTextColor(getResources().getColor(R.color.five_item_title_1));
                order_img.setImageResource(R.mipmap.five_arror);
                order_img.setBackgroundColor(getResources().getColor(R.color.white));
                rights.setTextColor(getResources().getColor(R.color.five_item_title_1));
                rights_img.setImageResource(R.mipmap.five_arror);
                rights_img.setBackgroundColor(getResources().getColor(R.color.white));
                classification.setTextColor(getResources().getColor(R.color.five_item_title_1));
                classification_img.setImageResource(R.mipmap.five_arror);
                classification_img.setBackgroundColor(getResources().getColor(R.color.white));
                mypop1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requests one page of shops for the current filters. For example, checkType {1, 0, 2} sends
     * category "1", the first area's id (or "0" while ares is empty) and order "buy_num".
     */
    private void queryData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            // The size check in _onNext that sets hasNext relies on this page size of 10.
            jsonObject.put("pagesize", "10");
            jsonObject.put("order", ordersVs.get(checkType[2]).getId());
            jsonObject.put("category", types.get(checkType[0]).getId());
            jsonObject.put("level", "0");
            jsonObject.put("area_id", ares.size() == 0 ? "0" : ares.get(checkType[1]).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS)
                .getShoplist(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<FiveListMainBean>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        stopProgressDialog();
                        swipyrefreshlayout.setRefreshing(false);
                        // A failed later page rolls page back and sets hasNext again, so another
                        // bottom pull retries the same page. A failed first page leaves paging as
                        // it was.
                        if (page > 1) {
                            page--;
                            hasNext = true;
                        }
                    }
                    @Override
                    public void _onNext(FiveListMainBean fiveListMainBean) {
                        stopProgressDialog();
                        swipyrefreshlayout.setRefreshing(false);
                        // Page 1, or any load after a filter change, replaces the adapter's data;
                        // later pages are appended to it.
                        if (page == 1 || ishead) {
                            ishead = false;
                            listadapter.setNewData(fiveListMainBean.getList());
                        } else
                            listadapter.addData(fiveListMainBean.getList());
                        // A returned area list replaces ares. Its first entry keeps its id but is
                        // renamed "全部". An empty list leaves ares as it was.
                        if (fiveListMainBean.getArea() != null && !fiveListMainBean.getArea().isEmpty()) {
                            ares = new ArrayList<>();
                            ares.addAll(fiveListMainBean.getArea());
                            ShopinfoArea shopinfoArea1 = new ShopinfoArea();
                            shopinfoArea1.setArea_name("全部");
                            shopinfoArea1.setId(ares.get(0).getId());
                            ares.set(0, shopinfoArea1);
                        }
                        if (fiveListMainBean.getList() != null)
                            fiveShopMainInfos.addAll(fiveListMainBean.getList());
                        // Exactly 10 rows, the page size, means another page may exist. Fewer
                        // leaves hasNext false, since onRefresh cleared it before the request. For
                        // example, page 1 returning 10 lets a bottom pull load page 2, and if page
                        // 2 returns 4 the next bottom pull only stops the spinner.
                        if (fiveListMainBean.getList() != null && fiveListMainBean.getList().size() == 10)
                            hasNext = true;
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull reloads page 1, which _onNext treats as a replace because page == 1.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        } else {
            // hasNext is cleared before requesting, so further bottom pulls while this load is in
            // flight only stop the spinner. _onNext or _onError sets it again.
            if (hasNext) {
                hasNext = false;
                page++;
                queryData();
            } else
                swipyrefreshlayout.setRefreshing(false);
        }
    }
}
