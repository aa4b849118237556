/*
 * Paged list page for dynamic ads that hands loading, paging, state saving and impression tracking
 * to a DynamicAdsPresenter, and implements that presenter's view interface to show subtitles or go
 * home. The presenter is created in onAttach, given the page request in onViewCreated before the
 * list is bound, and then asked to present. End-of-list scrolling, retry and refresh all route
 * back into it. On pause it stops visible-ad tracking and writes its state back into the request.
 */
package ng.jiji.app.pages.lists.dynamic_ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ng.jiji.analytics.impressions.ListingCTRTracker;
import ng.jiji.animations.recycleview.animators.BaseItemAnimator;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.adapters.AdvertAdapter;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.list.BaseLazyAdvertListPage;
import ng.jiji.app.managers.adcontacts.AdItemReferral;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.views.cells.SimpleTextHolder;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.texts.TextUtils;

@Deprecated
public class DynamicAdsListPage extends BaseLazyAdvertListPage implements DynamicAdsPresenter.IView {

    {
        layout = R.layout.fragment_dynamic_ads;
    }

    private SimpleTextHolder subtitle;
    private DynamicAdsPresenter presenter;

    @Override
    public int getTopBarLayout() {
        return R.layout.menu_def_back;
    }

    @Override
    public AdItemReferral getAdvertReferral() {
        return AdItemReferral.DYNAMIC;
    }

    @Override
    public String getPageName() {
        return "DynamicAds";
    }

    @Override
    public Map<String, Object> getPageParameters() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("url", request.getExtra());
        parameters.put("content", request.getExtraData());
        return parameters;
    }

    @Override
    protected CharSequence getTitle() {
        return request == null || request.getUserExtra() == null ?
                getString(R.string._app_name) : request.getUserExtra();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final ListingCTRTracker impressionsTracker = new ListingCTRTracker(getApplicationContext(), JijiApp.app().impressionsStorage);
        // Created in onAttach, so it exists before onViewCreated, which uses it without a null
        // check.
        presenter = new DynamicAdsPresenter(this, impressionsTracker);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        // The request is handed over before binding and presenting, so the presenter starts from
        // its saved state.
        presenter.setInitialData(request);

        bindSubviews(view);
        presenter.present();

        restoreScrollPosition();
    }

    @Override
    public void bindSubviews(View view) {
        super.bindSubviews(view);
        initList();
    }

    @Override
    protected AdvertAdapter createAdapter() {
        DynamicAdsListAdapter dynamicAdsListAdapter = new DynamicAdsListAdapter(this);
        dynamicAdsListAdapter.setAdPool(JijiApp.app().sponsoredAdsManager.defaultPoolForHome());
        return dynamicAdsListAdapter;
    }

    @Override
    public void notifyVisibleAdsChanged(Iterable<AdItem> ads, boolean wentToBgr) {
        presenter.trackVisibleAds(ads, wentToBgr);
    }

    @Override
    protected void openAdvert(AdItem ad) {
        presenter.trackAdClick(ad);
        super.openAdvert(ad);
    }

    @Override
    public void setupHeaders() {
        // Existing headers are removed first, so repeated setup leaves a single subtitle header.
        adapter.removeHeaders();
        adapter.addHeader(subtitle = new SimpleTextHolder(
                LayoutInflater.from(getContext())
                        .inflate(R.layout.item_dynamic_header, list, false),
                R.layout.item_dynamic_header)
        );
    }

    @Override
    public void openHomePage() {
        getRouter().openWithAnim(RequestBuilder.makeHome(), NavigationParams.REPLACE());
    }

    @Override
    public void showSubtitle(CharSequence text) {
        // The text is wrapped in a fixed-colour font tag and rendered as HTML.
        subtitle.setText(TextUtils.htmlFormat("<font color=\"#00B53F\">%s</font>", text));
    }

    @Override
    public void showSubtitleNothingFound() {
        subtitle.setText(getString(R.string.nothing_found));
    }

    @Override
    public void showSubtitleFoundCount(int count, String regionName) {
        String part1 = getString(R.string.found_n_ads, count);
        // With an empty region name only the count text is shown; otherwise the region text is
        // appended directly after it.
        if (regionName.isEmpty()) {
            subtitle.setText(TextUtils.htmlFormat(part1));
        } else {
            String part2 = getString(R.string.in_region, regionName);
            subtitle.setText(TextUtils.htmlFormat(part1 + part2));
        }
    }

    @Override
    protected BaseItemAnimator createItemAnimator() {
        final BaseItemAnimator animator = super.createItemAnimator();
        // move and remove changes are applied without animation
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        return animator;
    }

    @Override
    public void onScrolledToEnd() {
        // Skipped while the page is finishing, so no load starts during teardown.
        if (!isFinishing()) {
            presenter.loadMoreAds();
        }
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        return Sets.newHashSet(R.id.title);
    }

    @Override
    protected void onRetryLoadingData() {
        super.onRetryLoadingData();
        // Retry asks the presenter for the next page rather than reloading from the first.
        presenter.loadMoreAds();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh restarts loading from the first page.
        presenter.loadFirstPage();
    }

    @Override
    public void onPause() {
        // presenter is assigned only in onAttach, hence the guard; saving into the request lets
        // setInitialData restore that state when the view is created again.
        if (presenter != null) {
            presenter.onViewInactive();
            presenter.saveToRequest(this.request);
        }

        super.onPause();
    }
}
