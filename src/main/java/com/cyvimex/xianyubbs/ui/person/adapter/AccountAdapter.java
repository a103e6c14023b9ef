/*
 * Lists the saved accounts in a swipe-menu list and lets the user switch to one or delete one.
 * convert draws each row's avatar and name and checks the row whose uid equals the current user's.
 * Tapping a row signs out the current session and clears state kept for that account. It then
 * signs in as the tapped account, posts events through the shared RxManager and closes the account
 * screens. The delete button removes an account other than the current one from storage and from
 * the list.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.MessageHandler.UmengMessageHandler;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.activity.AccountManagerActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonSettingActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserItem, BaseViewHolder>
{
    Context context;
    SwipeMenuRecyclerView rcvAccounts;
    RxManager rxManager;

    public AccountAdapter(Context context, List<UserItem> data, SwipeMenuRecyclerView rcvAccounts,RxManager rxManager)
    {
        super(R.layout.item_account, data);
        this.context = context;
        this.rcvAccounts = rcvAccounts;
        this.rxManager = rxManager;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserItem item) {
        // The current user is read once per bind, and both click handlers capture it. When nobody
        // is signed in, it is compared as an empty uid.
        final UserItem mUserItem = AppApplication.getUserItem();
        helper.setBackgroundColor(R.id.btn_delete, BaseUtil.getEndColor_int());
        // The checkbox background is a new selector from SelectorDrawable. It is tinted with the
        // theme end color when checked and is white otherwise.
        helper.getView(R.id.ckb_current).setBackground(SelectorDrawable());
        helper.setText(R.id.txt_nickname,item.getUsername());
        helper.setChecked(R.id.ckb_current, item.getUid().equals(mUserItem!=null?mUserItem.getUid():""));

        ImageView head = helper.getView(R.id.img_avatar);
        ImageLoaderUtils.displayCircle(context,head, BaseUtil.getHeadurl(item.getUid()));

        // switch to the tapped account
        helper.getView(R.id.rel_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the account that is already current does nothing.
                if (item.getUid().equals(mUserItem!=null?mUserItem.getUid():""))
                {
                    return;
                }
                try {
                    NimUtil.logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppApplication.setWalletItem(null);
                // The locally stored group messages are deleted, so the message screen that reads
                // this table starts empty for the next account.
                AppApplication.getInstance().getDaoSession().getSystemMsgBeanDao().deleteAll();
                new UmengMessageHandler(mContext).PushUnRegister();
                // The new user is stored before NimUtil.login and before the LOGIN and
                // DELETEWXNAME events are posted, so listeners that read
                // AppApplication.getUserItem see the switched account.
                AppApplication.setUserItem(item);
                NimUtil.login(mContext, item);
                rxManager.post("LOGIN","");
                rxManager.post("DELETEWXNAME", "");
                if (BaseUtil.isPushenable()){
                    new UmengMessageHandler(mContext).setPushTags();
                }
                // Rebinding every row reads the current user again, which moves the check mark to
                // the new account.
                notifyDataSetChanged();
                AppManager.getAppManager().finishActivity(AccountManagerActivity.class);
                AppManager.getAppManager().finishActivity(PersonSettingActivity.class);
            }
        });

        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUid().equals(mUserItem!=null?mUserItem.getUid():""))
                {
                    ToastUitl.showShort("请先退出此帐号！");
                }else{
                    AppApplication.getInstance().deleteUser(item);
                    // The item is removed from the backing list first. The RecyclerView is then
                    // told which position was removed, so only that row is animated out, and the
                    // open swipe menu is closed after that.
                    getData().remove(helper.getAdapterPosition());
                    notifyItemRemoved(helper.getAdapterPosition());
                    rcvAccounts.smoothCloseMenu();
                }

            }
        });
    }

    /**
     * Builds the two-state checkbox background. StateListDrawable uses the first state set that
     * matches, so the empty catch-all set is added after the checked one. Added first, it would
     * match every state, and the checked color would never show.
     */
    StateListDrawable SelectorDrawable() {
         StateListDrawable drawable = new StateListDrawable();
         final ColorDrawable drawable2 = new ColorDrawable(BaseUtil.getEndColor_int());
         final ColorDrawable drawable1 = new ColorDrawable(Color.WHITE);
         drawable.addState(new int[]{android.R.attr.state_checked}, drawable2);
         drawable.addState(new int[]{}, drawable1);
         return drawable;
    }


}
