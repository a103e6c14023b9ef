/*
 * Binds system message records to list rows. Each row shows the description, a title that falls
 * back to the description when the title field is blank, and an age worked out from the record's
 * time in seconds. Tapping a row looks up that record by position and passes its custom content
 * string, with the adapter's context, to SkipUtil.checkClick.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import java.util.List;

public class SysMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {
    public SysMsgAdapter(List<SystemMsgBean> data) {
        super(R.layout.sys_msg, data);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String customContentString = getData().get(position).getCustomContentString();
                SkipUtil.checkClick(mContext,customContentString);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {

        helper.setText(R.id.textInfo,item.getDescription());
        String alltitle = item.getTest3();
        if (StringUtils.isBlank(alltitle))alltitle = item.getDescription();
        helper.setText(R.id.textTitle, alltitle);

        // The age in whole seconds since the item's time, which must parse as a long or parseLong
        // throws. Up to 60 minutes it shows minutes, up to 1440 minutes hours, and beyond that
        // days. For example, 7,500 seconds is 125 minutes, which shows as 2 hours.
        long firstTimeStamp = System.currentTimeMillis() / 1000 - Long.parseLong(item.getTime());
        int tims = (int)firstTimeStamp;
        int mins = tims / 60;
        String timesss;
        if (mins <= 60) {
            timesss = ((tims / 60)) + "分钟之前";
        } else if (60 <= mins && mins <= 1440) {
            timesss = ((tims / 60 / 60)) + "小时之前";
        } else {
            timesss = ((tims / 60 / 60 / 24)) + "天之前";
        }
        // Any age that divides down to 0 minutes, such as 45 seconds, is shown as 刚刚 instead.
        if("0分钟之前".equals(timesss)){
            timesss = "刚刚";
        }

        helper.setText(R.id.textTime,timesss);

    }
}
