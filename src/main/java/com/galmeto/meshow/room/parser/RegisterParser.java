/*
 * Handles the combined reply to a registration request. It collects recommended rooms into
 * roomList, records canInvite, and hands the nested login result to LoginParser, which updates
 * UserManager and announces the outcome through MessageCenter. The return value is the outer
 * TagCode, or -1 when it is absent or unreadable; the nested room-list and login codes never
 * change it. The steps run in order inside one try. An exception in the room-list step, such as
 * invalid nested JSON, skips canInvite and the login step while 0 is still returned.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.messaging.EventMessage;
import com.galmeto.kkcommon.messaging.MessageCenter;
import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.kkcommon.net.http.parser.RoomListParser;
import com.galmeto.kkcommon.struct.RoomNode;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.meshow.UserManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegisterParser extends BaseParser {

    private final String tag = "RegisterParser";

    private final String roomListKey = "roomList";
    /**
     * 主播列表
     */
    private ArrayList<RoomNode> roomList = new ArrayList<RoomNode>();
    /**
     是否可以邀请好友注册
     */
    public int canInvite;

    /**
     * Passed in by the caller; used only when the nested login succeeds, and sent in the
     * dispatched message either way.
     */
    private String userName;
    private String password;
    public boolean newUser;

    public RegisterParser(String user, String pass) {
        userName = user;
        password = pass;
    }

    public ArrayList<RoomNode> getRoomList() {
        return roomList;
    }

    /**
     * After release, roomList is null, so getRoomList returns null. A later parse fails at the
     * addAll step, the catch absorbs it, and canInvite and login handling are skipped.
     */
    public void release() {
        roomList.clear();
        roomList = null;
        jsonObject = null;
    }

    @Override
    public int parse(String jsonStr) {
        int result = -1;
        String key = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("TagCode")) {
                String newStr = null;
                String rcString = jsonObject.getString("TagCode");
                if (rcString != null) {
                    result = Integer.parseInt(rcString);
                }
                if (result == 0) {

                    //直播间列表
                    key = "getRecommendedListResult";
                    newStr = getString(key);
                    if (newStr != null) {
                        JSONObject roomListObj = new JSONObject(newStr);
                        if (roomListObj.has("TagCode")) {
                            // The nested reply carries its own TagCode; a non-zero value only logs
                            // an error and leaves the outer result alone.
                            if (Integer.parseInt(roomListObj.getString("TagCode")) == 0) {
                                if (roomListObj.has(roomListKey)) {
                                    String currentJson = roomListObj.getString(roomListKey);
                                    if (currentJson != null) {
                                        // Rooms are appended, so parsing twice with the same
                                        // parser keeps entries from both replies.
                                        roomList.addAll(RoomListParser.parseRoomList(currentJson, null));
                                        Logger.info(tag, "room parser complete and getsize->" + roomList.size());
                                    }

                                }

                            } else {
                                Logger.error(tag, "rc error->" + roomListObj.getString("TagCode"));
                            }

                        } else {
                            Logger.error(tag, "no key RESPONSE_KEY");
                        }
                    } else {
                        Logger.error(tag, "no key " + key);
                    }

                    canInvite = getInt("canInvite");
                    key = "loginResult";
                    newStr = getString(key);
                    if (newStr != null) {
                        LoginParser loginParser = new LoginParser();
                        // the login result is reported separately and does not change this parser's result
                        int loginResult = loginParser.parse(newStr);
                        if (loginResult == 0) {
                            UserManager.getInstance().setMoney(loginParser.loginInfo.money);
                            UserManager.getInstance().setUserName(userName);
                            // The stored encrypted password comes from the constructor's user name
                            // and password, not from anything in the reply.
                            String md5Token = CommonUtil.encryptPassword(userName, password);
                            UserManager.getInstance().setEncryptedPassword(md5Token);
                            UserManager.getInstance().setToken(loginParser.token);
                            newUser = loginParser.newUser;
                        }
                        loginParser.release();
                        // Dispatched whether login succeeded or failed, carrying loginResult as
                        // its second argument.
                        EventMessage msg = new EventMessage(10001013, loginResult, -1, userName, password, null);
                        MessageCenter.getInstance().dispatchMessage(msg);
                    } else {
                        Logger.error(tag, "no loginInfo ");

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



}
