/*
 * Builds a header strip by inflating view_wfx_header into this layout, tinting its icons with
 * BaseUtil's theme colors and wiring its buttons. Tapping the first_view panel opens
 * BiuPublishActivity, the close button hides that panel, and the "more" button opens
 * HotMoreActivity. Callers can show or hide the panel later through setGONE and setVISIBLE. They
 * supply the exchange button's handler through setExchangeListener, because initView gives that
 * button none.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.HotMoreActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class BiuHeaderView extends AutoLinearLayout {
    Context context;
    private RelativeLayout   first_view;  //帮助
    private LinearLayout     tv_close;   //关闭按钮
    private LinearLayout     ll_exchange;//切换
    private LinearLayout     ll_hot_topic;//热门话题
    private LinearLayout     ll_more;//更多


    public BiuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BiuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BiuHeaderView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The inflated tree is attached only at the end by addView, so every lookup goes through the
     * local view rather than through this layout.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.view_wfx_header, null);
        tv_close = (LinearLayout) view.findViewById(R.id.tv_close);
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        ll_exchange = (LinearLayout) view.findViewById(R.id.ll_exchange);
        ll_hot_topic = (LinearLayout) view.findViewById(R.id.ll_hot_topic);
        first_view = (RelativeLayout) view.findViewById(R.id.first_view);
        ImageView iv_hot = (ImageView) view.findViewById(R.id.iv_hot);
        ImageView pass_hots = (ImageView) view.findViewById(R.id.pass_hots);
        ImageView icv_change = (ImageView) view.findViewById(R.id.icv_change);


        // The change icon gets the end color as a flat background. The two hot icons get a
        // drawable that drawSystemBar builds from the start and end colors, which needs this
        // view's context to be an Activity because of the cast.
        icv_change.setBackgroundColor(BaseUtil.getEndColor_int());
        iv_hot.setBackground(BaseUtil.drawSystemBar((Activity) getContext(), BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        pass_hots.setBackground(BaseUtil.drawSystemBar((Activity) getContext(), BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        first_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BiuPublishActivity.startAction(getContext());
            }
        });
        // Closing only hides the panel and does nothing else, so setVISIBLE can bring it back
        // without rebuilding anything.
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                first_view.setVisibility(GONE);
            }
        });
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                getContext().startActivity(new Intent(getContext(), HotMoreActivity.class));
            }
        });

        // The header is added as this layout's only child, and initView runs once from each
        // constructor.
        addView(view);
    }


    public void setGONE() {
        first_view.setVisibility(GONE);
    }

    public void setVISIBLE() {
        first_view.setVisibility(VISIBLE);
    }

    /**
     * The exchange button does nothing until this is called, and a later call replaces the earlier
     * listener.
     */
    public void setExchangeListener(OnClickListener clickListener) {
        ll_exchange.setOnClickListener(clickListener);
    }
}
