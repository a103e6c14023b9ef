/*
 * Fills each cell of the floor-channel grid with an entry's name, icon and optional tag badge, and
 * makes a tap open that entry through SkipUtil.jump. Cells are reused through a ViewHolder stored
 * in the view's tag, and the click target is rebuilt as a Mods object on every bind.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvimex.common.base.BaseAdapter;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.bean.Mods;
import com.cyvimex.xianyubbs.utils.SkipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * * 发现运营模块每一项
 */

public class FindDefinedModuleAdapter extends BaseAdapter<FindBean.FloorChannelEntity.ChannelEntityX> {
    /**
     * Kept for the click jump; image loading uses the base class's mContext instead.
     */
    Context context;

    public FindDefinedModuleAdapter(Context context, List<FindBean.FloorChannelEntity.ChannelEntityX> data) {
        super(context);
        // The list passed in must be an ArrayList, otherwise this cast throws ClassCastException.
        this.mdata = (ArrayList<FindBean.FloorChannelEntity.ChannelEntityX>) data;
        this.context = context;
    }

    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Zero means no badge; it starts at zero on every call so a recycled cell cannot inherit a
        // badge.
        int tagImg = 0;
        // A fresh cell is inflated once and its holder stored in the tag; later binds fetch the
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_module, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FindBean.FloorChannelEntity.ChannelEntityX frEntity_x = mdata.get(position);
        if (frEntity_x != null) {
            holder.txtName.setText(frEntity_x.getName());
            ImageLoaderUtils.display(mContext, holder.imgIcon, frEntity_x.getIcon());
            if (!TextUtils.isEmpty(frEntity_x.getFlag())) {
                String flag = frEntity_x.getFlag();
                // Only "new", "hot", "re" and "xin" map to badges; any other flag leaves tagImg at
                // zero, e.g. "top" hides the badge while "hot" shows icon_hot.
                switch (flag) {
                    case "new":
                        tagImg = R.mipmap.icon_new;
                        break;
                    case "hot":
                        tagImg = R.mipmap.icon_hot;
                        break;
                    case "re":
                        tagImg = R.mipmap.icon_re;
                        break;
                    case "xin":
                        tagImg = R.mipmap.icon_newest;
                        break;
                }
                if (tagImg != 0)
                    holder.img_tag.setImageResource(tagImg);
                holder.img_tag.setVisibility(tagImg == 0 ? View.GONE : View.VISIBLE);

            } else {
                holder.img_tag.setVisibility(View.GONE);
            }
        }
        // The Mods copy is made per bind and captured by a new listener, so a recycled cell always
        // jumps to the entry it now shows.
        final Mods mods = new Mods();
        mods.setId(frEntity_x.getId());
        mods.setName(frEntity_x.getName());
        mods.setCode(frEntity_x.getCode());
        mods.setData(frEntity_x.getData());
        mods.setRequiredlogin(frEntity_x.getRequiredlogin());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.jump(context, mods);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.txt_name)
        TextView txtName;
        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.img_tag)
        ImageView img_tag;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
