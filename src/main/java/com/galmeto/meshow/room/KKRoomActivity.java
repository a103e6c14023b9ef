/*
 * Activity for one live room. onCreate reads the room from the intent and builds the presenter,
 * views, video, socket manager, sunshine controller and gift layer, then calls enter to ask the
 * platform for the room info. A good answer fills roomInfo and calls VideoManager.enterRoom;
 * later, the video listener's onSocketUrl connects the socket, and the connect listener enters the
 * room in the presenter and starts the page controller. Room-server messages reach roomListener
 * and are posted through ui, which drops them once the activity is finishing. onDestroy cancels
 * the request and releases the controller, socket, player, gift layer and room cache.
 */
package com.galmeto.meshow.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.kkcommon.CommonCache;
import com.galmeto.kkcommon.error.ErrorMessages;
import com.galmeto.kkcommon.ijkplayer.VideoManager;
import com.galmeto.kkcommon.ijkplayer.widget.media.IjkVideoView;
import com.galmeto.kkcommon.net.http.HttpTaskManager;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.http.MessageDispatcher;
import com.galmeto.kkcommon.net.http.request.GetRoomInfoReq;
import com.galmeto.kkcommon.net.model.parser.AppMsgParser;
import com.galmeto.kkcommon.net.model.parser.Parser;
import com.galmeto.kkcommon.net.socket.parser.RoomUrlParser;
import com.galmeto.kkcommon.ratio.AspectType;
import com.galmeto.kkcommon.room.BaseKKRoom;
import com.galmeto.kkcommon.room.DataCallback;
import com.galmeto.kkcommon.room.control.RoomPresenter;
import com.galmeto.kkcommon.room.flyway.MarqueeItem;
import com.galmeto.kkcommon.room.flyway.MarqueeView;
import com.galmeto.kkcommon.room.listener.SurfaceViewListener;
import com.galmeto.kkcommon.room.page.PageController;
import com.galmeto.kkcommon.socket.message.MessageListener;
import com.galmeto.kkcommon.socket.message.Messages;
import com.galmeto.kkcommon.socket.message.SocketClient;
import com.galmeto.kkcommon.socket.message.SocketManager;
import com.galmeto.kkcommon.socket.message.parser.GiftUseParser;
import com.galmeto.kkcommon.socket.message.parser.KickParser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010204Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010208Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010265Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010300Parser;
import com.galmeto.kkcommon.socket.message.parser.RedPacketParser;
import com.galmeto.kkcommon.socket.message.parser.SendGiftParser;
import com.galmeto.kkcommon.socket.message.parser.SystemNoticeParser;
import com.galmeto.kkcommon.socket.message.parser.TopUserBroadcastParser;
import com.galmeto.kkcommon.struct.ChatMessage;
import com.galmeto.kkcommon.struct.ListItem;
import com.galmeto.kkcommon.struct.PlaybackState;
import com.galmeto.kkcommon.struct.RoomInfo;
import com.galmeto.kkcommon.struct.RoomMember;
import com.galmeto.kkcommon.struct.ShareInfo;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.EventStats;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.meshow.UserManager;
import com.galmeto.meshow.room.login.LoginService;
import com.galmeto.meshow.room.sunshine.SunshineDetailDialog;
import com.galmeto.meshow.room.sunshine.SunshineUpAnimation;
import com.galmeto.meshow.room.util.RoomDialogHelper;

import org.cocos2dx.lib.GiftAnimationType;
import org.cocos2dx.lib.GiftPlayCenter;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The live room KKOpen.openRoom starts ("roomId", "actorId", "roomSource", "streamType"). It enters
 * the room at the platform (GetRoomInfoReq), lets VideoManager find the stream and the room server,
 * connects to the room server (SocketManager) and shows what it says: chat, gifts (GiftPlayCenter),
 * the marquee, notices, the sunshine program (PageController, SunshineDetailDialog), a kick
 * (RoomDialogHelper). RoomPresenter drives the room's video and views.
 */
public class KKRoomActivity extends BaseKKRoom implements BaseKKRoom.RoomListener {
    private static final String TAG = "KKRoomActivity";
    /**
     * Tag the room info request is queued under; onDestroy cancels by the same tag.
     */
    private static final String OWNER = "BaseKKRoom";
    /** The gift the gift button sends. */
    private static final int GIFT_ID = 1;

