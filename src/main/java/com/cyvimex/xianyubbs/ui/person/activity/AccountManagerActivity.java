/*
 * Shows every account stored in AppApplication in a vertical swipe-menu list, with a footer row
 * that opens the login screen to add another account. The list is rebuilt whenever a "LOGIN" or
 * "LOGIN_OUT" event arrives on the activity's RxManager, so logging in or out elsewhere keeps it
 * current. The adapter also gets the RecyclerView and the RxManager, so it can work with the same
 * list and event bus.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.person.adapter.AccountAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

import rx.functions.Action1;

/**
 * @Description:账户管理
 */

public class AccountManagerActivity extends BaseActivity {

    @Bind(R.id.rcv_accounts)
    SwipeMenuRecyclerView rcvAccounts;

    private AccountAdapter mAccountAdapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("账户管理");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         layoutManager
                .setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts from AppApplication's full user list, and the same list, fetched
        // again, is what setNewData replaces it with later.
        mAccountAdapter = new AccountAdapter(this, AppApplication.getInstance().getAllUsers(), rcvAccounts, mRxManager);
        mAccountAdapter.isFirstOnly(false);

        mAccountAdapter.addFooterView(initFootView());

        // Declares that content changes don't resize the RecyclerView itself, which lets it skip a
        // relayout on each update.
        rcvAccounts.setHasFixedSize(true);
        rcvAccounts.setLayoutManager(layoutManager);
        rcvAccounts.setAdapter(mAccountAdapter);
        // Both login and logout clear the live user info before reloading the list, so the two
        // events are handled the same way.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object param) {
                AppApplication.setLiveUserInfo(null);
                mAccountAdapter.setNewData(AppApplication.getInstance().getAllUsers());
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object param) {
                AppApplication.setLiveUserInfo(null);
                mAccountAdapter.setNewData(AppApplication.getInstance().getAllUsers());
            }
        });
    }

    private View initFootView() {

        // The add-account footer takes the theme's end colour for its text and icon background.
        View v = LayoutInflater.from(this).inflate(R.layout.item_account_footview, null);
        TextView txt_add_account = (TextView) v.findViewById(R.id.txt_add_account);
        ImageView img_add_account = (ImageView) v.findViewById(R.id.img_add_account);
        txt_add_account.setTextColor(BaseUtil.getEndColor_int());
        img_add_account.setBackgroundColor(BaseUtil.getEndColor_int());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null to the login screen, so it is opened without an existing account
                // attached.
                LoginMainActivity.startMine(AccountManagerActivity.this, null);
            }
        });

        return v;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }
}
