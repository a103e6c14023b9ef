/*
 * Binds each rewarder row, showing a circular avatar, the username, a formatted date, and the
 * amount with an icon chosen by the score type. Tapping the avatar opens that user's profile page.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.List;

/**
* 打赏人列表
*/
public class RewardListAdapter extends BaseQuickAdapter<RewardListResponse.ListEntity, BaseViewHolder> {
    public RewardListAdapter(List<RewardListResponse.ListEntity> data) {
        super(R.layout.item_reward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardListResponse.ListEntity item) {
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageLoaderUtils.displayCircle(mContext, imgAvatar, item.getAvatar());
        helper.setText(R.id.txt_username, item.getUsername());
        helper.setText(R.id.txt_date, BaseUtil.stampToDate(item.getDate()));
        TextView txtSums = helper.getView(R.id.txt_sum);
        txtSums.setText(item.getScore());
        // A score name of "红包" shows the cash icon, and any other name shows the points icon.
        Drawable drawable = mContext.getResources().getDrawable("红包".equals(item.getScore_name()) ? R.mipmap.icon_cash : R.mipmap.icon_points);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        txtSums.setCompoundDrawables(drawable, null, null, null);
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, OtherInfoActivity.class);
                // The rewarder's ruid is passed under the "uid" extra that the profile screen
                // reads.
                mIntent.putExtra("uid", item.getRuid());
                mContext.startActivity(mIntent);
            }
        });
    }
}
