/*
 * Shows the comments listed for the logged-in user, page by page. queryData posts the page number
 * and the user's auth value. The page count in the response sets total; page 1 replaces the list
 * and shows or hides the empty view, and later pages append. A failed load-more page is rolled
 * back, and a failure on page 1 shows the error message in the empty view.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.MyCommentBean;
import com.cyvimex.xianyubbs.ui.person.adapter.MyCommentAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyCommentActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.recyleviewComment)
    RecyclerView recyleviewComment;
    @Bind(R.id.dnvComment)
    DataNullView dnvComment;
    private MyCommentAdapter myCommentAdapter;
    /**
     * The page to request next, starting at 1. Page 1 replaces the list and higher pages append to
     * it.
     */
    private int page = 1;
    /**
     * The page count from the last response, compared with page to decide whether more pages
     * exist.
     */
    private int total;
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.person_my_comment;
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("评论");
        myCommentAdapter = new MyCommentAdapter();
        myCommentAdapter.setOnLoadMoreListener(this,recyleviewComment);
        recyleviewComment.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recyleviewComment.setAdapter(myCommentAdapter);

        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if pages is "2", one more request is made for page 2, and the next scroll
        // to the end calls loadMoreEnd.
        if (page < total) {
            page++;
            queryData();
        } else {
            myCommentAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            // Sends the current user's auth value from AppApplication along with the page.
            obj.put("auth", AppApplication.getUserItem().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS).getPersonMyComment(obj.toString())
                .compose(RxHelper.<MyCommentBean>handleResult())
                .subscribe(new RxSubscriber<MyCommentBean>(mContext, false) {
                    @Override
                    protected void _onNext(MyCommentBean myCommentBean) {
                        myCommentAdapter.loadMoreComplete();
                        // total comes from data.pages through Integer.parseInt, which throws
                        // NumberFormatException if the value is not a decimal integer.
                        total = Integer.parseInt(myCommentBean.getData().getPages());
                        if(page == 1) {
                            myCommentAdapter.setNewData(myCommentBean.getData().getList());
                            // When BaseUtil.isList reports true for the new list, the empty-state
                            // view is shown with its message; otherwise it is hidden.
                            if(BaseUtil.isList(myCommentBean.getData().getList())){
                                dnvComment.setVisibility(View.VISIBLE);
                                dnvComment.setData("您还没有被评论","");
                            }else{
                                dnvComment.setVisibility(View.GONE);
                            }
                        }else{
                            myCommentAdapter.addData(myCommentBean.getData().getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // After a failed later page, page is stepped back so a retry fetches it
                        // again. On page 1 there is no list to fall back to, so the message fills
                        // the empty view.
                        if (page > 1) {
                            page--;
                            myCommentAdapter.loadMoreFail();
                        } else {
                            dnvComment.setVisibility(View.VISIBLE);
                            dnvComment.setData(message, "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
