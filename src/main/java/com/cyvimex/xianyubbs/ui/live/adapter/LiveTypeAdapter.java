/*
 * Binds live category entries into item_live_type rows, showing the category name and either an
 * icon loaded from its URL (with a placeholder) or a built-in follow icon.
 */
package com.cyvimex.xianyubbs.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;

public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeResBean.DataEntity.CataListEntity,BaseViewHolder> {
    public LiveTypeAdapter() {
        super(R.layout.item_live_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeResBean.DataEntity.CataListEntity item) {
        if(item==null){
            return;
        }
        // A non-empty icon URL takes priority. The built-in follow icon is used only when there is
        // no URL and the name is "关注"; in any other case the image is not set in this call.
        if(!TextUtils.isEmpty(item.getIcon())){
            ImageView img_icon = helper.getView(R.id.img_icon);
            ImageLoaderUtils.display(mContext,img_icon,item.getIcon(),R.drawable.toux2,R.drawable.toux2);
        }else if("关注".equals(item.getCataName())){
            helper.setImageResource(R.id.img_icon,R.mipmap.icon_follow);
        }
        helper.setText(R.id.txt_name,item.getCataName());

    }
}
