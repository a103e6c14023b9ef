/*
 * Shows a list of pictures full screen, one per page, and closes when a picture is tapped.
 * startImagePagerActivity copies the image addresses and the starting index into an Intent, and
 * onCreate reads them back. An inner PagerAdapter reads the activity's imgUrls and builds one
 * PhotoView per page, which Glide fills from the address at that index. The initial page and every
 * later page change both go through showIndicator, so the "n/N" label stays in step with the shown
 * page.
 */
package com.cyvimex.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvimex.xianyubbs.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows pictures full screen, one a page, zoomable, with "n/N" below; a tap closes it.
 */
public class BigImagePagerActivity extends AppCompatActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private List<String> imgUrls;
    private TextView indicator;

    /** Opens the viewer on the picture at position of imgUrls. */
    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so any List the caller passes is copied into
        // one.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image_pager_activity);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // If the extra is missing the result is null. An empty list keeps getCount and
        // showIndicator working, and the pager then shows no pages.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        // A missing position opens the first picture.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        indicator = (TextView) findViewById(R.id.big_image_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.big_image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(position);
        // The label is set directly because selecting the page the pager already shows (for
        // example 0 on a fresh pager) reports no page change to the listener.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // With 3 pictures and position 1 this gives "2/3". A single picture, or none, leaves the
        // label empty.
        indicator.setText(imgUrls.size() > 1 ? (position + 1) + "/" + imgUrls.size() : "");
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so a page matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            // The view is attached before Glide starts loading. The placeholder shows while
            // loading, and the error picture shows if the address fails.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Tying the load to the activity lets Glide follow the activity's lifecycle.
            Glide.with(BigImagePagerActivity.this).load(imgUrls.get(position))
                    .dontAnimate().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
