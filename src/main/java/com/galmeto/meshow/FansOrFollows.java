/*
 * Lists a user's followed rooms. The title first shows the intent's count. A request tagged OWNER
 * is sent with the user id, and its answer refills rooms and the adapter together, so that row i
 * always maps to room i. The title is then set to the number of rooms actually listed. Tapping a
 * row builds the room intent from that RoomNode. onDestroy cancels any request still pending under
 * OWNER.
 */
package com.galmeto.meshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.HttpTaskManager;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.http.parser.RoomListParser;
import com.galmeto.kkcommon.net.model.parser.Parser;
import com.galmeto.kkcommon.struct.RoomNode;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The broadcasters a user follows ("functionTag" 10003003, the platform request that lists them;
 * "userid", "count"), each with its room; a tap enters the room. The title shows "count" until the
 * list answers, then the number of rooms listed ("count" is the profile's, which a new follow may
 * not have reached).
 */
public class FansOrFollows extends Activity {
    private static final String OWNER = "FansOrFollows";

    /**
     * Kept in step with the adapter: show adds one adapter row per room in the same order, and the
     * click handler relies on that order.
     */
    private final ArrayList<RoomNode> rooms = new ArrayList<RoomNode>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_list_page);
        // Any extra the starter leaves out falls back to the default written here.
        int functionTag = getIntent().getIntExtra("functionTag", 10003003);
        int userId = getIntent().getIntExtra("userid", 0);
        int count = getIntent().getIntExtra("count", 0);
        ((TextView) findViewById(R.id.kk_list_title)).setText(getString(R.string.kk_follows_title, count));
        empty = (TextView) findViewById(R.id.kk_list_empty);
        ListView list = (ListView) findViewById(R.id.kk_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the adapter row, which is the same index in rooms.
                RoomNode room = rooms.get(position);
                try {
                    startActivity(CommonUtil.getRoomIntent(FansOrFollows.this, room.roomId, room.userId,
                            room.roomSource, room.streamType, "follows"));
                } catch (ClassNotFoundException e) {
                    // If the room screen class cannot be found, the tap is only logged and nothing
                    // opens.
                    Logger.error(OWNER, "no room screen");
                }
            }
        });
        JSONObject params = new JSONObject();
        try {
            // put with a non-null key and an int value does not fail, so the checked exception is
            // ignored.
            params.put("userId", userId);
        } catch (JSONException ignored) {
        }
        // Tagged with OWNER so that onDestroy can cancel it if the screen closes before the answer
        // arrives.
        HttpTaskManager.getInstance().addTask(new HttpTask<Parser>(functionTag, params, new Parser(),
                new IHttpCallback<Parser>() {
                    @Override
                    public void onResponse(Parser p) {
                        show(p);
                    }
                }), OWNER);
    }

    private void show(Parser p) {
        // Both lists are cleared first. A failed response therefore leaves an empty list, a title
        // built with 0 and the empty text visible.
        rooms.clear();
        adapter.clear();
        if (p.isSuccess()) {
            RoomListParser list = new RoomListParser();
            list.parse(p.getJson().toString());
            rooms.addAll(list.getRoomList());
        }
        for (RoomNode room : rooms) {
            // A room whose playState is 1 gets the living label after its nick, for example "Nick
            // · " followed by the living text; other rooms show the nick alone.
            adapter.add(room.roomNick + (room.playState == 1 ? " · " + getString(R.string.kk_room_living) : ""));
        }
        ((TextView) findViewById(R.id.kk_list_title)).setText(getString(R.string.kk_follows_title, rooms.size()));
        empty.setText(rooms.isEmpty() ? getString(R.string.kk_follows_empty) : "");
        empty.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops the request so its callback cannot fill a destroyed screen.
        HttpTaskManager.getInstance().cancelTasks(OWNER);
        super.onDestroy();
    }
}
