/*
 * Loads the user's adverts page by page so a destination for a booster can be chosen, and then
 * performs the move. setInitialData restores the source advert and any cached list from a page
 * request, and saveToRequest writes the same state back. present shows the source first, followed
 * by either the cache or a freshly loaded first page. loadMoreAds fetches one page at a time into
 * ads, always keeping the source advert out of that list. moveBooster sends the source and
 * destination ids and, on success, returns to the previous page with a result flag.
 */
package ng.jiji.app.pages.profile.move_booster;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.URL;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.pages.profile.profile_ads.ProfileAdvertsResponseParser;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.parsers.IListParser;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.bl_entities.response.BaseActionApiResponse;
import ng.jiji.utils.collections.Lists;
import ng.jiji.utils.collections.Maps;
import ng.jiji.utils.interfaces.ICancellable;

import org.json.JSONObject;

public class MyAdsBoostersPresenter extends BasePresenter<MyAdsBoostersPresenter.IMyAdsBoostersView> {

    /**
     * Argument key set to "true" on the back request after a successful move.
     */
    public static final String RESULT_BOOSTED = "RESULT_BOOSTED";

    private AdEditableItem sourceBoosterAdvert;
    /**
     * Adverts loaded so far; loadMoreAds filters the source advert out. This list also serves as
     * the cache saved to the request.
     */
    private final List<AdItem> ads = new ArrayList<>();
    private boolean hasMore;
    private int found = 0;

    /**
     * Next page to request. It starts at 1 and goes up by one after each successful load.
     */
    private int page = 1;
    /**
     * Guards loadMoreAds so only one request runs at a time. currentTask is that request's handle;
     * it is cleared when the reply arrives and cancelled by reloadAds.
     */
    private boolean isLoading = false;
    private ICancellable currentTask;

    private final IListParser<AdEditableItem> adsParser = Parsers.forEditableAdList();

    MyAdsBoostersPresenter(IMyAdsBoostersView view) {
        super(view);
    }

    public void setInitialData(PageRequest request) {
        // The request params must describe the source advert, since loadMoreAds and moveBooster
        // read its id.
        sourceBoosterAdvert = adsParser.getItemParser().parseItem(request.getParams());
        ads.clear();
        // With cached data, the paging state comes from the request. Otherwise paging restarts at
        // page 1 with more assumed, so present will load.
        if (request.getData() != null && !request.getData().isEmpty()) {
            ads.addAll(adsParser.parseList(request.getData()));
            found = request.getDataCount();
            hasMore = request.canFetchMore();
            page = request.getPage();
        } else {
            found = 0;
            hasMore = true;
            page = 1;
        }
    }

    public void saveToRequest(PageRequest request) {
        // An empty list is saved as null data, count -1, page 1 and more to fetch. setInitialData
        // then takes its no-cache branch, and loading starts again.
        if (!ads.isEmpty()) {
            request.setData(adsParser.saveList(ads, new ArrayList<>()));
            request.setDataCount(found);
            request.setPage(page);
            request.setCanFetchMore(hasMore);
        } else {
            request.setData((List<JSONObject>) null);
            request.setDataCount(-1);
            request.setPage(1);
            request.setCanFetchMore(true);
        }
        // The source advert is saved in every case so it survives recreation.
        request.setParams(adsParser.getItemSerializer().jsonify(sourceBoosterAdvert));
    }

    public void present() {
        view.showSourceBoosterAd(sourceBoosterAdvert);
        // Replaces the list with just the source advert first. Example: with three cached adverts,
        // the list ends as the source plus those three. With none, reloadAds fetches page 1, and
        // that reply redraws the source and appends the results.
        showAds(Collections.emptyList(), true);

        if (ads.isEmpty()) {
            reloadAds();
        } else {
            showAds(ads, true);
        }
    }

    void reloadAds() {
        // Clearing the flag lets the loadMoreAds call below start a new request even while one is
        // in flight; the old one is cancelled next.
        if (isLoading) {
            isLoading = false;
        }
        if (currentTask != null) {
            currentTask.cancel();
        }

        ads.clear();
        hasMore = true;
        found = 0;
        page = 1;
        loadMoreAds();
    }

