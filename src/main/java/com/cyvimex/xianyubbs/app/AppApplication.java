/*
 * Application subclass that, at process start, prepares the account database, starts background
 * initialization, installs crash recovery and push, and then configures and starts the NIM
 * messaging client with cached login data. It is also a process-wide store. Static fields hold the
 * current user, wallet, wallet token, live login, NIM account and unread count. Getters fall back
 * to CacheServerResponse when a field is empty, and setters write the field and the cache
 * together. Incoming chat messages reach the rest of the app through the notifier callbacks, which
 * post them on the RxManager bus under "USER_CHAT_MSG".
 */
package com.cyvimex.xianyubbs.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.cyvimex.common.baseapp.BaseApplication;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.MessageHandler.UmengMessageHandler;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.LiveLoginResBean;
import com.cyvimex.xianyubbs.bean.SuserInfo;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.db.OverSQLiteOpenHelper;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.greendao.gen.DaoMaster;
import com.cyvimex.xianyubbs.greendao.gen.DaoSession;
import com.cyvimex.xianyubbs.services.InitializeService;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.activity.SplashActivity;
import com.cyvimex.xianyubbs.ui.nim.DemoCache;
import com.cyvimex.xianyubbs.ui.nim.MD5;
import com.cyvimex.xianyubbs.ui.nim.NimBean;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.MyCrashHandler;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class AppApplication extends BaseApplication {

    /**
     * The helper is built with the Application itself as its context, and that object lives as
     * long as the process, so the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static OverSQLiteOpenHelper mHelper;
    /**
     * Opened once by getDaoSession and shared after that; until getDaoSession has run, getDb
     * returns null.
     */
    private static Database db;

    private static DaoMaster mDaoMaster;
    /**
     * Public, but code should read it through getDaoSession, because the field stays null until
     * that method first builds it.
     */
    public static DaoSession mDaoSession;
    private static AppApplication mAppApplication;

    public static UserItem userItem;
    public static NimBean nimBean;
    public static WalletInfo walletItem;//钱包的信息
    public static String walletHead;//钱包头部
    public static SuserInfo suserItem;
    public static LiveLoginResBean mLiveLoginResBean;//直播登录信息
    public static int unReadcount;

    /**
     * Set in onCreate before NIMClient.init, because getLoginInfo reads it to build the auto-login
     * credentials.
     */
    public static String NIM_TOKEN;//NIM_TOKEN（密码）的 md5
    public static Boolean isFast = false;
    private PushAgent mPushAgent;

    public static Boolean getIsFast() {
        return isFast;
    }

    public static void setIsFast(Boolean isFast) {
        AppApplication.isFast = isFast;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance and the getDaoSession fallback, which builds the
        // helper from this field, see the running instance.
        mAppApplication = this;
        setTheme(android.R.style.Theme_Light);
        // Only constructs the helper; the database file is opened lazily on the first
        // getDaoSession call.
        setDatabase();
        InitializeService.start(this);
        //防搞框架
        Recovery.getInstance()
                /*
                 * 防搞配置
                 */
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(MainActivity.class)
                .recoverEnabled(BaseUtil.getDebug())
                .callback(new MyCrashCallback())
                .silent(!BaseUtil.getDebug(), Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .skip(MainActivity.class)
                .init(this);
        // In the Recovery chain above, recovery is enabled only when BaseUtil.getDebug() is true,
        // and silent mode is used otherwise, restoring the activity stack without a prompt;
        // MainActivity is the landing page and is skipped when the stack is rebuilt.
        MyCrashHandler.register();
        openPush();

        MobSDK.init(this);
        new UmengMessageHandler(BaseApplication.getAppContext()).uMengListing();
        // Must run before getLoginInfo, which rejects an empty token; the token is the MD5 of a
        // fixed string rather than a per-user value.
        NIM_TOKEN = MD5.getStringMD5("YOUR_NIM_PASSWORD");
        // Called for its side effect: it loads the cached NimBean into the static field that
        // getLoginInfo checks, and the returned object is discarded.
        getNimBean();
        DemoCache.setContext(this);
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, getLoginInfo(), getOptions());
        // Pinyin and UI-kit setup run only in the process whose name equals the package name;
        // other processes of the app skip them.
        if (inMainProcess()) {
            // init pinyin
            PinYin.init(this);
            PinYin.validate();
            // 初始化UIKit模块
            NimUIKit.init(this);
            NIMClient.toggleNotification(true);
        }
        //--初始化NIM网络请求----------------------------//
        NimHttpClient.getInstance().init(DemoCache.getContext());
    }

    /**
     * The NIM SDK calls both hooks while building a notification, and each hook can post the list
     * [nick, content, sessionId, msgType]. The reSend flag keeps a message from being posted
     * twice. If makeNotifyContent runs first, it posts and clears reSend, then makeTicker skips
     * its post and resets reSend to true. If only makeTicker runs, reSend is still true, so it
     * posts.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        Boolean reSend = true;

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            //接收到数据后回调
            ArrayList list = new ArrayList<>();
            list.add(nick);
            list.add(message.getContent());
            list.add(message.getSessionId());
            list.add(message.getMsgType().toString());
            new RxManager().post("USER_CHAT_MSG", list);
            reSend = false;
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            //若 makeNotifyContent 未先处理该消息，则在这里发送
            if (reSend) {
                ArrayList list = new ArrayList<>();
                list.add(nick);
                list.add(message.getContent());
                list.add(message.getSessionId());
                list.add(message.getMsgType().toString());
                new RxManager().post("USER_CHAT_MSG", list);
            }
            // Reset here so the next message starts with reSend true whichever hook ran.
            reSend = true;
            return null;
        }
    };

    /**
     * Returns null when no NIM account is cached or the token is empty, and NIMClient.init then
     * starts without auto-login. The account is lowercased only for DemoCache; LoginInfo gets it
     * in its original case.
     */
    private LoginInfo getLoginInfo() {
        if (nimBean != null) {
            String account = nimBean.getAcctid();
            String token = NIM_TOKEN;
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                DemoCache.setAccount(account.toLowerCase());
                return new LoginInfo(account, token);
            } else {
                return null;
            }
        }
        return null;
    }

    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        initStatusBarNotificationConfig(options);
        // 配置 APP 保存图片/语音/文件/log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.sdkStorageRootPath = sdkPath;
        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // 用户信息提供者
        options.userInfoProvider = new DefaultUserInfoProvider(this);
        // Hooks the callbacks above into the SDK, which is how chat messages reach the
        // "USER_CHAT_MSG" bus.
        options.messageNotifierCustomization = messageNotifierCustomization;
        return options;
    }

    private void initStatusBarNotificationConfig(SDKOptions options) {
        options.statusBarNotificationConfig = loadStatusBarNotificationConfig();
    }

    // 配置通知栏的提醒内容以及打开的 Activity 等等
    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        // R.color.blue tints the notification; the sound is the raw resource "msg" in this
        // package.
        config.notificationColor = this.getResources().getColor(R.color.blue);
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        // save cache
        DemoCache.setNotificationConfig(config);
        return config;
    }


    public static int getUnReadcount() {
        return unReadcount;
    }

    public static void setUnReadcount(int unReadcount) {
        AppApplication.unReadcount = unReadcount;
    }

    @Override
    public AssetManager getAssets() {
        return super.getAssets();
    }

    /**
     * Normally returns the object stored in onCreate. Only if called before onCreate does it
     * construct a new AppApplication under the class lock.
     */
    public static AppApplication getInstance() {
        if (mAppApplication == null) {
            synchronized (AppApplication.class) {
                if (mAppApplication == null) {
                    mAppApplication = new AppApplication();
                }
            }
        }
        return mAppApplication;
    }


    /**
     * 删除用户
     */
    public void deleteUser(UserItem userItem) {
        // Returns without touching the database for a null item or for one whose id is null.
        if (userItem == null || userItem.getId() == null) {
            return;
        }
        getDaoSession().getUserItemDao().delete(userItem);
    }


    /**
     * The order is database, then memory and cache, then NIM login. A null item skips the database
     * but still clears the cached user through setUserItem(null) and passes null on to
     * NimUtil.login.
     */
    public static void setUserItemWithDB(UserItem userItem) {
        if (userItem != null) {
            getDaoSession().getUserItemDao().insertOrReplace(userItem);
        }
        setUserItem(userItem);
        NimUtil.login(getAppContext(), userItem);
    }

    public List<UserItem> getAllUsers() {
        return getDaoSession().getUserItemDao().loadAll();
    }

    /**
     * Reloads from the cache when the in-memory user lacks auth or uid. It never returns null:
     * when nothing is cached it returns a fresh UserItem, which is not stored, so the next call
     * reads the cache again.
     */
    public static UserItem getUserItem() {
        if (userItem == null || TextUtils.isEmpty(userItem.getAuth()) || TextUtils.isEmpty(userItem.getUid())) {
            userItem = (UserItem) CacheServerResponse.readObject(getAppContext(), CacheConstants.USERBEAN);
        }
        return userItem == null ? new UserItem() : userItem;
    }

    public static void setUserItem(UserItem userItem) {
        AppApplication.userItem = userItem;
        CacheServerResponse.saveObject(getAppContext(), CacheConstants.USERBEAN, userItem);
    }


    //钱包
    public static WalletInfo getWalletItem() {
        // Only a null field triggers a cache read, unlike getUserItem, which also checks fields.
        // An empty WalletInfo is returned, but not kept, when nothing is cached.
        if (walletItem == null) {
            walletItem = (WalletInfo) CacheServerResponse.readObject(getAppContext(), CacheConstants.WALLETINFO);
        }
        return walletItem == null ? new WalletInfo() : walletItem;
    }

    public static void setWalletItem(WalletInfo walletInfo) {
        AppApplication.walletItem = walletInfo;
        CacheServerResponse.saveObject(getAppContext(), CacheConstants.WALLETINFO, walletInfo);
    }

    public static String getWalletHead() {
        // Reads the token only while CacheServerResponse reports that its timed entry has not
        // failed; otherwise returns the last in-memory value, which may be null.
        if (!CacheServerResponse.isCacheDataFailure(getAppContext(), CacheConstants.WALLETTOKEN)) {
            walletHead = (String) CacheServerResponse.readObject(getAppContext(), CacheConstants.WALLETTOKEN);
        }
        return walletHead;
    }

    public static void setWalletHead(String token, int time) {
        AppApplication.walletHead = token;
        // time is passed through as the lifetime of the cache entry that getWalletHead checks.
        CacheServerResponse.saveObject(getAppContext(), CacheConstants.WALLETTOKEN, walletHead, time);
    }

    public static void setLiveUserInfo(LiveLoginResBean item) {
        mLiveLoginResBean = item;
        CacheServerResponse.saveObject(getAppContext(), CacheConstants.LIVEUSERBEAN, mLiveLoginResBean);
    }

    public static LiveLoginResBean getLiveUserInfo() {
        // Unlike the user and wallet getters, this can return null when nothing is cached.
        if (mLiveLoginResBean == null) {
            mLiveLoginResBean = (LiveLoginResBean) CacheServerResponse.readObject(getAppContext(), CacheConstants.LIVEUSERBEAN);
        }
        return mLiveLoginResBean;
    }
    /***
     * 获取应用的版本信息code versionname
     */
    public static PackageInfo getPackageInfo() {
        // GET_CONFIGURATIONS also fills configuration data. On any exception the trace is printed
        // and null is returned, so callers must handle null.
        try {
            PackageInfo 	packageInfo = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void setsUserItem(SuserInfo suserInfo) {
        AppApplication.suserItem = suserInfo;
        CacheServerResponse.saveObject(getAppContext(), CacheConstants.SUSERINFO, suserInfo);
    }

    public static SuserInfo getsUserItem() {
        // Reloads when the cached object lacks sauth or username. Unlike getUserItem, the empty
        // fallback SuserInfo is stored in suserItem, so this method never returns null.
        if (suserItem == null || TextUtils.isEmpty(suserItem.getSauth()) || TextUtils.isEmpty(suserItem.getUsername())) {
            if (CacheServerResponse.readObject(getAppContext(), CacheConstants.SUSERINFO) == null) {
                suserItem = new SuserInfo();
            } else {
                if (CacheServerResponse.readObject(getAppContext(), CacheConstants.SUSERINFO) == null) {
                    suserItem = new SuserInfo();
                } else {
                    suserItem = (SuserInfo) CacheServerResponse.readObject(getAppContext(), CacheConstants.SUSERINFO);
                }

            }
        }
        return suserItem;
    }

    private void setDatabase() {
        mHelper = new OverSQLiteOpenHelper(this, "account_database.db", null);
    }

    /**
     * Builds the chain helper, then writable database, then DaoMaster, then session, reusing any
     * piece that already exists. Every user-item method goes through here, so the database opens
     * on first use rather than in onCreate.
     */
    public static DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mHelper == null) {
                mHelper = new OverSQLiteOpenHelper(mAppApplication, "account_database.db", null);
            }
            if (db == null) {
                db = mHelper.getWritableDb();
            }
            if (mDaoMaster == null) {
                mDaoMaster = new DaoMaster(db);
            }
            if (mDaoSession == null) {
                mDaoSession = mDaoMaster.newSession();
            }
        }
        return mDaoSession;
    }

    public Database getDb() {
        return db;
    }

    public String getmPackageName() {
        return this.getPackageName();
    }


    /**
     * 初始化推送
     */
    private void openPush() {
        // One try covers all push setup, so a failure is printed and onCreate still goes on to the
        // NIM initialization.
        try {
            mPushAgent = PushAgent.getInstance(BaseApplication.getAppContext());
            mPushAgent.setDebugMode(true);

            mPushAgent.setDisplayNotificationNumber(5);
            // 注册推送服务

            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(final String deviceToken) {
                    // On a successful registration, the device token itself is added as a push tag
                    // on a new thread; the tag result callback ignores its outcome.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(boolean b, ITagManager.Result result) {

                                    }
                                }, deviceToken);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    //处理成功的回调
                }

                @Override
                public void onFailure(String s, String s1) {
                    //处理失败回调
                }
            });
            mPushAgent.onAppStart();
            // Push is registered and enabled first, then turned off through UmengMessageHandler
            // when the stored preference is off.
            if (!BaseUtil.isPushenable()) {
                new UmengMessageHandler(AppApplication.this).closePush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static NimBean getNimBean() {
        // Always re-reads the cache, so a missing entry sets the field back to null. The empty
        // NimBean returned then is not stored, so getLoginInfo still sees null and skips
        // auto-login.
        nimBean = (NimBean) CacheServerResponse.readObject(getAppContext(), CacheConstants.NIMBEAN);
        return nimBean == null ? new NimBean() : nimBean;
    }

    public static void setNimBean(NimBean nim) {
        AppApplication.nimBean = nim;
        // The field and the cache are updated together; onCreate reads this cache entry on the
        // next start to auto-login.
        CacheServerResponse.saveObject(getAppContext(), CacheConstants.NIMBEAN, nim);
    }

    /**
     * ***************************************** 日志 ****************************************
     */
    public static final class MyCrashCallback implements RecoveryCallback {
        /**
         * Each Recovery callback only writes to LogUtils.loge; the throwable callback does
         * nothing.
         */
        @Override
        public void stackTrace(String exceptionMessage) {
            LogUtils.loge("exceptionMessage : " + exceptionMessage);
        }

        @Override
        public void cause(String cause) {
            LogUtils.loge("cause : " + cause);
        }

        @Override
        public void exception(String exceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
            LogUtils.loge("exceptionClassName : " + exceptionType);
            LogUtils.loge("throwClassName : " + throwClassName);
            LogUtils.loge("throwMethodName : " + throwMethodName); // 抛出异常处的方法
            LogUtils.loge("throwLineNumber : " + throwLineNumber); // 报错行数
        }

        @Override
        public void throwable(Throwable throwable) {
        }
    }

    /**
     * 判断是不是UI主进程，因为有些东西只能在UI主进程初始化
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = getProcessName(this);
        // An empty or null process name never reaches this comparison, because getProcessName
        // keeps waiting until it has one.
        return packageName.equals(processName);
    }

    /**
     * 根据Pid得到进程名
     */
    public String getProcessName(Context context) {
        // Scans the running processes for the current pid and returns its name. If no entry with a
        // non-empty name is found, it sleeps 100 ms and scans again with no retry limit, blocking
        // the caller meanwhile. An interrupt only prints its trace, and the loop continues.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        String processName = null;
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            // go home
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
