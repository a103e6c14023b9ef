/*
 * Shows sort choices as labels, giving selected positions the pressed background with white text
 * and the rest the normal background with gray text. Selection is held in isselected, keyed by
 * list position. The constructor selects position 0, and calling initHash again rebuilds the map
 * and redraws every row.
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

public class SortCheckAdapter extends
        BaseQuickAdapter<ChoicesBean, BaseViewHolder> {

    /**
     * Maps each index of arrayChoices, as it was at the last initHash call, to whether that choice
     * is selected.
     */
    private HashMap<Integer, Boolean> isselected = new HashMap<Integer, Boolean>();
    private List<ChoicesBean> arrayChoices = new ArrayList<ChoicesBean>();
    private Context context;

    public SortCheckAdapter(Context context,List<ChoicesBean> data) {
        super(R.layout.sort_radio_adapter,data);
        this.context = context;
        this.arrayChoices = data;

        ArrayList<Integer> selectPos = new ArrayList<Integer>(); //0 是默认选择
        selectPos.add(0);
        initHash(selectPos);

    }


    @Override
    protected void convert(BaseViewHolder helper, ChoicesBean item) {
        helper.setText(R.id.radioSort,item.getFieldname());
        // The position comes from getData().indexOf(item), which matches by equals, so two equal
        // choices both take the first match's state.
        if (this.isselected.get(getData().indexOf(item)) == true) {
            helper.getView(R.id.radioSort).setBackgroundResource(
                    R.drawable.cycle_sort_pressed);
            helper.setTextColor(R.id.radioSort,
                    context.getResources().getColor(R.color.bg_white));
        } else {
            helper.getView(R.id.radioSort).setBackgroundResource(
                    R.drawable.cycle_sort_normal);
            helper.setTextColor(R.id.radioSort,
                    context.getResources().getColor(R.color.gray_4C));
        }
    }

    /**
     * Writes an entry for every index from 0 to arrayChoices.size() - 1, and ignores positions in
     * selectPos outside that range. For example, with 4 choices and selectPos [2], the map becomes
     * 0:false, 1:false, 2:true, 3:false.
     */
    public void initHash(ArrayList<Integer> selectPos) {
        for (int i = 0; i < arrayChoices.size(); i++) {
            if (selectPos.contains(i)) {
                isselected.put(i, true);
            } else {
                isselected.put(i, false);
            }
        }
        this.notifyDataSetChanged();
    }

}
