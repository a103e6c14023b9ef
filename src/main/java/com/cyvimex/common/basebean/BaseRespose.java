package com.cyvimex.common.basebean;

import java.io.Serializable;

/**
 * The envelope that JsonResponseBodyConverter builds around every answer: errcode, errmsg, code and data.
 */
public class BaseRespose<T> implements Serializable {
    public String errcode;
    public String errmsg;
    public String code;
    public T data;

    public boolean success() {
        return "0".equals(errcode);
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
