// Stand-in for the emoticon keyboard library (sj.keyboard): adpater.PageSetAdapter.
package sj.keyboard.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonPageSetEntity;

/**
 * Pager adapter of the emoticon panel: the pages of every set added, one set after the other.
 */
public class PageSetAdapter extends PagerAdapter {

    private final List<EmoticonPageSetEntity> mPageSetEntityList = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSetEntity) {
        mPageSetEntityList.add(pageSetEntity);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (EmoticonPageSetEntity set : mPageSetEntityList) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int page = position;
        for (EmoticonPageSetEntity set : mPageSetEntityList) {
            if (page < set.getPageCount()) {
                View view = set.instantiatePage(container, page);
                container.addView(view);
                return view;
            }
            page -= set.getPageCount();
        }
        throw new IndexOutOfBoundsException("page " + position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
