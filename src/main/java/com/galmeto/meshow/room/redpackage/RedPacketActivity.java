/*
 * Shows one room's red packets in a plain list and lets the user grab one by tapping its row.
 * onCreate reads roomId from the launching intent and starts load. load fills packetIds and the
 * adapter side by side, so a row's position is also its packet's index. A grab sends that packet's
 * id, shows a toast with the amount got or the error text for the result code, and always reloads
 * the list. Every request goes through request, which adds the room, user and token, and is filed
 * under OWNER so onDestroy can cancel them.
 */
package com.galmeto.meshow.room.redpackage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.error.ErrorMessages;
import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.HttpTaskManager;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.model.parser.Parser;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.meshow.room.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The red packets of a room ("roomId", "roomSource"); a tap grabs a part of one.
 */
public class RedPacketActivity extends Activity {
    private static final String OWNER = "RedPacketActivity";
    /** The room's red packets; a grab of one (packetId), answered with the amount got. */
    public static final int FUNC_LIST = 10010500;
    public static final int FUNC_GRAB = 10010501;

    private long roomId;
    private final ArrayList<Long> packetIds = new ArrayList<Long>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_list_page);
        // roomId is 0 when the intent carries no "roomId" extra.
        roomId = getIntent().getLongExtra("roomId", 0);
        ((TextView) findViewById(R.id.kk_list_title)).setText(R.string.kk_red_packet_title);
        empty = (TextView) findViewById(R.id.kk_list_empty);
        ListView list = (ListView) findViewById(R.id.kk_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                grab(packetIds.get(position));
            }
        });
        load();
    }

    private void load() {
        request(FUNC_LIST, new JSONObject(), new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                // Both lists are cleared together before refilling, so a failed answer leaves no
                // stale rows and shows the empty text.
                packetIds.clear();
                adapter.clear();
                JSONArray packets = p.isSuccess() ? p.getJson().optJSONArray("packets") : null;
                for (int i = 0; packets != null && i < packets.length(); i++) {
                    JSONObject o = packets.optJSONObject(i);
                    JSONObject sender = o.optJSONObject("sender");
                    // The id is added in the same step as the row text, keeping index i of
                    // packetIds and row i of the adapter on the same packet.
                    packetIds.add(o.optLong("packetId"));
                    // A packet without a sender shows an empty name; the format gets the nickname,
                    // then "left", then "amount", each number 0 when missing.
                    adapter.add(getString(R.string.kk_red_packet_item, sender == null ? "" : sender.optString("nickname"),
                            o.optInt("left"), o.optInt("amount")));
                }
                empty.setText(packetIds.isEmpty() ? getString(R.string.kk_red_packet_empty) : "");
            }
        });
    }

    private void grab(long packetId) {
        JSONObject params = new JSONObject();
        try {
            params.put("packetId", packetId);
        } catch (JSONException ignored) {
        }
        request(FUNC_GRAB, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                if (p.isSuccess()) {
                    CommonUtil.showToast(RedPacketActivity.this,
                            getString(R.string.kk_red_packet_got, p.getJson().optInt("amount")));
                } else {
                    CommonUtil.showToast(RedPacketActivity.this, ErrorMessages.getErrorMessage(p.getRc()));
                }
                // Reloads whether the grab worked or not, so the shown counts follow the server's
                // latest answer.
                load();
            }
        });
    }

    private void request(int funcTag, JSONObject params, IHttpCallback<Parser> callback) {
        try {
            // put replaces existing keys, so roomId, userId and token always come from this page
            // and AppConfig rather than from the caller's params.
            params.put("roomId", roomId);
            params.put("userId", AppConfig.getInstance().getUserId());
            params.put("token", AppConfig.getInstance().getToken());
        } catch (JSONException ignored) {
        }
        HttpTaskManager.getInstance().addTask(new HttpTask<Parser>(funcTag, params, new Parser(), callback), OWNER);
    }

    @Override
    protected void onDestroy() {
        HttpTaskManager.getInstance().cancelTasks(OWNER);
        super.onDestroy();
    }
}
