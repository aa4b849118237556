/*
 * Loads a paged listing of ads from a request described in page state, keeps the accumulated ads
 * and paging state, and shows them in a view. setInitialData restores ads, page and counts from a
 * PageRequest or resets them, present shows what is held and starts loading when nothing is, and
 * saveToRequest writes the state back. loadMoreAds fetches one page through loadAds, drops ads
 * whose IDs are already held, appends the rest and advances the page, while a serial number
 * discards responses from superseded loads. An empty page goes to handleEmptyAdsPage, which widens
 * to the parent region or falls back to the generic ads listing, and a CTR tracker receives
 * impressions and clicks and restarts its listing on each first page.
 */
package ng.jiji.app.pages.lists.dynamic_ads;

import android.net.Uri;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.analytics.events.Event;
import ng.jiji.analytics.events.SimpleTagEvent;
import ng.jiji.analytics.impressions.IListingCTRTracker;
import ng.jiji.app.JijiApp;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.URL;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.mvp.view.IBaseView;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_list.BaseAdList;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.http.HttpMethod;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.interfaces.ICancellable;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

@Deprecated
public class DynamicAdsPresenter extends BasePresenter<DynamicAdsPresenter.IView> {

    /**
     * Key of the PageRequest argument whose numeric value becomes pushType.
     */
    public static String ARG_PUSH_TYPE = "ARG_PUSH_TYPE";

    private String title;

    /**
     * Total shown in the subtitle: the server's found count when it is positive, otherwise the
     * running sum of added ads; after a restore it is never below ads.size().
     */
    private int adsCount = 0;
    private final List<AdItem> ads = new ArrayList<>();

    private DynamicAdsRequest contentRequest;
    /**
     * Next page to request, starting at 1; it grows after every successful response and is reset
     * to 1 when the region or request changes.
     */
    private int page;
    /**
     * Region the listing is fetched for; it starts as the request's region and moves up to parent
     * regions in handleEmptyAdsPage.
     */
    private int fetchRegionId;
    private boolean canFetchMore;
    private boolean isLoading;
    private ICancellable currentRequestTask;
    /**
     * Bumped by loadFirstPage; each callback compares it with the value captured when its load
     * started and ignores the response if they differ.
     */
    private int requestSerial;
    private int pushType = 0;

    private final IListingCTRTracker ctrTracker;

    /**
     * A listing is started at once, so impressions are tracked even before the first response
     * arrives.
     */
    DynamicAdsPresenter(IView view, IListingCTRTracker ctrTracker) {
        super(view);
        this.ctrTracker = ctrTracker;
        this.ctrTracker.startNewListing("push_ads", null);
    }

    public interface IView extends IBaseView {
        void showAdverts(List<? extends IListItem> ads, boolean first);
        void showLoadingError();
        void showLoadingState(boolean show);
        void showSubtitleNothingFound();
        void showSubtitleFoundCount(int count, String region);
        void showSubtitle(CharSequence text);
        void openHomePage();
    }

    /**
     * contentRequest must be assigned before resetPage runs, because resetPage reads its region. A
     * link that is null or empty falls back to the recommended listing as a GET with region 0 and
     * no parent-region widening.
     */
    public void setInitialData(PageRequest state) {
        try {
            // A missing or non-numeric argument leaves pushType at 0.
            pushType = Integer.parseInt(state.getArgument(ARG_PUSH_TYPE));
        } catch (Exception ignored) {}

        contentRequest = new DynamicAdsRequest((JSONObject) state.getExtraData());
        if (contentRequest.getLink() == null || contentRequest.getLink().isEmpty()) {
            contentRequest = new DynamicAdsRequest(URL.RECOMMENDED(), HttpMethod.GET, null, null, 0, false);
        }
        this.title = state.getExtraUrl();
        isLoading = false;
        if (state.getData() != null) {
            Parsers.forAdList().parseList(state.getData(), ads);
        }
        // Restored ads keep the saved paging state; for example, a saved count of 10 with 25
        // parsed ads gives adsCount 25. With no ads the paging state is reset so present will load
        // page 1.
        if (!ads.isEmpty()) {
            page = state.getPage();
            canFetchMore = state.canFetchMore();

            adsCount = state.getDataCount();
            if (adsCount < ads.size()) {
                adsCount = ads.size();
            }
            this.fetchRegionId = state.getFetchRegion();

        } else {
            resetPage();
        }
    }

