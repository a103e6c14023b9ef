/*
 * Builds the JSON request bodies the app sends to its server, and also holds a few button-styling
 * helpers and a bitmap saver. Each request builder fills a fresh fastjson JSONObject with fixed
 * keys and caller values, then returns its string. An exception while filling is printed and the
 * partly filled object is still returned, so a failure shows up as a body missing later keys, not
 * as a thrown error. setNerabyPersonData and setBiuPublishData read the current user from
 * AppApplication, so that user must exist before they are called. The button helpers each build a
 * new GradientDrawable, so buttons never share background state.
 */
package com.cyvimex.xianyubbs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.cyvimex.common.baseapp.BaseApplication;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

/** 
 * 接口请求参数工具
*/
public class WwyUtil {
    /**
     * 话题详情
     * @param tid
     * @return
     */

    public static String setTopicAdData(String tid) {
        // Gives a single-key body, so the tid string goes out exactly as passed.
        JSONObject jb = new JSONObject();
        try {
            jb.put("tid", tid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    /**
     * 首页biu列表
     * @param page
     * @return
     */
    public static String setBiuMainData(int page) {
        JSONObject jb = new JSONObject();
        try {
            // The fixed op value "index" sits next to the page, and page is stored as a JSON
            // number rather than a string.
            jb.put("op", "index");
            jb.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    /**
     * The mobile and action values are passed through untouched next to a constant send_key, so
     * callers choose the purpose only through action.
     */
    public static String setCodeData(String phone, String action) {
        JSONObject jb = new JSONObject();

        try {
            jb.put("mobile", phone);
            jb.put("send_key", "cyvimex_app_mobile_send");
            jb.put("action", action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    public static String setRegisterData(String auth_code, String pwd, String channel, String mobile, String code) {
        JSONObject jb = new JSONObject();

        try {
            // The caller's auth_code is sent under "username" and the channel under "regtype",
            // while agreebbrule is true on every call.
            jb.put("username", auth_code);
            jb.put("password", pwd);
            jb.put("regtype", channel);
            jb.put("mobile", mobile);
            jb.put("code", code);
            jb.put("agreebbrule", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }


    /**
     * Login body: lssubmit is fixed to "yes", and both the password pair and the mobile/code pair
     * are sent together with the numeric loginType, whichever of them the caller filled.
     */
    public static String setLoginData(String auth_code, String pwd,int loginType,         String mobile,
                                      String code){
        JSONObject jb = new JSONObject();

        try {
            jb.put("lssubmit", "yes");
            jb.put("username", auth_code);
            jb.put("password", pwd);
            jb.put("mobile",mobile);
            jb.put("code", code);
            jb.put("login_type", loginType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    public static String setSafetyVerifyLoginData(String auth, String pwd, int safetyQuestion,  String safetyAnswer,String jsonAttr){
        JSONObject jb = new JSONObject();
        try {
            // A null or empty jsonAttr gives a plain username, password and security-question
            // body, while any other value adds the QQ fields and type "qq".
            if (!TextUtils.isEmpty(jsonAttr)) {

                // The QQ fields are copied before the credentials, so a missing key makes get
                // throw JSONException, and then username, password, questionid and answer are all
                // left out of the result.
                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonAttr);
                jb.put("qq_openid",jsonObject.get("qq_openid"));
                jb.put("con_request_conuin",jsonObject.get("con_request_conuin"));
                jb.put("con_request_conuin_secret",jsonObject.get("con_request_conuin_secret"));
                jb.put("con_request_conuintoken",jsonObject.get("con_request_conuintoken"));
                jb.put("con_request_isqqshow",jsonObject.get("con_request_isqqshow"));
                jb.put("type","qq");
            }

            jb.put("username", auth);
            jb.put("password", pwd);
            jb.put("questionid", safetyQuestion);
            jb.put("answer", safetyAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    public static String setQQBindingData(String auth, String pwd,  String mobile,  String code,String jsonAttr){
        JSONObject jb = new JSONObject();
        org.json.JSONObject jsonObject = null;
        try {
            // jsonAttr must parse as JSON here. If parsing fails, the exception comes before any
            // put and the result is "{}". If a QQ key is missing, the four credential keys are
            // already in but that QQ key and the ones after it, including type, are absent.
            jsonObject = new org.json.JSONObject(jsonAttr);
            jb.put("username", auth);
            jb.put("password", pwd);
            jb.put("code", code);
            jb.put("mobile", mobile);
            jb.put("qq_openid",jsonObject.get("qq_openid"));
            jb.put("con_request_conuin",jsonObject.get("con_request_conuin"));
            jb.put("con_request_conuin_secret",jsonObject.get("con_request_conuin_secret"));
            jb.put("con_request_conuintoken",jsonObject.get("con_request_conuintoken"));
            jb.put("con_request_isqqshow",jsonObject.get("con_request_isqqshow"));
            jb.put("type","qq");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    public static String setBindData(String auth, String pwd,int loginType,  String mobile,String code,
                                     String isBindWX,String openid,String wechatName,String unionid){
        // WeChat binding body: isBindWX is sent as a string under is_wechatbind, and openid,
        // unionid and wechatName go under their server key names.
        JSONObject jb = new JSONObject();

        try {
            jb.put("username", auth);
            jb.put("password", pwd);
            jb.put("mobile",mobile);
            jb.put("code", code);
            jb.put("login_type", loginType);
            jb.put("is_wechatbind", isBindWX);
            jb.put("openid",openid);
            jb.put("unionid",unionid);
            jb.put("wechatname",wechatName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    public static String setSaveUserData(UserItem user) {
        JSONObject jb = new JSONObject();

        try {
            jb.put("ac", "profile");
            jb.put("profilesubmit", "yes");
            // A null user throws here and is caught, which gives "{}".
            jb.put("sightml", user.getSightml());
            jb.put("gender", user.getGender());
            jb.put("affectivestatus", user.getAffectivestatus());
            // getBirth must be three dash-separated parts. For "a-b-c" the keys birthyear,
            // birthmonth and birthday get "a", "b" and "c" as strings, with leading zeros kept.
            // With fewer parts, the array index error is caught and the date keys from the missing
            // part onward are absent.
            String[] birth = user.getBirth().split("-");
            jb.put("birthyear", birth[0]);
            jb.put("birthmonth", birth[1]);
            jb.put("birthday", birth[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    public static String setUploadData(String base64Str) {
        JSONObject jb = new JSONObject();

        try {
            // The base64 text is stored as is under "avatar", with no encoding or size check in
            // this method.
            jb.put("avatar", base64Str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    /**
     * 微信注册
     * @param wxSession
     * @param username
     * @return
     */
    public static String setWxRegisterData(Map<String,String> wxSession, String username){
        JSONObject jb = new JSONObject();
        try {
            // The session map's keys are renamed for the server: accessToken becomes
            // wx_access_token, refreshToken becomes wx_refresh_token and iconurl becomes
            // headimgurl. A key missing from the map gives null through Map.get.
            jb.put("openid",wxSession.get("openid"));
            jb.put("username",username);
            jb.put("unionid",wxSession.get("unionid"));
            jb.put("wx_access_token",wxSession.get("accessToken"));
            jb.put("wx_refresh_token",wxSession.get("refreshToken"));
            jb.put("headimgurl",wxSession.get("iconurl"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    /**
     *微信登录
     * @param wxSession
     * @return
     */

    public static String setWxLoginData(Map<String,String> wxSession){
        JSONObject jb = new JSONObject();
        try {
            // Same mapping as setWxRegisterData, but without username and headimgurl.
            jb.put("openid",wxSession.get("openid"));
            jb.put("unionid",wxSession.get("unionid"));
            jb.put("wx_access_token",wxSession.get("accessToken"));
            jb.put("wx_refresh_token",wxSession.get("refreshToken"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    /**
     * 微信验证
     * @param wxSession
     * @return
     */
    public static String setWxImpowerData(Map<String,String> wxSession){

        JSONObject jb = new JSONObject();
        try {
            // Only the two WeChat ids are sent.
            jb.put("openid",wxSession.get("openid"));
            jb.put("unionid",wxSession.get("unionid"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    /**
     * 附近的人
     * @param latitude
     * @param longitude
     * @param gender
     * @return
     */
    public static String setNerabyPersonData(double latitude,double longitude,String gender){
        JSONObject jb = new JSONObject();
        try {
            // uid, latitude and longitude are turned into strings by concatenation, so a latitude
            // of 31.25 is sent as "31.25", while gender is passed through unchanged.
            jb.put("uid", AppApplication.getUserItem().getUid() + "");
            jb.put("gender", gender);
            jb.put("latitude", latitude + "");
            jb.put("longitude", longitude+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    /**
     *  关注此人
     * @param uid
     * @return
     */

    public static String setAttentionData(String uid){
        JSONObject jb = new JSONObject();
        try {
            // server "1" and type "add_friend" are fixed, and the target user's id goes under
            // friend_id.
            jb.put("server","1");
            jb.put("friend_id",uid);
            jb.put("type","add_friend");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    /**
     *
     * 我的BIU列表
     *
     * @param page
     * @return
     */

    public static String setMyBiuData(int page){
        JSONObject jb = new JSONObject();
        try {
            // Only the page number is sent.
            jb.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }
    public static String setSearchData(String tname){
        JSONObject jb = new JSONObject();

        try {
            // The search term is sent under "tname" with no trimming.
            jb.put("tname",tname);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    public static String setBiuPublishData(String msg,String imageCollection,String videoPath,String messageType){
        JSONObject jb = new JSONObject();
        try {
            // Reads the static AppApplication.userItem directly. The "uid" key carries getAuth(),
            // not a uid value, and the image list and video path go out as the plain strings
            // passed in.
            jb.put("username",AppApplication.userItem.getUsername());
            jb.put("attachmenttype",messageType);
            jb.put("content",msg);
            jb.put("uid",AppApplication.userItem.getAuth());
            jb.put("pic_arr",imageCollection);
            jb.put("videopath",videoPath);
        }catch (Exception e){
            e.printStackTrace();
        }

    return jb.toString();
    }

    public static String setUserFeedData(String msg){
        JSONObject jb = new JSONObject();
        try {
            // The feedback text is sent under "idea".
            jb.put("idea",msg);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jb.toString();
    }

    public static void setButtonStyle1(Button doneBtn){
        GradientDrawable myGradientDrawable = new GradientDrawable();

        // Filled button in the end color with rounded corners. setCornerRadius takes pixels, so
        // the 12 does not scale with screen density.
        myGradientDrawable.setCornerRadius(12);
        // BaseUtil.getEndColor must return a string Color.parseColor accepts, such as "#RRGGBB",
        // or parseColor throws IllegalArgumentException.
        myGradientDrawable.setColor(Color.parseColor(BaseUtil.getEndColor()));
        doneBtn.setBackgroundDrawable(myGradientDrawable);
    }

    public static void setButtonStyleDisable(Button btn) {
        GradientDrawable myGradientDrawable = new GradientDrawable();
        // Disabled look: a grey fill with no corner radius, so the corners are square.
        int color = ContextCompat.getColor(BaseApplication.getAppContext(), R.color.d3d3d3);
        myGradientDrawable.setColor(color);
        btn.setBackgroundDrawable(myGradientDrawable);
    }

    public static void setButtonStyleEnable(Button btn) {
        // Enabled look: the same fill as setButtonStyle1 but without the radius, so switching
        // between it and setButtonStyleDisable keeps square corners.
        GradientDrawable myGradientDrawable = new GradientDrawable();
        myGradientDrawable.setColor(Color.parseColor(BaseUtil.getEndColor()));

        btn.setBackgroundDrawable(myGradientDrawable);
    }

    public static void setButtonStyle2(Button btn) {
        GradientDrawable myGradientDrawable = new GradientDrawable();
        // Outlined look: a white fill, a 1-pixel stroke and text in the end color, with the same
        // 12-pixel rounding as setButtonStyle1.
        myGradientDrawable.setCornerRadius(12);
        int color = ContextCompat.getColor(BaseApplication.getAppContext(), R.color.white);
        myGradientDrawable.setColor(color);
        myGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        myGradientDrawable.setStroke(1, Color.parseColor(BaseUtil.getEndColor()));
        btn.setTextColor(Color.parseColor(BaseUtil.getEndColor()));
        btn.setBackgroundDrawable(myGradientDrawable);
    }


    public static boolean isEmpty (String value){
        // Returns true for null or "", but a whitespace string such as " " gives false.
        if(value==null)
            return true;
        else if(value.equals(""))
            return true;
        else
            return false;
    }


    public static File saveBitmapFile(Bitmap bitmap, Context context){
        // The file is named from the current milliseconds, so two saves in the same millisecond
        // get the same path and the second overwrites the first.
        File file=new File(FileUtils.createRootPath(context) +"/"+System.currentTimeMillis() +".jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Quality 100 is the highest JPEG quality. The finally block closes the stream
                // even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            // If the stream cannot be opened or written, only the stack trace is printed and the
            // same File is still returned, so it may be missing or incomplete.
            e.printStackTrace();
        }
        return file;
    }




}
