/*
 * Drives one IjkVideoView for the current room and exists as a single shared instance. It gets a
 * stream URL from three HTTP requests (socket URL, IP schedule, preview URL) and from room-URL
 * messages on the message dispatcher, and plays whichever usable URL arrives first. init must run
 * before the requests that use context. configure must supply a view and register with the
 * dispatcher before onResponse can play anything. Each chosen URL goes through setVideoSource,
 * which posts the view work to the handler. The fields mediaUrl, previewUrl, scheduleIps,
 * socketUrlReady and redirectCallback are shared by the callbacks and decide which source wins.
 */
package com.galmeto.kkcommon.ijkplayer;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.galmeto.kkcommon.config.AppConfig;
import com.galmeto.kkcommon.ijkplayer.widget.media.IjkVideoView;
import com.galmeto.kkcommon.net.http.HttpTaskManager;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.http.MessageDispatcher;
import com.galmeto.kkcommon.net.http.request.GetIpScheduleReq;
import com.galmeto.kkcommon.net.http.request.GetPreviewUrlReq;
import com.galmeto.kkcommon.net.http.request.GetSocketUrlReq;
import com.galmeto.kkcommon.net.model.parser.AppMsgParser;
import com.galmeto.kkcommon.net.model.parser.IpScheduleParser;
import com.galmeto.kkcommon.net.model.parser.Parser;
import com.galmeto.kkcommon.net.model.parser.PreviewUrlParser;
import com.galmeto.kkcommon.net.model.parser.SocketUrlParser;
import com.galmeto.kkcommon.net.socket.parser.RoomUrlParser;
import com.galmeto.kkcommon.ratio.AspectType;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.kkcommon.util.StreamUrlUtil;