    /**
     * Always stores the flag, but updates the view only while the page is alive.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (!isFinishing()) {
            view.showLoadingState(isLoading);
        }
    }

    void loadMoreAds() {
        // Calls made while a page is loading, or after a not-found reply, do nothing.
        if (!isLoading && hasMore) {
            setLoading(true);
            // The source advert's id goes to the server as boosters_advert_id, together with the
            // page number.
            final String url = URL.PROFILE_ADVERTS(page, Maps.newHashMap(
                    "boosters_advert_id",
                    String.valueOf(sourceBoosterAdvert.getId())
            ));

            currentTask = JijiApp.app().api.profileAdverts(url,
                    new ProfileAdvertsResponseParser(page, ads.size()),
                    response -> {
                        // The reply ends the request, so the handle is dropped and loading is
                        // cleared before anything else. This lets the next call start.
                        currentTask = null;
                        setLoading(false);

                        if (response.isSuccess() && response.getResult() != null) {
                            // Removes the first copy of the source advert from the reply itself.
                            // Breaking right after the removal keeps the for-each loop from
                            // stepping over the changed list. The filter below then drops any
                            // other copy, so loaded never holds the source.
                            for (AdItem ai : response.getResult().getItems()) {
                                if (ai.getId() == sourceBoosterAdvert.getId()) {
                                    response.getResult().getItems().remove(ai);
                                    break;
                                }
                            }

                            List<AdItem> loaded = Stream.of(response.getResult().getItems())
                                    .filter(i -> i.getId() != sourceBoosterAdvert.getId())
                                    .toList();

                            // The cache and page counter advance even if the page is finishing;
                            // only the drawing is skipped.
                            ads.addAll(loaded);

                            if (!isFinishing()) {
                                // Only the first page redraws the source advert and replaces the
                                // list; later pages are appended. Example: page 1 with a and b
                                // shows source, a, b, and page 2 with c then adds c after them.
                                showAds(loaded, page <= 1);
                            }

                            page++;
                        } else if (!isFinishing()) {
                            // Not found means there are no more pages, so hasMore becomes false. A
                            // plain error shows the loading error, and other statuses go to the
                            // view's general error handling.
                            switch (response.getStatus()) {
                                case S_NOT_FOUND:
                                    hasMore = false;
                                    break;
                                case S_ERROR:
                                    view.showLoadingError();
                                    break;
                                default:
                                    view.handleError(response.getStatus(), response.getErrorBody());
                            }
                        }
                    }
            );
        }
    }

    @Override
    public boolean isFinishing() {
        // A missing view counts as finishing, so callbacks that arrive after the page goes away do
        // not touch it.
        return view == null || view.isFinishing();
    }

    void moveBooster(AdEditableItem destinationAdvert) {
        // Progress shows before the call and is hidden first thing in the reply.
        view.callbacks().progressShow(R.string.moving_booster);
        JijiApp.app().api.moveBooster(
                sourceBoosterAdvert.getId(), destinationAdvert.getId(),
                (response) -> {
                    if (view != null) {
                        try {
                            // A failure while hiding progress is printed and ignored, so the reply
                            // is still handled.
                            view.callbacks().progressHide();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only replies the view did not handle as errors go on. The result must be a
                    // BaseActionApiResponse for the casts below.
                    if (view != null && !view.handleError(response.getStatus(), response.getErrorBody())) {
                        if (response.isSuccess() && response.getResult() != null
                                && ((BaseActionApiResponse) response.getResult()).isStatusOk()) {

                            // Clears the previous page's data and marks it with RESULT_BOOSTED
                            // before going back to it.
                            view.callbacks().getRouter().backRequest().setData((List<JSONObject>) null);
                            view.callbacks().getRouter().backRequest().addArgument(RESULT_BOOSTED, "true");
                            view.callbacks().getRouter().goBack();

                        } else if (response.getResult() != null && ((BaseActionApiResponse) response.getResult()).getMessage() != null) {
                            // Otherwise the server's message is shown if the result has one, and a
                            // generic bad-request text if not.
                            view.showInstantMessage(2000, ((BaseActionApiResponse) response.getResult()).getMessage());
                        } else {
                            view.showInstantMessage(2000, R.string.bad_request);
                        }
                    }
                }
        );
    }

    /**
     * When asked, shows the source advert alone and replaces the list, then appends ads if there
     * are any. Null or empty ads leave only the source.
     */
    private void showAds(List<? extends AdItem> ads, boolean showSourceBoosterAd) {
        if (showSourceBoosterAd) {
            view.showAdverts(Lists.newArrayList(sourceBoosterAdvert), true);
        }
        if (ads != null && !ads.isEmpty()) {
            view.showAdverts(ads, false);
        }
    }

    /**
     * Callbacks the presenter needs from its page. showAdverts with replaceAll true resets the
     * list; with false it appends.
     */
    public interface IMyAdsBoostersView extends IBasePageView {
        void showAdverts(List<? extends IListItem> adverts, boolean replaceAll);

        void showSourceBoosterAd(AdEditableItem advert);

        void showLoadingError();

        void showLoadingState(boolean loading);
    }
}
