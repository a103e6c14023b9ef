/*
 * Connects a host app to the SDK: each public request goes through one guarded path that checks
 * that init ran, rejects overlapping calls, stores the function id, user and parameter in shared
 * fields, and then makes sure the SDK user matches the caller's uid before it runs the function.
 * Many functions finish later: LoginService requests post EventMessages back to onMsg, which
 * either continues the login or registration chain or ends the request. endProcess is the shared
 * exit that clears the busy flag and reports to the stored callback. init must run before any
 * request, because it creates the handler and the listener key, and unInit removes them.
 */
package com.galmeto.meshow.kkopen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galmeto.kkcommon.AppContext;
import com.galmeto.kkcommon.error.upload.UploadTask;
import com.galmeto.kkcommon.error.upload.UploadTaskExecutor;
import com.galmeto.kkcommon.error.upload.UploadTaskManager;
import com.galmeto.kkcommon.messaging.EventMessage;
import com.galmeto.kkcommon.messaging.MessageCenter;
import com.galmeto.kkcommon.struct.DeviceInfo;
import com.galmeto.kkcommon.struct.ThirdPartyUser;
import com.galmeto.kkcommon.struct.UploadResult;
import com.galmeto.kkcommon.struct.UserProfile;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.meshow.FansOrFollows;
import com.galmeto.meshow.R;
import com.galmeto.meshow.SdkManager;
import com.galmeto.meshow.UserManager;
import com.galmeto.meshow.room.login.LoginService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; all request state lives in instance fields, so only one request can be
 * in flight at a time, which isApiCalling enforces.
 */
public class KKOpen implements MessageCenter.MessageListener {

	private static final String TAG = "KKOpen";

	/**
	 * Platform id passed to every LoginService.login call here and returned by the registered
	 * ThirdPartyUser.
	 */
	public static final int OPEN_PLATFORM_OPERATE = 44;
	public static final int OPEN_PLATFORM_PAYMENT = 49;

	/**
	 * Function ids are stored in funcId and passed back as the first argument of
	 * IKKOpenCallback.onResult; loginOrRegisteSuccess switches on them.
	 */
	public static final int FUNC_OPEN_ROOM = 1;
	public static final int FUNC_START_LIVE = 2;
	public static final int FUNC_GET_ORDER_ID = 3;
	public static final int FUNC_REFRESH_MONEY = 4;
	public static final int FUNC_GET_USERINFO = 5;
	public static final int FUNC_SYNC_USERINFO = 6;
    public static final int FUNC_OPEN_FOLLOW = 7;
    public static final int FUNC_FILL_MONEY = 8;
    public static final int FUNC_SYNC_AVATAR = 9;

	private static KKOpen instance;

	private Context mContext;
	private KKOpenUserInfo mUserInfo;
	/**
	 * Per-request callback, replaced on each accepted call; mIKKOpenFuncCallback is app-wide and
	 * set by registerApp.
	 */
	private IKKOpenCallback mIkkOpenCallback;
	private IKKOpenFuncCallback mIKKOpenFuncCallback;
	private Handler mHandler;
	/**
	 * Key returned by the MessageCenter registration; non-null means initialized, and
	 * commonImplement, unInit and onMsg return early while it is null.
	 */
	private String msgCallBack;
	private UserProfile userProfile;
	/**
	 * Busy flag for the single in-flight request; endProcess clears it, or the 3600 ms timeout
	 * posted by setApiCalling does.
	 */
	private boolean isApiCalling;
	private int funcId;
	/**
	 * Function-specific argument, cast according to funcId: KKOpenRoomInfo, Integer money, the new
	 * KKOpenUserInfo, or the avatar path String.
	 */
	private Object mFuncParam1;
	private ProgressDialog mProgressDialog;

	/**
	 * Creates the singleton lazily and takes the lock only while it is still null.
	 */
	public static KKOpen getInstance() {
		if (instance == null) {
			synchronized (KKOpen.class) {
				if (instance == null) {
					instance = new KKOpen();
				}
			}
		}
		return instance;
	}

