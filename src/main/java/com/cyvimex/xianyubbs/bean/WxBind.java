/*
 * Holds the bind answer's tag read-only and prints it in toString, for example WxBind{tag=1}.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 微信授权绑定结果（wxImpowerData）：tag "1" 绑定成功，其它为该微信已绑定别的账号。
 */
public class WxBind implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "WxBind{tag=" + tag + "}";
    }
}
