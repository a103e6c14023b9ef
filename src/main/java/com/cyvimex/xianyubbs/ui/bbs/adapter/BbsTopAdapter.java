/*
 * Binds forum section shortcuts, each an icon and a block name, with a narrower leading spacer on
 * the first entry. Tapping an entry opens SectionListActivity with the entry's target id as fid,
 * except for the last entry.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.SectionListActivity;

import java.util.ArrayList;
import java.util.List;

public class BbsTopAdapter extends BaseQuickAdapter<BootBean.BbsTopBean, BaseViewHolder> {

    /**
     * The same list given to the superclass, so a clicked position indexes into it directly.
     */
    private List<BootBean.BbsTopBean> arrayBean = new ArrayList<>();

    private Context context;

    public BbsTopAdapter(Context context, List<BootBean.BbsTopBean> arrayBean) {
        super(R.layout.bbs_top_adapter, arrayBean);
        this.context = context;
        this.arrayBean = arrayBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BootBean.BbsTopBean bean) {
        // indexOf finds the bean's position in the data; position 0 gets the space_80 spacer, and
        // every other row gets space_100.
        if (getData().indexOf(bean) == 0) {
            helper.getView(R.id.space_80).setVisibility(View.VISIBLE);
            helper.getView(R.id.space_100).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.space_80).setVisibility(View.GONE);
            helper.getView(R.id.space_100).setVisibility(View.VISIBLE);
        }

        ImageLoaderUtils.display_block(context, ((ImageView) helper.getView(R.id.image_icon)), bean.getIcon());
        helper.setText(R.id.text_name, bean.getBlockname());
        // Set again on each bind, replacing the previous listener; every version looks up
        // arrayBean by the clicked position, so they act the same.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the last entry opens no section
                if (position != arrayBean.size() - 1) {
                    Intent intent_section = new Intent(context, SectionListActivity.class);
                    intent_section.putExtra("fid", arrayBean.get(position).getTarget_id());
                    context.startActivity(intent_section);
                }

            }
        });


    }
}
