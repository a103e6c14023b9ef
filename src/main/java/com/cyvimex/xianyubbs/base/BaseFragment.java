package com.cyvimex.xianyubbs.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.TUtil;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates getLayoutResource, binds the views, creates the presenter and
 * model named by the type arguments, then calls initPresenter and initView.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    //获取布局文件
    protected abstract int getLayoutResource();

    //简单页面无需mvp就不用管此方法即可,完美兼容各种实际场景的变通
    public abstract void initPresenter();

    //初始化view
    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        stopProgressDialog();
    }

    /**
     * Opens cls, reusing its running instance and closing the screens above it.
     */
    public void startActivitySingle(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /** 开启加载进度条 */
    public void startProgressDialog() {
        startProgressDialog(getString(R.string.loading));
    }

    public void startProgressDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /** 停止加载进度条 */
    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog(String msg) {
        startProgressDialog(msg);
    }

    public void hideProgressDialog() {
        stopProgressDialog();
    }

    /** The share menu of a page: content, title, link and picture of what is shared. */
    public void setShareMenu(String content, String title, String url, String iconurl) {
        new ShareDialog(getActivity(), umShareListener, iconurl, url, title, content);
    }

    /** What a share from the share menus ends with: a toast; a done share tells the page (SHARESUCCESS). */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功");
            mRxManager.post("SHARESUCCESS", true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享取消");
        }
    };

    /**
     * A question with a cancel button (leftText) and a confirm button (rightText) that runs
     * listener. Empty labels read 取消 and 确定.
     */
    public void ShowAleryDialog(String title, String message, String leftText, String rightText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setNegativeButton(TextUtils.isEmpty(leftText) ? "取消" : leftText, null)
                .setPositiveButton(TextUtils.isEmpty(rightText) ? "确定" : rightText, listener)
                .show();
    }
}
