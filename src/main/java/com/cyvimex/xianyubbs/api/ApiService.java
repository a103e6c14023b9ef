package com.cyvimex.xianyubbs.api;

import com.cyvimex.common.basebean.BaseRespose;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.*;
import rx.Observable;

// imports: start

// imports: main
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.AppUpdateResponseBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.bean.WxBind;
import com.cyvimex.xianyubbs.ui.bbs.bean.HeadLineBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoInfoBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.WeatherBean;

// imports: member

// imports: bbs

// imports: biu

// imports: person

// imports: wallet

// imports: fivecard

// imports: live

/**
 * The server calls of Api.getDefault(host) and Api.getWallDefault(host), grouped by the screens that make them.
 */
public interface ApiService {
    // ---- start ----

    // ---- main ----
    /** 广告（host 1）。 */
    @FormUrlEncoded @POST("getLoadDetail") Observable<BaseRespose<AdvBean>> getLoadDetail(@Field("packagename") String packagename);

    /** 开机信息、首页第一页（host 2）。 */
    @FormUrlEncoded @POST("getbootDetail") Observable<BaseRespose<BootBean>> getbootDetail(@Field("packagename") String packagename);

    /** 直播开关与推荐分类（host 2）。 */
    @FormUrlEncoded @POST("getliveDetail") Observable<BaseRespose<LiveStartBean>> getliveDetail(@Field("packagename") String packagename);

    /** 版本检查，data: {"version","access_token"}（host 5）。 */
    @FormUrlEncoded @POST("appUpdate") Observable<BaseRespose<AppUpdateResponseBean>> appUpdate(@Field("data") String data);

    /** 通知帖子作者，data: Pushbean 的字段（host 5）。 */
    @FormUrlEncoded @POST("push") Observable<BaseRespose<Object>> push(@Field("data") String data);

    /** 绑定微信授权，data: {"openid","unionid"}（host 2）。 */
    @FormUrlEncoded @POST("wxImpowerData") Observable<BaseRespose<WxBind>> wxImpowerData(@Field("data") String data);

    /** 发现页（host 2）。 */
    @FormUrlEncoded @POST("getFindData") Observable<BaseRespose<FindBean>> getFindData(@Field("packagename") String packagename);

    /** 首页列表一页，data: {"page","pool_status","index_block_id"}（host 2）。 */
    @FormUrlEncoded @POST("getHomeList") Observable<BaseRespose<BootBean>> getHomeList(@Field("data") String data);

    /** 话题参与人数，data: {"tid"}（host 2）。 */
    @FormUrlEncoded @POST("getTopicDetail") Observable<BaseRespose<TopicAdvBean>> getTopicDetail(@Field("data") String data);

    /** 头条，data: {"page","pagesize"}（host 6）。 */
    @FormUrlEncoded @POST("indexHead") Observable<BaseRespose<HeadLineBean>> indexHead(@Field("data") String data);

    /** 视频列表，data: {"channelid","page"}（host 3）。 */
    @FormUrlEncoded @POST("videolist") Observable<BaseRespose<VideoListBean>> videolist(@Field("data") String data);

    /** 视频详情与评论，data: {"aid","page"}（host 6）。 */
    @FormUrlEncoded @POST("videoinfo") Observable<BaseRespose<VideoInfoBean>> videoinfo(@Field("data") String data);

    /** 天气，data: {"access_token"}（host 8）。 */
    @FormUrlEncoded @POST("weather") Observable<BaseRespose<WeatherBean>> weather(@Field("data") String data);

    // ---- member ----

    // ---- bbs ----

    // ---- biu ----

    // ---- person ----

    // ---- wallet ----

    // ---- fivecard ----

    // ---- live ----
}
