/*
 * Lists the users who liked something, showing a name, a signature and a circular avatar for each.
 * The type set through setType switches between two modes. In "juhe" mode the arrow is hidden, the
 * avatar comes from the item's own avatar url, and a tap does nothing. In any other mode the arrow
 * shows, the avatar url is built from the uid, and a tap can open OtherInfoActivity for that uid.
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.LikePersonsBean;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

public class LikesAdapter extends BaseQuickAdapter<LikePersonsBean.LikesBean, BaseViewHolder> {

    Context context;
    /**
     * Stays null until setType is called; null does not equal "juhe", so the other mode applies by
     * default.
     */
    private String type;

    public LikesAdapter(Context context) {
        super(R.layout.like_persons_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LikePersonsBean.LikesBean item) {
        helper.setText(R.id.textName, item.getUsername());
        helper.setText(R.id.textSign, item.getSignature());
        if (TextUtils.equals(type, "juhe")) {
            helper.getView(R.id.imageArrow).setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(context, (ImageView) helper.getView(R.id.imageUser), item.getAvatar());
        } else {
            helper.getView(R.id.imageArrow).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCircle(context, (ImageView) helper.getView(R.id.imageUser), BaseUtil.getHeadurl(item.getUid()));
        }
        helper.getView(R.id.card_like_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only when the user is logged in, the mode is not "juhe", and
                // the row's uid differs from the current user's uid, so tapping your own row does
                // nothing.
                if (BaseUtil.checkLogin(mContext) && !TextUtils.equals(type, "juhe")) {
                    if (!TextUtils.equals(item.getUid(), AppApplication.getUserItem().getUid())) {
                        Intent intent = new Intent(context, OtherInfoActivity.class);
                        intent.putExtra("uid", item.getUid());
                        context.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their old mode until
     * they are bound again.
     */
    public void setType(String type) {
        this.type = type;
    }
}
