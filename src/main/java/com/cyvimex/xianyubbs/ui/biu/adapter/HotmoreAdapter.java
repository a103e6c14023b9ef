/*
 * Binds hot posts into a list of image cards. Each card shows the content text with clickable
 * #topic# tags and emoji, the like and read counts, and a thumbnail. The thumbnail is half the
 * screen width less a 96-unit design margin wide, with a height scaled from the sortlist's height
 * and weight values. Tapping a tag opens TopicActivity with the tag text as "name".
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.Biuhotlist;
import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.sj.emoji.EmojiDisplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class HotmoreAdapter extends BaseQuickAdapter<Biuhotlist.BiuhotBean, BaseViewHolder> {
    public HotmoreAdapter(Context mContext) {
        super( R.layout.hotmore_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Biuhotlist.BiuhotBean item) {
        helper.setText(R.id.masonry_item_title, setTextView(item.getContent(), (TextView) helper.getView(R.id.masonry_item_title)));
        helper.setText(R.id.tv_like, item.getLikes());//点赞
        helper.setText(R.id.tv_comment, item.getReadcount());//浏览
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.masonry_item_img), item.getSortlist().getThumb_image());
        ImageView image = helper.getView(R.id.masonry_item_img);
        // mContext is cast to Activity here to reach the window manager, so the adapter must be
        // used from an Activity.
        Display dm2 = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // On a 1080-wide screen AutoPX(96) is 96, so pixels = (1080 - 96) / 2 = 492; on a 720-wide
        // screen it is (720 - 64) / 2 = 328.
        int pixels = (dm2.getWidth() - AutoPX(96).intValue()) / 2;
        int height;
        try {
            // Scales the card width by getHeight / getWeight with integer math, e.g. 492 * 800 /
            // 600 = 656. A non-numeric value or a zero getWeight throws, and the height falls back
            // to AutoPX(600), which is 600 on a 1080-wide screen.
            height = pixels * Integer.parseInt(item.getSortlist().getHeight()) / Integer.parseInt(item.getSortlist().getWeight());
        } catch (Exception e) {
            height = AutoPX(600);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixels, height);
        image.setLayoutParams(params);
    }

    private CharSequence setTextView(String string, TextView textView) {

        // Matches a '#', one or more characters other than '#', '|' and '.', and a closing '#';
        // group 1 is the tag text.
        Pattern p = Pattern.compile("#([^\\#|.]+)#");
        SpannableString spannableString = new SpannableString(string);
        Matcher m = p.matcher(string);
        // The movement method is set only when at least one tag exists; reset rewinds the matcher
        // so the loop below sees that first match again.
        if (m.find()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            m.reset();
        }
        while (m.find()) {
            String tempStr = "#" + m.group(1) + "#";
            final String key = m.group(1);
            // start moves back one to include the opening '#', and end adds the length of "#tag#";
            // in "a #cat# b" group 1 starts at 3, so the span covers 2 to 7.
            int start = m.start(1) - 1;
            int end = start + tempStr.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("name", key);
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Tags are drawn in the color from BaseUtil.getEndColor_int and without the
                    // default link underline.
                    ds.setColor(BaseUtil.getEndColor_int());
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The emoji and XhsFilter passes run on the string that already carries the tag spans, so
        // the tag links are kept in the result.
        Spannable spannable = EmojiDisplay.spannableFilter(mContext, spannableString, string, EmoticonsKeyboardUtils.getFontHeight(textView));
        return XhsFilter.spannableFilter(textView.getContext(), spannable, string, EmoticonsKeyboardUtils.getFontHeight(textView), null);
    }

    /**
     * Scales a length given for a 1080-pixel-wide design to the current screen width with
     * truncating integer math, e.g. 96 becomes 64 on a 720-wide screen.
     */
    private Integer AutoPX(int px) {
        DisplayMetrics dm2 = mContext.getResources().getDisplayMetrics();
        int width2 = dm2.widthPixels;
        return px * width2 / 1080;
    }
}
