/*
 * Binds notice entries into rows, showing each one's dateline and note text exactly as received,
 * with no formatting or click handling.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.person.bean.NoticeBean;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.InfoBean,BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.notice_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.InfoBean item) {
        helper.setText(R.id.textTime,item.getDateline());
        helper.setText(R.id.textInfo,item.getNote());
    }
}
