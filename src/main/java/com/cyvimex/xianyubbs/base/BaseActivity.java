package com.cyvimex.xianyubbs.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.TUtil;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.commonwidget.SwipeBackLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.ShareCallBack_Son;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.cyvimex.xianyubbs.widget.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Base of the screens: puts the layout of getLayoutId under a title bar (commonTitleBar), binds
 * the views, creates the presenter and model named by the type arguments, then calls
 * initPresenter (which joins them with setVM) and initView. Swiping right from the left edge
 * closes the screen.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    public CommonTitleBar commonTitleBar;
    private View titleShadow;
    private SwipeBackLayout swipeBackLayout;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private NormalSelectionDialog selectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.base_activity);
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.base_swipe_back);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.base_title_bar);
        titleShadow = findViewById(R.id.base_title_shadow);
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        this.initPresenter();
        this.initView();
    }

    /*********************子类实现*****************************/
    //获取布局文件
    public abstract int getLayoutId();

    //简单页面无需mvp就不用管此方法即可,完美兼容各种实际场景的变通
    public abstract void initPresenter();

    //初始化view
    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        stopProgressDialog();
        dismiss();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        fixInputMethodManagerLeak(this);
    }

    /**
     * The input method manager keeps the last focused view of a closed screen, and so the whole
     * screen, in memory; this lets go of views that belong to destContext.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String param : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = imm.getClass().getDeclaredField(param);
                f.setAccessible(true);
                Object obj = f.get(imm);
                if (obj instanceof View) {
                    if (((View) obj).getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                // the field is not there on this version
            }
        }
    }

    /** Hides the title bar. */
    public void hideTitle() {
        commonTitleBar.setVisibility(View.GONE);
        titleShadow.setVisibility(View.GONE);
    }

    /** Hides the line under the title bar. */
    public void hideShadow() {
        titleShadow.setVisibility(View.GONE);
    }

    /** Lets the page draw under a transparent status bar. */
    public void SetTranslanteBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Colours the status bar like the title bar. */
    public void SetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(BaseUtil.getStartColor_int());
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Turns the swipe-to-close gesture on or off. */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens cls, reusing its running instance and closing the screens above it.
     */
    public void startActivitySingle(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /** 开启加载进度条 */
    public void startProgressDialog() {
        startProgressDialog(getString(R.string.loading));
    }

    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!isFinishing()) {
            progressDialog.show();
        }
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

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    /**
     * A message with one button; listener (may be null) runs when it is pressed.
     */
    public void ShowAleryDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        show(new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(label(buttonText, "确定"), listener));
    }

    /**
     * A question with a cancel button (leftText) and a confirm button (rightText) that runs
     * listener. Empty labels read 取消 and 确定.
     */
    public void ShowAleryDialog(String title, String message, String leftText, String rightText, DialogInterface.OnClickListener listener) {
        show(new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(label(leftText, "取消"), null)
                .setPositiveButton(label(rightText, "确定"), listener));
    }

    /**
     * Like ShowAleryDialog, with a listener for the cancel button too; it can't be dismissed
     * otherwise.
     */
    public void ShowAleryDialog2(String title, String message, String leftText, String rightText,
                                 DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
        show(new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton(label(leftText, "取消"), leftListener)
                .setPositiveButton(label(rightText, "确定"), rightListener));
    }

    /**
     * A question without a title; listener runs on confirm.
     */
    public void ShowDialog(String message, String leftText, String rightText, DialogInterface.OnClickListener listener) {
        show(new AlertDialog.Builder(this).setMessage(message)
                .setNegativeButton(label(leftText, "取消"), null)
                .setPositiveButton(label(rightText, "确定"), listener));
    }

    /** The share menu of a page: content, title, link and picture of what is shared. */
    public void setShareMenu(String content, String title, String url, String iconurl) {
        new ShareDialog(this, umShareListener, iconurl, url, title, content);
    }

    /**
     * The share menu of a thread, with collecting (isCollect: collected already) and the
     * forum's actions for fid/pid; son hears back.
     */
    public void setShareMenu(String iconurl, String content, String title, String url, boolean isCollect,
                             ShareCallBack_Son son, boolean isbbs, String fid, String pid) {
        new ShareDialog(this, umShareListener, iconurl, url, title, content, isCollect, son, isbbs, fid, pid);
    }

    /** The share menu of a Biu post, with deleting when deleteEnable; son hears back. */
    public void setShareMenubiu(String iconurl, String title, String content, String url, ShareCallBack_Son son, boolean deleteEnable) {
        new ShareDialog(this, umShareListener, iconurl, url, title, content, son, deleteEnable);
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

    /** A notice with an OK button. */
    public void ShowNomalDialog(String message) {
        show(new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null));
    }

    /**
     * A list of choices at the bottom, without a title; listener gets the tapped position and
     * closes the list with dismiss().
     */
    public void ShowSelectionNoTitle(ArrayList<String> list, DialogOnItemClickListener listener) {
        dismiss();
        selectionDialog = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(false)
                .setItemHeight(45)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.gray_4C)
                .setItemTextSize(15)
                .setCancleButtonText("取消")
                .setOnItemListener(listener)
                .setCanceledOnTouchOutside(true)
                .build();
        selectionDialog.setDataList(list);
        selectionDialog.show();
    }

    /** Closes the dialog or list opened by the Show... methods. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (selectionDialog != null) {
            selectionDialog.dismiss();
            selectionDialog = null;
        }
    }

    private void show(AlertDialog.Builder builder) {
        dismiss();
        dialog = builder.create();
        dialog.show();
    }

    private static String label(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
