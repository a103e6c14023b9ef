/*
 * Shows a grid of up to four picked image paths for a reply, where an empty string marks the slot
 * for adding more. Tapping that slot asks for storage and camera permissions and opens the image
 * selector, or explains how to grant them. Tapping a real image opens a full-screen pager. The
 * delete control removes the image file and its entry. disposeData strips the placeholder so that
 * the pager and the remaining-count logic see only real images.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RxPermissions rxPermissions;

    public ReplyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        ImageView view = helper.getView(R.id.img_selected);
        // A new RxPermissions is built on every bind, and mContext must be an Activity or this
        // cast throws.
        rxPermissions = new RxPermissions((Activity) mContext);
        if (!TextUtils.isEmpty(item))
            ImageLoaderUtils.display(mContext, view, item);
        else
            view.setImageResource(R.mipmap.icon_choose_image);
        // INVISIBLE rather than GONE keeps the placeholder cell the same size as the image cells.
        helper.getView(R.id.lin_delete).setVisibility(TextUtils.isEmpty(item) ? View.INVISIBLE : View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and helper are captured per bind, so an empty item means this cell is
                // the add slot; any other item opens the pager at the cell's current adapter
                // position.
                if (TextUtils.isEmpty(item)) {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    // The remaining quota is four minus the real images; for
                                    // example ["a","b",""] reduces to two images, so two more may
                                    // be picked.
                                    if (aBoolean)
                                        BaseUtil.skipImageSelector((Activity) mContext, "请选择图片", 4 - disposeData(getData()).size(), 1, false, true);
                                    else {
                                        // The positive button is labelled cancel and only
                                        // dismisses, while the negative button opens this app's
                                        // system settings page.
                                        AlertDialog dialog = new AlertDialog.Builder((Activity) mContext)
                                                .setTitle("提示")
                                                .setMessage("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦")
                                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                                        mContext.startActivity(intent);
                                                    }
                                                }).create();
                                        dialog.show();
                                        // AlertDialog buttons exist only after show(), so
                                        // recolouring must follow it.
                                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());
                                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());
                                    }
                                }
                            });
                } else
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, disposeData(getData()), helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.lin_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item)) {
                    // The position is read at click time because earlier deletions shift the items
                    // after binding.
                    mNotifyData(helper.getAdapterPosition());
                }
            }
        });
    }
    /**
     * Deletes the image at posi from disk and from the backing list, then refreshes every row; for
     * example deleting index 1 of ["a","b","c","d"] leaves ["a","c","d"], and since "d" is
     * non-empty a placeholder is appended, giving ["a","c","d",""].
     */
    void mNotifyData(int posi){
        List<String> list=getData();
        File file = new File(list.get(posi));
        // The boolean result of delete is ignored, so the list entry is removed even if the file
        // stays.
        file.delete();
        list.remove(posi);
        // keep an empty placeholder slot at the end for adding images
        if (!TextUtils.isEmpty(list.get(list.size() - 1)))
            list.add("");
        notifyDataSetChanged();
    }
    /**
     * Returns the list itself only when it is full with four real images and no placeholder;
     * otherwise it returns a copy without its last entry, which is assumed to be the placeholder.
     */
    List<String> disposeData(List<String> data) {
        if (data.size() == 4 && !TextUtils.isEmpty(data.get(data.size() - 1)))
            return data;
        else {
            // drop the trailing placeholder slot
            List<String> strings = new ArrayList<>();
            strings.addAll(data);
            strings.remove(strings.size() - 1);
            return strings;
        }
    }
}