    /**
     * Stores the callback that onMsg uses for pay and room-mode events.
     */
    public void registerApp(IKKOpenFuncCallback ikkOpenFuncCallback, String appKey) {
        mIKKOpenFuncCallback = ikkOpenFuncCallback;
    }

    public void init(Context context) {

        Log.i(TAG, "170908,init:" + (context != null) + " :" + (msgCallBack == null));
        // A second init is ignored while still registered, so the handler and profile are not
        // replaced during a request.
        if (msgCallBack != null) {
            return;
        }
        if (msgCallBack == null) {
            msgCallBack = MessageCenter.getInstance().registerListener(this);
        }
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one; setApiCalling posts its timeout here.
        mHandler = new Handler();
        userProfile = new UserProfile();
        isApiCalling = false;
        SdkManager.init(context);
    }

	public void unInit() {
        Log.i(TAG, "unInit:" + (msgCallBack != null));
        if (msgCallBack == null) {
			return;
		}
		mContext = null;
		if (mHandler != null) {
			// Removing all callbacks also cancels a pending busy-flag timeout before the flag is
			// reset.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		isApiCalling = false;
		if (msgCallBack != null) {
			MessageCenter.getInstance().unregisterListener(msgCallBack);
			// Once this is null, onMsg ignores late replies.
			msgCallBack = null;
		}
		userProfile = null;
        mIKKOpenFuncCallback = null;
		mIkkOpenCallback = null;
		SdkManager.release();
	}

	//***************函数*************************************************

    public void openRoom(Context context, KKOpenUserInfo userinfo, KKOpenRoomInfo roomParam,
            IKKOpenCallback callback) {
        // Checked here because commonImplement accepts any param, while loginOrRegisteSuccess
        // casts it to KKOpenRoomInfo.
        if (roomParam == null) {
            if (callback != null) {
                callback.onResult(funcId, new KKOpenRet(80000001, "Invalid param"), null);
            }
            return;
        }
        commonImplement(FUNC_OPEN_ROOM, context, userinfo, roomParam, callback);
    }

    public void getOrderId(KKOpenUserInfo userInfo, int money, IKKOpenCallback ikkOpenCallback) {
        // money is boxed to Integer and cast back in the FUNC_GET_ORDER_ID branch.
        commonImplement(FUNC_GET_ORDER_ID, null, userInfo, money, ikkOpenCallback);
    }

    public void refreshMoney(KKOpenUserInfo userInfo, IKKOpenCallback ikkOpenCallback) {
        commonImplement(FUNC_REFRESH_MONEY, null, userInfo, null, ikkOpenCallback);
    }

    public void getUserInfo(KKOpenUserInfo userInfo, IKKOpenCallback ikkOpenCallback) {
        Log.i(TAG, "getUserInfo");
        commonImplement(FUNC_GET_USERINFO, null, userInfo, null, ikkOpenCallback);
    }

    public void openFollows(Context context, KKOpenUserInfo userInfo,
            IKKOpenCallback ikkOpenCallback) {
        commonImplement(FUNC_OPEN_FOLLOW, context, userInfo, null, ikkOpenCallback);
    }

    public void syncUserInfo(Context context, KKOpenUserInfo oldUser, KKOpenUserInfo newUserInfo,
            IKKOpenCallback callback) {
        // The old user drives the login; the new info is the param that is compared and applied
        // after login succeeds.
        commonImplement(FUNC_SYNC_USERINFO, context, oldUser, newUserInfo, callback);
    }

    public void syncUserAvatar(Context context, KKOpenUserInfo userinfo, String path,
            boolean showProgressDialog, IKKOpenCallback callback) {
        // The dialog is only created when commonImplement will accept the call, and before it
        // runs, so the upload branch can use it even if it runs synchronously.
        if (msgCallBack != null && !isApiCalling && userinfo != null && showProgressDialog) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Cancelable, so a back press fires the cancel listener set in the FUNC_SYNC_AVATAR
            // branch.
            mProgressDialog.setCancelable(true);
        }
        commonImplement(FUNC_SYNC_AVATAR, context, userinfo, path, callback);
    }

