/*
 * Renders shop entries in three layouts chosen by two flags set after construction: without
 * islist, description and one level icon; with islist and isp, date plus weekday and one of two
 * icons; with islist only, rows grouped under a header on the first row of each date. Tapping a
 * row opens FivelistInfoActivity with shop id, name, the current cardInfo, and the date in list
 * mode.
 */
package com.cyvimex.xianyubbs.ui.fivecard.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.FiveMainShopInfo;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FivelistInfoActivity;
import com.cyvimex.xianyubbs.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FivemainAdapter extends BaseQuickAdapter<FiveMainShopInfo, BaseViewHolder> {
    /**
     * islist selects the list layouts; isp picks the weekday variant inside list mode.
     */
    private boolean islist, isp;


    public FivemainAdapter(List<FiveMainShopInfo> fiveShopMainInfos, Context context) {
        super(R.layout.five_main_iteam, fiveShopMainInfos);
        this.context = context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final FiveMainShopInfo fiveShopMainInfos) {
        ImageLoaderUtils.display(context, (ImageView) helper.getView(R.id.five_m_list_pic), fiveShopMainInfos.getPic());
        helper.setText(R.id.five_m_list_title, fiveShopMainInfos.getName());
        if (islist) {

            if(isp){


                helper.setVisible(R.id.five_icon_time,true);

                String date = "";
                // Parses the yyyy-MM-dd date to append the weekday after five spaces; any
                // exception, such as an unparseable or null date, leaves just the raw date.
                try {

                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

                    date=fiveShopMainInfos.getDate()+"     "+getWeekOfDate(sdf.parse(fiveShopMainInfos.getDate()));

                } catch (Exception e) {
                    e.printStackTrace();
                    date=fiveShopMainInfos.getDate();
                }

                helper.setText(R.id.five_icon_time,date);


                // Level "1" shows five_icon_n and hides five_icon_h; other levels swap them.
                if (fiveShopMainInfos.getLevel().equals("1")) {
                    helper.setVisible(R.id.five_icon_n, true);
                    helper.setVisible(R.id.five_icon_h, false);
                } else {
                    helper.setVisible(R.id.five_icon_n, false);
                    helper.setVisible(R.id.five_icon_h, true);

                }

            } else {


            helper.setVisible(R.id.topview, true);

            if (fiveShopMainInfos.getLevel().equals("1"))
                helper.setVisible(R.id.five_icon_h, false);
            else {
                helper.setVisible(R.id.five_icon_h, true);

            }

            // The previous row is found through this item's index in the data; the first row has
            // none, so datas stays empty.
            String data = fiveShopMainInfos.getDate();
            String datas = "";
            if (getData().indexOf(fiveShopMainInfos) != 0) {
                FiveMainShopInfo item = getItem(getData().indexOf(fiveShopMainInfos) - 1);
                datas = item.getDate();
            }

            // Hidden first so a recycled view drops an old header; shown only when the date is
            // non-empty and differs from the row above, e.g. dates A, A, B give headers on rows
            // one and three.
            helper.setVisible(R.id.topview, false);

            if (!StringUtils.isEmpty(data) && !data.equals(datas)) {
                helper.setText(R.id.time, data);
                helper.setVisible(R.id.topview, true);
            }
        }
            // The trailing newline is added only in list mode.
            helper.setText(R.id.five_list_info, fiveShopMainInfos.getShop_des() +"\n");

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, FivelistInfoActivity.class);
                    intent.putExtra("sid", fiveShopMainInfos.getSid());
                    intent.putExtra("title", fiveShopMainInfos.getName());
                    intent.putExtra("date", fiveShopMainInfos.getDate());
                    Bundle bundle = new Bundle();
                    // cardInfo is read at tap time, not bind time, so a later setCardInfo affects
                    // rows already shown.
                    bundle.putSerializable("ibean", cardInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {

            // Non-list mode: plain description, no date extra, and only five_icon_h is toggled.
            helper.setText(R.id.five_list_info, fiveShopMainInfos.getShop_des());


            if (fiveShopMainInfos.getLevel().equals("1")) {
                helper.setVisible(R.id.five_icon_h, false);
            } else {
                helper.setVisible(R.id.five_icon_h, true);

            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, FivelistInfoActivity.class);
                    intent.putExtra("sid", fiveShopMainInfos.getSid());
                    intent.putExtra("title", fiveShopMainInfos.getName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ibean", cardInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }

    }

    /**
     * Sent to FivelistInfoActivity under "ibean"; null until setCardInfo is called.
     */
    private CardInfo cardInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    private Context context;

    public boolean islist() {
        return islist;
    }

    public void setIslist(boolean islist) {
        this.islist = islist;
    }

    public boolean isp() {
        return isp;
    }

    public void setIsp(boolean isp) {
        this.isp = isp;
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives indexes 0 to 6
     * into the array, which starts with Sunday; anything below 0 is clamped to that entry.
     */
    private static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (intWeek < 0) {
            intWeek = 0;
        }

        return weekDaysName[intWeek];
    }

}
