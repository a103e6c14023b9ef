/*
 * Lists the device's local videos in a three-column grid and relays the user's choice back to
 * whoever started it for a result. The video list is loaded on an io thread and handed to the
 * adapter on the main thread, which also records each path; each item's duration is then computed
 * on its own thread and written back into the item. Tapping a long enough video opens
 * VideoPreviewActivity with all paths, and the path it returns under videoData is passed straight
 * on to this screen's caller. A PUBLISH_SUCCESS event closes the screen.
 */
package com.cyvimex.xianyubbs.ui.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.shoot.video.FileSizeUtil;
import com.cyvimex.xianyubbs.ui.shoot.video.ILocalVideoProvider;
import com.cyvimex.xianyubbs.ui.shoot.video.LocalVedio;
import com.cyvimex.xianyubbs.ui.shoot.video.LocalVideoProvider;
import com.cyvimex.xianyubbs.ui.shoot.video.MediaImageLoader;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.yuyh.library.imgsel.widget.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 选择本地视频
 */

public class VideoChooseActivity extends BaseActivity {

    /**
     * Result extra key; VideoPreviewActivity uses the same text, so its result is read and
     * forwarded under one key.
     */
    public static final String VIDEODATA = "videoData";
    /**
     * Request code for the preview screen; onActivityResult only handles results carrying this
     * code.
     */
    private int REQUEST_CODE = 100;
    private ILocalVideoProvider localVedioProcider;
    /**
     * Video file paths in the same order as the adapter's items, so an adapter position indexes
     * straight into this list.
     */
    private List<String> videoImgUrls;
    private List<LocalVedio> localVedios;
    private VideoAdapter videoAdapter;
    private String videoData;
    @Bind(R.id.recycle_video)
    RecyclerView recyclerView;

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;

    /**
     * Shared thumbnail loader: Glide loads the image for the path into the view, showing
     * ic_image_loading until it is ready.
     */
    public static MediaImageLoader loader = new MediaImageLoader() {
        @Override
        public void displayImage(String path, ImageView imageView) {
            Glide.with(imageView.getContext()).load(path).placeholder(R.drawable.ic_image_loading).into(imageView);
        }
    };

    /**
     * Both startAction overloads open this screen for a result, so the chosen path comes back in
     * the caller's onActivityResult under VIDEODATA.
     */
    public static void startAction(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), VideoChooseActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoChooseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        //获取本地视频
        showProgressDialog("获取本地视频中");
        commonTitleBar.setMyCenterTitleStyle("请选择视频");
        localVedioProcider = new LocalVideoProvider(this);
        // On API 23 and later storage access is a runtime permission; when it is missing it is
        // requested here, and onRequestPermissionsResult loads the list again once it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        }
        // The load starts whether or not permission is held yet; its result is posted to the main
        // thread, so it arrives after this method has finished creating the adapter below.
        getLocalVideo(localVedioProcider);

        videoImgUrls = new ArrayList<>();
        // Spacing for SpaceItemDecoration, 30 above and 30 to the right of each cell.
        HashMap<String, Integer> keys = new HashMap<>();
        keys.put("top_decoration", 30);
        keys.put("right_decoration", 30);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(keys));
        recyclerView.setNestedScrollingEnabled(false);
        videoAdapter = new VideoAdapter(this, localVedios, loader);
        recyclerView.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Duration is measured again from the file at tap time; anything not over 2000, in
                // the milliseconds formatted below, is refused as too short or unreadable.
                long length = FileSizeUtil.getDuration(videoImgUrls.get(position));
                if (length > 2000) {
                    VideoPreviewActivity.startVideoPagerActivity(VideoChooseActivity.this, videoImgUrls, position, REQUEST_CODE);
                } else {
                    ToastUitl.showShort("视频过短或者已损坏");
                }
            }
        });

        // Closes this screen when a publish succeeds elsewhere; the preview screen listens for the
        // same event.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    /**
     * Runs provider.getList() on an io thread and delivers the list on the main thread, where the
     * progress dialog is hidden and returnLocalVideo fills the grid.
     */
    private void getLocalVideo(ILocalVideoProvider provider) {
        Observable.just(provider).
                map(new Func1<ILocalVideoProvider, List<LocalVedio>>() {
                    @Override
                    public List<LocalVedio> call(ILocalVideoProvider iLocalVideoProvider) {
                        return iLocalVideoProvider.getList();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalVedio>>() {
                    @Override
                    public void call(List<LocalVedio> localVedios) {
                        if (BaseUtil.isList(localVedios)) {
                            hideProgressDialog();
                        }
                        hideProgressDialog();
                        returnLocalVideo(localVedios);
                    }
                });
    }

    /**
     * Replaces the adapter's data, then for each video appends its path to videoImgUrls and starts
     * its duration lookup; the index passed along is the item's adapter position.
     */
    private void returnLocalVideo(List<LocalVedio> localVedios) {
        videoAdapter.setNewData(localVedios);
        if (!BaseUtil.isList(localVedios)) {
            for (int i = 0; i < localVedios.size(); i++) {
                videoImgUrls.add(localVedios.get(i).getPath());
                getVideoTime(localVedios.get(i), i);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the storage request is handled here: a grant reloads the list, while a denial
            // or an empty result from a cancelled dialog shows a toast.
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocalVideo(localVedioProcider);
                } else {
                    ToastUitl.showShort("没有权限获取本地视频的权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Reads the duration of one video on a new thread and formats it, then on the main thread
     * stores it on the item and refreshes only position i, so only that cell is redrawn with the
     * time.
     */
    void getVideoTime(final LocalVedio mLocalVedio, final int i) {
        Observable.just(mLocalVedio).
                map(new Func1<LocalVedio, String>() {
                    @Override
                    public String call(LocalVedio localVedio) {
                        long length = FileSizeUtil.getDuration(localVedio.getPath());
                        return getDateTimeFromMillisecond(length);
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String time) {
                        mLocalVedio.setDuration(time);
                        videoAdapter.notifyItemChanged(i);
                    }
                });
    }

    /**
     * 时间戳转时分秒
     */
    String getDateTimeFromMillisecond(Long millisecond) {
        SimpleDateFormat dateFormat;
        // Format is picked by length: under a minute m:ss (45000 gives 0:45), under an hour mm:ss
        // (125000 gives 02:05), otherwise HH:mm:ss (3725000 gives 01:02:05).
        if (millisecond >= 60000 && millisecond < 3600000) {
            dateFormat = new SimpleDateFormat("mm:ss");
        } else if (millisecond >= 3600000) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            dateFormat = new SimpleDateFormat("m:ss");
        }

        // Formatting the length as a date from the epoch in GMT keeps the fields equal to elapsed
        // time; a local zone would add its offset to the hours and minutes.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateTime = dateFormat.format(new Date(millisecond));
        return dateTime;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview leaves this screen open; only an OK result with this request code is
        // forwarded.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE) {
                videoData = data.getStringExtra(VIDEODATA);
                exit(videoData);
            }
        }
    }

    public void exit(String data) {
        Intent intent = new Intent();
        intent.putExtra(VIDEODATA, data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video_choose;
    }

}
