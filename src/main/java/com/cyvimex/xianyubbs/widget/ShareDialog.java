/*
 * Builds and immediately shows a share sheet whose grid of actions depends on the content URL and
 * the current user's rights. Each constructor stores its arguments and then calls init, which
 * creates the dialog, lays out a four-column grid and fills it from getData. Besides listing the
 * items, getData sets type and tid from the URL. init then passes them, with the other share
 * fields, to the adapter that handles the taps.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.ShareBean;
import com.cyvimex.xianyubbs.ui.main.adapter.SharechildAdapter;
import com.cyvimex.xianyubbs.utils.ShareCallBack_Son;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框
 */
public class ShareDialog {
    private Context context;
    private NormalShareDialog dialog;
    private UMShareListener umShareListener;
    private String iconurl;
    private String url;
    private String title;
    private String content;
    /**
     * Picks the collect item's label, so true shows the cancel-collect wording. Only the last
     * constructor sets it.
     */
    private Boolean isCollect = false;//是否已收藏
    /**
     * Stays false unless the last constructor sets it, so the collect item appears only through
     * that constructor, and only with a non-null sharedSon.
     */
    private boolean isbbs;
    private ShareCallBack_Son sharedSon;
    /**
     * Grants the delete item alone; move, push and edit also need houseauth equal to 1 on the
     * app's user item.
     */
    private boolean deleteEnable;//是否有删除权限
    /**
     * type and tid are not constructor inputs: getData fills them from the URL for houseauth 1
     * users, and otherwise they stay null. fid and pid come only from the last constructor.
     */
    private String type, tid, fid, pid;

    public ShareDialog(Context context, UMShareListener umShareListener, String iconurl, String url, String title, String content) {
        this.context = context;
        this.umShareListener = umShareListener;
        this.iconurl = iconurl;
        this.url = url;
        this.title = title;
        this.content = content;
        init();
    }

    /**
     * Adds the adapter callback and an explicit delete right; isbbs stays false, so no collect
     * item.
     */
    public ShareDialog(Context context, UMShareListener umShareListener, String iconurl, String url, String title, String content, ShareCallBack_Son sharedSon, boolean deleteEnable) {
        this.context = context;
        this.umShareListener = umShareListener;
        this.iconurl = iconurl;
        this.url = url;
        this.title = title;
        this.content = content;
        this.sharedSon = sharedSon;
        this.deleteEnable = deleteEnable;
        init();
    }

    public ShareDialog(Context context, UMShareListener umShareListener, String iconurl, String url, String title, String content,Boolean isCollect,ShareCallBack_Son sharedSon,Boolean isbbs,String fid,String pid) {
        this.context = context;
        this.umShareListener = umShareListener;
        this.iconurl = iconurl;
        this.url = url;
        this.title = title;
        this.content = content;
        this.isCollect = isCollect;
        this.sharedSon = sharedSon;
        this.isbbs = isbbs;
        this.fid = fid;
        this.pid = pid;
        init();
    }

    private void init() {
        dialog = new NormalShareDialog.Builder(context)
                .setlTitleVisible(true)//标题
                .setTitleText("分享给好友")
                .setCancleButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .build();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Vertical scrolling is off, so the grid never scrolls inside the dialog. At most eleven
        // items fit in three rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // getData runs here, as an argument, before setShareData on the next line. Because getData
        // assigns type and tid, reversing the order would pass null for both.
        SharechildAdapter sharechildAdapter = new SharechildAdapter(context,getData(), umShareListener, dialog);
        sharechildAdapter.setShareData(iconurl, url, title, content, type, tid,fid,pid);
        sharechildAdapter.setSharedSon(sharedSon);
        recyclerView.setAdapter(sharechildAdapter);
        // show is called from init, so constructing a ShareDialog displays it at once with no
        // separate show call.
        dialog.setContentView(recyclerView);
        dialog.show();
    }

