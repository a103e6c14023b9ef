/*
 * Builds a post's picture views in code and needs the available width to size them. setList only
 * stores the list until the first measure with a positive width records maxWidth and builds the
 * views. After that, each setList rebuilds right away. maxWidth is fixed once set. Each picture
 * loads its thumbnail and reports its list position on a tap.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.bean.WfxImgsBean;

import java.util.List;

/**
 * The pictures of a post: one picture in its own proportions, or up to three square pictures a
 * row. A tap reports the picture's position.
 */
public class MultiImageView extends LinearLayout {
    private static final int MAX_PER_ROW = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<WfxImgsBean> imagesList;
    private OnItemClickListener mOnItemClickListener;
    private int maxWidth;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The gap between pictures and between rows is 4dp, truncated. At density 3 it is 12px.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<WfxImgsBean> lists) {
        imagesList = lists;
        if (maxWidth > 0) {
            initView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth == 0) {
            // Width is taken from the measure spec minus the padding. A zero or unspecified size
            // is ignored, so building waits for a later measure.
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                if (imagesList != null && !imagesList.isEmpty()) {
                    initView();
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        removeAllViews();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        if (imagesList.size() == 1) {
            WfxImgsBean bean = imagesList.get(0);
            // A single picture is two-thirds of the width wide. Its height follows the size given
            // by getWeight (used as the width) and getHeight, capped at maxWidth. For example,
            // with maxWidth 900, w is 600: a 1000×1500 image gets h 900, and a 1000×3000 image
            // gets h 1800, capped to 900.
            int w = maxWidth * 2 / 3;
            int h = w;
            try {
                // A null or non-numeric size makes parseInt throw, and the catch leaves the
                // picture square.
                int bw = Integer.parseInt(bean.getWeight());
                int bh = Integer.parseInt(bean.getHeight());
                if (bw > 0 && bh > 0) {
                    h = Math.min(maxWidth, w * bh / bw);
                }
            } catch (Exception ignored) {
                // no size given: a square
            }
            addView(image(0, w, h));
            return;
        }
        // Three squares and two gaps fill the width. For example, with maxWidth 900 and a 12px
        // gap, each square is (900 − 24) / 3 = 292.
        int size = (maxWidth - gap * (MAX_PER_ROW - 1)) / MAX_PER_ROW;
        LinearLayout row = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // A new horizontal row starts at every third image. Each row after the first is pushed
            // down by the gap.
            if (i % MAX_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowLp.topMargin = gap;
                }
                addView(row, rowLp);
            }
            ImageView imageView = image(i, size, size);
            // The second and third pictures of a row get a left gap; the first sits flush.
            if (i % MAX_PER_ROW > 0) {
                ((LayoutParams) imageView.getLayoutParams()).leftMargin = gap;
            }
            row.addView(imageView);
        }
    }

    /**
     * position is captured for the click listener, so a tap reports the picture's index in the
     * list.
     */
    private ImageView image(final int position, int width, int height) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(width, height));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        ImageLoaderUtils.display(getContext(), imageView, imagesList.get(position).getThumb());
        return imageView;
    }
}
