/*
 * Implements every MessageCallback method with an empty body, so a subclass overrides only the
 * messages it wants and inherits no-ops for the rest. MessageListener extends this class, so a
 * room's listener starts from these no-ops. A message whose callback is not overridden has no
 * effect here.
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
 * A MessageCallback that does nothing; a room overrides what it shows.
 */
public class MessageCallbackAdapter implements MessageCallback {

    /**
     * An override that keeps the fans list after returning should copy it, since the parser is
     * released when the call returns.
     */
    @Override
    public void onFansList(FansListParser parser) {
    }

    @Override
    public void onFollowArtist() {
    }

    /**
     * The room-wide gift and the user's own gift both use SendGiftParser, but overriding one of
     * them does not cover the other.
     */
    @Override
    public void onRoomUser(SendGiftParser parser) {
    }

    @Override
    public void onUser(SendGiftParser parser) {
    }

    @Override
    public void onBurstReply(int chance, int leftTime) {
    }

    /**
     * Gets a GiftInfo plus a count instead of a parser.
     */
    @Override
    public void onBurst(GiftInfo gift, int count) {
    }

    @Override
    public void onRoomList(ArrayList<RoomItem> roomList) {
    }

    /**
     * Each of the three queue callbacks has to be overridden on its own; an override of one leaves
     * the other two as no-ops.
     */
    @Override
    public void onQueueUser(QueueParser parser) {
    }

    @Override
    public void onQueueMember(QueueParser parser) {
    }

    @Override
    public void onQueueRobot(QueueParser parser) {
    }

    @Override
    public void onChat(ChatMessage message) {
    }

    /**
     * A pinned top line comes here, not to onChat, so a room that overrides only onChat never sees
     * pinned lines.
     */
    @Override
    public void onHeadChat(ChatMessage message) {
    }

    @Override
    public void onPublish() {
    }

    @Override
    public void onDelTag() {
    }

    @Override
    public void onGoods(GoodsInfo goods) {
    }

    @Override
    public void onSpecialGoods(JSONObject message) {
    }

    @Override
    public void onLiveStatus(int liveStatus, int liveType, String liveInfo) {
    }

    @Override
    public void onRelocate() {
    }

    @Override
    public void onKick(KickParser parser) {
    }

    @Override
    public void onSystemNotice(SystemNoticeParser parser) {
    }

    @Override
    public void onMsg30000003(Msg30000003Parser parser) {
    }

    @Override
    public void onTopUserBroadcast(TopUserBroadcastParser parser) {
    }

    @Override
    public void onNotice(NoticeItem notice, int type) {
    }

    @Override
    public void onAddFont(AddFontParser parser) {
    }

    /**
     * onRefreshStart and onRefresh are separate no-ops; overriding only one leaves the other
     * ignored.
     */
    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMsg10010208(Msg10010208Parser parser) {
    }

    @Override
    public void onMsg10010265(Msg10010265Parser parser) {
    }

    @Override
    public void onMsg10010204(Msg10010204Parser parser) {
    }

    @Override
    public void onMsg10010300(Msg10010300Parser parser) {
    }

    @Override
    public void onLotteryInvite(LotteryInviteParser parser) {
    }

    @Override
    public void onGameVote(GameVoteParser parser) {
    }

    @Override
    public void onGameNotice(GameNoticeParser parser) {
    }

    /**
     * The start variants of the game vote and game notice callbacks are separate from the ongoing
     * ones, even though they use the same parser types.
     */
    @Override
    public void onGameVoteStart(GameVoteParser parser) {
    }

    @Override
    public void onGameNoticeStart(GameNoticeParser parser) {
    }

    /**
     * Notice, answer and refusal of a used gift share GiftUseParser; the refusal's code and
     * message are only seen if onGiftUseError is overridden.
     */
    @Override
    public void onGiftUseNotice(GiftUseParser parser) {
    }

    @Override
    public void onGiftUseAck(GiftUseParser parser) {
    }

    @Override
    public void onGiftUseError(GiftUseParser parser) {
    }

    /**
     * Put, drop and buy all carry a GiftBagParser with the same fields.
     */
    @Override
    public void onGiftBagPut(GiftBagParser parser) {
    }

    @Override
    public void onGiftBagDrop(GiftBagParser parser) {
    }

    @Override
    public void onGiftBagBuy(GiftBagParser parser) {
    }

    @Override
    public void onRedPacket(RedPacketParser parser) {
    }

    /**
     * Failed requests, including code -1 refusals, are ignored by default; a room that sends
     * requests can override this to show them.
     */
    @Override
    public void onError(int tag, int code) {
    }

    /**
     * Ignores the raw JSON of messages delivered here unless a subclass reads it.
     */
    @Override
    public void onUnhandledMessage(int tag, JSONObject message) {
    }

    @Override
    public void onTagMessage(int tag) {
    }
}
