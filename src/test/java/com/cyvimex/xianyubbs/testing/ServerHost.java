package com.cyvimex.xianyubbs.testing;

import android.app.Application;

import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.api.JsonConverterFactory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import stubserver.StubServer;

/**
 * Base of the server rule tests: the stand-in server from its seed data before each test, and the app's
 * ApiService for a host as a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class ServerHost {
    protected StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.store().reset();
    }

    /** The app's client of host as the user uid (the mocuzuid header), "" for a guest. */
    protected static ApiService api(String host, final String uid) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().addHeader("mocuzuid", uid).build())).build();
        return new Retrofit.Builder().client(client)
                .addConverterFactory(JsonConverterFactory.create(new Gson(), true))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(host).build().create(ApiService.class);
    }
}
