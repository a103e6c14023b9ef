/*
 * Turns each incoming raw JSON string into a parsed message and dispatches it to the callback.
 * doTask parses the text and reads its numeric tag with TagParser. It lets the optional listener
 * consume the message first, then picks a parser and a callback method by tag in one switch. Most
 * cases build a parser, call parse, invoke the callback if one is set and return, while a few tags
 * only report the tag through onTagMessage after the switch. The connection state set through
 * setState gates all of this, and three tags are acted on only when AppConfig.mode is 1.
 */
package com.galmeto.kkcommon.socket.message;

import android.content.Context;
import android.text.TextUtils;

import com.galmeto.kkcommon.room.gift.GiftInfo;
import com.galmeto.kkcommon.socket.message.parser.AddFontParser;
import com.galmeto.kkcommon.socket.message.parser.ChatParser;
import com.galmeto.kkcommon.socket.message.parser.FollowArtistParser;
import com.galmeto.kkcommon.socket.message.parser.GameNoticeParser;
import com.galmeto.kkcommon.socket.message.parser.GameVoteParser;
import com.galmeto.kkcommon.socket.message.parser.GiftBagParser;
import com.galmeto.kkcommon.socket.message.parser.GiftUseParser;
import com.galmeto.kkcommon.socket.message.parser.GoodsParser;
import com.galmeto.kkcommon.socket.message.parser.KickParser;
import com.galmeto.kkcommon.socket.message.parser.LiveStatusParser;
import com.galmeto.kkcommon.socket.message.parser.LotteryInviteParser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010204Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010207Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010208Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010265Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg10010300Parser;
import com.galmeto.kkcommon.socket.message.parser.Msg30000003Parser;
import com.galmeto.kkcommon.socket.message.parser.QueueParser;
import com.galmeto.kkcommon.socket.message.parser.RankNoticeParser;
import com.galmeto.kkcommon.socket.message.parser.RedPacketParser;
import com.galmeto.kkcommon.socket.message.parser.RelocateParser;
import com.galmeto.kkcommon.socket.message.parser.RoomListParser;
import com.galmeto.kkcommon.socket.message.parser.RoomTopManagerListParser;
import com.galmeto.kkcommon.socket.message.parser.RoomTopUserListParser;
import com.galmeto.kkcommon.socket.message.parser.SendGiftParser;
import com.galmeto.kkcommon.socket.message.parser.SystemNoticeParser;
import com.galmeto.kkcommon.socket.message.parser.TagParser;
import com.galmeto.kkcommon.socket.message.parser.TopUserBroadcastParser;
import com.galmeto.kkcommon.struct.GoodsInfo;
import com.galmeto.kkcommon.struct.NoticeItem;
import com.galmeto.kkcommon.struct.RoomItem;
import com.galmeto.kkcommon.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理消息接收线程
 */
