/*
 * Binds live room entries into a two-column grid of item_live_list cards and opens a room when one
 * is tapped. convert() sets each card's left and right padding by column, then fills in the
 * poster, nickname, live status and a formatted online count. Each bind also installs the
 * adapter's item click handler. That handler shows a progress dialog and requires login. It then
 * either asks the LivePresenter to log in to the live service, when AppApplication holds no live
 * user data, or opens the room through the KKOpen SDK.
 */
package com.cyvimex.xianyubbs.ui.live.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveLoginResBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.math.BigDecimal;

public class LiveListAdapter extends BaseQuickAdapter<LiveList.DataEntity.RoomListEntity,BaseViewHolder> {
   private LivePresenter mLivePresenter;

    public LiveListAdapter(LivePresenter livePresenter) {
        super(R.layout.item_live_list);
        mLivePresenter = livePresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveList.DataEntity.RoomListEntity item) {
        // Addition binds tighter than ==, so position parity is compared with the header count.
        // With no header, positions 0, 2 and 4 are the left column; with one header, positions 1
        // and 3 are.
        boolean isLeft = helper.getAdapterPosition() % 2 == 0 + getHeaderLayoutCount();
        // The outer edge gets the AutoPX value of 20 and the inner edge gets 5, so the gap between
        // the two columns is two inner paddings.
        int itemSpace_10 = (int) BaseUtil.AutoPX(20,mContext);
        int itemSpace_5 = (int) BaseUtil.AutoPX(5,mContext);
        int vSpacing = (int) BaseUtil.AutoPX(10,mContext);

        // Top spacing goes only to the first two positions (the top row), and only when there is
        // no header. Every card gets bottom spacing.
        int top = getHeaderLayoutCount() == 0 && helper.getAdapterPosition() < 2 ? vSpacing : 0;
        helper.getConvertView().setPadding(isLeft ? itemSpace_10 : itemSpace_5, top,
                isLeft ? itemSpace_5 : itemSpace_10,vSpacing);
        // Padding is applied before this check, so a null entry keeps the grid spacing but shows
        // no data.
        if(item==null){
            return;
        }
        ImageView icon = helper.getView(R.id.img_icon);
        ImageLoaderUtils.display(mContext,icon,item.getPoster_path_400(),R.mipmap.ic_image_loading_h,R.mipmap.ic_image_loading_h);
        helper.setText(R.id.txt_name,item.getNickname());
        helper.setText(R.id.txt_state,item.getLiveStatus()==1?"直播中":"未开始");
        helper.setVisible(R.id.img_living,item.getLiveStatus()==1);
        String num = formatNumber(item.getOnlineCount())+"人";
        helper.setText(R.id.txt_online,num);

        // The adapter keeps a single item click listener, so each bind replaces it. The handler
        // reads the tapped entry from getData() by position instead of using the item bound here.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseUtil.showProgress(mContext,"获取房间信息中...");
                LiveList.DataEntity.RoomListEntity data = getData().get(position);
                if(data==null){
                    BaseUtil.dismissProgress();
                    return;
                }
                if(BaseUtil.checkLogin(mContext)) {
                    UserItem userItem = AppApplication.getUserItem();
                    LiveLoginResBean kkUserInfo = AppApplication.getLiveUserInfo();
                    // With no cached live user data, the presenter logs in with a dialog and this
                    // tap returns without opening the room, so the user must tap again after
                    // login.
                    if(kkUserInfo == null || kkUserInfo != null && kkUserInfo.getData() == null) {
                        BaseUtil.dismissProgress();
                        mLivePresenter.liveLoginRequest(userItem,true);
                        return;
                    }

                    // Gender "2" maps to 0 and every other value to 1. Right after this call the
                    // context is cast to Activity for a fade transition, so the adapter needs an
                    // Activity context.
                    KKOpen.getInstance().openRoom(mContext, new KKOpenUserInfo(kkUserInfo.getData().getUsername(), kkUserInfo.getData().getUuid(), kkUserInfo.getData().getSession_id() + "", "2".equals(userItem.getGender()) ? 0 : 1), new
                            KKOpenRoomInfo(data.getRoomId()+ "", data.getRoomSource(), data.getScreenType()), new IKKOpenCallback() {

                        @Override
                        public void onResult(int ret, KKOpenRet kkOpenRet, Object o) {
                            // The dialog stays up until the SDK reports back; a nonzero error code
                            // shows the SDK's message.
                            BaseUtil.dismissProgress();
                            if(kkOpenRet.errorCode!=0){
                                ToastUitl.showShort(kkOpenRet.errMsg);
                            }
                        }
                    });
                    ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else{
                    BaseUtil.dismissProgress();
                }
            }
        });
    }


    /**
     * 格式化数字
     *
     * @param in 被格式化的数字
     * @return 格式化后的字符串
     */
    String formatNumber(int in) {
        try {
            BigDecimal bd;
            // Counts above 10000 are divided by 10000 and rounded half up to one decimal with a 万
            // suffix: 12345 becomes 1.2345, then "1.2万". A count of exactly 10000 stays "10000".
            if (in > 10000) {
                bd = new BigDecimal("" + in/10000f);
                bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                return "" + bd + "万";
            } else {
                bd = new BigDecimal("" + in);
                return "" + bd;
            }
        } catch (Exception e) {

        }
        // Reached only when formatting throws; it returns the plain digits.
        return in + "";
    }


}
