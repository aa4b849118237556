/*
 * Serves pages from a fixed array of ready-made views. Each view is its own page key: it is added
 * to the pager on demand and removed when the pager drops it, but it stays in the array for reuse.
 * The array is held as passed, not copied.
 */
package ng.jiji.app.views.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter over a fixed set of views made up front, one page per view in the given order.
 */
public class StaticViewPagerAdapter extends PagerAdapter {

    private final View[] pages;

    public StaticViewPagerAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages[position];
        // A view that already has a parent is not added again, since adding a view that already
        // has a parent throws.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This only detaches the view. The array keeps it, so instantiateItem can add it back
        // later.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