    private long roomId;
    private int roomSource;
    private int streamType;
    /**
     * Set from the room info answer in enter. Until then it is 0, the value configure receives in
     * onCreate.
     */
    private int roomType;
    /**
     * True between onResume and onPause; isRoomActive reports it.
     */
    private boolean active;
    private RoomInfo roomInfo;
    /**
     * Empty until enter's answer, so the first title set in findViews shows no name.
     */
    private String actorName = "";

    private RoomPresenter presenter;
    private SocketManager socketManager;
    private RoomPageController pageController;
    private SunshineDetailDialog.Builder sunshineDialog;
    /**
     * Last sunshine value from the room server; showState compares against it to decide whether
     * the rise animation plays.
     */
    private int sunshine;

    private IjkVideoView videoView;
    private MarqueeView marqueeView;
    private SunshineUpAnimation sunshineAnimation;
    private TextView titleView;
    private TextView onlineView;
    private TextView noticeView;
    private Button followButton;
    private EditText input;
    private ArrayAdapter<CharSequence> chatAdapter;
    /**
     * Kept in step with chatAdapter: addLine adds to both, so position i of the chat list has its
     * action at index i, which is null for plain lines.
     */
    private final ArrayList<Runnable> chatActions = new ArrayList<Runnable>();
    private String noticeLink;
    private Dialog exitDialog;

    /**
     * Given out by getMessageHandler. onStop hangs the player up for this room. onStart resumes it
     * and sets the source again from the view's path, but only when VideoManager reports that it
     * is hung up.
     */
    private final MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessage(int type, String message) {
            // Every handler message becomes a chat line with no tap action; its type is not used.
            addLine(message, null);
        }

        @Override
        public void onStart() {
            if (VideoManager.getInstance().isHangUp()) {
                VideoManager.getInstance().resumeFromHangUp();
                VideoManager.getInstance().setVideoSource(videoView.getVideoPath());
            }
        }

