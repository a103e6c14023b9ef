/*
 * Callback with two no-argument hooks, one for collect and one for delete.
 */
package com.cyvimex.xianyubbs.utils;

public interface ShareCallBack_Son {
    void collect();//收藏后的值回调
    void delete();//删除后的值回调
}
