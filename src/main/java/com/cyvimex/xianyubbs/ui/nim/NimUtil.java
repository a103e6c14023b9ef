/*
 * Connects app users to the NIM instant-messaging service: it derives IM account ids, creates
 * accounts through the NIM server's HTTP create endpoint, logs in through NimUIKit, uploads
 * avatars and logs out. The main path is login(Context, UserItem). On a worker thread it fetches
 * and compresses the user's avatar, then tries to log in. If login fails, it registers the account
 * and logs in again. Every successful login stores the NimBean in AppApplication.
 * AppApplication.NIM_TOKEN is used both as the register token and as the login password, so both
 * steps must see the same value. Results surface only through callbacks and log lines, never
 * through return values.
 */
package com.cyvimex.xianyubbs.ui.nim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class NimUtil {


    /**
     * Log tag shared by every log line in this class.
     */
    private static final String NIM_TALK = "nimChat";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_NONCE = "Nonce";
    private static final String HEADER_CHECKSUM = "CheckSum";
    private static final String HEADER_CURTIME = "CurTime";
    /**
     * Compared against both the HTTP status and the "code" field inside the JSON body, so a
     * request succeeds only when both equal 200.
     */
    private static final int RESULT_CODE_SUCCESS = 200;
    private static final String RESULT_KEY_ERROR_MSG = "desc";
    private static final String RESULT_KEY_RES = "code";
    private static final String REQUEST_NAME = "name";
    private static final String REQUEST_URL = "https://api.netease.im/nimserver/user/create.action";

    private static final String   REQUEST_ACCID="accid";

    private  static  final   String REQUEST_TOKEN="token";

    /**
     * Fires a registration request and opens the P2P chat right away, without waiting for its
     * result. The register callback is empty, so a failed registration neither blocks nor alters
     * the chat start.
     */
    public static   void  toChatActivity(Context  ctx , String  uid,String  title, String kind_id){
        NimBean   nimBean=new  NimBean();
        nimBean.setData(uid,title);
        register(nimBean, new ContactHttpCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }
            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });
        P2PMessageActivity.start(ctx,  getUserAcctId(uid), title,kind_id);
    }

    /**
     * The account id is the channel_id string resource, an underscore, then the uid. For example,
     * channel "abc" and uid "42" give "abc_42".
     */
    public static  String  getUserAcctId(String uid){
      return AppApplication.getAppResources().getString(R.string.channel_id)+"_"+uid;
    }


    /**
     * Callback for register: for each HTTP response, register calls onSuccess or onFailed. With T
     * as Void, onSuccess always receives null.
     */
    public interface ContactHttpCallback<T> {
        void onSuccess(T data);

        void onFailed(int code, String errorMsg);
    }

    /**
     * 注册云信账号
     */
    public static void register(final NimBean nimBean, final ContactHttpCallback<Void>
            callback) {
        // The request is signed: a nonce, a timestamp in whole seconds and a checksum built from
        // the secret, nonce and timestamp all travel as headers. For example, 5,000 ms since the
        // epoch becomes "5".
        String url = REQUEST_URL;
        String nonce = "123456";
        String timeStamp = String.valueOf(new Date().getTime() / 1000);
        String checkSum = CheckSumBuilder.getCheckSum("YOUR_APP_SECRET", nonce, timeStamp);

        Map<String, String> headers = new HashMap<>(1);
        headers.put(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=utf-8");
        headers.put(HEADER_KEY_APP_KEY, "YOUR_APP_KEY");
        headers.put(HEADER_NONCE, nonce);
        headers.put(HEADER_CURTIME, timeStamp);
        headers.put(HEADER_CHECKSUM, checkSum);

        // Builds a form body "accid=…&name=…&token=…" with each value URL-encoded, matching the
        // Content-Type header above.
        StringBuilder sb = new StringBuilder();

        sb.append(REQUEST_ACCID + "=").append(encodeParam(nimBean.getAcctid())).append("&");
        sb.append(REQUEST_NAME + "=").append(encodeParam(nimBean.getName())).append("&");
        sb.append(REQUEST_TOKEN + "=").append(encodeParam(AppApplication.NIM_TOKEN));


        NimHttpClient.getInstance().execute(url, headers, sb.toString(),
                new NimHttpClient.NimHttpCallback() {
                    @Override
                    public void onResponse(String response, int code, Throwable exception) {
                        // Success needs HTTP 200 with no exception. Any other status or a
                        // transport error goes to onFailed with the HTTP code and the exception
                        // message, or the literal "null" when there is no exception.
                        if (code == RESULT_CODE_SUCCESS && exception == null) {
                            try {
                                JSONObject result = JSONObject.parseObject(response);
                                // A 200 HTTP reply can still report a failure in its JSON "code"
                                // field; the "desc" field then carries the message passed to
                                // onFailed.
                                int respCode = result.getIntValue(RESULT_KEY_RES);
                                if (respCode == RESULT_CODE_SUCCESS) {
                                    callback.onSuccess(null);
                                    Log.i(NIM_TALK,"注册成功");
                                } else {
                                    String msg = result.getString(RESULT_KEY_ERROR_MSG);
                                    callback.onFailed(respCode, msg);
                                    Log.i(NIM_TALK,"注册失败:"+respCode+","+msg);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is reported as code -1 with the
                                // parser's message.
                                callback.onFailed(-1, e.getMessage());
                                Log.i(NIM_TALK,"注册无效:-1,"+e.toString());
                            }
                        } else {
                            Log.i(NIM_TALK,"注册失败:"+exception);
                            if (callback != null)
                                callback.onFailed(code, exception != null ? exception.getMessage
                                        () : "null");
                        }
                    }
                });
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding. Java guarantees
     * UTF-8, so the unencoded fallback is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * 登录
     */
    public static void login(NimBean nimBean) {

        // Logs in with the bean's account id and the shared token. The bean is saved to
        // AppApplication only on success; failures and exceptions are only logged.
        NimUIKit.doLogin(new LoginInfo(nimBean.getAcctid(), AppApplication.NIM_TOKEN), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i(NIM_TALK,"登录成功");
                AppApplication.setNimBean(nimBean);

            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 are logged as a wrong account or password; every other code
                // gets the generic login-failure message.
                if (code == 302 || code == 404) {
                    Log.i(NIM_TALK,"帐号或密码错误: "+code);
                } else {
                    Log.i(NIM_TALK,"登录失败: "+code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.i(NIM_TALK,"无效输入: "+exception.toString());
            }
        });
    }
    /**
     * Unlike login(NimBean), this variant falls back to register-then-login when the first login
     * fails, and pushes the avatar after a successful login.
     */
    public static void login(Context  ctx, UserItem bean) {

        // Runs on a new thread because Glide's downloadOnly(...).get() blocks until the image file
        // is available.
        new   Thread(new Runnable() {
            // Kept as fields of the Runnable, not locals, so the nested login callbacks can read
            // compressFile after it is assigned below.
            String  compressFile;
            File  cacheFile=null;
            @Override
            public void run() {
                try {
                    // Fetches the avatar at 100x100 as a local File. On interruption or download
                    // failure, cacheFile stays null and the avatar step is skipped, but login
                    // still proceeds.
                    cacheFile= Glide.with(ctx)
                            .load(bean.getAvatar())
                            .downloadOnly(100, 100)
                            .get();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }


                if(null!=cacheFile){
                    compressFile=  BaseUtil.compressFile(ctx, cacheFile.getAbsolutePath());
                }

                  // The bean is built from the user's uid and username, and its account id is used
                  // for every login and register attempt below.
                  NimBean   nimBean=new  NimBean();
                  nimBean.setData(bean.getUid(),bean.getUsername());
                  NimUIKit.doLogin(new LoginInfo(nimBean.getAcctid(), AppApplication.NIM_TOKEN), new RequestCallback<LoginInfo>() {
                      @Override
                      public void onSuccess(LoginInfo param) {
                          Log.i(NIM_TALK,"登录成功");
                          AppApplication.setNimBean(nimBean);
                          if (!TextUtils.isEmpty(compressFile)) {
                              updatehead(compressFile);
                          }

                      }

                      @Override
                      public void onFailed(int code) {
                          if (code == 302 || code == 404) {
                              Log.i(NIM_TALK,"帐号或密码错误: "+code);
                          } else {
                              Log.i(NIM_TALK,"登录失败: "+code);
                          }

                          // Every onFailed code, including 302 and 404, triggers an account
                          // registration, followed by a second login if registration succeeds. If
                          // registration fails, nothing more happens. onException does not trigger
                          // this fallback.
                          register(nimBean, new ContactHttpCallback<Void>() {
                              @Override
                              public void onSuccess(Void param) {

                                  // Second login attempt after registration. It repeats the
                                  // success handling of the first attempt but does not register
                                  // again on failure, so the sequence cannot loop.
                                  NimUIKit.doLogin(new LoginInfo(nimBean.getAcctid(), AppApplication.NIM_TOKEN), new RequestCallback<LoginInfo>() {
                                      @Override
                                      public void onSuccess(LoginInfo param) {
                                          Log.i(NIM_TALK,"登录成功");
                                          AppApplication.setNimBean(nimBean);
                                          if (!TextUtils.isEmpty(compressFile)) {
                                              updatehead(compressFile);
                                          }
                                      }

                                      @Override
                                      public void onFailed(int code) {
                                          Log.i(NIM_TALK,"登录失败: "+code);
                                      }

                                      @Override
                                      public void onException(Throwable exception) {
                                          Log.i(NIM_TALK,"无效输入: "+exception.toString());
                                      }
                                  });
                              }
                              @Override
                              public void onFailed(int code, String errorMsg) {

                              }
                          });
                      }

                      @Override
                      public void onException(Throwable exception) {
                          Log.i(NIM_TALK,"无效输入: "+exception.toString());
                      }
                  });
            }
        }).start();

    }

    /**
     * 注销
     */
    public static void logout() {
        // Clears the stored bean first, then the UI kit, local and sync-observer state and the
        // drop manager, and finally logs out of the SDK service.
        AppApplication.setNimBean(null);
        NimUIKit.clearCache();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 设置头像，其中path为压缩过的图片路径
     */
    public static void updatehead(final String path) {

        // 上传图片
        File file = new File(path);
        // Uploads the file as image/jpeg and receives its URL. Only a 200 code with a non-empty
        // URL goes on to update the profile; otherwise the exception, which may be null, is
        // logged.
        NIMClient.getService(NosService.class).upload(file, "image/jpeg").setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                if (code == 200 && !TextUtils.isEmpty(url)) {
                    // Writes the uploaded URL into the user's AVATAR field.
                    UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (code == 200) {
                                Log.i(NIM_TALK,"头像更新成功");
                                // Posts a "CHAT_LIST_FRAGMENT" event after the avatar changes, so
                                // subscribers can refresh.
                                new RxManager().post("CHAT_LIST_FRAGMENT","");
                            } else {
                                Log.i(NIM_TALK,"RES_NO_SUCCESS: " + code);
                            }
                        }
                    });
                } else {
                    Log.i(NIM_TALK,"头像更新失败: " + exception);
                }
            }
        });
    }


}
