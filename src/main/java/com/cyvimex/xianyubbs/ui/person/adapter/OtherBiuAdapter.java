/*
 * Builds rows of another user's biu posts: avatar, author, time, message text with clickable
 * #topic# links, and a multi-image grid. Tapping an image opens a full-screen pager over the
 * thumb_image URLs, starting at the tapped index. Tapping the card opens the biu detail screen.
 * setTextView builds the topic spans and also switches the title TextView to link movement, so it
 * needs that same view passed in.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.WfxImgsBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherBiuAdapter extends BaseQuickAdapter<WfxlistBean,BaseViewHolder> {


    public OtherBiuAdapter() {
        super(R.layout.other_biu_mode);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WfxlistBean item) {
        ImageLoaderUtils.displayCircle(mContext,helper.getView(R.id.civ_biu_user),item.getAvatar());
        helper.setText(R.id.tv_biu_user,item.getAuthor());
        helper.setText(R.id.tv_biu_time,item.getShowtime());
        // The TextView is passed so setTextView can enable link clicks on it when the message
        // contains a topic.
        helper.setText(R.id.tv_biu_title,setTextView(item.getMessage(), (TextView) helper.getView(R.id.tv_biu_title)));

        MultiImageView multiImageView=helper.getView(R.id.multiImagView);

        // A null or empty image list hides the grid.
        if (item.getSortlist()!=null&&item.getSortlist().size()>0){
            multiImageView.setVisibility(View.VISIBLE);
            // The pager list is built in sortlist order, so the grid position received in
            // onItemClick indexes the same entry in photos.
            final List<String> photos=new ArrayList<>();
            for (int i = 0; i <item.getSortlist().size() ; i++) {
                String img=((WfxImgsBean) item.getSortlist().get(i)).getThumb();
                photos.add(((WfxImgsBean) item.getSortlist().get(i)).getThumb_image());
            }
            multiImageView.setList(item.getSortlist());
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // mContext is cast to Activity, so this adapter must be created with an
                    // Activity context.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photos, position);
                }
            });



        } else {
            multiImageView.setVisibility(View.GONE);
        }
        helper.getView(R.id.card_other_biu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The biu detail screen gets a fixed title string along with the post id as tid.
                Intent intent=new Intent(mContext, BiuinfoActivity.class);
                intent.putExtra("name", "详情");
                intent.putExtra("tid", item.getId());
                mContext.startActivity(intent);
            }
        });



    }



    /**
     * The pattern matches a topic between two '#' signs whose body has no '#', '|' or '.' (inside
     * a character class these are literal). For "hi #food# now", group(1) is "food" and starts at
     * index 4, so start = 3 and end = 3 + 6 = 9, covering "#food#".
     */
    private CharSequence setTextView(String text, TextView tv) {
        final Pattern pattern = Pattern.compile("#([^\\#|.]+)#");
        final SpannableString spannable = new SpannableString(text);
        Matcher matcher = pattern.matcher(text);
        // The first find only checks whether any topic exists, so link movement is enabled just
        // then; reset rewinds the matcher, because otherwise the loop would begin after the first
        // match and that topic would get no span.
        if (matcher.find()) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            matcher.reset();//重置匹配器
        }
        while (matcher.find()) {
            final String fitText = "#" + matcher.group(1) + "#";
            final String  fitText1= matcher.group(1);
            int start = matcher.start(1) - 1;
            int end = start + fitText.length();
            // Tapping a topic opens TopicActivity with the topic name, without its '#' signs.
            spannable.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("name",fitText1);
                    mContext.startActivity(intent);
                }

                // Overrides the default link look so topics keep the base font colour.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.baseFontColor));//设置文本颜色
                    ds.setUnderlineText(false);//去除下划线
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


}
