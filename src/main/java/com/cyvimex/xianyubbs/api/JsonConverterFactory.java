/*
 * Plugs Gson into Retrofit both ways: each answer type gets a JsonResponseBodyConverter built from
 * the Gson adapter for that type plus the needSC flag, and each request value is turned into a
 * UTF-8 JSON body.
 */
package com.cyvimex.xianyubbs.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Answers go to JsonResponseBodyConverter (needSC: 3DES-encoded answers); request bodies are written with Gson.
 */
public class JsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;
    private final boolean needSC;

    /**
     * Private so that instances come only from create.
     */
    private JsonConverterFactory(Gson gson, boolean needSC) {
        this.gson = gson;
        this.needSC = needSC;
    }

    public static JsonConverterFactory create(Gson gson, boolean needSC) {
        return new JsonConverterFactory(gson, needSC);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per declared type and is reused for every answer that
        // converter reads.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter, type, needSC);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // This never returns null, so any body type that reaches this factory is written as JSON.
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // A null value is written as the JSON text null.
                return RequestBody.create(JSON, gson.toJson(value));
            }
        };
    }
}
