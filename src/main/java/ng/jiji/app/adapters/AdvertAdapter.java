/*
 * Keeps a list of IListItem rows for a RecyclerView and mixes banner rows from a map of ad pools
 * into it. setItems and appendItems copy or extend itemList, drop old BannerItem rows, let
 * BannerItemFactory insert new ones from each pool, and then send a change notification.
 * layoutForItem gives banners a view type offset by BASE_CUSTOM_LAYOUT and asks the subclass's
 * getItemLayout for every other row. The create and bind methods send each view type to an ad,
 * splitter or base-class holder, and indexOf falls back to matching AdItems by id.
 */
package ng.jiji.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.app.adapters.cells.AdvertisementViewHolder;
import ng.jiji.app.adapters.cells.BaseAdViewHolder;
import ng.jiji.app.common.entities.banner.BannerItem;
import ng.jiji.app.common.entities.banner.BannerItemFactory;
import ng.jiji.app.monetize.BaseAdPool;
import ng.jiji.app.views.adapters.BaseItemAdapter;
import ng.jiji.app.views.cells.SimpleTextHolder;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.bl_entities.list_item.SplitterListItem;
import ng.jiji.utils.texts.TextUtils;

public abstract class AdvertAdapter extends BaseItemAdapter<IListItem, RecyclerView.ViewHolder> {

	/**
	 * Keyed by banner source, which onBindItemViewHolder looks up with BannerItem.getSource().
	 * While it is null, no banners are inserted and banner cells are left unbound.
	 */
	private Map<String, BaseAdPool> adPool;

	public AdvertAdapter(View.OnClickListener listener) {
		super(listener);
	}

	/**
	 * Only stores the map. Banners are rebuilt on the next setItems or appendItems call that runs
	 * setupBannerSlots.
	 */
	public void setAdPool(Map<String, BaseAdPool> adPool) {
		this.adPool = adPool;
	}

	/**
	 * Removes every existing BannerItem before inserting new ones, so repeated calls do not pile
	 * up duplicates. This also replaces itemList with a new list.
	 */
	private void setupBannerSlots() {
		if (itemList == null || itemList.isEmpty()) {
			return;
		}

		// remove old banners
		itemList = Stream.of(itemList)
				.filterNot(item -> item instanceof BannerItem)
				.collect(Collectors.toList());

		// create new banners
		if (adPool != null && adPool.size() > 0) {
			// One factory is shared by all pools, and each pool is handed the same itemList in the
			// map's iteration order.
			BannerItemFactory factory = new BannerItemFactory(AdItem.class);
			for (BaseAdPool pool : adPool.values()) {
				factory.mixInBanners(pool, itemList, 0);
			}
		}
	}

	/**
	 * Hook run right after banner setup in setItems and appendItems; it does nothing here.
	 */
	protected void setupPromoSlots() {

	}

