/*
 * Fills each cell of the channel grid with an entry's name, icon and optional tag badge, and sends
 * a tap to SkipUtil.jump with a Mods built from that entry. Cells are recycled through a
 * ViewHolder kept in the view's tag, and a null entry gets no click action.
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

import java.util.List;

/**
 * Description:圈子模块每一项
 */


public class FindMouczModuleAdapter extends BaseAdapter<FindBean.ChannelEntity> {
    Context context;


    public FindMouczModuleAdapter(Context context, List<FindBean.ChannelEntity> channelModule) {
        super(context);
        // Unlike the floor adapter, the list is stored as given, with no cast.
        mdata = channelModule;
        this.context = context;
    }

    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reset on every call; zero stands for no badge.
        int tagImg = 0;
        // Inflate and attach the holder only for a new cell; reused cells carry theirs in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_module, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FindBean.ChannelEntity frEntity = mdata.get(position);
        if (frEntity != null) {
            holder.txtName.setText(frEntity.getName());
            ImageLoaderUtils.display(mContext, holder.imgIcon, frEntity.getIcon());
            if (!TextUtils.isEmpty(frEntity.getFlag())) {
                String flag = frEntity.getFlag();
                // Unmatched flags fall to default and keep tagImg at zero, so the badge is hidden;
                // e.g. "xin" shows icon_newest.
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
                    default:
                        break;
                }
                if (tagImg != 0)
                    holder.img_tag.setImageResource(tagImg);
                holder.img_tag.setVisibility(tagImg == 0 ? View.GONE : View.VISIBLE);

            } else {
                holder.img_tag.setVisibility(View.GONE);
            }
        }
        // Removing the listener stops a recycled cell from still jumping to the entry it showed
        // before.
        if (frEntity == null) {
            convertView.setOnClickListener(null);
            return convertView;
        }
        // Built per bind and captured by the new listener, so each tap jumps with the fields of
        // the entry bound last.
        final Mods mods = new Mods();
        mods.setId(frEntity.getId());
        mods.setName(frEntity.getName());
        mods.setCode(frEntity.getCode());
        mods.setData(frEntity.getData());
        mods.setRequiredlogin(frEntity.getRequiredlogin());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.jump(context, mods);
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife through the matching generated binder.
     */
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