    /**
     * Items are appended in display order: four share targets, optional collect, copy link,
     * report, then optional delete, move, push and edit. Share targets carry a SHARE_MEDIA value,
     * and the rest carry an action string instead.
     */
    private List<ShareBean> getData() {
        List<ShareBean> shareBeans = new ArrayList<>();
        ShareBean shareBean = null;
        shareBean = new ShareBean();
        shareBean.setName("朋友圈");
        shareBean.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareBean.setIcon(R.mipmap.share_pengyouquan);
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName("微信好友");
        shareBean.setShare_media(SHARE_MEDIA.WEIXIN);
        shareBean.setIcon(R.mipmap.share_weixin);
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName("QQ好友");
        shareBean.setShare_media(SHARE_MEDIA.QQ);
        shareBean.setIcon(R.mipmap.share_qq);
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName("QQ空间");
        shareBean.setShare_media(SHARE_MEDIA.QZONE);
        shareBean.setIcon(R.mipmap.share_kongjian);
        shareBeans.add(shareBean);
        if (sharedSon != null) {
            if (isbbs) {
                shareBean = new ShareBean();
                if (isCollect) {
                    shareBean.setName("取消收藏");
                } else {
                    shareBean.setName("收藏");
                }
                shareBean.setIcon(R.mipmap.thread_info_collect);
                shareBean.setAction("collect");
                shareBeans.add(shareBean);
            }
        }
        shareBean = new ShareBean();
        shareBean.setName("复制链接");
        shareBean.setIcon(R.mipmap.share_lianjie);
        shareBean.setAction("copy");
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName("举报");
        shareBean.setIcon(R.mipmap.share_jubao);
        shareBean.setAction("report");
        shareBeans.add(shareBean);
        // Either houseauth 1 or deleteEnable shows delete. The nested block rechecks houseauth, so
        // deleteEnable alone stops at delete.
        if (TextUtils.equals(AppApplication.getUserItem().getHouseauth(), "1") || (deleteEnable)) {
            shareBean = new ShareBean();
            shareBean.setName("删除");
            shareBean.setIcon(R.mipmap.share_delete);
            shareBean.setAction("delete");
            shareBeans.add(shareBean);
            if (TextUtils.equals(AppApplication.getUserItem().getHouseauth(), "1")) {
                // The first of four URL shapes to match sets type 1 to 4 and cuts tid out of the
                // URL. Example: ...mod=viewthread&tid=123&page=2 splits at tid= to 123&page=2,
                // then at & to 123, giving type 1 plus the move item.
                if (url.contains("mod=viewthread")) {
                    type = "1";
                    tid = url.split("tid=")[1].split("&")[0];

                    shareBean = new ShareBean();
                    shareBean.setName("移动板块");
                    shareBean.setIcon(R.mipmap.share_move);
                    shareBean.setAction("move");
                    shareBeans.add(shareBean);
                } else if (url.contains("sharecircle/post") && url.contains("post_detail_share/")) {
                    type = "2";
                    tid = url.split("post_detail_share/")[1].split("/")[0];

                } else if (url.contains("article/share2")) {
                    type = "3";
                    tid = url.split("article/share2/")[1].split("/")[0];

                } else if (url.contains("article/vshare/")) {
                    type = "4";
                    tid = url.split("article/vshare/")[1].split("/")[0];
                }
                // type is non-empty only when a URL shape matched, so push is offered only for
                // recognized content.
                if (!TextUtils.isEmpty(type)) {
                    shareBean = new ShareBean();
                    shareBean.setName("推入内容池");
                    shareBean.setIcon(R.mipmap.share_push);
                    shareBean.setAction("push");
                    shareBeans.add(shareBean);
                }
                // pid comes only from the last constructor, so edit needs that constructor and a
                // non-empty pid.
                if (!TextUtils.isEmpty(pid)) {
                    shareBean = new ShareBean();
                    shareBean.setName("编辑");
                    shareBean.setIcon(R.mipmap.share_edit);
                    shareBean.setAction("edit");
                    shareBeans.add(shareBean);
                }
            }
        }
        return shareBeans;
    }
}
