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
    /** 首次启动 (host 5): counts the first run of the app. */
    @FormUrlEncoded
    @POST("firstStart")
    Observable<BaseRespose<Object>> firstStart(@Field("packagename") String packagename);

    // ---- main ----

    // ---- member ----

    // ---- bbs ----

    // ---- biu ----

    // ---- person ----

    // ---- wallet ----

    // ---- fivecard ----

    // ---- live ----
}