    /**
     * With no ads, the state is reset to page 1 so a restore starts a fresh load. Otherwise the ad
     * list is serialized again only when the stored list is missing or its size differs, and the
     * request JSON is written only if the state has no extra data yet.
     */
    public void saveToRequest(PageRequest state) {
        if (ads.isEmpty()) {
            state.setData((List<JSONObject>) null);
            state.setCanFetchMore(true);
            state.setPage(1);
            state.setDataCount(0);
            state.setRegionId(0);
        } else {
            if (state.getData() == null || state.getData().size() != ads.size()) {
                if (ads.isEmpty()) {
                    state.setData((List<JSONObject>) null);
                } else {
                    state.setData(Parsers.forAdList().saveList(ads, new ArrayList<>()));
                }
            }
            state.setCanFetchMore(canFetchMore);
            state.setPage(page);
            state.setDataCount(adsCount);
            state.setFetchRegion(fetchRegionId);

            if (state.getExtraData() == null) {
                state.setExtraData(contentRequest.toJSON());
            }
        }
    }

    /**
     * The held ads and subtitle are shown first, even when empty; only an empty list starts a
     * network load.
     */
    public void present() {
        showAds();
        updateSubtitle();

        if (ads.isEmpty()) {
            loadFirstPage();
        }
    }

    /**
     * Template links get the page number substituted, other links are used as they are. A relative
     * link is prefixed with the HTTPS API domain, adding a slash if needed, so "ads?x=1" becomes
     * the domain plus "/ads?x=1". An absolute link whose host differs from the API domain has its
     * host swapped and a "wrong_api_host" event logged.
     */
    private void loadAds(DynamicAdsRequest request, int page, INetworkRequestCallback<BaseAdList> callback) {
        final String url;
        if (request.isPageTemplate()) {
            url = request.getLinkForPage(page);
        } else {
            url = request.getLink();
        }

        String fullUrl;
        if (!url.startsWith("http")) {
            if (url.startsWith("/")) {
                fullUrl = JijiApp.app().domains.getHttpsApiDomain() + url;
            } else {
                fullUrl = JijiApp.app().domains.getHttpsApiDomain() + "/" + url;
            }
        } else {
            // replace a foreign host with the current API domain
            try {
                Uri uri = Uri.parse(url);
                if (!JijiApp.app().domains.getApiDomain().equals(uri.getHost())) {
                    // String.replace swaps every occurrence of the host text in the URL, not only
                    // the host part.
                    fullUrl = url.replace(uri.getHost(), JijiApp.app().domains.getApiDomain());
                    JijiApp.app().eventsManager.log(new SimpleTagEvent("wrong_api_host", uri.getHost(), request.toJSON().toString()));
                } else {
                    fullUrl = url;
                }
            } catch (Exception e) {
                e.printStackTrace();
                fullUrl = url;
            }
        }
        final String requestUrl = fullUrl;

        // The parser is given the page number and the number of ads already held.
        DynamicAdListParser parser = new DynamicAdListParser(page, ads.size());
        JijiApp.app().api.startCustom(parser, builder -> {
            builder.url(requestUrl);
            if (request.getMethod() == HttpMethod.POST) {
                builder.post(request.getParams());
            } else {
                builder.get();
            }
            // Pages after the first carry the listing ID of the first held ad in the X-Listing-ID
            // header.
            if (page > 1 && !ads.isEmpty()) {
                builder.header("X-Listing-ID", ads.get(0).getXListingID());
            }
            return builder;
        }, callback);
    }

