// Stand-in for the NIM chat UI kit's one-to-one chat screen (com.netease.nim.uikit.session.activity.P2PMessageActivity):
// built in code, it lists the session's messages from the in-memory chat service
// (com.netease.nimlib.sdk.msg.MsgService) and sends the text typed below them.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class P2PMessageActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_KIND = "kind_id";

    private String account;
    private ArrayAdapter<String> adapter;

    /**
     * Opens the chat with contactId. title is the name shown (the account when null); kindId is
     * passed along as an extra.
     */
    public static void start(Context context, String contactId, String title, String kindId) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_KIND, kindId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(TextUtils.isEmpty(title) ? account : title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                String me = NIMClient.getService(AuthService.class).getAccount();
                NIMClient.getService(MsgService.class).sendMessage(new IMMessage(account, me, text));
                input.setText("");
                showMessages();
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showMessages();
    }

    /**
     * The list is rebuilt only here, from onCreate and after each send, and nothing listens for
     * messages that arrive later, unlike the NIM kit's chat screen, which adds incoming messages
     * as they come.
     */
    private void showMessages() {
        adapter.clear();
        String me = NIMClient.getService(AuthService.class).getAccount();
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessages(account)) {
            String from = TextUtils.equals(message.getFromAccount(), me) ? "我" : message.getFromAccount();
            adapter.add(from + ": " + message.getContent());
        }
    }
}
