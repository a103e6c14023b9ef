/*
 * Builds a filter panel from a SortBean: each filter group gets a title and a four-column grid. A
 * group with multiple "0" is single choice and one with "1" is multi choice. sortData keeps one
 * SortChooseBean per keyid holding its selected field ids, seeded with each group's first choice.
 * OK broadcasts BROAD_SECTION_SORT with the sortid and sortData, which SectionListFragment applies
 * while resumed. Both buttons close the dialog through the host activity, which must implement
 * CallBack_CloseSortDialog, and setSortBean must be called before the view is built.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.ui.bbs.adapter.SortRadioAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SortChooseBean;
import com.cyvimex.xianyubbs.ui.bbs.util.GridSpacingItemDecoration;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SectionSortFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.layoutSort)
    LinearLayout layoutSort;
    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.btnCancel)
    TextView btnCancel;
    private SectionListBean.SortBean sortBean;
    /**
     * Obtained by casting the host activity in initView, so a host that does not implement the
     * interface fails there with a ClassCastException.
     */
    private CallBack_CloseSortDialog closeSortDialog;
    /**
     * Current selection per keyid, sent as-is when OK is pressed.
     */
    private ArrayList<SortChooseBean> sortData=new ArrayList<>();
    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.section_sort_fragment;
    }

    @Override
    protected void initView() {
        // The cast happens before any button can be pressed, so both click branches can use the
        // callback.
        closeSortDialog=(CallBack_CloseSortDialog)getActivity();
        addSortView();
        btnOk.setBackgroundColor(BaseUtil.getEndColor_int());
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnOk:
                //确定筛选
                closeSortDialog.closeSortDialog();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setAction("BROAD_SECTION_SORT");
                bundle.putSerializable("SORT_ID",sortBean.getSortid());
                bundle.putSerializable("SORT_DATA",sortData);
                intent.putExtras(bundle);
                getActivity().sendBroadcast(intent);
                break;
            case R.id.btnCancel:
                //取消筛选
                closeSortDialog.closeSortDialog();
                break;
        }
    }

    /**
     * 版块分类数据显示
     */
    private void addSortView(){
        // Cleared so that rebuilding the panel starts from each group's default choice.
        sortData.clear();
        for (int i = 0; i < sortBean.getData().size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.section_sort_view, null);
            TextView textTitle=(TextView) view.findViewById(R.id.textTitle);
            RecyclerView recyleSort=(RecyclerView)view.findViewById(R.id.recyleSort);
            textTitle.setText(sortBean.getData().get(i).getName());
            // Four columns, with spacing 30 between cells and none on the outer edges.
            GridLayoutManager layoutmanager=new GridLayoutManager(getActivity(),4);//四列网格排列
            recyleSort.setLayoutManager(layoutmanager);
            recyleSort.addItemDecoration(new GridSpacingItemDecoration(4,30,false));
            final int finalI = i;
            // A group whose multiple is neither "0" nor "1" gets a title and an empty grid with no
            // adapter, and adds nothing to sortData.
            if (TextUtils.equals(sortBean.getData().get(i).getMultiple(),"0")){
                //分类单选模式
                final SortRadioAdapter sortRadioAdapter=new SortRadioAdapter(getActivity(),sortBean.getData().get(i).getChoices());
                sortRadioAdapter.setHash(0);
                recyleSort.setAdapter(sortRadioAdapter);
                SortChooseBean sortChoose=new SortChooseBean();
                sortChoose.setKeyid(sortBean.getData().get(i).getKeyid());
                // The default is the group's first choice, so every group needs at least one
                // choice.
                sortChoose.setChoices(new ArrayList<String>(Arrays.asList(sortBean.getData().get(i).getChoices().get(0).getFieldid())));
                sortData.add(sortChoose);
                sortRadioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                        sortRadioAdapter.radioHash(position);
                        SortChooseBean sortChoose=new SortChooseBean();
                        sortChoose.setKeyid(sortBean.getData().get(finalI).getKeyid());
                        sortChoose.setChoices(new ArrayList<String>(Arrays.asList(sortBean.getData().get(finalI).getChoices().get(position).getFieldid())));
                        // Drops any earlier entry for this keyid before appending the new one,
                        // keeping one entry per group; the changed group moves to the end of the
                        // list.
                        for (int e=0;e<sortData.size();e++){//增加或替换同keyid选择
                            if (TextUtils.equals(sortChoose.getKeyid(),sortData.get(e).getKeyid())){
                                sortData.remove(e);
                            }
                        }
                        sortData.add(sortChoose);
                    }
                });
            }else if (TextUtils.equals(sortBean.getData().get(i).getMultiple(),"1")){
                //分类多选模式
                final SortRadioAdapter sortCheckAdapter=new SortRadioAdapter(getActivity(),sortBean.getData().get(i).getChoices());
                sortCheckAdapter.setHash(1);
                recyleSort.setAdapter(sortCheckAdapter);
                // Positions selected in this group. Position 0 is never toggled: clicking another
                // position while the selection is just [0] replaces it, and removing the last
                // position leaves [0].
                final ArrayList arrayChoose=new ArrayList();
                SortChooseBean sortChoose=new SortChooseBean();
                sortChoose.setKeyid(sortBean.getData().get(i).getKeyid());
                sortChoose.setChoices(new ArrayList<String>(Arrays.asList(sortBean.getData().get(i).getChoices().get(0).getFieldid())));
                sortData.add(sortChoose);
                sortCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                        // Example: from [] clicking 2 gives [2], clicking 5 gives [2,5], clicking
                        // 2 gives [5], and clicking 5 gives [0]. Clicking 0 leaves the positions
                        // unchanged but still rewrites this group's entry.
                        if (position!=0){
                            if (!arrayChoose.contains(position)){
                                if (arrayChoose.size()==1&&(int)arrayChoose.get(0)==0){
                                    arrayChoose.clear();
                                }
                                arrayChoose.add(position);
                                sortCheckAdapter.checkHash(arrayChoose);
                            }else {
                                for (int j=0;j<arrayChoose.size();j++){
                                    if ((int)arrayChoose.get(j)==position){
                                        arrayChoose.remove(j);
                                        if (arrayChoose.size()==0){
                                            arrayChoose.add(0);
                                        }
                                        sortCheckAdapter.checkHash(arrayChoose);
                                    }
                                }


                            }
                        }
                        SortChooseBean sortChoose=new SortChooseBean();
                        sortChoose.setKeyid(sortBean.getData().get(finalI).getKeyid());
                        // The ids come from the adapter after checkHash, not from the positions in
                        // arrayChoose.
                        sortChoose.setChoices(sortCheckAdapter.getArrayId());
                        for (int e=0;e<sortData.size();e++){//增加或替换同keyid选择
                            if (TextUtils.equals(sortChoose.getKeyid(),sortData.get(e).getKeyid())){
                                sortData.remove(e);
                            }
                        }
                        sortData.add(sortChoose);
                    }
                });
            }
            // Each group view is added below the previous one, in the order of sortBean's data.
            layoutSort.addView(view);
        }
    }

    /**
     * Must be called before initView, because addSortView and the OK branch both read sortBean.
     */
    public void setSortBean(SectionListBean.SortBean sortBean) {
        this.sortBean = sortBean;
    }

    /**
     * Implemented by the host activity so that either button can dismiss the dialog holding this
     * fragment.
     */
    public interface CallBack_CloseSortDialog{
        void closeSortDialog();
    }
}
