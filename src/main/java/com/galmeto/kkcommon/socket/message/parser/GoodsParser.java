/*
 * Builds a GoodsInfo from the message's user id, nickname, goods id, name and count when parse
 * runs. getGoods returns null before that.
 */
package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.GoodsInfo;

import org.json.JSONObject;

/**
 * Goods a user got in the room.
 */
public class GoodsParser extends TagParser {
    private GoodsInfo goods;

    public GoodsParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        // Each parse makes a new GoodsInfo, so an object taken earlier from getGoods is not
        // changed.
        goods = new GoodsInfo();
        goods.userId = jsonObject.optLong("userId");
        goods.nickname = jsonObject.optString("nickname", null);
        goods.goodsId = jsonObject.optInt("goodsId");
        goods.goodsName = jsonObject.optString("goodsName", null);
        goods.count = jsonObject.optInt("count");
    }

    public GoodsInfo getGoods() {
        return goods;
    }
}
