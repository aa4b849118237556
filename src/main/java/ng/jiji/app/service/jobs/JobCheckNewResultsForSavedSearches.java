/*
 * Asks the server which saved searches have new matches and turns each one with a positive
 * matched_count into a SEARCH_RESULTS notification. Each entry's search_params are converted to a
 * SearchRequest and stamped with date_from. That request then feeds both the deep link and the
 * human-readable text built by singleLineDescription. No local timestamp is kept, so the request
 * carries no time window. The database is written only when at least one notification was built,
 * and all errors are caught and printed in run().
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import java.util.ArrayList;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.model.response.CategoriesResponse;
import ng.jiji.app.service.JijiService;
import ng.jiji.app.storage.dbs.DBHelper;
import ng.jiji.app.ui.adverts.filters.SearchRequest;
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter;
import ng.jiji.bl_entities.notification.Notification;
import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * check saved user searches for new results. if any - store notifications for them
 */
public class JobCheckNewResultsForSavedSearches extends BaseJob {
    public JobCheckNewResultsForSavedSearches(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Joins up to three parts with ", " in a fixed order: category name, readable query text,
     * region title. Each part is left out when it is null or empty, so filters with only a
     * category and a region yield "Category, Region". A failure in the category or region lookup
     * drops only that part.
     */
    private static String singleLineDescription(SearchRequest filters) {
        StringBuilder sb = new StringBuilder();
        try {
            CategoriesResponse.Category category = JijiApp.app().categoriesRepository.getCategory(filters.getCategorySlug());
            if (category != null) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(category.getName());
            }
        } catch (Exception e) {
            // Category lookup failures are reported as non-fatal analytics events, not just
            // printed, and the description continues without the category.
            JijiApp.app().eventsManager.log(new Event.NonFatal(e));
        }
        String query = new SearchRequestConverter().toUserReadableString(filters);
        if (query != null && !query.isEmpty()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(query);
        }
        try {
            String regionTitle = null;
            // A region id of zero or below is treated as no region, and no lookup is made.
            if (filters.getRegionId() > 0) {
                regionTitle = JijiApp.app().regionsProvider.getRegionTitle(filters.getRegionId(), null);
            }
            if (regionTitle != null) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(regionTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public void run() {
        try {
            // The request passes no time window.
            JSONResponse response = JijiApp.app().api.getSubscriptionNewAds();
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400)
                throw new JijiService.HttpException(response.statusCode);
            if (response.data == null || response.data.optString("status", "").equals("error")) {
                throw new JijiService.HttpException(500);
            }
            JSONArray notificationsList = response.data.optJSONArray("results");
            if (notificationsList == null) {
                notificationsList = response.data.optJSONArray("result");
            }
            // if no new advert
            if (notificationsList.length() == 0) return;
            final ArrayList<Notification> notificationList = new ArrayList<>();
            for (int i = 0; i < notificationsList.length(); i++) {
                JSONObject data = notificationsList.optJSONObject(i);
                // Entries with a missing or zero matched_count are skipped.
                if (data.optInt("matched_count", 0) > 0) {
                    SearchRequestConverter converter = new SearchRequestConverter();
                    SearchRequest searchParams = converter.fromJSON(data.optJSONObject("search_params"));
                    // date_from is copied onto the request so that the deep link built from it
                    // carries that start date.
                    searchParams.setStartDate(data.optLong("date_from"));
                    Notification notification = new Notification(data, Notification.Type.SEARCH_RESULTS);
                    int matchedCount = data.optInt("matched_count", 0);
                    // The singular string is the default, and the plural one is formatted with the
                    // count only above one. For example, matchedCount 3 selects see_new_ads with 3
                    // as its argument.
                    String title = JijiApp.app().getString(R.string.see_new_ad);
                    if (matchedCount > 1) {
                        title = JijiApp.app().getString(R.string.see_new_ads, matchedCount);
                    }
                    notification.info.putString("title", title);
                    notification.info.putString("link", converter.createDeepLink(searchParams));
                    notification.info.putString("text", singleLineDescription(searchParams));
                    notification.info.putString("action", "new_adverts_on_user_searches");
                    notificationList.add(notification);
                }
            }
            // If every entry was skipped, the database is not touched.
            if (!notificationList.isEmpty()) {
                final DBHelper helper = new DBHelper();
                helper.saveNotifications(notificationList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
