package com.galmeto.kkcommon.socket.message.parser;

import android.content.Context;
import com.galmeto.kkcommon.room.gift.GiftInfo;
import com.galmeto.kkcommon.struct.RoomMember;

import java.io.File;

import org.json.JSONObject;

/**
 * A gift sent: from whom to whom, which gift and how many, the sender's balance after it and the gift's animation file.
 */
public class SendGiftParser extends TagParser {
    public RoomMember sender;
    public RoomMember receiver;
    public GiftInfo gift;
    public int count;
    public long money;
    public String animationFile;

    public SendGiftParser(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public void parse() {
        sender = member(jsonObject.optJSONObject("sender"));
        receiver = member(jsonObject.optJSONObject("receiver"));
        gift = new GiftInfo();
        gift.setGiftId(jsonObject.optInt("giftId"));
        gift.setGiftName(jsonObject.optString("giftName"));
        gift.setUnit(jsonObject.optString("unit"));
        count = jsonObject.optInt("count");
        money = jsonObject.optLong("money", -1);
        // animations are kept under files/gift/<giftId>
        animationFile = new File(new File(context.getFilesDir(), "gift"), String.valueOf(gift.getGiftId())).getPath();
    }
}