public class ReceiveThread extends MessageThread {
    /**
     * Receives every dispatched message, and each use is null-checked: with no callback most
     * parsers still run but their results go nowhere, and unknown tags are only logged.
     */
    MessageCallback callback;
    /**
     * Starts as CONNECTED; once set to CLOSED, doTask drops every message before parsing it.
     */
    private SocketClient.ConnectState state = SocketClient.ConnectState.CONNECTED ;
    protected Context context;
    /**
     * Optional hook that sees every parsed message before the switch and can consume it.
     */
    private MessageListener listener;
    /**
     * Accepts a MessageCallbackAdapter but stores it through the MessageCallback field type.
     */
    public ReceiveThread(Context context, MessageCallbackAdapter callback) {
        tag = "MessageInThread";
        this.context = context;
        this.callback = callback;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void doTask(String rawMsg) {
        Logger.debug(tag, "doTask->" + rawMsg);

        if (state == SocketClient.ConnectState.CLOSED) {
            return;
        }

        // Lowers the priority of whichever thread runs doTask, on every call, so message handling
        // yields to foreground work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        JSONObject msgObj = null;
        try {
            // A malformed string is logged here and leaves msgObj null, so the check below ends
            // handling without any dispatch.
            msgObj = new JSONObject(rawMsg);
        } catch (JSONException e) {
            Logger.error(tag, "JSONObject format error:" + e.getMessage());
            e.printStackTrace();
        }

        if (msgObj == null) {
            Logger.error(tag, "what msg ?!! ->" + rawMsg);
            return;
        }

        // The tag alone selects the branch; for example tag 10010305 leads to ChatParser and
        // onChat, while a tag not listed reaches the default branch.
        int msgTag = TagParser.getTag(msgObj);
        Logger.debug(tag, "msgTag->" + msgTag);

        if (listener != null){
            // Returning true from interceptMessage consumes the message: no parser runs and no
            // callback is invoked.
            if (listener.interceptMessage(msgTag, msgObj)) {
                return;
            }
        }

        switch (msgTag) {

            case 20020132: {
                // The parser is released only after onFansList returns, the order kept by every
                // case here that calls release.
                FansListParser msg = new FansListParser(msgObj);
                msg.parse();
                if (callback != null) {
                    callback.onFansList(msg);
                }
                msg.release();
                return;
            }

            case 10010266: {
                // The parser's result is not kept; onFollowArtist is called with no arguments once
                // parse has run.
                new FollowArtistParser(msgObj, context).parse();
                if(callback!=null){
                    callback.onFollowArtist();
                }
                return;
            }
            case 10010267:
            case 10010268: {
                // Both tags share one parser; the inner switch only chooses the callback, 10010267
                // going to onRoomUser and 10010268 to onUser, and each inner branch returns so
                // nothing falls through.
                SendGiftParser sentGiftMsg  = new SendGiftParser(msgObj, context);
                sentGiftMsg.parse();
                switch (msgTag){
                    case 10010267:
                        if(callback!=null){
                            callback.onRoomUser(sentGiftMsg);
                        }
                        return;
                    default:
                        if(callback!=null){
                            callback.onUser(sentGiftMsg);
                        }
                        return;
                }

            }
            case 10010353:{
                // A missing chance field reads as -1 and a missing leftTime as 0, so a message
                // holding only leftTime 5 gives onBurstReply(-1, 5).
                int chance = msgObj.optInt("chance", -1);
                int leftTime = msgObj.optInt("leftTime");
                if(callback!=null){
                    callback.onBurstReply(chance, leftTime);
                }
                return;
            }
            case 10010354:{
                // The gift is built straight from the JSON with no parser; giftNum comes from the
                // count field and is 0 when absent.
                GiftInfo info = new GiftInfo();
                info.setGiftId(msgObj.optInt("giftId"));
                info.setGiftName(msgObj.optString("giftName"));
                info.setUnit(msgObj.optString("unit"));
                int giftNum = msgObj.optInt("count");
                if(callback!=null){
                    callback.onBurst(info,giftNum);
                }
                return;
            }
            case 10010375: {
                RoomListParser msg = new RoomListParser(
                        msgObj
                );
                msg.parse();
                ArrayList<RoomItem> roomList = msg.getRoomList();
                // The room list is cached only when non-null, but the callback is called either
                // way and may receive null.
                if (roomList != null) {
                    com.galmeto.kkcommon.CommonCache.getInstance().setRoomList(roomList);
                }
                if (callback != null) {
                    callback.onRoomList(roomList);
                }

                return;
            }
            case 10010376: {
                // Tags 10010376, 10010377 and 10010378 use the same QueueParser and differ only in
                // the callback: onQueueUser, onQueueMember or onQueueRobot.
                QueueParser msg = new QueueParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onQueueUser(msg);
                }
                msg.release();
                return;
            }


            case 10010377: {
                QueueParser msg = new QueueParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onQueueMember(msg);
                }
                msg.release();
                return;
            }
            case 10010378: {
                QueueParser msg = new QueueParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onQueueRobot(msg);
                }
                msg.release();
                return;
            }
            case 10010305:
            case 10010391: {
                ChatParser msg = new ChatParser(msgObj);
                msg.parse();
                if (callback!=null){
                    // One parser serves both tags; 10010305 passes getChatMessage to onChat and
                    // 10010391 passes getHeadChatMessage to onHeadChat.
                    if (msgTag == 10010305) {
                        callback.onChat(msg.getChatMessage());
                    } else {
                        callback.onHeadChat(msg.getHeadChatMessage());
                    }
                }
                msg.release();
                return;
            }

