/*
 * Shows the strings from the DATA extra as a vertical list to choose from. Tapping a row posts its
 * position under "POST_SELECT_TREE_TYPE_CALL" on mRxManager and closes with the slide-out
 * animation. The close button also closes, without posting.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.adapter.PostTreeTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转到进行选择一级，二级列表数据回调
 */

public class PostTreeTypeActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<String> mData;
    public static final String DATA = "DATA";

    @Override
    public void initView() {
        commonTitleBar.setTitle("请选择");
        commonTitleBar.setLeftImage(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateFinish();
            }
        });


        // A missing DATA extra leaves an empty list instead of a null one, so the adapter always
        // gets a list.
        if (getIntent() != null) {
            if (getIntent().hasExtra(DATA)) {
                mData = getIntent().getStringArrayListExtra(DATA);
            }
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }

        PostTreeTypeAdapter adapter = new PostTreeTypeAdapter(R.layout.item_tree_type, mData);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This posts the int position, while PostTreeSelectActivity posts an
                // "id=name=name" string under the same event name, so a receiver may get either
                // type.
                mRxManager.post("POST_SELECT_TREE_TYPE_CALL", position);
                animateFinish();
            }
        });

    }

    /**
     * 结束Activity&从堆栈中移除
     */
    private void animateFinish() {
        // The transition call follows finish so the closing screen uses the bottom-slide
        // animations.
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tree_type;
    }

    @Override
    public void initPresenter() {

    }

}
