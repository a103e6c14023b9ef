package com.cyvimex.xianyubbs.ui.nim;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.List;

/**
 * The recent chats of the personal centre: one row per contact of the chat service (the user the
 * account stands for and the last message); a tap opens the chat with that contact. Read again
 * each time the fragment shows.
 */
public class ChatListFragment extends Fragment {

    private LinearLayout layoutRows;
    private TextView textEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        layoutRows = (LinearLayout) view.findViewById(R.id.layoutChatRows);
        textEmpty = (TextView) view.findViewById(R.id.textChatEmpty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showContacts();
    }

    private void showContacts() {
        layoutRows.removeAllViews();
        List<RecentContact> contacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        textEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final RecentContact contact : contacts) {
            View row = inflater.inflate(R.layout.item_chat_contact, layoutRows, false);
            ((TextView) row.findViewById(R.id.textChatName)).setText(nameOf(contact.getContactId()));
            ((TextView) row.findViewById(R.id.textChatContent)).setText(contact.getContent());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    P2PMessageActivity.start(getActivity(), contact.getContactId(), null, getActivity().getPackageName());
                }
            });
            layoutRows.addView(row);
        }
    }

    /**
     * The contact's name from the chat service's user info; while it knows none, the uid (an account is
     * the channel id + "_" + uid, NimUtil.getUserAcctId).
     */
    private static String nameOf(String account) {
        UserInfoProvider.UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (info != null) {
            return info.getName();
        }
        int cut = account.lastIndexOf('_');
        return cut < 0 ? account : account.substring(cut + 1);
    }
}
