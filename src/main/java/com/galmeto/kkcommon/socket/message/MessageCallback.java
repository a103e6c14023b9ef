/*
 * Declares one callback per kind of room-server message, so a receiver gets each message already
 * decoded. Most callbacks take the parser that decoded the message, some take a struct built from
 * it, and a few take plain values, the raw JSON or nothing. Because the calls come on the receive
 * thread, an implementation that updates Android views has to hand the work to the main thread
 * first.
 */
package com.galmeto.kkcommon.socket.message;

import com.galmeto.kkcommon.room.gift.GiftInfo;
import com.galmeto.kkcommon.socket.message.parser.AddFontParser;
import com.galmeto.kkcommon.socket.message.parser.GameNoticeParser;
import com.galmeto.kkcommon.socket.message.parser.GameVoteParser;
import com.galmeto.kkcommon.socket.message.parser.GiftBagParser;
import com.galmeto.kkcommon.socket.message.parser.GiftUseParser;
import com.galmeto.kkcommon.socket.message.parser.KickParser;
import com.galmeto.kkcommon.socket.message.parser.LotteryInviteParser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010204Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010208Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010265Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010300Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg30000003Parser;
import com.galmeto.kkcommon.socket.message.parser.QueueParser;
import com.galmeto.kkcommon.socket.message.parser.RedPacketParser;
import com.galmeto.kkcommon.socket.message.parser.SendGiftParser;
import com.galmeto.kkcommon.socket.message.parser.SystemNoticeParser;
import com.galmeto.kkcommon.socket.message.parser.TopUserBroadcastParser;
import com.galmeto.kkcommon.struct.ChatMessage;
import com.galmeto.kkcommon.struct.GoodsInfo;
import com.galmeto.kkcommon.struct.NoticeItem;
import com.galmeto.kkcommon.struct.RoomItem;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * What the room server says, message by message, as ReceiveThread parses it (on the receive
 * thread). The parsers handed over are released when the call returns.
 */
public interface MessageCallback {
    /**
     * The parser's fans field holds the members in the server's ranking order.
     */
    void onFansList(FansListParser parser);

    void onFollowArtist();

    /** Somebody in the room sent a gift. */
    void onRoomUser(SendGiftParser parser);

    /** The user's own gift went through. */
    void onUser(SendGiftParser parser);

    /**
     * The burst reply arrives as two plain ints rather than as a parser.
     */
    void onBurstReply(int chance, int leftTime);

    void onBurst(GiftInfo gift, int count);

    void onRoomList(ArrayList<RoomItem> roomList);

    /**
     * The three queue callbacks share QueueParser, so an implementation tells the kinds of queue
     * entry apart by which method fires.
     */
    void onQueueUser(QueueParser parser);

    void onQueueMember(QueueParser parser);

    void onQueueRobot(QueueParser parser);

    void onChat(ChatMessage message);

    void onHeadChat(ChatMessage message);

    void onPublish();

    void onDelTag();

    void onGoods(GoodsInfo goods);

    /**
     * Unlike onGoods, which gets a built GoodsInfo, this gets the raw JSON object and must read
     * its own fields.
     */
    void onSpecialGoods(JSONObject message);

    void onLiveStatus(int liveStatus, int liveType, String liveInfo);

    void onRelocate();

    void onKick(KickParser parser);

    void onSystemNotice(SystemNoticeParser parser);

    void onMsg30000003(Msg30000003Parser parser);

    void onTopUserBroadcast(TopUserBroadcastParser parser);

    void onNotice(NoticeItem notice, int type);

    void onAddFont(AddFontParser parser);

    void onRefreshStart();

    void onRefresh();

    void onMsg10010208(Msg10010208Parser parser);

    void onMsg10010265(Msg10010265Parser parser);

    void onMsg10010204(Msg10010204Parser parser);

    void onMsg10010300(Msg10010300Parser parser);

    void onLotteryInvite(LotteryInviteParser parser);

    void onGameVote(GameVoteParser parser);

    void onGameNotice(GameNoticeParser parser);

    void onGameVoteStart(GameVoteParser parser);

    void onGameNoticeStart(GameNoticeParser parser);

    void onGiftUseNotice(GiftUseParser parser);

    void onGiftUseAck(GiftUseParser parser);

    void onGiftUseError(GiftUseParser parser);

    void onGiftBagPut(GiftBagParser parser);

    void onGiftBagDrop(GiftBagParser parser);

    void onGiftBagBuy(GiftBagParser parser);

    void onRedPacket(RedPacketParser parser);

    /** A request of the user failed: tag of the message, code (-1: refused by the room server). */
    void onError(int tag, int code);

    /**
     * Gets the tag and the raw JSON object with no parser, so the implementation reads the fields
     * itself.
     */
    void onUnhandledMessage(int tag, JSONObject message);

    /**
     * Only the tag is passed; no message content reaches this callback.
     */
    void onTagMessage(int tag);
}
