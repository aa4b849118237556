/*
 * Fills in AdvertAdapter for categorized ad lists. It picks an ad cell layout from the parent
 * category and whether the ad has an image, builds the matching holders with the shared click
 * listener, and posts a lazy-load callback when rows near the end are bound. itemsCount caches the
 * count so the bind-time check can compare positions against it.
 */
package ng.jiji.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.adapters.cells.AdItemHolder;
import ng.jiji.app.adapters.cells.BaseAdViewHolder;
import ng.jiji.app.adapters.cells.JobApplyViewHolder;
import ng.jiji.app.views.recyclerview.ILazyLoadListener;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.list_item.IListItem;

public class CategorizedAdvertAdapter extends AdvertAdapter {

	/**
	 * How many rows before the last one trigger the load callback. With the default of 1 and 30
	 * rows, binding position 28 fires it.
	 */
	private int rowsFromEnd = 1;
	private ILazyLoadListener rowsDisplayedListener;
	/**
	 * Holds the last value returned by itemsCount() and stays 0 until that runs.
	 */
	private int itemCount = 0;

	public CategorizedAdvertAdapter(View.OnClickListener listener) {
		super(listener);
	}

	/**
	 * Both values are read on every bind, so they can be changed at any time.
	 */
	public void setDisplayedListener(int rowsFromEnd, ILazyLoadListener listener) {
		this.rowsFromEnd = rowsFromEnd;
		this.rowsDisplayedListener = listener;
	}

	@Override
	protected void setupPromoSlots() {
		super.setupPromoSlots();
	}

	@Override
	protected int getItemLayout(IListItem data) {
		// Non-AdItem rows get 0, which AdvertAdapter.layoutForItem turns into a splitter row.
		if (!(data instanceof AdItem)) {
			return 0;
		}
		AdItem item = (AdItem) data;

		// Category 47 uses the job apply cell, and category 110 always uses the image cell, even
		// when the ad has no image.
		if(item.getParentCategoryId() == 47){ //Jobs
			return JobApplyViewHolder.LAYOUT;
		} else if(item.getParentCategoryId() == 110){
			return AdItemHolder.LAYOUT;
		}

		// Every other ad uses the image cell when hasImgUrl is true and the text-only cell
		// otherwise.
		if (item.hasImgUrl()) {
			return AdItemHolder.LAYOUT;
		}
		else {
			return BaseAdViewHolder.LAYOUT;
		}
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Fires at itemCount-2 and at itemCount-1-rowsFromEnd; with 30 rows and rowsFromEnd 5,
		// those are positions 28 and 24. Posting to the item view runs the callback after the
		// current bind instead of during it.
		if (rowsDisplayedListener != null && (position == itemCount - 2 || position == itemCount - 1 - rowsFromEnd)) {
			holder.itemView.post(() -> {
				rowsDisplayedListener.onScrolledToEnd();
			});
		}
		// Both ad holder branches cast the row straight to AdItem.
		if (holder instanceof AdItemHolder) {
			final AdItem item = (AdItem) itemList.get(position);
			((AdItemHolder) holder).fill(item);
		}
		else if (holder instanceof BaseAdViewHolder) {
			AdItem item = (AdItem) itemList.get(position);
			((BaseAdViewHolder) holder).fillAd(item);
		}
		else {
			super.onBindItemViewHolder(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;

		if (viewType == JobApplyViewHolder.LAYOUT) {
			holder = new JobApplyViewHolder(inflate(viewType, parent), listener);
		}
		else if (viewType == BaseAdViewHolder.LAYOUT) {
			// The text-only cell gets the listener on its root view here, while the other two
			// holders receive it through their constructors.
			holder = new BaseAdViewHolder(inflate(viewType, parent));
			holder.itemView.setOnClickListener(listener);
		}
		else if (viewType == AdItemHolder.LAYOUT) {
			holder = new AdItemHolder(inflate(viewType, parent), listener);
		}
		else {
			holder = super.onCreateItemViewHolder(parent, viewType);
		}

		return holder;
	}

	@Override
	public int itemsCount() {
		// Every call refreshes the cached count that onBindItemViewHolder compares positions
		// against.
		itemCount = super.itemsCount();
		return itemCount;
	}
}
