/*
 * Builds rows for nearby users: avatar, name, signature, distance, a follow button and a chat
 * button. A follow tap is sent to the presenter with the item's current position, so the presenter
 * can update that row. A chat tap opens the chat screen through NimUtil.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.presenter.PersonNearbyPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.List;

public class NearbyPersonAdapter extends BaseQuickAdapter<NearPersonListBean.NearPersonBean,BaseViewHolder> {
    Context context;
    /**
     * Presenter that receives follow requests raised from rows.
     */
    PersonNearbyPresenter mPresenter;

    public NearbyPersonAdapter(Context context,List<NearPersonListBean.NearPersonBean> dateList,PersonNearbyPresenter mPresenter) {
        super(R.layout.item_nearby_person, dateList);
        this.context = context;
        this.mPresenter = mPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NearPersonListBean.NearPersonBean item) {
        ImageView iv_chat = helper.getView(R.id.iv_chat);
        final ImageView iv_attention = helper.getView(R.id.iv_attention);
        // distance is a whole number of metres held as a string; at 1000 or more it is shown in
        // whole kilometres by integer division, so "2500" gives 2500/1000 = 2, shown as "2千米以内",
        // while "800" stays "800米以内". A string that is not an integer makes parseInt throw.
        if (item.getDistance()!=null){
            helper.getView(R.id.iv_coordinate).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_distance, Integer.parseInt(item.getDistance())>=1000?Integer.parseInt(item.getDistance())/1000+"千米以内":item.getDistance()+"米以内");
        }else {
            helper.getView(R.id.iv_coordinate).setVisibility(View.GONE);
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
        }
        // When isfollow is null the follow button is hidden entirely.
        if (item.getIsfollow()!=null){
            iv_attention.setVisibility(View.VISIBLE);
            /*判断是否关注*/
            if (item.getIsfollow().equals("1")){//已关注
                iv_attention.setImageResource(R.mipmap.icon_person_dark);
                iv_attention.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            }else {
                ImageView view = helper.getView(R.id.iv_attention);
                view.setImageResource(R.mipmap.icon_person_red);
                iv_attention.setBackgroundColor(BaseUtil.getEndColor_int());
            }
            helper.addOnClickListener(R.id.iv_attention);
            iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request parameter is built from the user's uid, and the position is
                    // computed at click time, so it reflects the list as it is then rather than as
                    // it was at bind time.
                    String param = WwyUtil.setAttentionData(item.getUid());
                    mPresenter.lodeAttentionDataRequest(param,getPosition(item));
                }
            });
        }else {
            iv_attention.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_nickname, item.getUsername())
                .setText(R.id.tv_signature,item.getSightml())
                .addOnClickListener(R.id.iv_chat);
        ImageLoaderUtils.displayCircle(context,helper.getView(R.id.iv_user),item.getAvatar());
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen gets the user's uid and name plus this app's package name.
                NimUtil.toChatActivity(context,item.getUid(),item.getUsername(),context.getPackageName());
            }
        });
        // The chat button background is set to the theme end colour on every bind.
        iv_chat.setBackgroundColor(BaseUtil.getEndColor_int());
    }
}