	@Override
	public void setItems(List<? extends IListItem> items) {
		// The count is captured before itemList changes so it can be compared with the count
		// afterwards.
		int oldCount = itemsCount();

		if (items == null) {
			itemList = null;
		}
		else {
			itemList = new ArrayList<>(items);
		}
		setupBannerSlots();
		setupPromoSlots();

		int newCount = itemsCount();

		// Picks the notification to send: 0 to 12 rows calls notifyItemsAppended(0, 12), 12 to 0
		// calls notifyItemsRemoved(0, 12), and 12 to 15 calls notifyDataSetChanged. Nothing is
		// sent when both counts are 0.
		if (oldCount > 0 || newCount > 0) {
			if (newCount == 0) {
				notifyItemsRemoved(0, oldCount);
			}
			else if (oldCount == 0) {
				notifyItemsAppended(0, newCount);
			}
			else {
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void appendItems(List<? extends IListItem> items) {
		int oldCount = itemsCount();
		// items must be non-null, because both branches read it.
		if (itemList == null) {
			itemList = new ArrayList<>(items);
		}
		else {
			itemList.addAll(items);
		}

		// Banner and promo setup run again only when the appended page holds at least one AdItem.
		for (IListItem item : items) {
			if (item instanceof AdItem) {
				setupBannerSlots();
				setupPromoSlots();
				break;
			}
		}

		int newCount = itemsCount();
		// Only growth is announced, as a range starting at the old end; going from 20 to 26 rows
		// notifies 6 items at position 20.
		if (newCount > oldCount) {
			notifyItemsAppended(oldCount, newCount - oldCount);
		}
	}

	@Override
	protected int layoutForItem(int index) {
		IListItem item = getItemAt(index);

		if (item instanceof BannerItem) {
			// The sum has to equal ADMOB_LAYOUT, ADMOB_WEB_LAYOUT or FB_LAYOUT for
			// onCreateItemViewHolder to build an AdvertisementViewHolder; for example, bannerType
			// 2 plus 5 gives 7.
			return ((BannerItem) item).bannerType() + AdvertisementViewHolder.BASE_CUSTOM_LAYOUT;
		}
		else {
			int layout = getItemLayout(item);
			// A result of 0 means the subclass has no layout for the item, so the row is drawn as
			// a splitter.
			if (layout == 0) {
				// horizontal line
				layout = SimpleTextHolder.LAYOUT_SPLITTER;
			}
			return layout;
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder holder;
		if (viewType == SimpleTextHolder.LAYOUT_SPLITTER) {
			holder = new SimpleTextHolder(inflate(viewType, parent), viewType);
		}
		else if (viewType == AdvertisementViewHolder.ADMOB_LAYOUT ||
				viewType == AdvertisementViewHolder.ADMOB_WEB_LAYOUT ||
				viewType == AdvertisementViewHolder.FB_LAYOUT) {

			// All three ad types share one empty frame, and AdvertisementViewHolder.fill inserts
			// the ad view into it later.
			holder = new AdvertisementViewHolder(inflate(R.layout.item_empty_frame, parent));
		}
		else {
			holder = super.onCreateItemViewHolder(parent, viewType);
		}
		return holder;
	}

	@Override
	protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Checked first; assumes the row at this position is an AdItem.
		if (holder instanceof BaseAdViewHolder) {
			((BaseAdViewHolder) holder).fillAd((AdItem) getItemAt(position));
		}
		else if (holder instanceof AdvertisementViewHolder) {
			// Exceptions while binding a banner, such as a failed cast to BannerItem, are caught
			// and printed, and the cell is left as it was.
			try {
				if (adPool != null) {
					BannerItem bannerItem = (BannerItem) itemList.get(position);
					BaseAdPool currentAdPool = adPool.get(bannerItem.getSource());
					// When no pool matches the banner's source, any ad view left in a recycled
					// cell is removed.
					if (currentAdPool != null) {
						((AdvertisementViewHolder) holder).fill(currentAdPool, getInflater(holder.itemView));
					} else {
						((AdvertisementViewHolder) holder).clearAds();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else if (position < 0 || !(holder instanceof SimpleTextHolder)) {
			super.onBindItemViewHolder(holder, position);
		}
		else {
			SplitterListItem item = ((SplitterListItem) itemList.get(position));
			SimpleTextHolder simpleTextHolder = (SimpleTextHolder) holder;
			simpleTextHolder.setText(TextUtils.html(item.getTitle()));
		}
	}

	@Override
	protected abstract int getItemLayout(IListItem item);

	@Override
	public int indexOf(IListItem item) {
		int index = super.indexOf(item);
		if (index < 0 && itemList != null && item instanceof AdItem) {
			//try to find in list by its ID, it may be cloned
			long id = ((AdItem) item).getId();
			// Linear scan that returns the first AdItem with the same id, so a copied instance
			// still finds its row.
			for (int i = 0; i < itemList.size(); i++) {
				final IListItem listItem = itemList.get(i);
				if (listItem instanceof AdItem && id == ((AdItem) listItem).getId()) {
					return i;
				}
			}
		}
		return index;
	}

	/**
	 * Sends the flag to every pool; an exception from any pool is printed and stops the loop.
	 */
	public void setFinishing(boolean isFinishing) {
		try {
			if (adPool != null) {
				for (BaseAdPool pool : adPool.values()) {
					pool.setIsFinishing(isFinishing);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public List<IListItem> getItemList() {
		return itemList;
	}

	public void notifyItemUpdated(final AdItem item) {
		int index = indexOf(item);
		// The itemList index is converted with getAdapterPosition before notifying.
		if (index >= 0)
			notifyItemChanged(getAdapterPosition(index));
	}

	public void replaceItem(AdItem item) {
		int index = indexOf(item);
		if (index >= 0) {
			// The index may come from an id match, so the new instance overwrites the older one at
			// that row.
			itemList.set(index, item);
			notifyItemChanged(getAdapterPosition(index));
		}
	}

	public void notifyAdvertChanged(AdItem item) {
		int index = indexOf(item);
		if (index >= 0) {
			notifyItemChanged(getAdapterPosition(index));
		}
		else {
			// An item that cannot be found triggers a refresh of the whole list.
			notifyDataSetChanged();
		}
	}

	public boolean hasData() {
		return itemsCount() > 0;
	}

	public void setContentUrlForBannerAds(String url) {
		// A null or empty pool map does nothing.
		if (adPool != null && adPool.size() > 0) {
			for (BaseAdPool pool : adPool.values()) {
				pool.setContentUrl(url);
			}
		}
	}
}
