/*
 * Pages through a list of video paths passed in the intent, showing a scaled preview image with a
 * play button on each page, and lets the user confirm the current one. Confirming checks the file
 * name's extension, the duration and the size; small files are returned as they are, and larger
 * ones are first transcoded into a new mp4 while a progress dialog shows. The result path is
 * handed back to the starting screen under videoData. The current page is tracked in mPosition by
 * a page listener, and a PUBLISH_SUCCESS event or the back image closes the screen.
 */
package com.cyvimex.xianyubbs.ui.shoot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.apple.transcodedemo.TranscodeCmd;
import com.example.apple.transcodedemo.TranscodeParam;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.PlayActivity;
import com.cyvimex.xianyubbs.ui.shoot.video.FileSizeUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;

public class VideoPreviewActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.lay_image_back)
    RelativeLayout lay_image_back;
    @Bind(R.id.rel_titleBar)
    RelativeLayout rel_titleBar;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tv_imgNumber)
    TextView tv_imgNumber;
    @Bind(R.id.tv_Confirm)
    TextView tv_Confirm;
    @Bind(R.id.image_back1)
    ImageView image_back;

    private WindowManager wm;

    /**
     * Index of the page shown, kept current by the page listener; onClickView reads the path at
     * this index.
     */
    private int mPosition;
    private ArrayList<String> videoImgUrls;

    public static final String INTENT_IMGURLS = "videoImgUrls";

    public static final String INTENT_POSITION = "position";

    public static final String VIDEODATA="videoData";
    /**
     * Copies the paths into an ArrayList, the type the intent extra needs, and opens the pager at
     * position for a result.
     */
    public static void startVideoPagerActivity(Activity activity, List<String> videoImgUrls, int position, int requestCode) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(VideoPreviewActivity.INTENT_IMGURLS, new ArrayList<String>(videoImgUrls));
        intent.putExtra(VideoPreviewActivity.INTENT_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initView() {
        hideTitle();
        Eyes.setStatusTextBlack(this);
        final int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // From KitKat on, the title bar is padded down by the status bar height so its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rel_titleBar.setPadding(0,statusBarHeight,0,0);
        }
        image_back.setBackgroundColor(BaseUtil.getEndColor_int());
        rlTitleBar.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_white));
        tv_Confirm.setTextColor(BaseUtil.getEndColor_int());
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Defaults to the first page when no position was sent.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        videoImgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        ImageAdapter imageAdapter = new ImageAdapter(this);
        imageAdapter.setDatas(videoImgUrls);

        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(position);
        // Both the scroll and the selection callbacks write mPosition, so it follows the page the
        // user settles on.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    /**
     * Pager adapter whose page object is the inflated view itself, which is what isViewFromObject
     * compares against.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<String> datas = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public ImageAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is ignored, keeping the empty list so getCount returns 0.
         */
        public void setDatas(List<String> list) {
            if (list != null)
                this.datas = list;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.item_video_page, container, false);
            if (view != null) {
                final PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
                ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);

                // Loads the path as a bitmap and sizes the view to the full display width with its
                // height kept in proportion: a 1280x720 frame on a display 1080 wide gives
                // 1080*720/1280, truncated by integer division to 607.
                Glide.with(context).load(datas.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bitmap_height = resource.getHeight();
                        int bitmap_width = resource.getWidth();
                        int reheight = (int) (wm.getDefaultDisplay().getWidth() * bitmap_height / bitmap_width);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.height = reheight;
                        params.width = wm.getDefaultDisplay().getWidth();
                        imageView.setImageBitmap(resource);
                    }
                });

                // Play opens PlayActivity for this page's path; position is captured per page, so
                // each button plays its own video.
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //执行对视频播放的操作
                        PlayActivity.startAction(VideoPreviewActivity.this, datas.get(position), null);
                    }
                });
                // The page view is added to the container and returned as the key that destroyItem
                // later removes.
                container.addView(view, 0);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_videopreview;
    }

    @OnClick({R.id.image_back1, R.id.tv_Confirm})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.image_back1:
                finish();
                break;
            case R.id.tv_Confirm: {
                // Splits the file name on dots: a name whose last part is anything other than
                // lower-case mp4 is refused (clip.mov, clip.MP4), while a.b.mp4 or a name with no
                // dot passes.
                String[] nameParts = new File(videoImgUrls.get(mPosition)).getName().split("\\.");
                if(nameParts.length > 1 && !"mp4".equals(nameParts[nameParts.length - 1])){
                    showShortToast("仅支持MP4格式的视频文件上传");
                    return;
                }
                // Size is read in the unit that the argument 3 selects and is compared against 5
                // below.
                double size = FileSizeUtil.getFileOrFilesSize(videoImgUrls.get(mPosition),3);
                // Durations over 16000 milliseconds are refused before any transcoding starts.
                if(FileSizeUtil.getDuration(videoImgUrls.get(mPosition))>16000){
                    showShortToast("仅支持15秒以内的视频哦");
                    return;
                }

                // Above the size limit the video is re-encoded at 960x540 and 24 fps into a new
                // mp4 under the directory from FileUtils.createRootPath, named by the current time
                // so each run writes a fresh file.
                if(size > 5){
                  // Indeterminate, non-cancelable dialog; it blocks further taps until the
                  // transcode result or onDestroy dismisses it.
                  show  =  ProgressDialog.show(VideoPreviewActivity.this,null,"执行中...",true);
                    final TranscodeParam param = new TranscodeParam();
                    param.autorotate = 0;
                    param.width = 960;
                    param.height = 540;
                    param.samplerate = 8000;
                    param.audiobitrate = 11;
                    param.videobitrate = 2000;
                    param.videoframerate = 24;
                    param.preset = 9;
                    param.srcpath = videoImgUrls.get(mPosition);
                    param.dstpath = FileUtils.createRootPath(this)+"/"+System.currentTimeMillis()+".mp4";

                    // The result is moved onto the UI thread before the dialog is dismissed and
                    // the screen is finished. The destination path is returned only when the
                    // return code is 0.
                    TranscodeCmd.exec(param, new TranscodeCmd.OnExecListener() {
                        @Override
                        public void onExecuted(final int ret) {
                            VideoPreviewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After onDestroy the dialog has already been dismissed and
                                    // the screen is finishing, so a late result is dropped.
                                    if (destroyed) {
                                        return;
                                    }
                                    show.dismiss();
                                    if (ret != 0) {
                                        showShortToast("视频处理失败");
                                        return;
                                    }
                                    exit(param.dstpath);
                                }
                            });
                        }
                    });

                }else{
                    // Small enough files are returned unchanged by their original path.
                    exit(videoImgUrls.get(mPosition));
                }
                break;
            }
        }
    }
    /**
     * Progress dialog shown while transcoding runs. It is dismissed in the transcode callback, or
     * at destroy.
     */
    public ProgressDialog show ;

    /**
     * Set in onDestroy and read by the transcode result, which may arrive after the screen is
     * gone.
     */
    private volatile boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Dismisses the dialog of a transcode that is still running, so the dialog does not
        // outlive its window.
        if (show != null && show.isShowing()) {
            show.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Puts the chosen path under VIDEODATA as an OK result and closes; VideoChooseActivity relays
     * it onward.
     */
    public void exit(String data){
        Intent intent = new Intent();
        intent.putExtra(VIDEODATA, data);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
