/*
 * Shows the choices of one sort group as rows whose background and text color follow a map from
 * position to selected. radioHash and checkHash each rewrite the whole map and redraw every row;
 * convert reads the map when a row is bound, and getArrayId reads it back as fieldids.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean.SortBean.DataBean.ChoicesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The choices of one sort group. setHash(0) makes it single choice (radioHash), setHash(1) multiple
 * choice (checkHash); either way position 0 starts selected. getArrayId gives the fieldids of the
 * selected choices.
 */
public class SortRadioAdapter extends BaseQuickAdapter<ChoicesBean, BaseViewHolder> {

    /**
     * Position in arrayChoices to selected. Positions added to the list after the last checkHash
     * have no entry and count as not selected.
     */
    private HashMap<Integer, Boolean> isselected = new HashMap<Integer, Boolean>();
    private List<ChoicesBean> arrayChoices = new ArrayList<ChoicesBean>();
    private Context context;
    private int hash;

    public SortRadioAdapter(Context context, List<ChoicesBean> data) {
        super(R.layout.sort_radio_adapter, data);
        this.context = context;
        // Must be assigned before checkHash below, which loops over arrayChoices; with the empty
        // initial list, nothing would be marked selected.
        this.arrayChoices = data;
        ArrayList<Integer> selectPos = new ArrayList<Integer>(); //0 是默认选择
        selectPos.add(0);
        checkHash(selectPos);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicesBean item) {
        helper.setText(R.id.radioSort, item.getFieldname());
        if (Boolean.TRUE.equals(isselected.get(getData().indexOf(item)))) {
            helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_pressed);
            helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.bg_white));
        } else {
            helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_normal);
            helper.setTextColor(R.id.radioSort, context.getResources().getColor(R.color.gray_4C));
        }
    }

    /**
     * 0 单选，1 多选
     */
    public void setHash(int hash) {
        this.hash = hash;
    }

    /**
     * 单选：只选中position
     */
    public void radioHash(int position) {
        ArrayList<Integer> selectPos = new ArrayList<Integer>();
        selectPos.add(position);
        checkHash(selectPos);
    }

    /**
     * 多选：选中selectPos里的每一项
     */
    public void checkHash(ArrayList<Integer> selectPos) {
        // Every position is overwritten, so earlier picks are cleared: with 4 choices and
        // selectPos [1, 3] the map becomes 0 false, 1 true, 2 false, 3 true. Positions outside the
        // list are ignored, and an empty selectPos deselects all.
        for (int i = 0; i < arrayChoices.size(); i++) {
            isselected.put(i, selectPos.contains(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 选中项的fieldid
     */
    public ArrayList<String> getArrayId() {
        ArrayList<String> ids = new ArrayList<String>();
        // Walks positions in order, so ids come out in list order whatever order they were picked
        // in; none selected gives an empty list.
        for (int i = 0; i < arrayChoices.size(); i++) {
            if (Boolean.TRUE.equals(isselected.get(i))) {
                ids.add(arrayChoices.get(i).getFieldid());
            }
        }
        return ids;
    }
}
