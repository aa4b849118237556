/*
 * Specialises the lazy list page for adverts, casting the adapter to AdvertAdapter. Clicks are
 * routed by view id to apply, message, call, top-ad or open actions. Each action that leaves the
 * list first saves the scroll position anchored at the tapped item. The scroll listener adds
 * visible-range reports, and onCompletelyVisibleItemsChanged turns them into a list of visible
 * AdItems for the notifyVisibleAdsChanged hook, which does nothing here. The contacts manager is
 * created on first use and kept.
 */
package ng.jiji.app.common.page.list;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.adapters.AdvertAdapter;
import ng.jiji.app.managers.adcontacts.AdItemReferral;
import ng.jiji.app.managers.adcontacts.AdvertListContactsManager;
import ng.jiji.app.managers.adcontacts.IAdvertListPage;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.views.recyclerview.EndlessLinearOnScrollListener;
import ng.jiji.app.views.recyclerview.IVisibleRangeChangedListener;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.utils.collections.Range;

public abstract class BaseLazyAdvertListPage
        extends BaseLazyItemListPage
        implements IAdvertListPage, IVisibleRangeChangedListener
{

    private AdvertListContactsManager adContactsManager;

    public BaseLazyAdvertListPage() {
        super();
    }

    public BaseLazyAdvertListPage(int contextArgs) {
        super(contextArgs);
    }

    /**
     * Assumes createAdapter returned an AdvertAdapter; any other type throws ClassCastException
     * here.
     */
    protected AdvertAdapter adapter() {
        return (AdvertAdapter) adapter;
    }

    /**
     * Created lazily on first use and reused afterwards.
     */
    public AdvertListContactsManager getAdContactsManager() {
        if (adContactsManager == null) {
            adContactsManager = new AdvertListContactsManager(this);
        }
        return adContactsManager;
    }

    /**
     * Same listener as the parent's, plus visible-range reports to
     * onCompletelyVisibleItemsChanged. It reads layoutManager, so it must be built after that is
     * assigned, as initList does.
     */
    @Override
    protected EndlessLinearOnScrollListener createScrollListener() {
        return new EndlessLinearOnScrollListener(layoutManager)
                .withLazyLoadListener(this)
                .withSignificantMotionListener(this)
                .withVisibleRangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The apply button opens the advert only when it carries an AdItem tag; otherwise the
        // parent handles the click.
        if (id == R.id.advert_apply) {

            if (v.getTag() != null && v.getTag() instanceof AdItem) {
                openAdvertAndApplyCV((AdItem) v.getTag());
            } else {
                super.onClick(v);
            }
        }
        else if (id == R.id.advert_msg) openAdvertChat(v);
        else if (id == R.id.advert_call) openAdvertCall(v);
        else if (id == R.id.topad) getAdContactsManager().itemTopAd(this, callbacks(), v);
        else if (v.getTag() != null && v.getTag() instanceof AdItem) {
            openAdvert((AdItem) v.getTag());
        }
        else {
            super.onClick(v);
        }
    }

    @Override
    public void onStop() {
        // Marks the adapter as finishing while stopped; onStart clears it. Both check for null
        // because initList may not have run yet.
        if (adapter != null) adapter().setFinishing(true);
        super.onStop();
    }

    @Override
    public void onStart() {
        if (adapter != null) adapter().setFinishing(false);
        super.onStart();
    }

    /**
     * reset true replaces the contents, and false appends the next batch; in both cases the retry
     * panel is hidden first.
     */
    public void showAdverts(List<? extends IListItem> items, boolean reset) {
        hideLoadingError();
        if (reset) {
            adapter().setItems(items);
        } else {
            adapter().appendItems(items);
        }
    }

    protected void saveListStateAtItem(IListItem item) {
        // If the item is not found, indexOf gives -1 and saveScrollPosition falls back to the
        // first completely visible item.
        int index = adapter().indexOf(item);
        saveScrollPosition(index);
    }

    private void openAdvertCall(View v) {
        // The tag is cast to IListItem; a tag of another type throws ClassCastException.
        saveListStateAtItem((IListItem) v.getTag());
        getAdContactsManager().itemCall(callbacks(), v);
    }

    private void openAdvertChat(View v) {
        saveListStateAtItem((IListItem) v.getTag());
        getAdContactsManager().itemMessage(callbacks(), v);
    }

    private void openAdvertAndApplyCV(AdItem item) {
        saveListStateAtItem(item);
        open(AdvertFragment.Companion.makePageRequest(item, "", getAdvertReferral().getName()));
    }

    protected void openAdvert(AdItem item) {
        saveListStateAtItem(item);
        open(AdvertFragment.Companion.makePageRequest(item, "", getAdvertReferral().getName()));
    }

    public void notifyAdvertChanged(AdItem item) {
        adapter().notifyAdvertChanged(item);
    }

    /**
     * Does nothing by default; subclasses override it to react to the ads on screen.
     */
    public void notifyVisibleAdsChanged(Iterable<AdItem> visibleAds, boolean fromScrolling) {/*default stub*/}

    @Override
    public void onCompletelyVisibleItemsChanged(Range<Integer> visibleRange, boolean fromScroll) {
        List<IListItem> items = adapter().getItemList();

        // A -1 bound means no completely visible item; an empty list is still reported so
        // subscribers can clear their state.
        if (items == null || items.isEmpty() || visibleRange.from == -1 || visibleRange.to == -1) {
            notifyVisibleAdsChanged(Collections.emptyList(), fromScroll);
            return;
        }

        // The range holds adapter positions, which are mapped through getItemIndex and clamped to
        // the list. Example: a range of 2..6 mapping to 1..5 with four items gives 1..3, and
        // subList(1, 4) yields up to three AdItems.
        int firstIndex = Math.max(0, adapter.getItemIndex(visibleRange.from));
        int lastIndex = Math.min(items.size() - 1, adapter.getItemIndex(visibleRange.to));

        // If both bounds map to negatives, the first index clamps to 0 and the last stays
        // negative, so the empty branch reports no ads.
        if (lastIndex >= firstIndex) {
            List<AdItem> visibleAds = new ArrayList<>(lastIndex - firstIndex + 1);
            for (IListItem item : items.subList(firstIndex, lastIndex + 1)) {
                if (item instanceof AdItem) {
                    visibleAds.add((AdItem) item);
                }
            }
            notifyVisibleAdsChanged(visibleAds, fromScroll);
        } else {
            notifyVisibleAdsChanged(Collections.emptyList(), fromScroll);
        }
    }

    public abstract AdItemReferral getAdvertReferral();
}
