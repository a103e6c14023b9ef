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

// imports: member

// imports: bbs
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalletOrderInfo;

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

    // ---- member ----

    // ---- bbs ----
    // The forum calls take one JSON text, sent as the form field "json"; posts, uploads and
    // replies send the multipart body the screen builds.
    @FormUrlEncoded @POST("getBbsCommunityDetail") Observable<BaseRespose<BbsIndexBean>> getBbsCommunityDetail(@Field("json") String json);
    @FormUrlEncoded @POST("searchThread") Observable<BaseRespose<BbsIndexBean>> searchThread(@Field("json") String json);
    @FormUrlEncoded @POST("getModuleDetail") Observable<BaseRespose<SelectModuleBean>> getModuleDetail(@Field("json") String json);
    @FormUrlEncoded @POST("requestFollow") Observable<BaseRespose<FollowResBean>> requestFollow(@Field("json") String json);
    @FormUrlEncoded @POST("moveBbs") Observable<BaseRespose<FollowResBean>> moveBbs(@Field("json") String json);
    @FormUrlEncoded @POST("getSectionListDetail") Observable<BaseRespose<SectionListBean>> getSectionListDetail(@Field("json") String json);
    @FormUrlEncoded @POST("getPostType") Observable<BaseRespose<PostTypeResponseBean>> getPostType(@Field("json") String json);
    @FormUrlEncoded @POST("getEditPostInfo") Observable<BaseRespose<PostTypeResponseBean>> getEditPostInfo(@Field("json") String json);
    @POST("uploadPhoto") Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhoto(@Body RequestBody body);
    @POST("postRequest") Observable<BaseRespose<PostResponseBean>> postRequest(@Body RequestBody body);
    @POST("replyRequest") Observable<BaseRespose<ReplyResponseBean>> replyRequest(@Body RequestBody body);
    @FormUrlEncoded @POST("likeThread") Observable<BaseRespose<CollectBean>> likeThread(@Field("json") String json);
    @FormUrlEncoded @POST("collectThread") Observable<BaseRespose<CollectBean>> collectThread(@Field("json") String json);
    @FormUrlEncoded @POST("deleteThread") Observable<BaseRespose<CollectBean>> deleteThread(@Field("json") String json);
    @FormUrlEncoded @POST("except") Observable<BaseRespose<CollectBean>> except(@Field("json") String json);
    @FormUrlEncoded @POST("getRewarList") Observable<BaseRespose<RewardListResponse>> getRewarList(@Field("json") String json);
    @FormUrlEncoded @POST("pushContent") Observable<BaseRespose<CollectBean>> pushContent(@Field("json") String json);
    @FormUrlEncoded @POST("wallerGetorder") Observable<BaseRespose<WalletOrderInfo>> wallerGetorder(@Field("json") String json);

    // ---- biu ----

    // ---- person ----

    // ---- wallet ----

    // ---- fivecard ----

    // ---- live ----
}
