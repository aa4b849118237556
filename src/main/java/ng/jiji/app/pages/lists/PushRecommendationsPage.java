/*
 * Shows recommended ads stored locally for the category id carried by the page request, read from
 * the database as JSON and parsed into list items. When nothing is stored, the page replaces
 * itself with the general adverts page. Otherwise it sets a header subtitle and restores the
 * scroll position. There is no paging: reaching the end of the list does nothing, and a retry
 * re-reads the stored data.
 */
package ng.jiji.app.pages.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.adapters.CategorizedAdvertAdapter;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.list.BaseLazyAdvertListPage;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.managers.adcontacts.AdItemReferral;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.storage.dbs.DBHelper;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.views.adapters.BaseHeaderFooterAdapter;
import ng.jiji.app.views.cells.SimpleTextHolder;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;

public class PushRecommendationsPage extends BaseLazyAdvertListPage {
    {
        // Set in an instance initializer, so the layout id is in place before any lifecycle
        // callback runs.
        layout = R.layout.fragment_push_recommendations;
    }

    private SimpleTextHolder subtitle;

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        bindSubviews(view);
        present();
    }

    private void present() {
        hideLoadingError();

        // loadPushRecommendedAds returns null both when nothing is stored and when reading fails;
        // the redirect below depends on the adapter then reporting zero items.
        adapter().setItems(loadPushRecommendedAds(request.getId()));

        if (adapter().itemsCount() == 0) {
            // Both arguments are null, so the adverts page opens without any filter taken from
            // this request.
            PageRequest req = AdvertsFragment.Companion.makePageRequest(null, null);
            getRouter().openWithAnim(req, NavigationParams.REPLACE());
        } else {
            subtitle.setText(TextUtils.html(getString(R.string.count_recommendations)));

            restoreScrollPosition();
        }
    }

    @Override
    protected void setupHeaders() {
        super.setupHeaders();

        // present() writes to subtitle, so this header must exist before present() runs.
        adapter.addHeader(subtitle = new SimpleTextHolder(
                LayoutInflater.from(getContext())
                        .inflate(R.layout.item_dynamic_header, list, false),
                R.layout.item_dynamic_header)
        );
    }

    /**
     * Returns parsed items only when the stored array is non-empty. A missing or empty array
     * closes the helper and returns null, and any exception is printed and also yields null.
     */
    private List<IListItem> loadPushRecommendedAds(int categoryId) {
        try {
            DBHelper dbHelper = new DBHelper();
            JSONArray recommendsArray = dbHelper.getRecommended(categoryId);
            if (recommendsArray != null && recommendsArray.length() > 0) {
                List<IListItem> list = new ArrayList<>();
                Parsers.forAdList().parseList(recommendsArray, list);
                return list;
            } else {
                dbHelper.close();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return null;
    }

    @Override
    public void bindSubviews(View view) {
        super.bindSubviews(view);
        initList();
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        adapter().setAdPool(JijiApp.app().sponsoredAdsManager.defaultPoolForRecommendations());
    }

    @Override
    protected BaseHeaderFooterAdapter<RecyclerView.ViewHolder> createAdapter() {
        return new CategorizedAdvertAdapter(this);
    }

    @Override
    public String getTitle() {
        return "Recommended ads";
    }

    @Override
    public Map<String, Object> getPageParameters() {
        // The region is reported only for a positive id, e.g. 12 gives {region_id=12}; 0 or less
        // gives null.
        return request.getRegionId() > 0 ?
                Collections.singletonMap("region_id", request.getRegionId()) :
                null;
    }

    @Override
    public String getPageName() {
        return "RecommendedAds";
    }

    @Override
    public AdItemReferral getAdvertReferral() {
        return AdItemReferral.DYNAMIC;
    }

    @Override
    public void onScrolledToEnd() {
    }

    @Override
    protected void onRetryLoadingData() {
        super.onRetryLoadingData();
        present();
    }
}
