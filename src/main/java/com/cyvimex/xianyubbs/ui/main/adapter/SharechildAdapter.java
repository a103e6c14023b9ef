/*
 * Adapter for the rows of a share sheet, each showing an icon and a label, whose click runs one
 * share or post action. Callers first store the link and post ids with setShareData, setTid and
 * setType, and the callback with setSharedSon. Click handlers read those fields only when the
 * click happens, so later calls to the setters affect rows already bound. Every click first closes
 * the surrounding share dialog, then either shares a web card through the Umeng ShareAction or
 * dispatches on the row's action string.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.ShareBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.PostActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.xianyubbs.ui.manage.activity.PushContentActivity;
import com.cyvimex.xianyubbs.utils.ShareCallBack_Son;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

public class SharechildAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    /**
     * Passed to every Umeng ShareAction started here, so it receives the result of each platform
     * share.
     */
    private UMShareListener umShareListener;
    private String iconurl;
    private String url;
    private String title;
    private String content;
    /**
     * Share dialog that holds this list; it is dismissed before any action runs.
     */
    private NormalShareDialog dialog;
    private String type;
    private String tid;
    private String fid;
    private String pid;
    private NormalSelectionDialog btmdialog;
    /**
     * Receives the collect and delete actions; it must be set before either of those rows is
     * clicked.
     */
    private ShareCallBack_Son sharedSon;


    /**
     * Rows inflate share_item_lay and list becomes the adapter data.
     */
    public SharechildAdapter(Context context, List<ShareBean> list, UMShareListener umShareListener, NormalShareDialog dialog) {
        super(R.layout.share_item_lay, list);
        this.umShareListener = umShareListener;
        this.dialog = dialog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShareBean contentBean) {

        // The bean's icon is a drawable resource id, applied as the view background.
        helper.setBackgroundRes(R.id.share_icon, contentBean.getIcon());
        helper.setText(R.id.share_text, contentBean.getName());
        // A new listener is attached on each bind, so a recycled row always acts on the bean it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A non-null share platform takes precedence, so a bean with both a platform and
                // an action is always shared.
                if (contentBean.getShare_media() != null) {

                    UMImage img_thum;
                    // With no icon URL, the bundled share_icon mipmap becomes the thumbnail.
                    if (StringUtils.isEmpty(iconurl)) {
                        img_thum = new UMImage(mContext, R.mipmap.share_icon);
                    } else {
                        img_thum = new UMImage(mContext, iconurl);
                    }
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setThumb(img_thum);
                    web.setDescription(content);
                    // The cast needs the adapter's context to be an Activity. The same holds for
                    // the push and edit branches.
                    new ShareAction((Activity) mContext).setPlatform(contentBean.getShare_media()).setCallback(umShareListener).withMedia(web).share();
                } else if (TextUtils.equals(contentBean.getAction(), "copy")) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the link is copied, with no label. The title and description are left
                    // out.
                    ClipData clipData = ClipData.newPlainText(null, url);
                    cm.setPrimaryClip(clipData);
                    ToastUitl.showShort("内容已复制到剪切板");
                } else if (TextUtils.equals(contentBean.getAction(), "collect")) {
                    sharedSon.collect();
                } else if (TextUtils.equals(contentBean.getAction(), "report")) {
                    report();
                } else if (TextUtils.equals(contentBean.getAction(), "delete")) {
                    sharedSon.delete();
                } else if (TextUtils.equals(contentBean.getAction(), "push")) {
                    PushContentActivity.startAction((Activity) mContext, type, tid);
                } else if (TextUtils.equals(contentBean.getAction(), "edit")) {
                    // Opens the post editor with the forum, thread and post ids. It uses request
                    // code 110 so the hosting Activity's onActivityResult can recognise the
                    // return.
                    Intent intent = new Intent(mContext, PostActivity.class);
                    intent.putExtra("efid", fid);
                    intent.putExtra("etid", tid);
                    intent.putExtra("epid", pid);
                    ((Activity) mContext).startActivityForResult(intent, 110);
                } else if (TextUtils.equals(contentBean.getAction(), "move")) {

                    Intent intent = new Intent(mContext, SelectModuleActivity.class);
                    Bundle bundle = new Bundle();
                    // The move flag and the ids go in as serializable Bundle extras, under keys
                    // other than those used by the edit intent.
                    bundle.putSerializable("move",true);
                    bundle.putSerializable("fid",fid);
                    bundle.putSerializable("tid", tid);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }


        });

    }

    /**
     * Stores the values every click branch reads; call it before the rows can be clicked.
     */
    public void setShareData(String iconurl, String url, String title, String content, String type, String tid, String fid, String pid) {
        this.iconurl = iconurl;
        this.url = url;
        this.title = title;
        this.content = content;
        this.type = type;
        this.tid = tid;
        this.fid = fid;
        this.pid = pid;
    }

    public void setSharedSon(ShareCallBack_Son sharedSon) {
        this.sharedSon = sharedSon;
    }

    /**
     * Builds a new bottom selection dialog on each call. Picking any reason shows the same toast
     * and closes the dialog, and the position is not used.
     */
    private void report() {
        btmdialog = new NormalSelectionDialog.Builder(mContext)
                .setlTitleVisible(true)
                .setTitleHeight(65)
                .setTitleText("请选择举报的理由")
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.colorPrimary)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        ToastUitl.showShort("举报成功！");

                        // The listener reaches the dialog through the field, which is assigned by
                        // the time an item can be clicked.
                        btmdialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        // List order sets the item positions, from 0 for the first reason to 3 for the last.
        ArrayList<String> list = new ArrayList<>();
        list.add("地域攻击");
        list.add("淫秽色情");
        list.add("营销诈骗");
        list.add("其他理由");
        btmdialog.setDataList(list);

        btmdialog.show();
    }


    /**
     * Replaces only the thread id used by push, edit and move, leaving the other share data
     * unchanged.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
