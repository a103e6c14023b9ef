/*
 * Shows a two-pane picker of forum sections: a left list of categories and a right list that puts
 * every category's forums one after another. Each onResume asks the presenter for the whole tree,
 * and moduleCallBack rebuilds both lists, putting a followed-forums group first and tagging the
 * first forum of each group with its category index. Tapping a category scrolls the right list to
 * that group, and scrolling the right list by hand highlights the category of its first visible
 * row. moduleItemClick, mScrollPstion and mLaseIndex are the shared state that keeps the two lists
 * in step.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.adapter.ModuleAdapter;
import com.cyvimex.xianyubbs.ui.bbs.adapter.ModuleChildAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleChildBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SelectModuleContract;
import com.cyvimex.xianyubbs.ui.bbs.model.SelectModuleModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.SelectModulePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectModuleActivity extends BaseActivity<SelectModulePresenter, SelectModuleModel> implements SelectModuleContract.View {

    @Bind(R.id.liv_module)
    ListView livModule;
    @Bind(R.id.liv_module_child)
    ListView livModuleChild;
    @Bind(R.id.activity_select_module)
    RelativeLayout activitySelectModule;

    /**
     * Left-pane categories. Index 0 is the followed-forums group built in moduleCallBack, so a
     * forum's mIndex equals its category's position in this list.
     */
    private ArrayList<SelectModuleChildBean> mModuleList;
    /**
     * Right-pane rows: the forums of every category back to back, in category order. The list is
     * handed to mModuleChildAdapter, and each rebuild is followed by notifyDataSetChanged.
     */
    private ArrayList<SelectModuleChildBean.ForumlistEntity> mModuleChildList;
    /**
     * Colour for an unselected category name; selColor is used for the selected one. Both are
     * loaded in initData.
     */
    private int defColor;
    private boolean isPost = false;
    private int selColor;
    private String fid, tid;
    private ModuleAdapter mModuleAdapter;
    private ModuleChildAdapter mModuleChildAdapter;
    private boolean move;//用于移动帖子公用

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        commonTitleBar.setTitle(getString(R.string.select_module));
        commonTitleBar.setLeftImage(R.mipmap.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
            }
        });

        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_module;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole section tree is requested on every resume, not only on the first start.
        getModuleData();
    }

    /**
     * True while a scroll started by a category tap is running. It stops onScroll from moving the
     * highlight and lets onScrollStateChanged re-aim the scroll. A touch drag clears it.
     */
    private boolean moduleItemClick = false;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initData() {
        // "post" is read only when present, while move, fid and tid are read directly; a missing
        // boolean gives false and a missing string gives null.
        if (getIntent() != null && getIntent().hasExtra("post")) {
            isPost = getIntent().getBooleanExtra("post", false);
        }
        move = getIntent().getBooleanExtra("move", false);
        fid = getIntent().getStringExtra("fid");
        tid = getIntent().getStringExtra("tid");
        defColor = getResources().getColor(R.color._999999);
        selColor = getResources().getColor(R.color.gray_4C);
        mModuleList = new ArrayList<>();
        mModuleAdapter = new ModuleAdapter(this, mModuleList);
        livModule.setAdapter(mModuleAdapter);

        mModuleChildList = new ArrayList<>();
        mModuleChildAdapter = new ModuleChildAdapter(this, mModuleChildList, isPost, move, mPresenter, tid, fid);
        livModuleChild.setAdapter(mModuleChildAdapter);

        operate();
    }

    private void operate() {
        livModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moduleItemClick = true;
                operateModuleView(view, position);
                // scrollTo counts the forum rows of every category before the tapped one. For
                // example, tapping position 2 when categories 0 and 1 hold 1 and 3 forums gives 4,
                // the row where group 2 starts.
                int scrollTo = 0;
                for (int i = 0; i < position; i++) {
                    int itemSize = i == position ? 1 : mModuleList.get(i).getForumlist().size();
                    scrollTo += itemSize;
                }
                // The target stays inside the right list's current block of
                // mModuleChildList.size() rows. With 20 rows, a first visible row of 45 and
                // scrollTo 4, it is 20*(45/20)+4 = 44.
                mScrollPstion = mModuleChildList.size() * (livModuleChild.getFirstVisiblePosition() / mModuleChildList.size()) + scrollTo;
                livModuleChild.smoothScrollToPositionFromTop(mScrollPstion, 0, 300);
            }
        });

        livModuleChild.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 1 is a touch drag and 0 is idle. If a tap-driven scroll comes to rest away
                // from mScrollPstion, the scroll toward that row is started again.
                if (scrollState == 1) {
                    moduleItemClick = false;
                }
                if (scrollState == 0 && moduleItemClick) {
                    if (livModuleChild.getFirstVisiblePosition() != mScrollPstion) {
                        livModuleChild.smoothScrollToPositionFromTop(mScrollPstion, 0, 300);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // During a tap-driven scroll the click has already set the highlight, so the rows
                // passing by must not move it.
                if (moduleItemClick) {
                    return;
                }

                ModuleChildAdapter adapter = view.getAdapter() instanceof ListAdapter ? (ModuleChildAdapter) view.getAdapter() : null;
                if (adapter == null || visibleItemCount <= 0) return;
                if (adapter.mdata.size() <= 0) return;

                // The first visible position is reduced modulo the row count before the lookup.
                // For example, position 45 with 20 rows reads row 5.
                SelectModuleChildBean.ForumlistEntity entity = (SelectModuleChildBean.ForumlistEntity) adapter.getItem(firstVisibleItem % adapter.mdata.size());

                // Only the first forum of each group carries mIndex, so the highlight changes only
                // when a group's first row is at the top.
                if (entity == null || TextUtils.isEmpty(entity.getmIndex())) return;

                if (livModule.getAdapter().getCount() > 0) {
                    int position = Integer.parseInt(entity.getmIndex());
                    livModule.smoothScrollToPosition(position);
                    // getChildAt takes an index among the visible rows, hence the subtraction of
                    // the first visible position. If that child is off screen, the adapter index
                    // is still updated.
                    operateModuleView(livModule.getChildAt(position - livModule.getFirstVisiblePosition()), position);
                }
            }
        });
    }

    private int mScrollPstion;
    private int mLaseIndex = -1;

    /**
     * Moves the highlight from the category at mLaseIndex to index. The old row's left marker is
     * hidden and its name set to defColor, the row above it gets its bottom divider shown again,
     * and the new row gets the marker and selColor. Rows off screen give null from getChildAt and
     * are skipped. The index is also passed to the adapter through setcIndex.
     */
    private void operateModuleView(View view, int index) {
        mModuleAdapter.setcIndex(index);
        if (mLaseIndex != -1 && mLaseIndex != index) {
            // The divider belongs to the row before the old selection, and there is no such row
            // when that selection is 0.
            if (mLaseIndex != 0 && livModule.getChildAt(mLaseIndex - livModule.getFirstVisiblePosition() - 1) != null) {
                livModule.getChildAt(mLaseIndex - livModule.getFirstVisiblePosition() - 1).findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
            }
            View mLastChild = livModule.getChildAt(mLaseIndex - livModule.getFirstVisiblePosition());
            if (mLastChild != null) {
                View tempView = mLastChild.findViewById(R.id.view_left);
                if (tempView != null) {
                    tempView.setVisibility(View.INVISIBLE);
                }
                tempView = mLastChild.findViewById(R.id.txt_module_name);
                if (tempView != null && tempView instanceof TextView) {
                    ((TextView) tempView).setTextColor(defColor);
                }
            }
        }
        if (view != null) {
            View tempView = null;
            tempView = view.findViewById(R.id.view_left);
            if (tempView != null) {
                tempView.setVisibility(View.VISIBLE);
            }

            tempView = view.findViewById(R.id.txt_module_name);
            if (tempView != null && tempView instanceof TextView) {
                ((TextView) tempView).setTextColor(selColor);
            }
        }
        // Stored so the next call knows which row to reset; -1 means nothing has been selected
        // yet.
        mLaseIndex = index;
    }

    /**
     * 获取版块数据
     */
    void getModuleData() {
        // The request body is the JSON text {"type":"total"}.
        JsonObject params = new JsonObject();
        params.addProperty("type", "total");
        mPresenter.loadDataRequest(params.toString());
    }


    @Override
    public void moduleCallBack(SelectModuleBean selectBean) {
        if (selectBean == null) return;
        // Both lists are cleared before refilling, so a reload replaces the rows instead of
        // appending to them.
        mModuleList.clear();
        mModuleChildList.clear();

        // With no followed forums, a single empty entry with mIndex "0" is inserted, so the
        // followed group still owns a row in the right list and can be scrolled to.
        if (selectBean.getMyfocus().size() == 0) {
            List<SelectModuleChildBean.ForumlistEntity> myfocus = new ArrayList<>();
            SelectModuleChildBean.ForumlistEntity myfoucsInfo = new SelectModuleChildBean.ForumlistEntity();
            myfoucsInfo.setmIndex("0");
            myfocus.add(myfoucsInfo);
            selectBean.setMyfocus(myfocus);
        }

        // The followed group is given the fixed fid "10001" and is placed at index 0, ahead of the
        // server's categories.
        SelectModuleChildBean myFoucsBean = new SelectModuleChildBean();
        myFoucsBean.setName("我的关注");
        myFoucsBean.setFid("10001");
        myFoucsBean.setForumlist(selectBean.getMyfocus());
        mModuleList.add(0, myFoucsBean);
        mModuleList.addAll(selectBean.getCatlist());
        mModuleAdapter.notifyDataSetChanged();

        // Each group's first forum is tagged with its category's fid, name and index i as text.
        // Groups with no forums add no rows and get no tag; for example, categories with 1, 0 and
        // 3 forums yield rows 0 to 3, with only rows 0 and 1 tagged.
        if (mModuleList != null && mModuleList.size() > 0) {
            for (int i = 0; i < mModuleList.size(); i++) {
                List<SelectModuleChildBean.ForumlistEntity> list = mModuleList.get(i).getForumlist();
                if (list == null || list.size() <= 0) continue;
                list.get(0).setmId(mModuleList.get(i).getFid());
                list.get(0).setmName(mModuleList.get(i).getName());
                list.get(0).setmIndex(i + "");
                mModuleChildList.addAll(list);
            }
        }

        mModuleChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void followCallBack(FollowResBean bean) {
        // errcode is concatenated to a string before the comparison with "0", and only then is the
        // tree reloaded. The toast and the refresh flag are set whatever the result.
        if ("0".equals(bean.getErrcode()+"")) {
           getModuleData();
        }
        isCLikFocus = true;
        ToastUitl.showShort(bean.getErrmsg());
    }

    @Override
    public void moveCallBack(FollowResBean bean) {
        ToastUitl.showShort("帖子移动成功");
        finish();
    }

    /**
     * Set after any follow response. On destroy, it makes the activity post NEED_VIEWPAGER_REFRESH
     * through mRxManager.
     */
    private boolean isCLikFocus = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isCLikFocus) {
            mRxManager.post("NEED_VIEWPAGER_REFRESH", "");
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // An error only dismisses the progress dialog; msg is not shown.
        stopProgressDialog();
    }

    /**
     * 跳入SelectModuleActivity
     */
    public static void startMine(Activity activity, Map<String, String> map) {
        // Each map entry is copied into the intent as a String extra, and a null map starts the
        // screen with no extras.
        Intent target = new Intent(activity, SelectModuleActivity.class);
        if (map != null) {
            for (String key : map.keySet()) {
                target.putExtra(key, map.get(key));
            }
        }
        activity.startActivity(target);
    }
}
