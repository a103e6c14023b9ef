/*
 * Feeds a list of module names, where the row at cIndex is highlighted with a visible left bar and
 * darker text. getViewOn inflates item_module only when no convertView is given and caches its
 * views in a ViewHolder stored as the view's tag for reuse. SelectorTextColor builds a
 * selected/default color list from the same two colors used for the highlight.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvimex.common.base.BaseAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleChildBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;

/**
 * 板块适配器
 */

public class ModuleAdapter extends BaseAdapter<SelectModuleChildBean> {

    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted until
     * setcIndex changes it.
     */
    private int cIndex = 0;


    public ModuleAdapter(Context context, ArrayList<SelectModuleChildBean> mdata) {
        super(context);
        this.mdata = mdata;
    }

    /**
     * Only stores the index; each row picks it up the next time getViewOn runs for it.
     */
    public void setcIndex(int cIndex) {
        this.cIndex = cIndex;
    }

    @Override
    protected View getViewOn(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_module, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bar color, bar visibility and text color are set on every call because reused views
        // still carry the previous row's state.
        viewHolder.viewLeft.setBackgroundColor(BaseUtil.getEndColor_int());
        viewHolder.viewLeft.setVisibility(cIndex == i ? View.VISIBLE : View.INVISIBLE);
        viewHolder.txtModuleName.setTextColor(mContext.getResources().getColor(cIndex == i ? R.color.gray_4C : R.color._999999));

        SelectModuleChildBean item = mdata.get(i);

        // A null item skips setting the name.
        if (item != null) {
            viewHolder.txtModuleName.setText(item.getName());
        }

        return convertView;
    }

    /**
     * Holds the row's views, bound by ButterKnife when created and kept as the convertView tag.
     */
    class ViewHolder {
        @Bind(R.id.view_left)
        View viewLeft;
        @Bind(R.id.txt_module_name)
        TextView txtModuleName;
        @Bind(R.id.view_bottom)
        View viewBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * 设置字体颜色的更改
     */
    ColorStateList SelectorTextColor()
    {
        //创建状态数组
        int[][] states = new int[2][];
        //创建状态
        states[0] = new int[]{android.R.attr.state_selected};
        // An empty state set matches any state, so it must follow the selected entry: the first
        // match wins, giving gray_4C when selected and _999999 otherwise.
        states[1] = new int[]{};
        //创建颜色数组
        int[] colors = new int[]{mContext.getResources().getColor(R.color.gray_4C), mContext.getResources().getColor(R.color._999999)};
        //获取ColorStateList 选择器    实现颜色更改
        ColorStateList csl = new ColorStateList(states, colors);
        return csl;
    }


}
