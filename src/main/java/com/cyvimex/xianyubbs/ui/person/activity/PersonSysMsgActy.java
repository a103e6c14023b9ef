/*
 * Shows the group messages stored on the device. initView sets the title, attaches an empty
 * SysMsgAdapter to a vertical list, then calls queryData. queryData reads every SystemMsgBean row,
 * newest first. When BaseUtil.isList returns true, it shows the DataNullView with a placeholder
 * text. Otherwise it marks the rows, hands them to the adapter and writes them back. Load-more is
 * ended as soon as it is requested, so the list never pages.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;
import com.cyvimex.xianyubbs.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.xianyubbs.ui.person.adapter.SysMsgAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import java.util.ArrayList;
import java.util.List;

public class PersonSysMsgActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.recyleviewSys)
    RecyclerView recyleviewSys;
    @Bind(R.id.dnvMsg)
    DataNullView dnvMsg;
    private SysMsgAdapter sysMsgAdapter;

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("群发消息");
        // The adapter starts with an empty list, so queryData can replace its contents with
        // setNewData.
        sysMsgAdapter = new SysMsgAdapter(new ArrayList<SystemMsgBean>());
        recyleviewSys.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewSys.setAdapter(sysMsgAdapter);
        // The listener is registered only so onLoadMoreRequested can close the footer. All rows
        // come from a single query, so there is never a next page.
        sysMsgAdapter.setOnLoadMoreListener(this,recyleviewSys);
        queryData();
    }

    private void queryData() {
        try {
            List<SystemMsgBean> list = AppApplication.getInstance().getDaoSession().getSystemMsgBeanDao().queryBuilder()
                    .orderDesc(SystemMsgBeanDao.Properties.Time)
                    .build()
                    .list();
            if (BaseUtil.isList(list))
            {
                dnvMsg.setVisibility(View.VISIBLE);
                dnvMsg.setData("您还没有收到群发消息","");
            }else{
                dnvMsg.setVisibility(View.GONE);
                // mark every message as read before showing and saving them
                for (int i = 0; i < list.size(); i++) {
                    SystemMsgBean systemMsgBean = list.get(i);
                    systemMsgBean.setClick("1");
                    list.set(i, systemMsgBean);
                }
                sysMsgAdapter.setNewData(list);
                // updateInTx writes the changed click flag for all rows in one transaction, so the
                // next query returns them already marked.
                AppApplication.getInstance().getDaoSession().getSystemMsgBeanDao().updateInTx(list);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Runs when the list reaches its end and at once reports that there is no more data.
        sysMsgAdapter.loadMoreEnd();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.person_sys_msg;
    }

}