	/**
	 * The order of the guards matters: an uninitialized instance returns silently with no
	 * callback, a busy one answers API_CALL_FREQUENCY without touching stored state, and a null
	 * user gets INVALID_PARAM; only after these are the shared fields overwritten.
	 */
	private void commonImplement(int func, Context context, KKOpenUserInfo userinfo,
			Object param1, IKKOpenCallback callback) {
		if (msgCallBack == null) {
			return;
		}
		if (isApiCalling) {
			if (callback != null) {
                callback.onResult(func, new KKOpenRet(80000003, "Api call frequency"), null);
			}
			return;
		}
		if (userinfo == null) {
			if (callback != null) {
                callback.onResult(func, new KKOpenRet(80000001, "Invalid param"), null);
			}
			return;
		}
		setApiCalling(true);

		// A null context keeps the previous one, so non-UI functions reuse the context from an
		// earlier call.
		if (context != null) {
			mContext = context;
		}

		mIkkOpenCallback = callback;
		funcId = func;
		mUserInfo = userinfo;
		mFuncParam1 = param1;

		// Either finishes at once through loginOrRegisteSuccess or starts a LoginService request
		// whose reply arrives in onMsg.
		login();
	}

	/**
	 * true posts a 3600 ms timeout that clears the flag if no reply ends the request; false
	 * removes every handler callback, including that timeout. Example: a call at t=0 that gets no
	 * reply unblocks new calls at t=3600 ms, and its callback is not invoked.
	 */
	private void setApiCalling(boolean b) {
		if (b) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
                    isApiCalling = false;
				}
			}, 3600);
		} else {
			mHandler.removeCallbacksAndMessages(null);
		}
		isApiCalling = b;
	}

	/**
	 * With no SDK user id it shows the login UI; with an id but no uid or token it logs in with
	 * the caller's uid; with a stored uid that differs from the caller's it logs out and logs in
	 * again. Only a matching uid with a token goes straight to the function.
	 */
	private void login() {
		if (UserManager.getInstance().getUserId() <= 0) {
			LoginService.getInstance().showLogin();
		} else if (TextUtils.isEmpty(UserManager.getInstance().getUid())
				|| TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            LoginService.getInstance().login(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
		} else {
			if (!mUserInfo.mUid.equals(UserManager.getInstance().getUid())) {
				UserManager.getInstance().logout();
                LoginService.getInstance().login(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
			} else {
				loginOrRegisteSuccess();
			}
		}
	}

	/**
	 * Reached when a login reply carries 1070103; it registers the caller with the session id as
	 * token, and the reply is handled as message 10001006.
	 */
	private void registe() {

        // Anonymous subclass that supplies the platform id.
        ThirdPartyUser registerUser =
                new ThirdPartyUser() {
					private static final long serialVersionUID = 1L;

					@Override
					public int getOpenPlatform() {
                        return OPEN_PLATFORM_OPERATE;
					}
				};
		registerUser.uid = mUserInfo.mUid;
		registerUser.token = mUserInfo.mSessionId;
		registerUser.name = mUserInfo.mUserName;
        LoginService.getInstance().registerUser(registerUser);
	}

	/**
	 * Drops the dialog reference, clears the busy flag and its timeout, then reports using the
	 * funcId stored when the call was accepted. The flag is cleared before the callback runs, so
	 * the callback can start a new request.
	 */
	private void endProcess(KKOpenRet result, Object data) {
		mProgressDialog = null;
		setApiCalling(false);
        if (mIkkOpenCallback != null) {
            mIkkOpenCallback.onResult(funcId, result, data);
        }
	}

	/**
	 * Runs once the SDK user matches the caller: it refreshes device info, user info and balance,
	 * then performs the stored function. Branches that call endProcess finish here; order id,
	 * money refresh, profile update and avatar upload finish when their reply reaches onMsg.
	 */
	private void loginOrRegisteSuccess() {
		if (!UserManager.getInstance().isDeviceInfoSaved()) {
            LoginService.getInstance().saveDeviceInfo(new DeviceInfo(AppContext.getContext()));
		}
		LoginService.getInstance().setUserId(UserManager.getInstance().getUserId());
		LoginService.getInstance().requestUserInfo();
		LoginService.getInstance().requestBalance();
		switch (funcId) {
			case FUNC_OPEN_ROOM:
				try {
                    // The same room id is passed as both id arguments.
                    Intent intent = CommonUtil.getRoomIntent(mContext, Long.valueOf(((KKOpenRoomInfo) mFuncParam1).mRoomId),
                           Long.valueOf(((KKOpenRoomInfo) mFuncParam1).mRoomId),
                            ((KKOpenRoomInfo) mFuncParam1).mRoomSource,
                            ((KKOpenRoomInfo) mFuncParam1).mStreamType, null);
					// NEW_TASK is needed because mContext need not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
				break;
			case FUNC_GET_ORDER_ID:
				LoginService.getInstance().requestOrderId((Integer) mFuncParam1);
				break;
			case FUNC_REFRESH_MONEY:
                LoginService.getInstance().refreshMoney(0L);
				break;
			case FUNC_GET_USERINFO:
				// Built from cached UserManager values, with currentMoney sent as a string; if a
				// JSONException occurs, the fields put before it are kept.
				JSONObject jObj = new JSONObject();
				try {
                    jObj.put("userId", UserManager.getInstance().getUserId());
                    jObj.put("avatarUrl", UserManager.getInstance().getAvatarUrl());
                    jObj.put("currentMoney", String.valueOf(
                            UserManager.getInstance().getCurrentMoney()));
                    jObj.put("nickName", UserManager.getInstance().getNickName());
                    jObj.put("gender", UserManager.getInstance().getGender());
                    jObj.put("uid", UserManager.getInstance().getUid());
                    jObj.put("richLv", UserManager.getInstance().getRichLevel());
				} catch (JSONException e) {
					e.printStackTrace();
				}
                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), jObj.toString());
				break;
			case FUNC_SYNC_USERINFO:
                // If both nickname and gender equal the cached values, nothing is sent. Example:
                // cached "A" and gender 1 against new "A" and 1 ends with SUCCESS and the message
                // Same userInfo.
                if (TextUtils.equals(UserManager.getInstance().getNickName(),
                        ((KKOpenUserInfo) mFuncParam1).mUserName)
                        && UserManager.getInstance().getGender() == ((KKOpenUserInfo) mFuncParam1).mSex) {
                    endProcess(new KKOpenRet(KKOpenRet.SUCCESS, "Same userInfo"), null);
					return;
				}
                // Only a changed nickname is validated; an unchanged name is not checked.
                if (!TextUtils.equals(UserManager.getInstance().getNickName(),
                        ((KKOpenUserInfo) mFuncParam1).mUserName)) {
                    String errorMsg = CommonUtil.checkNickname(mContext,
                            ((KKOpenUserInfo) mFuncParam1).mUserName);
					if (errorMsg != null) {
                        endProcess(new KKOpenRet(KKOpenRet.NAME_NOT_VALID, errorMsg), null);
						return;
					}
				}
                // The shared userProfile holds the pending values; the 10005002 reply copies them
                // into UserManager only on success.
                userProfile.setNickName(((KKOpenUserInfo) mFuncParam1).mUserName);
                userProfile.setGender(((KKOpenUserInfo) mFuncParam1).mSex);
                LoginService.getInstance().updateProfile(userProfile);
				break;
            case FUNC_OPEN_FOLLOW:
				Intent intent = new Intent(mContext, FansOrFollows.class);
				intent.putExtra("functionTag", 10003003);
                intent.putExtra("userid", UserManager.getInstance().getUserId());
                intent.putExtra("count", UserManager.getInstance().getFollowCount());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
				break;
            case FUNC_FILL_MONEY:
                CommonUtil.showRecharge(mContext);
                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
                break;
            case FUNC_SYNC_AVATAR:
                // A network state of 0 ends with NO_NETWORK before any path or file check.
                if (CommonUtil.getNetworkState(mContext) == 0) {
                    endProcess(new KKOpenRet(KKOpenRet.NO_NETWORK, null), null);
                    return;
                }
                String path = (String) mFuncParam1;
                if (TextUtils.isEmpty(path)) {
                    endProcess(new KKOpenRet(KKOpenRet.ERROR, "avatar path is null"), null);
                    return;
                }
                File file = new File(path);
                // file not exist
                if (!file.exists()) {
                    endProcess(new KKOpenRet(KKOpenRet.FILE_NOT_EXIST, "file not exist"), null);
                    return;
                }

                final UploadTask task = new UploadTask(path, 0);
                // not null only for show dialog
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage(mContext.getResources().getString(R.string.kk_uploading));
                    // Cancelling aborts the upload task and ends the request with USER_CANCEL.
                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
                            Logger.info(TAG, " ==>ProgressDialog onCancel");
							UploadTaskManager.getInstance().cancelTask(task);
                            endProcess(new KKOpenRet(KKOpenRet.USER_CANCEL, "user cancel"), null);
						}
					});
                    task.setContext(mContext);
					task.setProgressDialog(mProgressDialog);
					mProgressDialog.show();
				}
                // The reply, handled as message 206, ends the request.
                UploadTaskExecutor.getInstance().execute(task);
                break;
		}

	}


	/**
	 * Result codes 30001005 and 30001007 start a fresh login with the caller's uid and return
	 * true, so the caller returns without ending the request; the login reply then runs the stored
	 * function again through loginOrRegisteSuccess.
	 */
	private boolean hanldeTokenInvalid(int rc) {
		Logger.info(TAG, "hanldeTokenInvalid=" + rc);
		boolean isInvalid = rc == 30001005
				|| rc == 30001007;
		if (isInvalid) {
            LoginService.getInstance().login(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
		}
		return isInvalid;
	}

	/**
	 * Dispatches replies by message type; each branch either continues the login chain or ends the
	 * request.
	 */
	@Override
	public void onMsg(EventMessage msg) {
		if (msgCallBack == null) {
			return;
		}
		int tag = msg.getType();
		switch (tag) {

			// Forwards to the app-wide callback, not the per-request one; subtype 1 is forwarded
			// only when the result code is positive, with the data cast to Context.
			case 5001: {
				switch (msg.getSubType()) {
					case 1:
						if (mIKKOpenFuncCallback != null && msg.getResultCode() > 0) {
							mIKKOpenFuncCallback.payImplement((Context) msg.getData(), msg.getResultCode());
						}
						break;
					case 2:
						if (mIKKOpenFuncCallback != null) {
							mIKKOpenFuncCallback.roomModeChanged((Integer) msg.getData());
						}
						break;
					case 3:
						break;
				}
				break;
			}

			case 10001006: {
				int rc = msg.getResultCode();
				Logger.info(TAG, "registe rc:" + rc);
				// A successful registration continues exactly like a successful login.
				if (rc == 0) {
					Logger.debug(TAG, "registe ok");
					loginOrRegisteSuccess();
				} else {
                    // The int constructor maps rc and falls back to REGISTER_ERROR for codes it
                    // does not list.
                    endProcess(new KKOpenRet(rc, KKOpenRet.REGISTER_ERROR), null);
                }
				break;
			}

            case 10007006:
                Logger.info(TAG, "GuestLogin rc=" + msg.getResultCode());
                // Retries the login with the caller's uid whatever the result code.
                LoginService.getInstance().login(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                break;

            case 40000016: {
                Logger.info("KKOpen", "guest:" + (msg.getResultCode()) + " :" + (msg.getStringData()));
                if (msg.getResultCode() == 0) {
                    // The string data must be a decimal user id, or parseLong throws.
                    long userId = Long.parseLong(msg.getStringData());
                    if (userId > 0) {
                        Logger.info(TAG, "get userId =" + userId);
                        // A positive id is stored and a guest login is started; otherwise the
                        // regular login is retried.
                        UserManager.getInstance().setUserId(userId);
                        Logger.info(TAG, "GuestLogin (AainActivity)");
                        LoginService.getInstance().guestLogin();
                    } else {
                        LoginService.getInstance().login(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                        Logger.error(TAG, "get userId error=" + userId);
                    }
                } else {
                    LoginService.getInstance().login(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                    Logger.error(TAG, "error tag=40000016,return =" + msg.getResultCode());
                }
                break;
            }

            case 10001013:
            case 40000021: {
                // Code 0 runs the stored function, 1070103 registers the user first, and any other
                // code ends with the mapped error, or LOGIN_ERROR for codes the mapping does not
                // list.
                int rc = msg.getResultCode();
                Logger.info("KKOpen", "login:" + rc);
                if (rc == 0) {
                    loginOrRegisteSuccess();
                } else if (rc == 1070103) {
                    Logger.info(TAG, "to register");
                    registe();
                } else {
                    endProcess(new KKOpenRet(rc, KKOpenRet.LOGIN_ERROR), null);
                }
                break;
            }

            case 10005002: {
                int rc = msg.getResultCode();
                // rc 0 maps to SUCCESS, so SYNC_FAIL is only the fallback for unlisted failure
                // codes.
                if (hanldeTokenInvalid(rc)) {
                    return;
                }
                if (rc == 0) {
                    // Cached values change only on success, using the profile built in the
                    // FUNC_SYNC_USERINFO branch.
                    UserManager.getInstance().setGender(userProfile.getGender());
                    UserManager.getInstance().setNickName(userProfile.getNickName());
                }
                endProcess(new KKOpenRet(rc, KKOpenRet.SYNC_FAIL), null);
                break;
            }

            case 10005030: {
                int rc = msg.getResultCode();
                if (hanldeTokenInvalid(rc)) {
                    return;
                }
                if (rc == 0) {
                    try {
                        // The balance arrives as a string; a parse failure still ends the request
                        // with rc mapped as usual.
                        UserManager.getInstance().setCurrentMoney(Long.valueOf(msg.getStringData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        endProcess(new KKOpenRet(rc, 0), null);
                        return;
                    }
                }
                // Fallback 0 means an unlisted rc becomes ERROR (-1).
                endProcess(new KKOpenRet(rc, 0), null);
                break;
            }

            case 10005901: {
                int rc = msg.getResultCode();
                if (hanldeTokenInvalid(rc)) {
                    return;
                }
                // The order id string is returned as data only on success.
                endProcess(new KKOpenRet(rc, 0), (rc == 0) ? msg.getStringData() : null);
                break;
            }

            case 206: {
                //*******上传个人照片信息反馈******

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                int rc = msg.getResultCode();
                if (rc == 0) {
                    Logger.info(TAG, "upload success-");
                    UploadResult result = (UploadResult) msg.getData();
                    if (result == null) {
                        Logger.error(TAG, "no uploadtask data");
                        endProcess(new KKOpenRet(KKOpenRet.UPLOAD_AVATAR_FAIL, "return data is null"), null);
                        return;
                    }
                    Logger.info(TAG, "uploadtask.getUploadType()=" + msg.getSubType());
                    // Only subtype 0 stores the avatar URL and reports success; other subtypes
                    // report nothing here.
                    if (msg.getSubType() == 0) {
                        Logger.debug(TAG, "upload avatar success");
                        UserManager.getInstance().setAvatarUrl(result.avatarUrl);
                        endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
                    }
                } else {
                    // Maps rc and uses UPLOAD_AVATAR_FAIL for codes the mapping does not list.
                    endProcess(new KKOpenRet(rc, KKOpenRet.UPLOAD_AVATAR_FAIL), null);
                }
                break;
            }

		}
	}
}
