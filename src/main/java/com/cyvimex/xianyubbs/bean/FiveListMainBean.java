/*
 * Holds one page of shops, reusing FiveMainShopInfo, plus the area filter options; both lists may
 * be null and have no setters.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家列表一页（getShoplist、getLevelList）；area 是商家列表的区域筛选，第一项代表全部。
 */
public class FiveListMainBean implements Serializable {
    private List<FiveMainShopInfo> list;
    private List<ShopinfoArea> area;

    public List<FiveMainShopInfo> getList() {
        return list;
    }

    public List<ShopinfoArea> getArea() {
        return area;
    }
}