        @Override
        public void onStop() {
            VideoManager.getInstance().hangUp(roomId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_room);
        // A missing extra gives 0 for roomId, roomSource and streamType.
        roomId = getIntent().getLongExtra("roomId", 0);
        roomSource = getIntent().getIntExtra("roomSource", 0);
        streamType = getIntent().getIntExtra("streamType", 0);
        presenter = new RoomPresenter(this);
        findViews();
        EventStats.report(this, "2", "99");

        videoView = (IjkVideoView) findViewById(R.id.kk_room_video);
        VideoManager.getInstance().configure(videoView, streamType, roomType, roomId, 2);
        VideoManager.getInstance().setVideoListener(videoListener);
        VideoManager.getInstance().setVideoSize(AspectType.resolve(false, streamType, Configuration.ORIENTATION_PORTRAIT));

        // Whatever thread reports the connection, entering the room and starting the sunshine
        // controller run on the UI thread through runOnUiThread.
        socketManager = new SocketManager(this).setConnectListener(new SocketClient.ConnectListener() {
            @Override
            public void onConnected() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.enterRoom();
                        pageController.begin();
                    }
                });
            }
        });
        // Built after socketManager because its onData forwards to it. The connect listener above
        // reads pageController only when it fires, not when it is created.
        pageController = new RoomPageController();

        GiftPlayCenter.initHelper(this);
        GiftPlayCenter.initCenter(this, giftSurfaceListener, GiftPlayCenter.ViewModel.NORMAL);
        ((FrameLayout) findViewById(R.id.kk_room_gift_layer)).addView(GiftPlayCenter.getGLView());

        // Runs last, once the views and socketManager exist, because its answer writes titleView
        // and onlineView and leads on to socketManager.connect.
        enter();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.kk_room_title);
        onlineView = (TextView) findViewById(R.id.kk_room_online);
        noticeView = (TextView) findViewById(R.id.kk_room_notice);
        followButton = (Button) findViewById(R.id.kk_room_follow);
        input = (EditText) findViewById(R.id.kk_room_input);
        marqueeView = (MarqueeView) findViewById(R.id.kk_room_marquee);
        marqueeView.setMarqueeType(1);
        sunshineAnimation = (SunshineUpAnimation) findViewById(R.id.kk_room_sunshine_anim);
        // actorName is still empty here; enter's answer sets the title again with the name.
        titleView.setText(getString(R.string.kk_room_title, actorName, roomId));

        ListView chat = (ListView) findViewById(R.id.kk_room_chat);
        chatAdapter = new ArrayAdapter<CharSequence>(this, R.layout.kk_room_chat_item);
        chat.setAdapter(chatAdapter);
        chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both chatAdapter and chatActions. A line added without an
                // action holds null, so tapping it does nothing.
                Runnable action = chatActions.get(position);
                if (action != null) {
                    action.run();
                }
            }
        });

        findViewById(R.id.kk_room_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.exitRoom();
            }
        });
        findViewById(R.id.kk_room_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so blank or whitespace-only input sends nothing and the
                // field is left as typed.
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    socketManager.send(Messages.chat(text));
                    input.setText("");
                }
            }
        });
        findViewById(R.id.kk_room_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a count of 1 of GIFT_ID over the room socket.
                socketManager.send(Messages.sendGift(GIFT_ID, 1));
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor is sent to login instead of following. The button text changes only
                // when update runs, as it does after onFollowArtist.
                if (UserManager.getInstance().isVisitor()) {
                    showLogin();
                    return;
                }
                socketManager.send(Messages.follow());
            }
        });
        findViewById(R.id.kk_room_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is counted before the login check, so it is reported even when the
                // login opens instead of the recharge.
                EventStats.onEvent(KKRoomActivity.this, "2", "813");
                // Recharge needs a non-visitor who has a token; failing either check opens the
                // login instead.
                if (UserManager.getInstance().isVisitor() || UserManager.getInstance().getToken() == null) {
                    showLogin();
                    return;
                }
                CommonUtil.openRecharge(KKRoomActivity.this, roomId);
            }
        });
        findViewById(R.id.kk_room_sunshine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendFifthData runs only once sunshine is above 0; the dialog opens either way.
                if (sunshine > 0) {
                    pageController.sendFifthData(pageController);
                }
                showSunshine();
            }
        });
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noticeLink belongs to the last system notice and stays null until one arrives.
                RoomDialogHelper.handleRoomUrl(KKRoomActivity.this, noticeLink, roomId);
            }
        });
    }

    /** Enters the room at the platform; the stream and the room server follow. */
    private void enter() {
        // Queued under OWNER. The user id is 0 when nobody is logged in.
        HttpTaskManager.getInstance().addTask(new GetRoomInfoReq(roomId, UserManager.getInstance().getUserId(),
                new IHttpCallback<Parser>() {
                    @Override
                    public void onResponse(Parser p) {
                        // On failure only the error text appears; no stream lookup starts, so the
                        // socket is never connected.
                        if (!p.isSuccess()) {
                            showMessage(ErrorMessages.getErrorMessage(p.getRc()));
                            return;
                        }
                        JSONObject room = p.getJson();
                        // The opt* reads give 0 or an empty string for a missing key, so a missing
                        // liveStatus shows as not living.
                        roomType = room.optInt("roomType");
                        actorName = room.optString("nickname");
                        roomInfo = new RoomInfo();
                        roomInfo.roomId = roomId;
                        roomInfo.title = room.optString("title");
                        roomInfo.shareText = room.optString("shareText");
                        roomInfo.imageUrl = room.optString("poster");
                        roomInfo.sourceType = roomSource;
                        titleView.setText(getString(R.string.kk_room_title, actorName, roomId));
                        showLive(room.optInt("liveStatus"));
                        // Runs last, after the room fields are filled. The socket address then
                        // comes back through videoListener.onSocketUrl.
                        VideoManager.getInstance().enterRoom(UserManager.getInstance().getUserId(), roomId, roomType);
                    }
                }), OWNER);
    }

    private final IjkVideoView.OnVideoListener videoListener = new IjkVideoView.OnVideoListener() {
        @Override
        public void onReset() {
        }

        @Override
        public void onRequestSocketUrl() {
        }

        @Override
        public void onSocketUrl(String socketUrl, String extra, String ipUrl) {
            // Each socket address reported opens a connection that has roomListener as its message
            // listener.
            socketManager.connect(roomId, roomSource, socketUrl).setListener(roomListener);
        }

        @Override
        public void onSocketUrlMessage(String message) {
            showMessage(message);
        }

        @Override
        public void onSocketUrlError(int rc) {
            showMessage(ErrorMessages.getErrorMessage(rc));
        }

        @Override
        public void onPrepared() {
            Logger.info(TAG, "playing " + videoView.getVideoPath());
        }
    };

    private final SurfaceViewListener giftSurfaceListener = new SurfaceViewListener() {
        @Override
        public void onSurfaceCreated() {
            Logger.info(TAG, "gift layer ready");
        }

        @Override
        public void onSurfaceDestroyed() {
        }
    };

    /** The room server's messages, on the receive thread; what the room shows goes to the UI thread. */
    private final MessageListener roomListener = new MessageListener() {
        @Override
        public boolean interceptMessage(int tag, JSONObject message) {
            // Only ROOM_URL is handled here: it is parsed and dispatched through
            // MessageDispatcher, and true is returned. Every other tag gets false.
            if (tag != Messages.ROOM_URL) {
                return false;
            }
            RoomUrlParser url = new RoomUrlParser(message);
            url.parse();
            MessageDispatcher.getInstance().dispatch(new AppMsgParser(AppMsgParser.TYPE_ROOM_URL, true, url));
            return true;
        }

        @Override
        public void onChat(final ChatMessage message) {
            ui(new Runnable() {
                @Override
                public void run() {
                    // The sender is named by name(), so a sender without a nickname shows its
                    // luckIdText.
                    addLine(name(message.fromUser) + "：" + message.content, null);
                }
            });
        }

        @Override
        public void onRoomUser(final SendGiftParser parser) {
            // The line and gift fields are read on the receiving thread; only the adapter and
            // animation work is posted to the UI thread.
            final String line = getString(R.string.kk_room_gift_line, name(parser.sender),
                    parser.gift.getGiftName(), parser.count);
            final String file = parser.animationFile;
            final int count = parser.count;
            ui(new Runnable() {
                @Override
                public void run() {
                    addLine(line, null);
                    GiftPlayCenter.createGiftAnimate(GiftAnimationType.GIF, file, count, null);
                }
            });
        }

        @Override
        public void onUser(SendGiftParser parser) {
            // A negative money value is ignored, so the stored balance keeps its last value.
            if (parser.money >= 0) {
                UserManager.getInstance().setMoney(parser.money);
            }
        }

        @Override
        public void onGiftUseError(final GiftUseParser parser) {
            ui(new Runnable() {
                @Override
                public void run() {
                    CommonUtil.showRechargeDialog(KKRoomActivity.this, null, parser.message, false);
                }
            });
        }

        @Override
        public void onFollowArtist() {
            ui(new Runnable() {
                @Override
                public void run() {
                    update();
                }
            });
        }

        @Override
        public void onLiveStatus(final int liveStatus, int liveType, String liveInfo) {
            ui(new Runnable() {
                @Override
                public void run() {
                    showLive(liveStatus);
                    // A status other than 1 also passes a not-living message to the presenter.
                    if (liveStatus != 1) {
                        presenter.onRoomMessage(0, getString(R.string.kk_room_not_living));
                    }
                }
            });
        }

        @Override
        public void onSystemNotice(final SystemNoticeParser parser) {
            final String content = parser.getContent();
            final String link = parser.linkUrl;
            ui(new Runnable() {
                @Override
                public void run() {
                    // The link is saved before the notice shows, so a tap on noticeView opens this
                    // notice's link.
                    noticeLink = link;
                    presenter.showMessage(content);
                    presenter.onRoomNotice();
                }
            });
        }

        @Override
        public void onTopUserBroadcast(TopUserBroadcastParser parser) {
            final MarqueeItem item = new MarqueeItem(name(parser.user) + "：" + parser.content, parser.repeatCount, Color.WHITE);
            ui(new Runnable() {
                @Override
                public void run() {
                    marqueeView.showItem(item, true);
                }
            });
        }

        @Override
        public void onRefresh() {
            ui(new Runnable() {
                @Override
                public void run() {
                    presenter.onRoomUpdate();
                }
            });
        }

        @Override
        public void onRedPacket(final RedPacketParser parser) {
            final String line = getString(R.string.kk_room_red_packet_line, name(parser.sender));
            ui(new Runnable() {
                @Override
                public void run() {
                    addLine(line, new Runnable() {
                        @Override
                        public void run() {
                            RoomDialogHelper.openRedPacket(KKRoomActivity.this, roomId, roomSource);
                        }
                    });
                }
            });
        }

        @Override
        public void onKick(final KickParser parser) {
            final Bundle bundle = parser.toBundle();
            ui(new Runnable() {
                @Override
                public void run() {
                    // The socket is paused before the dialog. The room finishes when the dialog is
                    // dismissed; if showForceExitDialog returns null, the room stays open with the
                    // socket paused.
                    socketManager.pause();
                    exitDialog = RoomDialogHelper.showForceExitDialog(KKRoomActivity.this, roomId, bundle);
                    if (exitDialog != null) {
                        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onMsg10010204(final Msg10010204Parser parser) {
            ui(new Runnable() {
                @Override
                public void run() {
                    pageController.setItems(parser.items, parser.totalCount, parser.pageSize);
                }
            });
        }

        @Override
        public void onMsg10010208(Msg10010208Parser parser) {
            // Plain state update: levelDone is false, so no rise animation plays.
            showState(parser.getState(), parser.sunshine, false);
        }

        @Override
        public void onMsg10010300(Msg10010300Parser parser) {
            // Level-done update: the animation can play if the value rose.
            showState(parser.getState(), parser.sunshine, true);
        }

        @Override
        public void onMsg10010265(final Msg10010265Parser parser) {
            ui(new Runnable() {
                @Override
                public void run() {
                    pageController.setPosition(parser.position);
                }
            });
        }

        @Override
        public void onError(int tag, int code) {
            final String text = ErrorMessages.getErrorMessage(code);
            ui(new Runnable() {
                @Override
                public void run() {
                    showMessage(text);
                }
            });
        }
    };

    private void showState(final PlaybackState state, final int value, final boolean levelDone) {
        ui(new Runnable() {
            @Override
            public void run() {
                // Example: with sunshine at 20, a level-done message with 35 plays the animation
                // and stores 35. The same 35 again, or a non-level message with any value, stores
                // the value without animating.
                boolean grew = levelDone && value > sunshine;
                sunshine = value;
                pageController.setCurrentItem(state);
                if (grew) {
                    sunshineAnimation.show();
                }
            }
        });
    }

    /** The sunshine program: its data comes from the room server, its timer counts the levels. */
    private class RoomPageController extends PageController implements DataCallback {
        RoomPageController() {
            super(KKRoomActivity.this, null);
            // The callback points at this object, so the controller's outgoing data goes through
            // onData to the socket.
            callback = this;
        }

        @Override
        public void onData(String message) {
            socketManager.send(message);
        }

        @Override
        protected void onListChanged() {
            if (sunshineDialog != null) {
                sunshineDialog.updateData(items, currentItem);
            }
        }

        @Override
        protected void onCurrentChanged() {
            if (sunshineDialog != null && currentItem != null) {
                // Remaining time is the duration limit minus the elapsed time; for example, 300
                // and 120 give 180.
                sunshineDialog.updateState(currentItem, getCurrentState(), getDurationLimit() - getElapsedTime());
            }
        }

        ArrayList<ListItem> levels() {
            // Returns the controller's list itself, not a copy.
            return items;
        }

        int levelCount() {
            return totalCount;
        }

        @Override
        protected void onTick() {
            if (sunshineDialog != null) {
                sunshineDialog.setCountdown(getDurationLimit() - getElapsedTime());
            }
        }
    }

    private void showSunshine() {
        // The dialog is built once, from the levels, sunshine and count known at the first tap.
        // Later changes reach it through onListChanged, onCurrentChanged and onTick.
        if (sunshineDialog == null) {
            sunshineDialog = new SunshineDetailDialog.Builder(this, pageController.levels(), null, sunshine,
                    pageController.levelCount());
        }
        sunshineDialog.show();
        pageController.startPlayback(true);
    }

    private void showLive(int liveStatus) {
        onlineView.setText(getString(liveStatus == 1 ? R.string.kk_room_living : R.string.kk_room_not_living));
    }

    private void addLine(CharSequence line, Runnable action) {
        chatAdapter.add(line);
        chatActions.add(action);
    }

    private static String name(RoomMember member) {
        // A null member gives an empty name, and an empty nickname falls back to luckIdText.
        return member == null ? "" : (TextUtils.isEmpty(member.nickName) ? member.luckIdText() : member.nickName);
    }

    private void ui(Runnable run) {
        // Posts nothing once the activity is finishing, so late socket messages do not touch a
        // closing room.
        if (!isFinishing()) {
            runOnUiThread(run);
        }
    }

    // ---- RoomHolder ----

    @Override
    public int getRoomType() {
        return roomType;
    }

    @Override
    public boolean isRoomActive() {
        return active;
    }

    @Override
    public RoomListener getRoomListener() {
        return this;
    }

    // ---- RoomListener ----

    @Override
    public void showLogin() {
        LoginService.getInstance().showLogin();
    }

    @Override
    public void onShare(int type, ShareInfo info) {
        // With no info passed, one is built from roomInfo. Before enter's answer roomInfo is null,
        // and the share does nothing.
        if (info == null && roomInfo != null) {
            info = ShareInfo.create(getWindow().getDecorView(), roomInfo);
        }
        if (info == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, info.title);
        // The shared text is the share text, a space, and the URL that ShareInfo builds.
        send.putExtra(Intent.EXTRA_TEXT, info.shareText + " " + ShareInfo.buildShareUrl(info));
        startActivity(Intent.createChooser(send, getString(R.string.kk_share_title)));
    }

    // ---- BaseKKRoom ----

    @Override
    public void startVideo() {
        // Clears the suspended flag before asking VideoManager to retry.
        VideoManager.getInstance().setSuspended(false);
        VideoManager.getInstance().retry();
    }

    @Override
    public void stopVideo() {
        VideoManager.getInstance().resetPlayer();
    }

    @Override
    public void stopPlayer() {
        VideoManager.getInstance().resetPlayer();
    }

    @Override
    public void releasePlayer() {
        VideoManager.getInstance().release();
    }

    @Override
    public void exitRoomView() {
        finish();
    }

    @Override
    public void restoreRoomState() {
        // Resets the socket connection, then refreshes the follow, online and title views from the
        // cache.
        socketManager.resetConnection();
        update();
    }

    @Override
    public void showMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            noticeView.setText(text);
        }
    }

    @Override
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    @Override
    public void reload() {
        // The socket is released and the cached room cleared before entering again, so the new
        // answer starts from an empty room state.
        socketManager.release();
        CommonCache.getInstance().clearRoom();
        enter();
    }

    @Override
    public void refresh() {
        pageController.startPlayback(true);
    }

    @Override
    public void showNotice() {
        noticeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void update() {
        CommonCache cache = CommonCache.getInstance();
        followButton.setText(cache.isFollowed() ? R.string.kk_room_followed : R.string.kk_room_follow);
        StringBuilder top = new StringBuilder();
        // Names at most the first three top users, joined with "、", while the count is the whole
        // list. Example: five users give the count 5 and three names.
        for (int i = 0; i < cache.getTopUsers().size() && i < 3; i++) {
            top.append(i == 0 ? "" : "、").append(name(cache.getTopUsers().get(i)));
        }
        onlineView.setText(getString(R.string.kk_room_online, cache.getTopUsers().size(), top));
        // The actor line is appended only when fans or sunshine is above 0; otherwise the title
        // stays as it was.
        if (cache.getFansCount() > 0 || cache.getActorSunshine() > 0) {
            titleView.setText(getString(R.string.kk_room_title, actorName, roomId) + "  "
                    + getString(R.string.kk_room_actor, cache.getFansCount(), cache.getActorSunshine()));
        }
    }

    // ---- lifecycle ----

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onRoomStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume; onPause clears it before super.onPause.
        active = true;
        marqueeView.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStart follows onRestart, so when the room comes back from stopped, restoreRoom runs
        // before onRoomStart.
        presenter.restoreRoom();
    }

    @Override
    protected void onPause() {
        active = false;
        marqueeView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.onRoomStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: pending request, sunshine controller, socket, player, gift
        // layer, animation, then the shared room cache.
        HttpTaskManager.getInstance().cancelTasks(OWNER);
        pageController.release();
        socketManager.release();
        VideoManager.getInstance().stop();
        GiftPlayCenter.destroyCocos2d(null);
        sunshineAnimation.release();
        CommonCache.getInstance().clearRoom();
        super.onDestroy();
    }
}
