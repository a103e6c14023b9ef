/*
 * Exposes count read-only: there is no setter or constructor, so the value can only come from how
 * the bean is filled.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 话题详情（getTopicDetail）：count 是参与人数，显示在首页的专题广告上。
 */
public class TopicAdvBean implements Serializable {
    private String count;

    public String getCount() {
        return count;
    }
}
