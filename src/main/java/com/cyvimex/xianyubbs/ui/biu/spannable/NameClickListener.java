package com.cyvimex.xianyubbs.ui.biu.spannable;

import android.text.SpannableString;

import com.cyvimex.common.baserx.RxManager;

public class NameClickListener implements ISpanClick {
    private SpannableString userName;
    private String userId;
    private int mposition;

    public NameClickListener(SpannableString userName, String userId,int mposition) {
        this.userName = userName;
        this.userId = userId;
        this.mposition =mposition;
    }

    @Override
    public void onClick(int position) {
        // Only position 0 posts the event. Any other position does nothing.
        if(position==0){
            RxManager mRxManage = new RxManager();
            // Fields are joined with commas, four of them as the comment row posts. For example,
            // name "abc", id "12" and mposition 3 give "abc,12,3,12".
            mRxManage.post("BIU_NAMECLICK", userName + "," + userId + "," + mposition + "," + userId);
        }

    }
}
