/*
 * Turns a Retrofit response body into an object of the requested type. It first reshapes the JSON
 * into one envelope with errcode, data, errmsg and code keys, then hands that envelope to Gson.
 * The needSC flag, set at construction, decides whether the text is decrypted first and which
 * source keys fill the envelope.
 */
package com.cyvimex.xianyubbs.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 自定义Response Gson解析器
 * ResponseBody -> Result<T> -> T
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson mGson;
    private final TypeAdapter<T> adapter;
    private Type type;
    private boolean needSC=false;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type,boolean needSC) {
        this.mGson = gson;
        this.adapter = adapter;
        this.type = type;
        this.needSC=needSC;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // OkHttp's string() reads the whole body at once and closes it, so the body cannot be read
        // a second time.
        String result = value.string();

        String temp = result.toString();
        if (needSC){//有的解密，有的不解密
            temp = DES.decrypt3DesNOIps(result.toString(), "");
        }

        LogUtils.loge("解密的服务器数据: " + temp);

        System.currentTimeMillis();
        result = temp;


        // 统一组装为 errcode / data / errmsg / code 结构
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject resultObj = new JSONObject(result);

            // Decrypted responses keep only the four envelope keys, and the whole decoded object
            // goes under data.
            if (needSC) {
                json.put("errcode", resultObj.optString("errcode"));
                json.put("data", resultObj);
            }else {
                // Plain responses keep every source key after the text resultData is renamed to
                // data. For example {"code":"","msg":"ok","resultData":{}} gets data {}, errcode
                // "0" and errmsg "ok". The replace runs on the raw text, so a value that contains
                // resultData changes too.
                json = new JSONObject(resultObj.toString().replace("resultData","data"));

                if(json.opt("data") != null){

                }else{
                    json.put("data", resultObj);
                }
                String errorCode = resultObj.optString("code");
                if (StringUtils.isBlank(errorCode)) {
                    json.put("errcode", "0");
                } else {
                    json.put("errcode", errorCode);
                }
            }

            json.put("errmsg", resultObj.optString(needSC?"errmsg":"msg"));
            json.put("code", resultObj.optString("code"));

        } catch (Exception e) {
            // Any parse failure, including text that is not JSON, is rethrown as an IOException,
            // so Retrofit reports it as a failed call.
            e.printStackTrace();
            throw new IOException(e);
        }

        return mGson.fromJson(json.toString(), type);
    }
}
