/*
 * Connects the fragment's view fields to the views of its inflated layout, and later lets go of
 * them. bind looks up each of the fifteen ids in the source through the Finder, requires every one
 * to be present, casts the view to the field's declared type and stores it on the target. unbind
 * sets the same fifteen fields back to null. bind has to run after the layout exists and before
 * the fragment touches any of these fields, and the fields must not be used after unbind.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

/**
 * The bound T lets one binder serve IndexModeFragment and any subclass, because it writes only
 * fields declared in that class. Those fields have no access modifier, so the binder has to live
 * in the same package to assign them.
 */
public class IndexModeFragment$$ViewBinder<T extends IndexModeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every field follows the same two-call pattern. findRequiredView fails with the quoted
        // field description when the id is missing from source. castView then turns the plain View
        // into the field's type, so a view of the wrong class fails here instead of later inside
        // the fragment.
        view = finder.findRequiredView(source, R.id.commonTitleBar, "field 'commonTitleBar'");
        target.commonTitleBar = finder.castView(view, R.id.commonTitleBar, "field 'commonTitleBar'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.layoutHead, "field 'layoutHead'");
        target.layoutHead = finder.castView(view, R.id.layoutHead, "field 'layoutHead'");
        // From this line to the end of bind, the views make up the weather panel and its shortcut
        // buttons, which the fragment toggles and fills with weather data.
        view = finder.findRequiredView(source, R.id.weather_dialog, "field 'weather_dialog'");
        target.weather_dialog = finder.castView(view, R.id.weather_dialog, "field 'weather_dialog'");
        view = finder.findRequiredView(source, R.id.layout_weather, "field 'layout_weather'");
        target.layout_weather = finder.castView(view, R.id.layout_weather, "field 'layout_weather'");
        view = finder.findRequiredView(source, R.id.weather_text_number, "field 'weather_text_number'");
        target.weather_text_number = finder.castView(view, R.id.weather_text_number, "field 'weather_text_number'");
        view = finder.findRequiredView(source, R.id.weather_text_date, "field 'weather_text_date'");
        target.weather_text_date = finder.castView(view, R.id.weather_text_date, "field 'weather_text_date'");
        view = finder.findRequiredView(source, R.id.weather_text_city, "field 'weather_text_city'");
        target.weather_text_city = finder.castView(view, R.id.weather_text_city, "field 'weather_text_city'");
        view = finder.findRequiredView(source, R.id.weather_image, "field 'weather_image'");
        target.weather_image = finder.castView(view, R.id.weather_image, "field 'weather_image'");
        view = finder.findRequiredView(source, R.id.weather_layout_post, "field 'weather_layout_post'");
        target.weather_layout_post = finder.castView(view, R.id.weather_layout_post, "field 'weather_layout_post'");
        view = finder.findRequiredView(source, R.id.weather_layout_photo, "field 'weather_layout_photo'");
        target.weather_layout_photo = finder.castView(view, R.id.weather_layout_photo, "field 'weather_layout_photo'");
        view = finder.findRequiredView(source, R.id.weather_layout_video, "field 'weather_layout_video'");
        target.weather_layout_video = finder.castView(view, R.id.weather_layout_video, "field 'weather_layout_video'");
        view = finder.findRequiredView(source, R.id.weather_layout_sao, "field 'weather_layout_sao'");
        target.weather_layout_sao = finder.castView(view, R.id.weather_layout_sao, "field 'weather_layout_sao'");
        view = finder.findRequiredView(source, R.id.layoutWeatherBlank, "field 'layoutWeatherBlank'");
        target.layoutWeatherBlank = finder.castView(view, R.id.layoutWeatherBlank, "field 'layoutWeatherBlank'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's references to the old view tree so it can be
        // collected. The order does not matter, but each field assigned in bind must also be
        // cleared here, or a stale view stays reachable.
        target.commonTitleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layoutHead = null;
        target.weather_dialog = null;
        target.layout_weather = null;
        target.weather_text_number = null;
        target.weather_text_date = null;
        target.weather_text_city = null;
        target.weather_image = null;
        target.weather_layout_post = null;
        target.weather_layout_photo = null;
        target.weather_layout_video = null;
        target.weather_layout_sao = null;
        target.layoutWeatherBlank = null;
    }
}
