/*
 * Composite header for a topic detail screen, built by inflating topic_headview and keeping
 * references to its title, counters, background image, participant strip and post button. Each
 * constructor runs initView, so the child references are in place before setData fills them from a
 * WfxTopiclistBean. setPostListener lets the host handle taps on the post button.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.zhy.autolayout.AutoLinearLayout;

public class TopicHeaderView extends AutoLinearLayout {
    /**
     * The four-argument super constructor exists only from API 21.
     */
    @TargetApi(21)
    public TopicHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public TopicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * These refer to children of the inflated layout and are assigned only in initView.
     */
    private ImageView iv_bg;
    private TextView type_text;
    private TextView actnum;
    private TextView picnum;
    private TextView post_type;//发送类别
    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private PriseHeadView priseList;
    public TopicHeaderView(Context context) {
        super(context);
        initView();

    }

    private void initView() {
       // With a null root, the layout_* attributes on the layout's root element are not applied.
       // addView then gives the view this layout's default parameters.
       View view= inflate(getContext(), R.layout.topic_headview,null);
        post_type=  (TextView) view.findViewById(R.id.post_type);
        type_text=  (TextView) view.findViewById(R.id.type_text);
        actnum=  (TextView) view.findViewById(R.id.actnum);
        picnum=  (TextView) view.findViewById(R.id.picnum);
        iv_bg=  (ImageView) view.findViewById(R.id.iv_bg);
        priseList=(PriseHeadView)view.findViewById(R.id.priseList);
         addView(view);
    }
    /**
     * Precondition: the bean and its getPart_avatars() list must be non-null. The title is shown
     * wrapped in '#'. The count given to PriseHeadView is the size of the avatar list, not
     * getInvolcount().
     */
    public void setData(WfxTopiclistBean wfxTopiclistBean){
        type_text.setText("#" + wfxTopiclistBean.getTitle() + "#");

        actnum.setText(wfxTopiclistBean.getInvolcount()+"参与人数");
        picnum.setText(wfxTopiclistBean.getPiccount() + "照片");
        ImageLoaderUtils.displayVideoImage(getContext(), iv_bg, wfxTopiclistBean.getDetailimg());
    // The avatar count is turned into a string by concatenating it with "".
    priseList.setAdapter(wfxTopiclistBean.getPart_avatars(),wfxTopiclistBean.getPart_avatars().size()+"");

    }
    /**
     * Sets the handler for the post button, replacing any earlier one.
     */
    public void setPostListener(OnClickListener onClickListener){
        post_type.setOnClickListener(onClickListener);
    }
}
