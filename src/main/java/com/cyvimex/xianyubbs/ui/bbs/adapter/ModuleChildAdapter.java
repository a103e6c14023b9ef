/*
 * Shows forum sections as a list that seems endless and sends taps to one of three flows chosen by
 * the constructor flags. With isMove set, tapping a row builds a "moderate"/"move" request for
 * thread tid out of forum fid and passes it to the presenter. Otherwise a row tap opens the post
 * editor or the section list, and in post mode a user who is not logged in goes to login first.
 * The follow label either flips the section's focus through the hosting SelectModuleActivity's
 * presenter or, in post mode, opens the editor like a row tap. Rows reuse a ViewHolder stored in
 * the view tag, and their listeners are set again on every bind.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.cyvimex.common.base.BaseAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.activity.PostActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SectionListActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleChildBean;
import com.cyvimex.xianyubbs.ui.bbs.presenter.SelectModulePresenter;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleChildAdapter extends BaseAdapter<SelectModuleChildBean.ForumlistEntity> {

    /**
     * Post mode: rows open PostActivity, the follow label shows only the arrow with no outline,
     * and a row tap needs a login first.
     */
    private boolean isPost;
    /**
     * Move mode takes priority over isPost for row taps and turns them into a move request.
     */
    private boolean isMove;
    /**
     * tid and fid are read only when building the move request: tid is the single thread moved and
     * fid is sent as the request's "fid".
     */
    private String tid;
    private String fid;
    /**
     * Arrow placed at the right end of the follow label in post mode.
     */
    private Drawable mDrawable;
    private SelectModulePresenter presenter;

    public ModuleChildAdapter(Context context, ArrayList<SelectModuleChildBean.ForumlistEntity> mdata, boolean isPost, boolean isMove, SelectModulePresenter presenter, String tid, String fid) {
        super(context);
        this.mdata = mdata;
        this.isPost = isPost;
        this.isMove = isMove;
        this.presenter = presenter;
        this.fid = fid;
        this.tid = tid;
        mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_arrow);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set once here
        // to the intrinsic size.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
    }

    /**
     * Reports Integer.MAX_VALUE rows for any non-empty list so the list seems endless, and
     * getViewOn wraps positions with a modulo. For example, with 3 sections position 7 shows item
     * 7 % 3 = 1.
     */
    @Override
    public int getCount() {
        return mdata != null && mdata.size() > 0 ? Integer.MAX_VALUE : 0;
    }
    @Override
    protected View getViewOn(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when nothing can be recycled. Otherwise the holder stored in
        // the tag is reused, so every field below must be set on each bind to overwrite the old
        // row's state.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_module_child, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelectModuleChildBean.ForumlistEntity mForumlistEntity = null;
        // Guards the modulo against a zero size, which getCount already excludes by returning 0
        // rows.
        if (mdata.size() > 0) {
            mForumlistEntity = mdata.get(position % mdata.size());
        }
        if (mForumlistEntity != null) {
            viewHolder.txtMoudleName.setText(mForumlistEntity.getmName());
            viewHolder.txtMoudleName.setVisibility(!TextUtils.isEmpty(mForumlistEntity.getmName()) ? View.VISIBLE : View.GONE);

            viewHolder.txtChildName.setText(mForumlistEntity.getName());

            // The count is capped for display: "1500" shows "999+", "12" shows as is, and text
            // that is not a number shows as empty.
            try {
                int infoNum = Integer.parseInt(mForumlistEntity.getTodayposts());
                viewHolder.txtChildInfo.setText(infoNum > 999 ? "999+" : mForumlistEntity.getTodayposts());
            } catch (NumberFormatException e) {
                viewHolder.txtChildInfo.setText("");
            }

            // Parsed a second time with a default of 0, so both "0" and text that is not a number
            // hide the badge.
            int infoNum = 0;
            try{infoNum = Integer.parseInt(mForumlistEntity.getTodayposts());}catch (NumberFormatException e){}

            viewHolder.txtChildInfo.setVisibility(infoNum == 0 ? View.GONE : View.VISIBLE);

            // The rounded badge background in the accent color is set only when the badge is
            // visible.
            if (viewHolder.txtChildInfo.getVisibility() == View.VISIBLE) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(100);
                gradientDrawable.setColor(BaseUtil.getEndColor_int());

                viewHolder.txtChildInfo.setBackgroundDrawable(gradientDrawable);
            }

            Glide.with(mContext).load(mForumlistEntity.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.imgIcon);

            // A section with an empty name shows the rel_no_follow placeholder instead of the
            // normal row.
            viewHolder.rel_no_follow.setVisibility(TextUtils.isEmpty(mForumlistEntity.getName()) ? View.VISIBLE : View.GONE);
            viewHolder.relParent.setVisibility(TextUtils.isEmpty(mForumlistEntity.getName()) ? View.GONE : View.VISIBLE);

            // In post mode the label has no text, only the arrow. Otherwise it reads "关注" when
            // focus is "0" and "已关注" for any other value.
            viewHolder.txtFollow.setText(isPost ? "" : ("0".equals(mForumlistEntity.getFocus()) ? "关注" : "已关注"));
            viewHolder.txtFollow.setCompoundDrawables(null, null, isPost ? mDrawable : null, null);
            initFollow(viewHolder.txtFollow, "0".equals(mForumlistEntity.getFocus()));
        }

        // A final copy is needed so the listeners below can capture the entity bound to this row.
        final SelectModuleChildBean.ForumlistEntity finalMForumlistEntity = mForumlistEntity;
        // Dims the row while pressed and restores it on release or cancel. Returning false lets
        // the click listener still receive the tap.
        viewHolder.relParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        v.setAlpha(1.0f);
                        break;
                }
                return false;
            }
        });

        viewHolder.relParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断帖子移动
                if (isMove) {
                    // Produces {"fid":fid, "action":"moderate", "moderate":[tid],
                    // "operations":["move"], "moveto":<section fid>, "threadtypeid":<section
                    // threads>, "type":"normal"} and sends its string form through the
                    // constructor's presenter.
                    JSONObject object = new JSONObject();
                    try {
                        ArrayList<String> moderateList = new ArrayList<>();
                        moderateList.add(tid);
                        JSONArray tids = new JSONArray(moderateList);

                        ArrayList<String> operationsList = new ArrayList<>();
                        operationsList.add("move");
                        JSONArray moderate = new JSONArray(operationsList);
                        object.put("fid", fid);
                        object.put("action", "moderate");
                        object.put("moderate", tids);
                        object.put("operations", moderate);
                        object.put("moveto", finalMForumlistEntity.getFid());
                        object.put("threadtypeid", finalMForumlistEntity.getThreads());
                        object.put("type", "normal");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    presenter.followMoveRequest(object.toString());
                } else {//判断帖子发布
                    // Only post mode checks for a login before continuing; browsing a section list
                    // does not.
                    if (isPost && !BaseUtil.isLogin()) {
                        LoginMainActivity.startMine((Activity) mContext, null);
                    } else {
                        skip(finalMForumlistEntity.getFid());
                    }

                }

            }
        });

        viewHolder.txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断关注
                if (isPost) {
                    skip(finalMForumlistEntity.getFid());
                } else {
                    if (!BaseUtil.isLogin()) {
                        LoginMainActivity.startMine((Activity) mContext, null);
                    } else {
                        // Sends the opposite of the current focus ("0" becomes "1", anything else
                        // becomes "0"). It calls the presenter of the hosting
                        // SelectModuleActivity, so the context must be that activity.
                        JsonObject object = new JsonObject();
                        object.addProperty("fid", finalMForumlistEntity.getFid());
                        object.addProperty("focus", "0".equals(finalMForumlistEntity.getFocus()) ? "1" : "0");
                        ((SelectModuleActivity) mContext).mPresenter.followModuleRequest(object.toString());
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * Opens PostActivity in post mode or SectionListActivity otherwise, passing the section id as
     * "fid" and the mode flag as "module".
     */
    void skip(String fid) {
        Intent intent = new Intent();
        intent.setClass(mContext, isPost ? PostActivity.class : SectionListActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("module", isPost);
        mContext.startActivity(intent);
    }

    /**
     * When follow is true (focus "0") the label gets an accent-colored outline and text; otherwise
     * both are gray. Both cases get a white fill, but post mode removes the background entirely.
     */
    public void initFollow(TextView follow_txt, Boolean follow) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100);
        if (follow) {
            gradientDrawable.setStroke(1, BaseUtil.getEndColor_int());
            follow_txt.setTextColor(BaseUtil.getEndColor_int());
        } else {
            gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.gray));
            follow_txt.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        gradientDrawable.setColor(mContext.getResources().getColor(R.color.white));
        follow_txt.setBackgroundDrawable(isPost ? null : gradientDrawable);
    }

    /**
     * Holds the row's views, which ButterKnife fills by id in the constructor.
     */
    class ViewHolder {

        @Bind(R.id.rel_no_follow)
        RelativeLayout rel_no_follow;
        @Bind(R.id.rel_parent)
        RelativeLayout relParent;
        @Bind(R.id.txt_moudle_name)
        TextView txtMoudleName;
        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.frl_icon)
        FrameLayout frlIcon;
        @Bind(R.id.txt_child_name)
        TextView txtChildName;
        @Bind(R.id.txt_child_info)
        TextView txtChildInfo;
        @Bind(R.id.txt_follow)
        TextView txtFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