import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoManager implements IHttpCallback<Parser> {

    private static final String TAG = "b";
    /**
     * 播放器实例
     */
    static VideoManager instance;
    Context context;
    /**
     * 视频View
     */
    private IjkVideoView videoView;
    /**
     * 当前在播放的视频的mediaUrl
     */
    String mediaUrl;

    /**
     * Kept apart from mediaUrl so that an IP schedule arriving later can still be applied to it
     * through applyScheduleIp.
     */
    protected String previewUrl;

    /**
     * Set once a socket URL response matches the requested room. While it is true, preview
     * responses are ignored. enterRoom and requestRoom clear it.
     */
    private boolean socketUrlReady;

    private boolean startImmediately;

    /**
     * Only the entry at scheduleIndex is used, and scheduleIndex is never changed in this class,
     * so the first IP is always the one applied.
     */
    private String[] scheduleIps;

    private int scheduleIndex = 0;

    private boolean autoPlay = true;

    String anchorName = null;

    private VideoManager() {

    }

    /**
     * Because the instance is built here, the handler field is bound to the looper of the thread
     * that first calls this method.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 加载必要lib
     * @param context 上下文
     */
    public void init(Context context) {
        this.context = context;
        // The native profiling session started here is ended in release.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    AspectType videoSize;

    private int roomType;
    private int screenMode;

    /**
     * A value of 2 makes StreamUrlUtil.applyIp receive true. requestRoom treats a value of 8
     * specially.
     */
    private int decodeType = 2;

    private long roomId = 0;

    /**
     * 使用当前的View、屏幕模式和房间类型重新配置
     *
     * @param roomId     房间ID
     * @param decodeType 解码类型
     */
    public void playRoom(long roomId, int decodeType) {
        // Reuses the stored view, screen mode and room type. Only decodeType and the room
        // comparison change.
        configure(videoView, screenMode, roomType, roomId, decodeType);
    }

    /**
     * 配置
     *
     * @param view       播放View
     * @param screenMode 屏幕模式
     * @param roomType   房间类型
     * @param roomId     房间ID
     * @param decodeType 解码类型
     */
    public void configure(IjkVideoView view, int screenMode, int roomType, long roomId, int decodeType) {
        this.roomType = roomType;
        this.screenMode = screenMode;

        this.decodeType = decodeType;
        // roomId is compared here but never stored. A differing id therefore releases playback on
        // every call until enterRoom, requestRoom, onRoomActorChanged or resetState updates it.
        if (this.roomId != roomId) {
            if(listener!=null) listener.onReset();
            release();
        }

        // A null view keeps the previous one, which is how playRoom can pass the stored view back
        // in.
        if (view != null)
            videoView = view;
        // release clears requestId, so registration is redone here. Without it, onResponse would
        // get no room-URL messages.
        if (requestId == null) {
            requestId = MessageDispatcher.getInstance().addListener(this);
        }
    }

    boolean hangUp;

    public boolean isHangUp() {
        return hangUp;
    }


    /**
     * The flag is set only if something is playing, and the view is suspended rather than
     * released. The roomId argument is only logged.
     */
    public synchronized void hangUp(long roomId) {
        Logger.info("hsw", "=====> hangup roomid=" + roomId);
        if (isPlaying()) {
            hangUp = true;
            pausePlayback();
        }
    }

    /**
     * This only clears the flag. It does not restart playback.
     */
    public synchronized void resumeFromHangUp() {
        Logger.info("hsw", "=====> resume hangup roomid=" + roomId);
        if (hangUp) {
            hangUp = false;
        }
    }


    public boolean isPlaying() {
        return videoView == null ? false : videoView.isPlaying();
    }

    /**
     * Replaces mediaUrl with a non-empty clarity entry: level10 for roomType 10, level7 otherwise.
     * For example, with roomType 5 and a map holding level7=u, mediaUrl becomes u. A missing or
     * empty entry leaves the message URL in place.
     */
    private void pickLevelUrl(Map<String, String> clarities) {
        if (null != clarities && clarities.size() > 0) {
            if (roomType != 10) {
                if (!TextUtils.isEmpty(clarities.get("level7"))) {
                    mediaUrl = clarities.get("level7");
                }
            } else {
                if (!TextUtils.isEmpty(clarities.get("level10"))) {
                    mediaUrl = clarities.get("level10");
                }
            }
        }
    }

    @Override
    public void onResponse(Parser message) {
        if (null != message && message instanceof AppMsgParser) {
            AppMsgParser roomMessage = (AppMsgParser) message;
            switch (roomMessage.getMsgType()) {
                // Room-URL message. It is dropped while suspended. It is also dropped when a URL
                // already exists, unless the message asks to start immediately.
                case -65535:
                    if (suspended) break;

                    startImmediately = roomMessage.isStartImmediately();
                    if (mediaUrl != null && !startImmediately) break;


                    RoomUrlParser p = ((RoomUrlParser) roomMessage.getData());
                    mediaUrl = p.getUrl();
                    Logger.info("hsw", "VideoManager getUrl " + mediaUrl);
                    pickLevelUrl(p.getClarityUrls());
                    p.getExtra();
                    if (TextUtils.isEmpty(mediaUrl)) {
                        break;
                    }

                    // If the IP schedule has already arrived, the host is rewritten with the
                    // scheduled IP. An empty result keeps the unmodified URL.
                    if(scheduleIps != null && scheduleIps.length > 0) {
                        String url = StreamUrlUtil.applyIp(scheduleIps[scheduleIndex], mediaUrl, decodeType == 2);
                        if (!TextUtils.isEmpty(url)) {
                            mediaUrl = url;
                        }
                    }

                    Logger.info(TAG, "==========1202 KKType.AppMessageType.TYPE_ROOM_URL = " + mediaUrl);

                    // The teardown posted by startPlayback is queued on the same handler ahead of
                    // the task that setVideoSource posts next, so the old player is released
                    // before the new path is set.
                    if (startImmediately) {
                        startPlayback();
                    }

                    setVideoSource(mediaUrl);
                    break;
            }
        }
    }

    /**
     * 设置视频尺寸，已有videoView时立即应用
     * @param videoSize
     */
    public void setVideoSize(AspectType videoSize){
        this.videoSize = videoSize;
        if (videoView != null)
            videoView.setSize(this.videoSize);
    }

    IjkVideoView.OnVideoListener listener;

    String requestId;

    /**
     * A listener set before any view exists is stored and used by later calls, but is not attached
     * to a view here.
     */
    public void setVideoListener(IjkVideoView.OnVideoListener listener) {
        this.listener = listener;
        if (videoView != null)
            videoView.setOnVideoListener(this.listener);
    }

    public void detachListener() {
        listener = null;
        if (videoView != null)
            videoView.removeOnVideoListener();
    }


    /**
     * Runs all posted view work in post order on the looper of the thread that created the
     * singleton.
     */
    private Handler handler = new Handler();

    /**
     * Tears down the current view: it stops playback, releases the player and ends background
     * play, all posted to the handler. It does nothing when there is no view.
     */
    public void startPlayback() {
        if (videoView != null)
            handler.post(new Runnable() {

                @Override
                public void run() {
                    videoView.stopPlayback();
                    videoView.release(true);
                    videoView.stopBackgroundPlay();
                }
            });
    }

    /**
     * Serializes the bodies of the tasks posted by setVideoSource.
     */
    Object lock = new Object();

    private void pausePlayback() {
        if (videoView != null)
            videoView.suspendPlay();
    }


    /**
     * Clearing the URLs is posted as well, so it happens after any work already queued on the
     * handler.
     */
    public void resetPlayer() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (videoView != null) {
                    int flag = AppConfig.playerFlag;
                    videoView.stopPlayback();
                    videoView.release(true);
                    videoView.stopBackgroundPlay();
                }
                mediaUrl = null;
                previewUrl = null;
            }
        });
    }

    /**
     * Full teardown. Setting roomId to -1 means a later requestRoom with any real id is not taken
     * as the current room.
     */
    public void stop() {
        detachListener();
        release();
        resetState();
    }

    private void resetState() {
        hangUp = false;
        roomId = -1;
    }

    /**
     * Unregisters from the dispatcher, so room-URL messages stop arriving until configure or retry
     * registers again. It also ends the profiling begun in init.
     */
    public synchronized void release() {
        mediaUrl = null;
        previewUrl = null;
        if (requestId != null) {
            MessageDispatcher.getInstance().removeListener(requestId);
            requestId = null;
        }
        if (videoView != null) {
            videoView.resetVideo();
        }
        listener = null;
        startPlayback();
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Only the preview URL is fetched again, using the stored room id and type. mediaUrl is
     * cleared first so the preview response's already-have-a-URL check does not skip it. The
     * response is still ignored if socketUrlReady is set.
     */
    public void retry() {
        if (videoView != null) {
            mediaUrl = null;
            requestPreviewUrl(roomId, roomType);
        }

        if (requestId == null) {
            requestId = MessageDispatcher.getInstance().addListener(this);
        }
    }

    /**
     * Outside a playback state, it reloads mediaUrl; inside one, it suspends. A null mediaUrl
     * posts nothing, because setVideoSource skips empty URLs.
     */
    public void togglePlayback() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (videoView != null)
                    if (!videoView.isInPlaybackState())
                        setVideoSource(mediaUrl);
                    else
                        pausePlayback();
            }
        });
    }

    /**
     * 播放器Surface暂时隐藏 这个方法后果未知
     */
    public void hideSurface() {
        if (videoView != null) {
            videoView.setSurfaceVisible(false);
        }
    }

    /**
     * 播放器Surface恢复显示
     */
    public void showSurface() {
        if (videoView != null) {
            videoView.setSurfaceVisible(true);
        }
    }

    /**
     * While true, room-URL messages and preview responses are dropped, and queued setVideoSource
     * tasks return without touching the view.
     */
    private boolean suspended = false;

    public void setSuspended(boolean suspend) {
        suspended = suspend;
    }

    /**
     * mediaUrl is stored even when empty, but only a non-empty URL is posted. suspended is checked
     * when the task runs, not when it is posted.
     */
    public void setVideoSource(final String url) {
        Logger.info(TAG, "===setVideoSource = " + suspended + " === url = " + url);
        mediaUrl = url;
        if (!TextUtils.isEmpty(url)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if(suspended) return;

                        if (isPlaying()) {
                            startPlayback();
                        }
                        if(videoView != null) {
                            videoView.setSurfaceVisible(true);
                            videoView.setVideoPath(url);
                            videoView.start();
                        }
                    }
                }
            });
        }
    }

    /**
     * Always resets, even for the same room, unlike requestRoom. Rooms of type 13 skip the preview
     * request and rely on the socket or room-URL path.
     */
    public void enterRoom(long userId, long roomId, int roomType) {
        mediaUrl = null;
        previewUrl = null;
        this.roomId = roomId;
        socketUrlReady = false;
        resetPlayer();

        requestSocketUrl(userId, roomId, roomType);
        requestIpSchedule(roomId);
        if (roomType != 13)
            requestPreviewUrl(roomId, roomType);
    }

    public void requestRoom(long userId, final long roomId, int type) {
        Logger.info("hsw", "==========1202 request");
        // For example, requestRoom with id 42 twice and decodeType 2 sends the requests only once.
        // The player is not reset here.
        if (this.roomId == roomId &&  decodeType != 8)
            return;

        mediaUrl = null;
        previewUrl = null;
        this.roomId = roomId;

        socketUrlReady = false;

        requestSocketUrl(userId, roomId, type);
        requestIpSchedule(roomId);

        if (type != 13) requestPreviewUrl(roomId, type);
    }

    /**
     * Socket and schedule state are kept, and socketUrlReady is not cleared. A new preview
     * response is therefore ignored if the socket request has already succeeded.
     */
    public void onRoomActorChanged(long userId, long roomId, int roomType) {
        Logger.debug(TAG, "========== onProgRoomActorChanged");
        this.roomId = roomId;
        mediaUrl = null;
        previewUrl = null;
        resetPlayer();
        if(roomType != 13) requestPreviewUrl(roomId,roomType);
    }

    /**
     * Callers must make sure scheduleIps is non-empty. If applyIp yields nothing, it falls back to
     * the plain preview URL.
     */
    private void applyScheduleIp() {
        if (previewUrl==null)
            return;
        mediaUrl = StreamUrlUtil.applyIp(scheduleIps[scheduleIndex], previewUrl, decodeType == 2);
        if (TextUtils.isEmpty(mediaUrl))
            mediaUrl = previewUrl;
    }

    /**
     * On success, it stores the IPs and rewrites a preview URL that has already arrived. It also
     * runs a waiting redirect callback at once instead of leaving it to the 100 ms timer.
     */
    public void requestIpSchedule(final long roomId) {
        HttpTaskManager.getInstance().addTask(new GetIpScheduleReq(roomId, new IHttpCallback<IpScheduleParser>() {
            @Override
            public void onResponse(IpScheduleParser p) {
                if (p != null && p.getRc() == 0) {
                    scheduleIps = p.getIps();

                    if (scheduleIps != null && scheduleIps.length > 0) {
                        Logger.info(TAG, "==========1202 IpSchedule mScheduleIPs = " + scheduleIps[0]);
                        if (!TextUtils.isEmpty(previewUrl)) applyScheduleIp();
                        if (redirectCallback != null) redirectCallback.onReady();
                    }
                }
            }
        }), "BaseKKRoom");
    }

    /**
     * The reply is applied only if it matches the roomId and roomType captured here, so a reply
     * for an earlier room is ignored. If it does not match and carries a message, that message is
     * forwarded instead.
     */
    public void requestSocketUrl(long userId,final long roomId,final int roomType) {
        Logger.info("hsw", "==========1202  request SocketUrl mListener==null->" + (listener == null));
        if (listener != null)
            listener.onRequestSocketUrl();
        HttpTaskManager.getInstance().addTask(new GetSocketUrlReq(context,userId, new IHttpCallback<SocketUrlParser>() {
                    @Override
                    public void onResponse(SocketUrlParser body) {
                        Logger.info("hsw", "==========1202  response SocketUrl p=" + body);

                        if ( body != null ) {
                            if(body.isSuccess()) {
                                if (body.matchRoom(roomId,roomType)) {
                                    socketUrlReady = true;
                                    if (listener != null) listener.onSocketUrl(body.socketUrl, body.extra,body.ipUrl);
                                } else if (!TextUtils.isEmpty(body.message) && listener != null) {
                                    listener.onSocketUrlMessage(body.message);
                                }
                            } else {
                                if (listener != null ) listener.onSocketUrlError(body.getRc());
                            }
                        }
                    }
                }
        ), "BaseKKRoom");
    }

    public void requestPreviewUrl(final long roomId, final int roomType){

        HttpTaskManager.getInstance().addTask(new GetPreviewUrlReq(roomId, roomType, new IHttpCallback<PreviewUrlParser>() {
            @Override
            public void onResponse(PreviewUrlParser p) {
                if (socketUrlReady) return; // socket已经成功啦
                if (suspended) return;

                if (p != null && p.getRc() == 0) {
                    previewUrl = p.getUrl();
                    Logger.info(TAG, "==========1202 PreviewUrl = " + previewUrl);

                    //redirect回调处理: 若[ipSchedule]尚未返回,等待100ms，轮询[ipSchedule],重置[mMediaUrl]
                    if ( p.redirectLevel > 2 || !p.redirect) {//不走重定向
                        // Any URL already in mediaUrl, such as one from a room-URL message, takes
                        // precedence over the preview.
                        if (!TextUtils.isEmpty(mediaUrl))
                            return;

                        setVideoSource(previewUrl);
                        Logger.info(TAG, "======513 ip not redirect");
                    } else if ( p.redirect ){
                        if (!TextUtils.isEmpty(mediaUrl))
                            Logger.info(TAG, "======513 ip already got from socket");
                        else {
                            Logger.info(TAG, "======513 ip  redirect");
                            // Stored in the field so that either the schedule response or the 100
                            // ms timer can run it. It clears the field after running, so a later
                            // trigger finds null.
                            redirectCallback = new RedirectCallback() {
                                @Override
                                public void onReady() {
                                    if (scheduleIps != null && scheduleIps.length > 0) {
                                        applyScheduleIp();
                                    } else {
                                        mediaUrl = previewUrl;
                                    }
                                    Logger.info(TAG, "==========1202 PreviewUrl mMediaUrl = " + mediaUrl);
                                    setVideoSource(mediaUrl);
                                    redirectCallback = null;
                                }
                            };
                            // After 100 ms it plays whatever is available: the scheduled IP
                            // applied to the preview if the schedule has arrived, otherwise the
                            // raw preview URL.
                            new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (redirectCallback != null)
                                        redirectCallback.onReady();
                                }
                            }, 100L);
                        }
                    }
                }
            }
        }), "BaseKKRoom");
    }

    /**
     * Non-null only while a redirecting preview waits for the IP schedule.
     */
    RedirectCallback redirectCallback;

    interface RedirectCallback {
        void onReady();
    }
}
