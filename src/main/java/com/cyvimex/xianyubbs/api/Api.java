/*
 * Builds Retrofit ApiService instances per host type from ApiConstants.getHost and keeps them in a
 * static map so callers share one client per type. Each OkHttpClient runs its application
 * interceptors in the order added: cache-policy rewrite, header injection, then body logging, so
 * the log shows the added headers. All instances use the one lazily created disk Cache.
 * getCacheControl gives callers a Cache-Control value for the current connectivity, which the
 * rewrite interceptor reads back from the request.
 */
package com.cyvimex.xianyubbs.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvimex.common.baseapp.BaseApplication;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.NetWorkUtils;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * @Description: Api类
 */

public class Api {
    private Retrofit retrofit;
    private static SparseArray<Api> sRetrofitManager = new SparseArray<Api>(5);//用于缓存不同baseUrl的Retrofit实例
    private static Cache sCache;//所有实例共用同一个缓存目录的Cache
    private ApiService apiService;
    private static final String CACHE_CONTROL_AGE = "max-age=0";//应该使用请求网络数据
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + Api.CACHE_STALE_SEC;//直接请求缓存，缓存失效则请求网络数据
    /**
     * 60*60*24*2 = 172800 seconds, two days; being a compile-time constant it is inlined into
     * CACHE_CONTROL_CACHE even though declared below it, giving "only-if-cached,
     * max-stale=172800".
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;//缓存的最大失效时间(单位秒)
    private static final int CONNECT_TIME_OUT = 15000;     //连接的超时时间
    private static final int READ_TIME_OUT = 15000;    //读取的超时时间

    /**
     * Default client: every request gets the JSON content headers, the logged-in user's fields,
     * the channel id and a fixed Basic Authorization header.
     */
    private Api(int address) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //Cache的指定目录
        File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        //指定缓存大小100Mb
        Cache cache = getCache(cacheFile);
        Interceptor addInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json");
                // With no user logged in the four mocuz headers are still sent with empty values;
                // addHeader appends, so a header the request already carries is kept beside the
                // new one.
                builder.addHeader("mocuzauth", BaseUtil.isLogin() ? AppApplication.getUserItem().getAuth() : "");
                builder.addHeader("mocuzuid", BaseUtil.isLogin() ? AppApplication.getUserItem().getUid() : "");
                builder.addHeader("mocuzusername", BaseUtil.isLogin() ? AppApplication.getUserItem().getAuth() : "");
                builder.addHeader("mocuzavatar", BaseUtil.isLogin() ? AppApplication.getUserItem().getAvatar() : "");

                builder.addHeader("channelid", ApiConstants.ChannelId + "");
                // NO_WRAP keeps the Base64 text on one line; a wrapped value would hold a line
                // break, which an HTTP header value cannot contain.
                String authorization = "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
                builder.addHeader("Authorization", authorization);
                Request request = builder.build();
                return chain.proceed(request);
            }
        };
        // mRewriteCacheControlInterceptor is an instance field initializer, so it is already
        // assigned when this constructor body runs. As a network interceptor it also rewrites
        // responses coming from the network, and those rewritten headers are what the Cache
        // stores.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)//通用拦截器配置缓存
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(addInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)//开启缓存功能
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // getHost returns an empty string for an unknown type, which Retrofit rejects as a base
        // URL, so address must match one of its HostType cases.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create(gson, true))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.getHost(address))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Same setup as the default client, except the only added headers are the JSON content headers
     * and the given Authorization, and the converter factory gets false as its second argument.
     */
    private Api(int address, String Authorization) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //Cache的指定目录
        File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        //指定缓存大小100Mb
        Cache cache = getCache(cacheFile);
        // A blank value, as judged by StringUtils.isBlank, falls back to the same fixed Basic
        // credential the default client sends.
        if (StringUtils.isBlank(Authorization)) {
            Authorization = "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
        }
        LogUtils.logd("Bearer==***");
        // The parameter is reassigned above, so it is not effectively final and the anonymous
        // interceptor cannot capture it; this copy can.
        String finalHeader = Authorization;
        Interceptor addInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json");
                builder.addHeader("Authorization", finalHeader);
                Request request = builder.build();
                return chain.proceed(request);
            }
        };
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)//通用拦截器配置缓存
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(addInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)//开启缓存功能
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create(gson, false))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.getHost(address))
                .build();
        apiService = retrofit.create(ApiService.class);
    }


    /**
     * Synchronized so constructors running at once still share one Cache; the limit is
     * 1024*1024*100 = 104,857,600 bytes. Later calls return the first Cache whatever file they
     * pass.
     */
    private static synchronized Cache getCache(File cacheFile) {
        if (sCache == null) {
            sCache = new Cache(cacheFile, 1024 * 1024 * 100);
        }
        return sCache;
    }

    /**
     * Builds and stores an Api only on the first request for an address; later calls reuse it.
     */
    public static ApiService getDefault(int address) {
        Api manager = sRetrofitManager.get(address);
        if (manager == null) {
            manager = new Api(address);
            sRetrofitManager.put(address, manager);
        }
        return manager.apiService;
    }

    /**
     * Always builds a fresh Api with the wallet header and overwrites the map slot, so later
     * getDefault calls for the same address return this wallet-configured service.
     */
    public static ApiService getWallDefault(int address) {
        Api manager = sRetrofitManager.get(address);
        manager = new Api(address, AppApplication.getWalletHead());
        sRetrofitManager.put(address, manager);
        return manager.apiService;
    }

    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cacheControl = request.cacheControl().toString();
            // Offline only: a request with no Cache-Control is forced to the network, one with any
            // directive is forced to the cache, so with no stored copy OkHttp answers 504 without
            // calling out.
            if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline, the header becomes "public, only-if-cached, max-stale=172800", allowing
                // stored copies up to two days stale.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * 根据网络状况获取缓存的策略
     */
    @NonNull
    public static String getCacheControl() {
        // Online gives "max-age=0", so any cached copy is stale at once; offline gives the
        // only-if-cached string, a non-empty directive that the rewrite interceptor forces to the
        // cache.
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }
}
