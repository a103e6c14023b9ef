/*
 * Two mutable strings, one sent as the id and one shown, so a single class serves categories,
 * areas and sort orders alike.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 商家列表筛选的一项（分类、区域或排序）：显示名和发给服务器的 id。
 */
public class ShopinfoArea implements Serializable {
    private String id;
    private String area_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
