package com.cyvimex.xianyubbs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.cyvimex.common.basebean.BaseRespose;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import rx.Observable;
import stubserver.StubServer;

/** Answers of the stand-in server come through Retrofit + OkHttp + JsonConverterFactory as the app reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConverterFactoryTest {
    interface Probe {
        @GET("stubRefused")
        Observable<BaseRespose<Map<String, String>>> refused();

        @GET("stubWallet")
        Observable<BaseRespose<Map<String, String>>> wallet();
    }

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    /**
     * Each service gets a bare OkHttpClient with no interceptors, so no user header goes with the
     * request; needSC goes straight to JsonConverterFactory.create.
     */
    private static <T> T service(String host, boolean needSC, Class<T> type) {
        return new Retrofit.Builder()
                .client(new OkHttpClient())
                .addConverterFactory(JsonConverterFactory.create(new Gson(), needSC))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(host)
                .build()
                .create(type);
    }

    @Test
    public void firstStartIsDecodedAndCounted() {
        // setUp does not reset the store, so the count is taken first and the check asks for
        // exactly one new row.
        int before = server.store().table("starts").size();
        BaseRespose<Object> answer = service("http://common.api.vendor.example/android/3.0/", true, ApiService.class)
                .firstStart("com.cyvimex.xianyubbs").toBlocking().first();
        assertEquals("0", answer.errcode);
        assertNotNull(answer.data);
        assertEquals(before + 1, server.store().table("starts").size());
        assertNotNull(server.store().find("starts", "packagename", "com.cyvimex.xianyubbs"));
    }

    @Test
    public void aRefusedEncodedCallKeepsItsCodeAndMessage() {
        // uid sits at the answer's top level beside errcode and errmsg, yet the test expects to
        // read it from data.
        server.route("stubRefused", true, call -> {
            Map<String, Object> answer = new HashMap<>();
            answer.put("errcode", "40001");
            answer.put("errmsg", "密码错误");
            answer.put("uid", "7");
            return answer;
        });
        BaseRespose<Map<String, String>> answer = service("http://localhost:18765/cyvimex/3.0/", true, Probe.class)
                .refused().toBlocking().first();
        assertEquals("40001", answer.errcode);
        assertEquals("密码错误", answer.errmsg);
        assertEquals("7", answer.data.get("uid"));
    }

    @Test
    public void plainWalletAnswerOverHttpsTakesResultDataAndCode() {
        // The plain answer uses code, msg and resultData, which the converter is expected to carry
        // into errcode, errmsg and data.
        server.route("stubWallet", false, call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("balance", "0.00");
            Map<String, Object> answer = new HashMap<>();
            answer.put("code", "0");
            answer.put("msg", "ok");
            answer.put("resultData", data);
            return answer;
        });
        BaseRespose<Map<String, String>> answer = service("https://wallet.vendor.example/wallet/", false, Probe.class)
                .wallet().toBlocking().first();
        assertEquals("0", answer.errcode);
        assertEquals("ok", answer.errmsg);
        assertEquals("0.00", answer.data.get("balance"));
    }
}
