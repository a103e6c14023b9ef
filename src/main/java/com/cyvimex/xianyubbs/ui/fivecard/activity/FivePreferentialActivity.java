/*
 * Shows a horizontal strip made of an "all" entry and 30 days starting today, above a paged list
 * of half-price offers for the chosen day. initView starts a background thread that builds the
 * strip data; a Handler message then attaches the strip adapter on the main thread and sends the
 * first query for today. Tapping a day resets paging, moves the orange highlight from oldView to
 * the tapped item and queries that date. Pull-down reloads page 1, and pull-up asks for the next
 * page only while hasNext is set. queryData replaces the list on page 1 and appends on later
 * pages.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cyvimex.xianyubbs.bean.ViewFlowData;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FivemainAdapter;
import com.cyvimex.xianyubbs.widget.HorizontialListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 五折优惠
 */

public class FivePreferentialActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    private HorizontialListView leagueRoundHZListView;
    /**
     * Index 0 is the "全部" entry and indices 1 to 30 are the days from today. It is filled on the
     * background thread before message 0 is sent, and read by the strip adapter and the click
     * handler.
     */
    private ArrayList<ViewFlowData> dataList = new ArrayList<ViewFlowData>();
    private LeagueRoundAdapter adapter;
    /**
     * Set once uiHandler has attached the strip adapter.
     */
    private boolean isInitFlag;// 是否已经初始化
    /**
     * screenWidth makes each strip item one seventh of the display width.
     */
    private int screenWidth, screenHeight;
    /**
     * -1 until the strip's first getView; after that it holds currentPos as of the last bound row.
     */
    private int last_item = -1;
    /**
     * Strip index of the selected day. It starts at 1, which is today, matching the date chosen at
     * the end of initDateTime.
     */
    private int currentPos = 1;
    /**
     * Strip item shown as selected. It is set when getView binds the row at currentPos and when a
     * day is tapped, and the click handler reads it to clear the old highlight.
     */
    private View oldView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.myListView)
    RecyclerView myListView;
    private FivemainAdapter listadapter;
    private LinearLayoutManager mLayoutManager;
    private CardInfo cardInfo;
    /**
     * Set when a full page of 10 arrives, and again when the next page fails. It is cleared before
     * the next page loads, so a second pull-up cannot request that page again.
     */
    private boolean hasNext = false;
    /**
     * Date sent with each query; it stays empty until initDateTime sets it to today's entry.
     */
    private String date = "";
    /**
     * 1-based page number sent to the server.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.five_p_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The dialog stays up until the first query answers through _onNext or _onError.
        startProgressDialog();
        commonTitleBar.setTitle("五折优惠");
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        // uiHandler runs on the main thread, so the first query it sends cannot run before
        // initView returns and the list adapter below is set.
        inData();
        initViews();
        listadapter = new FivemainAdapter(new ArrayList<>(), this);
        listadapter.setCardInfo(cardInfo);
        listadapter.setIslist(true);
        listadapter.setIsp(true);

        myListView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        myListView.setLayoutManager(mLayoutManager);
        myListView.setAdapter(listadapter);
        swipyrefreshlayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pull-down always returns to page 1 and queries the current date again, which replaces
        // the list.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (page != 1)
                page = 1;
            queryData();
        } else {
            // Without a pending full page, pull-up only stops the spinner. Example: page 1
            // returned 10 rows, so hasNext is true and this pull-up asks for page 2; if page 2
            // returns 7 rows, hasNext stays false and the next pull-up does nothing.
            if (!hasNext) {
                swipyrefreshlayout.setRefreshing(false);
            } else {
                hasNext = false;
                page++;
                queryData();
            }
        }

    }

    /**
     * Builds the date strip off the main thread, then posts message 0 so uiHandler attaches the
     * adapter and sends the first query on the main thread.
     */
    private void inData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ViewFlowData data1 = new ViewFlowData();
                String week;
                // EEEE gives the weekday name in the default locale; initDateTime matches that
                // name against 星期一 to 星期日.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-EEEE");
                // 定义初始日期：
                Date dt = new Date();
                // 定义格式，不显示毫秒
                week = formatter.format(dt);
                // Splitting on "-" gives year, month, day and weekday; parseInt drops the leading
                // zeros of month and day.
                String year = week.split("-")[0];
                String month = week.split("-")[1];
                String day = week.split("-")[2];
                String get_week = week.split("-")[3];

                // The first strip entry gets the "全部" label in both fields and no date.
                data1.setMun("全部");
                data1.setDay("全部");
                dataList.add(data1);
                initDateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), get_week);
                Message m = new Message();
                m.what = 0;
                uiHandler.sendMessage(m);
            }
        }).start();
    }

    /**
     * 从今天起生成30天的日期数据
     *
     * @param year
     * @param month
     * @param day
     * @param get_week
     */
    public void initDateTime(int year, int month, int day, String get_week) {
        // value lists the 31-day months and value2 the 30-day months, both compared as strings
        // with month; any other month is taken as February.
        String[] value = new String[7];
        value[0] = "1";
        value[1] = "3";
        value[2] = "5";
        value[3] = "7";
        value[4] = "8";
        value[5] = "10";
        value[6] = "12";
        String[] value2;
        value2 = new String[]{"4", "6", "9", "11"};
        String[] EN_week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        String[] CN_week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

        // Today's index in the week, 0 for Monday; it stays 0 if get_week matches none of the
        // Chinese names.
        int week = 0;
        for (int k = 0; k < CN_week.length; k++) {

            if (EN_week[k].equals(get_week)) {
                week = k;
            }
        }

        List<String> list = Arrays.asList(value);
        List<String> list2 = Arrays.asList(value2);

        int max = 28;
        if (list.contains(String.valueOf(month))) {
            max = 31;
        } else if (list2.contains(String.valueOf(month))) {
            max = 30;
        } else {
            // Leap rule: a year divisible by 4 but not by 100, or divisible by 400, gives February
            // 29 days.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                max = 29;
        }
        // i counts 30 days from today. While i is within max the day is in the current month; past
        // max, j = i - max is the day in the next month. Example: day 20 with max 30 gives i from
        // 20 to 49, so i = 31 becomes day 1 of the next month and the last entry is day 19.
        for (int i = day; i < day + 30; i++) {
            ViewFlowData data = new ViewFlowData();

            if (i <= max) {
                if (i == day) {
                    // Only the first entry is labelled today, and its date still carries the day
                    // number.
                    data.setMun("今天");
                } else {
                    data.setMun(Integer.toString(i));
                }
                data.setDate(year + "-" + month + "-" + Integer.toString(i));
            } else {// 下一个月
                int j = i - max;
                data.setMun(Integer.toString(j));
                if (month == 12) {
                    // Both operands of year + 1 are ints, so they are added as numbers before any
                    // string joins; + +1 then writes month 1, rolling December into January of the
                    // next year.
                    data.setDate(year + 1 + "-" + +1 + "-" + Integer.toString(j));
                } else {
                    data.setDate(year + "-" + (month + 1) + "-" + Integer.toString(j));
                }
            }
            // week % 7 wraps the label. Example: starting from 周六 (index 5), the labels run 周六,
            // 周日, 周一 and onward.
            data.setDay(CN_week[week % 7]);
            week++;
            dataList.add(data);
        }

        // Index 1 is today, so the first query filters by today's date, matching currentPos = 1.
        date = dataList.get(1).getDate();
    }

    private void initViews() {

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        leagueRoundHZListView = (HorizontialListView) findViewById(R.id.data_pick);
        leagueRoundHZListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on the day that is already selected are ignored.
                if (currentPos != i) {
                    currentPos = i;
                    // A new day starts at page 1, so queryData replaces the list rather than
                    // appending to it.
                    if (page != 1)
                        page = 1;
                    TextView tex = (TextView) view.findViewById(R.id.five_num);
                    View line_t = view.findViewById(R.id.five_view);
                    tex.setTextColor(Color.parseColor("#f79325"));
                    line_t.setBackgroundColor(Color.parseColor("#f79325"));

                    // oldView must already be set, which happens when getView binds the row at
                    // currentPos. The old item's text goes back to black, and its text and
                    // underline backgrounds go back to white.
                    TextView old_t = (TextView) oldView.findViewById(R.id.five_num);
                    View old_view = oldView.findViewById(R.id.five_view);
                    old_t.setTextColor(Color.parseColor("#000000"));
                    old_t.setBackgroundColor(Color.parseColor("#ffffff"));
                    old_view.setBackgroundColor(Color.parseColor("#ffffff"));

                    oldView = view;
                    date = dataList.get(i).getDate();
                    queryData();
                }
            }
        });
    }

    /**
     * 刷新UI
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only one sent, from inData once dataList is complete.
            switch (msg.what) {
                case 0:
                    // 为ListView设置Adapter
                    adapter = new LeagueRoundAdapter(FivePreferentialActivity.this, dataList);
                    leagueRoundHZListView.setAdapter(adapter);
                    isInitFlag = true;
                    // The first query, now that date holds today's.
                    queryData();

                    break;
            }
        }
    };

    /**
     * 数据填充器
     */
    class LeagueRoundAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<ViewFlowData> dataList;
        private ViewHolder holder = null;

        public LeagueRoundAdapter(Context context,
                                  ArrayList<ViewFlowData> dataList) {
            mContext = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated, sized and given a ViewHolder through setTag; a recycled row
            // reuses its holder.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.match_league_round_item, null);
                holder = new ViewHolder();
                holder.ll = (LinearLayout) view
                        .findViewById(R.id.match_league_roung_item_ll);
                holder.five_num_lay = (LinearLayout) view.findViewById(R.id.five_num_lay);
                holder.five_view = view.findViewById(R.id.five_view);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.ll
                        .getLayoutParams();
                // Seven items fill the screen width, so a week shows at once.
                p.width = screenWidth / 7;
                holder.ll.setLayoutParams(p);
                holder.five_mounth = (TextView) view.findViewById(R.id.five_mounth);
                holder.five_num = (TextView) view.findViewById(R.id.five_num);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final ViewFlowData info = dataList.get(position);
            holder.five_mounth.setText(info.getDay());
            holder.five_num.setText(info.getMun());

            // Both branches set last_item to currentPos and repaint the row. The row at currentPos
            // gets orange text and underline and becomes oldView; any other row gets black text
            // and a white underline. Repainting every bound row keeps the highlight on the
            // selected day as recycled views scroll back in.
            if (last_item == -1) {
                last_item = currentPos;
                holder.five_num.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿
                holder.five_view.setBackgroundColor(Color.parseColor("#ffffff"));
                if (last_item == position) {
                    oldView = view;
                    holder.five_num.setTextColor(Color.parseColor("#f79325"));
                    holder.five_view.setBackgroundColor(Color.parseColor("#f79325"));
                    holder.five_num.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    holder.five_num.setTextColor(Color.parseColor("#000000"));

                }

            } else {
                //滑动listView时保持选中效果
                last_item = currentPos;
                holder.five_num.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿
                holder.five_view.setBackgroundColor(Color.parseColor("#ffffff"));
                if (last_item == position) {
                    oldView = view;
                    holder.five_num.setTextColor(Color.parseColor("#f79325"));
                    holder.five_view.setBackgroundColor(Color.parseColor("#f79325"));
                    holder.five_num.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    holder.five_num.setTextColor(Color.parseColor("#000000"));

                }
            }
            // Each row handles its own click and forwards it to the strip's item listener, so taps
            // and item clicks share one selection routine.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentPos != position) {
                        // The strip's item click marks this day, unmarks the old one and loads its offers.
                        leagueRoundHZListView.performItemClick(view, position, getItemId(position));
                    }

                }
            });
            return view;
        }

    }

    /**
     * Caches a strip row's child views on the row through setTag, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        private LinearLayout ll;

        private TextView five_mounth;
        private TextView five_num;
        private LinearLayout five_num_lay;
        private View five_view;
    }

    private void queryData() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            // pagesize is sent as the string "10", and a page of exactly 10 rows is what sets
            // hasNext in _onNext.
            object.put("pagesize", "10");
            object.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks close the progress dialog and the refresh spinner, since either one can
        // end the first load or a pull.
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).getLevelList(object.toString()).compose(RxHelper.<FiveListMainBean>handleResult())
                .subscribe(new RxSubscriber<FiveListMainBean>(mContext, false) {
                    @Override
                    public void _onError(String message) {
                        stopProgressDialog();
                        swipyrefreshlayout.setRefreshing(false);
                        // The failed page is asked again by the next pull-up.
                        if (page > 1) {
                            page--;
                            hasNext = true;
                        }
                    }

                    @Override
                    public void _onNext(FiveListMainBean bean) {
                        stopProgressDialog();
                        swipyrefreshlayout.setRefreshing(false);
                        // Page 1 replaces the list, which covers pull-down and day changes; later
                        // pages append.
                        if (page == 1) {
                            listadapter.setNewData(bean.getList());
                        } else {
                            listadapter.addData(bean.getList());
                        }
                        // A null list or one shorter than 10 does not set hasNext, so a pull-up
                        // does not go past this page.
                        if (bean.getList() != null && bean.getList().size() == 10) {
                            hasNext = true;
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
