/*
 * Looks up the X5 web view and title bar that DreamGameFragment's layout must contain and stores
 * them on the fragment. unbind clears both fields.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.cyvimex.xianyubbs.x5.X5WebView;

public class DreamGameFragment$$ViewBinder<T extends DreamGameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wbv_x5, "field 'wbvX5'");
        target.wbvX5 = finder.castView(view, R.id.wbv_x5, "field 'wbvX5'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the two fields set in bind.
        target.wbvX5 = null;
        target.title = null;
    }
}