    /**
     * After the reset, bumping the serial makes any pending callback a no-op, and clearing
     * isLoading keeps an earlier unfinished load from blocking the new one.
     */
    void loadFirstPage() {
        resetPage();

        try {
            isLoading = false;
            requestSerial++;

            if (currentRequestTask != null) {
                if (!currentRequestTask.isCancelled()) {
                    currentRequestTask.cancel();
                }
                currentRequestTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadMoreAds();
    }

    @Override
    public void onViewInactive() {
        super.onViewInactive();

        ctrTracker.finishListing(true);
    }

    void loadMoreAds() {
        // make sure we don't request new ads when it's not a template request and we already
        // have the first page loaded
        if (isLoading || !canFetchMore || (!contentRequest.isPageTemplate() && page > 1)) return;

        setLoadingState(true);

        final int serial = requestSerial;
        loadAds(contentRequest, page, response -> {
            if (serial != requestSerial) {
                return;
            }
            if (response.isSuccess() && response.getResult() != null) {
                List<AdItem> items = response.getResult().getItems();

                // Each first page closes the previous tracker listing and opens a new one,
                // including after a region fallback reset page to 1.
                if (page == 1) { // first page
                    ctrTracker.finishListing(false);
                    ctrTracker.startNewListing("push_ads", null);
                }

                // deduplicate
                if (!ads.isEmpty()) {
                    // Set.add returns false for IDs already present, so the filter also drops
                    // repeats within the new page; with held IDs {1, 2} and a page [2, 3, 3] only
                    // [3] remains.
                    final Set<Long> ids = new HashSet<>(Stream.of(ads)
                            .map(AdItem::getId)
                            .toList());
                    items = Stream.of(items)
                            .filter(ad -> ids.add(ad.getId()))
                            .toList();
                }

                // This filter runs after deduplication, so a page of non-discounted ads ends up
                // empty and goes through handleEmptyAdsPage.
                if (contentRequest != null && "discount_landing".equals(contentRequest.getStyle())) {
                    items = Stream.of(items)
                            .filter(AdItem::hasDynamicAdsDiscount)
                            .toList();
                }

                this.ads.addAll(items);

                // With found 0, 20 held ads and 5 new ones, adsCount becomes 25.
                if (response.getResult().getFound() > 0) {
                    adsCount = response.getResult().getFound();
                } else {
                    adsCount += items.size();
                }

                setLoadingState(false);
                if (view != null && !view.isFinishing()) {
                    view.showAdverts(items, page == 1);
                    updateSubtitle();
                }

                // The page advances even for an empty page; handleEmptyAdsPage may then set it
                // back to 1.
                page++;

                if (items.isEmpty()) {
                    handleEmptyAdsPage();
                }

            } else {
                if (view != null && !view.isFinishing()) {
                    // For a 5xx status with one of these push types, the home page opens after 500
                    // ms; the return skips the loading-state reset below, which then happens only
                    // in the delayed task while the view is still active.
                    if (response.getStatusCode() >= 500 && response.getStatusCode() < 600 && (pushType == 15 || pushType == 17 || pushType == 19 || pushType == 57)) {
                        // open the home page after half a second
                        getHandler().postDelayed(() -> {
                            if (view != null && !view.isFinishing()) {
                                setLoadingState(false);
                                view.openHomePage();
                            }
                        }, 500);
                        return;
                    }

                    switch (response.getStatus()) {
                        case S_ERROR:
                        case S_NOT_FOUND:
                            // Error and not-found responses show the error screen only when
                            // nothing is displayed; other statuses go to the view's generic
                            // handler.
                            if (ads.isEmpty()) {
                                view.showLoadingError();
                            }
                            break;
                        default:
                            view.handleError(response.getStatus(), response.getErrorBody());
                    }
                }
                setLoadingState(false);
            }
        });
    }

    /**
     * When parent regions are allowed and both region IDs are positive, the fetch moves to the
     * parent region and restarts at page 1 without clearing the held ads. Otherwise held ads end
     * paging, an empty ads_listing request shows "nothing found", and any other empty request is
     * replaced by the generic ads listing in the profile's region.
     */
    private void handleEmptyAdsPage() {
        if (contentRequest.isAllowParentRegion() && contentRequest.getRegionId() > 0 && fetchRegionId > 0) {
            try {
                Region fetchedRegion = JijiApp.app().regionsProvider.getRegion(fetchRegionId);
                if (fetchedRegion != null) {
                    // A parentId of 0 stops further climbing, because the next empty page fails
                    // the fetchRegionId > 0 test.
                    fetchRegionId = fetchedRegion.parentId;
                    page = 1;
                    contentRequest.setRegionId(fetchedRegion.parentId);
                    loadMoreAds();
                    return;
                }

            } catch (Exception e) {
                JijiApp.app().eventsManager.log(new Event.NonFatal(e));
                e.printStackTrace();
            }
        }

        // ads are already loaded, so there is nothing more to fetch
        if (!this.ads.isEmpty()) {
            canFetchMore = false;
            return;
        }

        if (contentRequest.getLink().startsWith(URL.apiV1("/ads_listing"))) {
            if (view != null && !view.isFinishing()) {
                view.showSubtitleNothingFound();
            }

        } else {
            try {
                int regionId = ProfileManager.Companion.getInstance().getRegionId();
                // A profile region of 12 appends "?region_id=12" to the path; a region of 0 or
                // less appends nothing.
                String url = URL.apiV1("/ads_listing%s", regionId > 0 ? ("?region_id=" + regionId) : "");

                contentRequest = new DynamicAdsRequest(url,
                        HttpMethod.GET, null, null,
                        0, false);

                // resetPage takes fetchRegionId from the new request, which is 0, so this fallback
                // never climbs to parent regions.
                resetPage();
                loadMoreAds();

            } catch (Exception e) {
                if (view != null && !view.isFinishing()) {
                    view.showSubtitleNothingFound();
                }
            }
        }
    }

    private void setLoadingState(boolean b) {
        isLoading = b;
        if (view != null && !view.isFinishing()) {
            view.showLoadingState(isLoading);
        }
    }

    /**
     * Unlike the other view calls, this one and updateSubtitle do not check the view for null.
     */
    private void showAds() {
        view.showAdverts(ads, true);
    }

    /**
     * An empty list clears the subtitle. A title from the state's extra URL is shown as green HTML
     * text; otherwise the found count is shown with the region name, or the country when
     * fetchRegionId is 0 or less, and a failed lookup leaves the region blank.
     */
    private void updateSubtitle() {
        if (ads.isEmpty()) {
            view.showSubtitle("");

        } else {
            if (title != null) {
                view.showSubtitle(TextUtils.htmlFormat("<font color=\"#00B53F\">%s</font>", title));

            } else {
                String region = "";
                try {
                    if (fetchRegionId <= 0) {
                        region = JijiApp.app().configProvider.getCountry();
                    } else {
                        Region iRegion = JijiApp.app().regionsProvider.getRegion(fetchRegionId);
                        if (iRegion != null) {
                            region = iRegion.name;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.showSubtitleFoundCount(adsCount, region);
            }
        }
    }

    /**
     * contentRequest must already be set, because the fetch region is reset to the request's
     * region.
     */
    private void resetPage() {
        ads.clear();

        page = 1;
        canFetchMore = true;
        adsCount = 0;
        fetchRegionId = contentRequest.getRegionId();
    }

    public void trackAdClick(AdItem item) {
        ctrTracker.trackAdClick(item);
    }

    /**
     * Visibility and clicks go straight to the tracker listing that was started in the constructor
     * or on the last first page.
     */
    public void trackVisibleAds(Iterable<AdItem> ads, boolean dragging) {
        ctrTracker.trackVisibleAds(ads, dragging);
    }
}
