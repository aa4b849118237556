/*
 * A ViewPager that shows a growing stack of caller-supplied views through a private list-backed
 * adapter. setup must run before any other method, because it creates the adapter that addView,
 * truncatePagesTo, getPageAt and getPageCount all read. Pages are appended at the end and cut back
 * from the end. Truncation detaches and re-attaches the adapter, so the pager rebuilds its pages
 * from the shortened list.
 */
package ng.jiji.app.views.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;

@SuppressWarnings({"unused"})
public class StackViewPager extends ViewPager {

	private StackPagerAdapter pagerAdapter;

	public StackViewPager(Context context) {
		super(context);
	}

	public StackViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, boolean allowFullItemWidth) {
		pagerAdapter = new StackPagerAdapter(allowFullItemWidth);
		setAdapter(pagerAdapter);
		setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.pager_page_margin));
		setBackgroundColor(ContextCompat.getColor(context, R.color.neutral5));
	}

	public void addView(View view, boolean show) {
		int position = pagerAdapter.addView(view);
		// The adapter's addView only changes the list; this call makes the pager pick up the new
		// count.
		pagerAdapter.notifyDataSetChanged();
		if (show) {
			setCurrentItem(position, true);
		}
	}

	public void truncatePagesTo(int size) {
		// With 5 pages, truncatePagesTo(3) drops the last two and refreshes, while
		// truncatePagesTo(7) changes nothing and skips the refresh.
		if (pagerAdapter.truncatePages(this, size)) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	public View getPageAt(int position) {
		return pagerAdapter.getView(position);
	}

	public int getPageCount() {
		return pagerAdapter.getCount();
	}

	private static class StackPagerAdapter extends PagerAdapter {
		private List<View> views = new ArrayList<>();
		private boolean allowFullItemWidth;

		public StackPagerAdapter(boolean allowFullItemWidth) {
			this.allowFullItemWidth = allowFullItemWidth;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Views still in the list report their current index. A view no longer in the list
			// gets POSITION_NONE, so the pager destroys it on the next notifyDataSetChanged.
			int index = views.indexOf(object);
			if (index == -1) {
				return POSITION_NONE;
			} else {
				return index;
			}
		}

		@Override
		public float getPageWidth(int position) {
			// Unless full width is allowed, every page after the first takes 90% of the pager
			// width, leaving room beside it for the neighbouring page. The first page is always
			// full width.
			return allowFullItemWidth ? 1f : position == 0 ? 1f : 0.9f;
		}

		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			// The view is looked up by position rather than taken from object, so the list must
			// still hold it at that index when this runs.
			View view = views.get(position);
			container.removeView(view);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		boolean truncatePages(ViewPager pager, int size) {
			if (views.size() > size) {
				// Detaching the adapter while the list is still full lets the pager destroy its
				// current pages through destroyItem, which looks views up by position. Only after
				// that is the list shortened.
				pager.setAdapter(null);
				while(views.size() > size) {
					views.remove(views.size() - 1);
				}
				pager.setAdapter(this);
				return true;
			} else {
				return false;
			}
		}

		int addView(View view) {
			return addView(view, views.size());
		}

		int addView(View view, int position) {
			views.add(position, view);
			return position;
		}

		int removeView(ViewPager pager, View view) {
			return removeView(pager, views.indexOf(view));
		}

		int removeView(ViewPager pager, int position) {
			// This uses the same detach, change and reattach order as truncatePages, so
			// destroyItem still finds every view by its old position.
			pager.setAdapter(null);
			views.remove(position);
			pager.setAdapter(this);
			return position;
		}

		View getView(int position) {
			return views.get(position);
		}
	}
}