            case 10010385:{
                // Tags 10010385, 10010384 and 10010387 are silently dropped before any parsing
                // unless AppConfig.mode is 1.
                if (com.galmeto.kkcommon.config.AppConfig.mode != 1){
                    return;
                }
                com.galmeto.kkcommon.socket.message.parser.PublishParser msg = new com.galmeto.kkcommon.socket.message.parser.PublishParser(msgObj, context);
                msg.parse();
                if(callback!=null){
                    callback.onPublish();
                }
                return;
            }
            case 10010384:{
                if (com.galmeto.kkcommon.config.AppConfig.mode != 1){
                    return;
                }
                com.galmeto.kkcommon.socket.message.parser.DelTagParser msg = new com.galmeto.kkcommon.socket.message.parser.DelTagParser(msgObj, context);
                msg.parse();
                if(callback!=null){
                    callback.onDelTag();
                }
                return;
            }
            case 10010800:
            case 10010898: {
                GoodsParser msg = new GoodsParser(msgObj);
                msg.parse();
                GoodsInfo goods = msg.getGoods();
                // Stamps the tag on the goods so the callback can tell a 10010800 message from a
                // 10010898 one.
                goods.msgTag = msgTag;
                if (callback!=null){
                    callback.onGoods(goods);
                }
                msg.release();
                return;
            }
            case 10010373:{
                if (callback!=null){
                    // This tag has no parser; the raw JSON object is handed over as is.
                    callback.onSpecialGoods(msgObj);
                }
                return;
            }
            case 10010389: {
                LiveStatusParser msg = new LiveStatusParser(msgObj);
                msg.parse();
                if (callback!=null){
                    // All three live fields are read before release is called.
                    callback.onLiveStatus(msg.getLiveStatus(), msg.getLiveType(), msg.getLiveInfo());
                }
                msg.release();
                return;
            }
            case 10010387: {
                if (com.galmeto.kkcommon.config.AppConfig.mode != 1){
                    return;
                }
                final RelocateParser msg = new RelocateParser(
                        msgObj,
                        context
                );
                msg.parse();

                if (callback!=null) {
                    callback.onRelocate();
                }
                return;
            }
            case 10010201: {
                KickParser msg = new KickParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onKick(msg);
                }
                msg.release();
                // Runs after onKick returns, so the callback still sees the value ValueStore held
                // before this write.
                com.galmeto.kkcommon.util.ValueStore.getInstance().setValue("");
                return;
            }
            case 30000001:{
                SystemNoticeParser msg = new SystemNoticeParser(msgObj);
                msg.parse();
                Logger.info("dev", "addSystem msg get " + msg.getContent() + (callback != null));
                // The notice is logged whether or not it is delivered, and it is delivered only
                // when a callback exists and the parsed content is non-empty.
                if (callback!=null && !TextUtils.isEmpty(msg.getContent())){
                    callback.onSystemNotice(msg);
                }
                return;
            }
            case 30000003: {
                // Unlike the other cases, this parser is only built when a callback exists.
                if (callback != null) {
                    Msg30000003Parser msg = new Msg30000003Parser(msgObj);
                    msg.parse();
                    if (callback != null) {
                        callback.onMsg30000003(msg);
                    }
                    msg.release();
                }
                return;
            }
            case 50010101: {
                TopUserBroadcastParser msg = new TopUserBroadcastParser(msgObj);
                msg.parse();
                if (callback!=null) {
                    callback.onTopUserBroadcast(msg);
                }
                return;
            }
            case 10010393:{
                RankNoticeParser rankNotice = new RankNoticeParser(msgObj);
                rankNotice.parse();
                if (callback!=null){
                    // Rank notices go to onNotice with type 0; tag 28 below calls the same method
                    // with a null notice and type 28.
                    callback.onNotice(rankNotice.getNotice(),0);
                }
                rankNotice.release();
                return;
            }
            case 28: {
                if (callback != null) {
                    callback.onNotice((NoticeItem) null, 28);
                }
                return;
            }
            case 10010383:{
                AddFontParser msg = new AddFontParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onAddFont(msg);
                }
                return;
            }
            case 10010804:{
                // onRefreshStart and onRefresh bracket the parse, so the callback is told before
                // and after the top user list parser runs; 10010382 follows the same sequence with
                // the manager list parser.
                if (callback!=null) {
                    callback.onRefreshStart();
                }
                RoomTopUserListParser msg = new RoomTopUserListParser(msgObj);
                msg.parse();
                if (callback!=null) {
                    callback.onRefresh();
                }
                return;
            }
            case 10010382:{
                if(callback!=null){
                    callback.onRefreshStart();
                }
                RoomTopManagerListParser msg = new RoomTopManagerListParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onRefresh();
                }
                return;
            }
            case 10010207: {
                // Unlike 10010804 and 10010382, only onRefresh is called, after parsing.
                new Msg10010207Parser(msgObj, context).parse();
                if (callback != null) {
                    callback.onRefresh();
                }
                return;
            }
            case 10010208: {
                Msg10010208Parser msg = new Msg10010208Parser(msgObj);
                msg.parse();
                if (callback != null) {
                    callback.onMsg10010208(msg);
                }
                msg.release();
                return;
            }
            case 10010265: {
                // Not released after the callback, and neither is the 10010204 parser below.
                Msg10010265Parser msg = new Msg10010265Parser(msgObj);
                msg.parse();
                if (callback != null) {
                    callback.onMsg10010265(msg);
                }
                return;
            }
            case 10010204: {
                Msg10010204Parser msg = new Msg10010204Parser(msgObj);
                msg.parse();
                if (callback != null) {
                    callback.onMsg10010204(msg);
                }
                return;
            }
            case 10010300: {
                Msg10010300Parser msg = new Msg10010300Parser(msgObj);
                msg.parse();
                if (callback != null) {
                    callback.onMsg10010300(msg);
                }
                msg.release();
                return;
            }
            case 10010238: {
                LotteryInviteParser msg = new LotteryInviteParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onLotteryInvite(msg);
                }
                msg.release();
                return;
            }
            case 20020113: {
                // Tags 20020113 and 20020123 share GameVoteParser, calling onGameVote and
                // onGameVoteStart; 20020112 and 20020122 likewise share GameNoticeParser for
                // onGameNotice and onGameNoticeStart.
                GameVoteParser msg = new GameVoteParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onGameVote(msg);
                }
                msg.release();
                return;
            }
            case 20020112: {
                GameNoticeParser msg = new GameNoticeParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onGameNotice(msg);
                }
                return;
            }
            case 20020123:{
                GameVoteParser msg = new GameVoteParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onGameVoteStart(msg);
                }
                msg.release();
                return;
            }
            case 20020122:{
                GameNoticeParser msg = new GameNoticeParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onGameNoticeStart(msg);
                }
                return;
            }
            case 40000002:{
                // Tags 40000002, 40000003 and 40000001 share GiftUseParser and map to
                // onGiftUseNotice, onGiftUseAck and onGiftUseError.
                GiftUseParser msg = new GiftUseParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onGiftUseNotice(msg);
                }
                return;
            }
            case 40000003:{
                GiftUseParser msg = new GiftUseParser(msgObj);
                msg.parse();
                if(callback != null){
                    callback.onGiftUseAck(msg);
                }
                return;
            }
            case 40000001:{
                GiftUseParser msg = new GiftUseParser(msgObj);
                msg.parse();
                if(callback!=null){
                    callback.onGiftUseError(msg);
                }
                return;
            }
            case 60000001: {
                // Tags 60000001, 60000002 and 10010209 share GiftBagParser for onGiftBagPut,
                // onGiftBagDrop and onGiftBagBuy; only the last one releases it.
                GiftBagParser msg = new GiftBagParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onGiftBagPut(msg);
                }
                return;
            }
            case 60000002: {
                GiftBagParser msg = new GiftBagParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onGiftBagDrop(msg);
                }
                return;
            }
            case 10010209: {
                GiftBagParser msg = new GiftBagParser(msgObj);
                msg.parse();
                if (callback!=null){
                    callback.onGiftBagBuy(msg);
                }
                msg.release();
                return;
            }
            case 21:{
                RedPacketParser redPacket = new RedPacketParser(msgObj);
                redPacket.parse();
                if (callback != null){
                    callback.onRedPacket(redPacket);
                }
                redPacket.release();
                return;
            }
            // 这些消息只回报消息号与 -1
            case 20020101:
            case 20020103:
            case 20020104:
            case 20020105:
            case 20020106:
            case 20020107:
            case 20020109:
            case 20020110:
            case 20020111:
            case 20020114:
            case 20020115:
            case 20020118:
            case 20020130:
            case 20020131:
            case 20020133:
            case 50010202: {
                // The tag goes in the first argument and -1 in the second, the reverse of
                // SendThread, which passes 101 first and the tag second.
                if (callback != null) {
                    callback.onError(msgTag, -1);
                }
                return;
            }
            // 这些消息只回报消息号
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
                // This break, unlike every other case, leaves the switch, so tags 5, 8, 9, 10 and
                // 11 reach onTagMessage below.
                break;
            default:{
                if (callback != null) {
                    // Any tag not listed is passed to onUnhandledMessage along with its JSON;
                    // without a callback it is only logged.
                    callback.onUnhandledMessage(msgTag, msgObj);
                } else {
                    Logger.error(tag, "uncache msgtag->" + msgTag);
                }
                return;
            }

        }

        // Reached only through the break above, since every other case, including the nested
        // switch, returns inside the switch.
        if (callback!=null) {
            callback.onTagMessage(msgTag);
        }
    }
    /**
     * Setting CLOSED makes later doTask calls return at once; setting any other state resumes
     * dispatch.
     */
    public void setState(SocketClient.ConnectState state){
        this.state=state;
    }
}
