/*
 * Shows the people near the device's current position in a list and lets the user filter them by
 * sex. initView registers a Baidu location listener and starts the client. The first non-null fix
 * stops the client, builds personData from the coordinates and asks the presenter for people; the
 * results come back through returnPersonData into the adapter. The filter dialog and the UNFOLLOW
 * event reuse the stored coordinates and personData, which are first set by that fix.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.ui.person.adapter.NearbyPersonAdapter;
import com.cyvimex.xianyubbs.ui.person.contract.PersonNearbyContract;
import com.cyvimex.xianyubbs.ui.person.model.PersonNearbyModel;
import com.cyvimex.xianyubbs.ui.person.presenter.PersonNearbyPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import rx.functions.Action1;

public class PeopleNearbyActivity extends BaseActivity<PersonNearbyPresenter, PersonNearbyModel>implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener{
    @Bind(R.id.near_recyclerView)
    RecyclerView mRecyclerView;
    public LocationClient mLocationClient;
    /**
     * Kept so onDestroy can unregister the same listener instance that initView registered.
     */
    private BDLocationListener mBDLocationListener;
    private  NearbyPersonAdapter nearbyPersonAdapter;
    private  List<NearPersonListBean.NearPersonBean> list;
    /**
     * The last fixed coordinates. The location listener writes them, and the filter dialog reads
     * them each time it rebuilds the request.
     */
    private double latitude, longitude;
    /**
     * The request string of the latest query. Keeping it lets a reload resend the same query
     * without rebuilding it.
     */
    private String personData;
    /**
     * Picker labels. The confirm button's switch maps their indexes 0, 1 and 2 to the request
     * codes "2", "1" and "3".
     */
    public static final String[] chooses = new String[]{"女","男","全部"};
    /**
     * The picker index chosen in the filter dialog. It starts at 0 and outlives the dialog,
     * because the next dialog opens on it again.
     */
    private  int position;
    private NearPersonListBean.NearPersonBean item;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The listener is registered before initLocation starts the client, so the first fix
        // reaches it.
        mLocationClient = new LocationClient(this);
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        initLocation();
        commonTitleBar.setMyCenterTitleStyle("附近的人");
        commonTitleBar.setRightText("筛选",this);
        //布局管理器
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        //适配器
        nearbyPersonAdapter =new NearbyPersonAdapter(this,list,mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);

        // Tapping a row opens OtherInfoActivity for that person and passes the row's uid under the
        // key "uid".
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(mContext,OtherInfoActivity.class)
                .putExtra("uid",item.getUid()));
            }
        });

        nearbyPersonAdapter.setOnLoadMoreListener(this,mRecyclerView);
        // The reload resends personData, so it keeps whichever sex filter was last applied.
        mRxManager.on("UNFOLLOW", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //取消关注之后刷新数据
                mPresenter.lodeNearPersonDataRequest(personData);
            }
        });

    }
    private void initLocation() {
        // The progress dialog opened here stays on screen until stopLoading or showErrorTip runs.
        startProgressDialog();
        LocationClientOption option = new LocationClientOption();
        // Sets high-accuracy mode, GCJ-02 coordinates, a 1000 ms scan interval and address lookup.
        // The repeating scan has little effect, because the listener stops the client after the
        // first fix.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more at once, so the list never asks for a second page and every result comes
        // from a single request.
        nearbyPersonAdapter.loadMoreEnd();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_person_nearby;
    }

    @Override
    public void onClick(View v) {
        //筛选
        ShowPop(chooses,"请选择");
    }
    //网络请求返回数据
    @Override
    public void returnPersonData(NearPersonListBean nearPersonListBean) {
        // Replacing the stored list makes returnAttentionData index the same rows that the adapter
        // shows.
        list= nearPersonListBean.getList();
        //刷新数据
        nearbyPersonAdapter.setNewData(list);
    }
//获取关注数据
    @Override
    public void returnAttentionData(int position) {
        // Marks the row at position as followed by setting isfollow to "1", then writes the
        // changed bean back into the adapter at the same index.
        NearPersonListBean.NearPersonBean bean = list.get(position);
        bean.setIsfollow("1");
        nearbyPersonAdapter.setData(position,bean);
    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean nearPersonListBean) {

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // The message is not shown; only the progress dialog is closed.
        stopProgressDialog();
    }

    /**
     * Receives fixes from mLocationClient on each scan until the client is stopped.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                LogUtils.logd(bdLocation.getLocType() + "");
                //只停止一次
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                    //获取数据
                    personData = WwyUtil.setNerabyPersonData(latitude, longitude, "3");
                    mPresenter.lodeNearPersonDataRequest(personData);
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may still be running if no fix has arrived yet, so it is stopped here too.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }
    //底部弹窗选择
    private void ShowPop(final String[] showlist, String showtitle) {
        // The picker's lower bound, so the picker spans 0 to showlist.length - 1, which is 0 to 2
        // for chooses.
        final int index =0;
        final Dialog nDialog = new Dialog(mContext,R.style.pop_style);
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop2,null);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;// 屏幕宽度（像素）
        // The content width equals the screen width in pixels and its height wraps the content, so
        // the sheet spans the screen.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = nDialog.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM| Gravity.LEFT;   //设置位置 在底部、居左
        nDialog.onWindowAttributesChanged(wlp);
        nDialog.addContentView(view,layoutParams);
        nDialog.setCanceledOnTouchOutside(true); //设置在外点击取消
        nDialog.show();
        //取消按钮
        GradientDrawable cancel_drawable = new GradientDrawable();
        // Outlined, rounded background for the cancel button, with a 10 px radius and a 1 px
        // stroke in font_1.
        cancel_drawable.setCornerRadius(10);
        cancel_drawable.setStroke(1,mContext.getResources().getColor(R.color.font_1));
        view.findViewById(R.id.cancel).setBackgroundDrawable(cancel_drawable);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                nDialog.dismiss();
            }
        });
//确认按钮
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10);
        // Filled background in BaseUtil's end colour, with the same corner radius as the cancel
        // button.
        drawable.setColor(BaseUtil.getEndColor_int());
        view.findViewById(R.id.sure).setBackgroundDrawable(drawable);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reads the shared position rather than asking the picker, because onValueChange
                // keeps them in step. For example, scrolling to index 1 sets position to 1, so
                // confirming sends code "1" with the stored coordinates.
                switch (position){
                    case 0:
                        //女
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude, "2");
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                    case 1:
                        //男
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude, "1");
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                    case 2:
                        //全部
                        personData = WwyUtil.setNerabyPersonData(latitude, longitude, "3");
                        mPresenter.lodeNearPersonDataRequest(personData);
                        break;
                }
                nDialog.dismiss();
            }
        });
        TextView poptitle = view.findViewById(R.id.poptitle);
        poptitle.setText(showtitle);
        NumberPicker tPicker = view.findViewById(R.id.np);
        tPicker.setDisplayedValues(showlist);
        tPicker.setMinValue(index);
        tPicker.setMaxValue(showlist.length - 1);
        // Opens on the last chosen index, so the picker shows the filter currently applied.
        tPicker.setValue(position);
        tPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only stores the index; nothing is requested until the confirm button is pressed.
                position = newVal ;

            }
        });
    }
}
