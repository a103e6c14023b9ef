/*
 * A moderator screen that pushes one item into the content pool. startAction puts type and tid
 * into the intent, initView reads them back and shows the type's name with the id, and the push
 * button sends both as a JSON string to the main host's pushContent call. On success the server's
 * errmsg is toasted and the screen closes. On failure the message is toasted and the screen stays
 * open, so the button can be tapped again.
 */
package com.cyvimex.xianyubbs.ui.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推入内容池：版主把一条内容（type 1 帖子、2 分享圈、3 文章、4 视频，tid 为其id）推到内容池。
 */
public class PushContentActivity extends BaseActivity implements View.OnClickListener {
    private String type;
    private String tid;

    public static void startAction(Activity activity, String type, String tid) {
        Intent intent = new Intent(activity, PushContentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tid", tid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_content;
    }

    /**
     * Left empty because this screen calls the API directly rather than through a presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        tid = getIntent().getStringExtra("tid");
        commonTitleBar.setTitle("推入内容池");
        ((TextView) findViewById(R.id.txt_push_info)).setText(typeName(type) + " " + tid);
        findViewById(R.id.btn_push).setOnClickListener(this);
    }

    /**
     * Maps the type code to its Chinese name for the info line. Any other code, null included,
     * falls through to the generic 内容.
     */
    private String typeName(String type) {
        if ("1".equals(type)) return "帖子";
        if ("2".equals(type)) return "分享圈";
        if ("3".equals(type)) return "文章";
        if ("4".equals(type)) return "视频";
        return "内容";
    }

    @Override
    public void onClick(View view) {
        JSONObject jsonObject = new JSONObject();
        // If an extra was missing, its value is null, and JSONObject.put with a null value removes
        // the name instead of adding it, so the body then lacks that field.
        try {
            jsonObject.put("type", type);
            jsonObject.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                .pushContent(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, true) {
                    @Override
                    protected void _onNext(CollectBean bean) {
                        ToastUitl.showShort(bean.getErrmsg());
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
