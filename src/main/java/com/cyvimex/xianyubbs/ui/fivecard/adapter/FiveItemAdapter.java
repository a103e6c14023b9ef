/*
 * Supplies a list of areas, each drawn as one TextView from five_item. The area whose name equals
 * checkName, given at construction, is highlighted with the end color and five_bg; the rest get
 * the default text color and button drawable. Each view carries its area id as a tag for click
 * handling.
 */
package com.cyvimex.xianyubbs.ui.fivecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.ShopinfoArea;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.List;

public class FiveItemAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<ShopinfoArea> ares;
    private Context context;
    private String checkName;


    public FiveItemAdapter(Context context, List<ShopinfoArea> ares, String checkName) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.ares = ares;
        this.checkName = checkName;
    }

    @Override
    public int getCount() {
        return ares.size();
    }

    @Override
    public ShopinfoArea getItem(int position) {

        return ares.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so callers must rely on the position or the view tag instead.
        return 0;
    }

    /**
     * Shared across getView calls but reassigned at the start of each, so it always refers to the
     * row being bound.
     */
    private ViewHolder vHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The TextView is looked up once per new row and cached in the tag; recycled rows get
        // their holder back from it.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.five_item,
                    parent, false);
            vHolder.item = (TextView) convertView
                    .findViewById(R.id.item);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();

        }
        // Both branches set text color and background because a recycled row may still carry the
        // highlight of a previous area.
        if (checkName.equals(ares.get(position).getArea_name())) {
            vHolder.item.setTextColor(BaseUtil.getEndColor_int());
            vHolder.item.setBackgroundColor(context.getResources().getColor(R.color.five_bg));
        } else {
            vHolder.item.setTextColor(context.getResources().getColor(R.color.umeng_socialize_list_item_textcolor));
            vHolder.item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.five_button_bg));
        }
        // The id tag is rewritten with the text so a recycled view never keeps an old area's id.
        vHolder.item.setText(ares.get(position).getArea_name());
        vHolder.item.setTag(ares.get(position).getId());

        return convertView;
    }

    class ViewHolder {
        TextView item;
    }

}
