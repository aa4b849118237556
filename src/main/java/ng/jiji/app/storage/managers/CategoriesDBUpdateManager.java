/*
 * Keeps the category and auction tables in the dictionaries DB current. updateData on the base
 * class queues an UpdateCategoriesTask, which downloads and parses the categories payload and
 * writes it through performWriteOperation. It then records the read-only category ids and the
 * refresh time in AppPreferences. Data counts as valid when more than one category is stored, and
 * as expired three days after the stored refresh time. When the download or write fails and no
 * valid data existed before, the bundled categories.json asset is parsed and written instead.
 */
package ng.jiji.app.storage.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.storage.dbs.DicsDB;
import ng.jiji.app.utils.AssetsUtils;
import ng.jiji.app.utils.SafeDataProvider;
import ng.jiji.categories.entities.Category;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.http.HttpHeader;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoriesDBUpdateManager extends DicsDBUpdateManager<CategoriesResponse> {

    private final static String JSON_KEY = "categories";
    private final static String AUCTIONS_KEY = "auctions";
    private final static String ASSETS_FILE = "categories.json";
    /**
     * Three days in milliseconds, 259,200,000, added to the stored refresh time in isDataExpired.
     */
    private final static long EXPIRE_TIME = TimeUnit.DAYS.toMillis(3);

    @Override
    public boolean isDataValid() {
        return SafeDataProvider.provide(
                () -> performReadOperation(db -> db.getCategoriesCount() > 1),
                false
        );
    }

    @Override
    public boolean isDataExpired() {
        // With no stored timestamp the default 0 makes the data expired at once; stored at T, it
        // expires once the clock passes T plus three days.
        long lastCategoryCheckTimestamp = AppPreferences.Companion.getInstance().restoreLong(
                "categories_last_update_time",
                0
        );
        return System.currentTimeMillis() > lastCategoryCheckTimestamp + EXPIRE_TIME;
    }

    @Override
    public Runnable createUpdateDataTask() {
        return new UpdateCategoriesTask();
    }

    private class UpdateCategoriesTask extends BaseUpdateDBTask {

        @Override
        protected NetworkResponse<CategoriesResponse> download() {
            return JijiApp.app().api.getCategories(this);
        }

        @Override
        protected void updateDB(CategoriesResponse response) throws Exception {
            // Requires at least two categories: a null response, null list, or a list of zero or
            // one reaches throw null, which raises a NullPointerException that the base run
            // catches and turns into onFail, or that the onFail asset path catches and logs.
            if (response != null && response.getCategories() != null && response.getCategories().size() > 1) {
                performWriteOperation(db -> {
                    db.updateCategories(response.getCategories());
                    // A null auction list skips updateAuctions, while categories are still
                    // written.
                    if (response.getAuctions() != null) {
                        db.updateAuctions(response.getAuctions());
                    }
                });
            } else {
                throw null;
            }
        }

        @Override
        protected void onSuccess(CategoriesResponse response) {
            // Runs only after updateDB accepted the response, so getCategories is non-null here.
            List<Integer> ids = new ArrayList<>();
            //noinspection ConstantConditions
            for (Category cat : response.getCategories()) {
                if (cat.isReadOnly()) {
                    ids.add(cat.id);
                }
            }
            // Read-only ids are stored as a Gson JSON array string, e.g. ids 5 and 9 become [5,9];
            // an empty list is still stored.
            String serialized = JijiApp.app().gsonProvider.getGson().toJson(ids);
            AppPreferences.Companion.getInstance().storeString(
                    "read_only_category_ids",
                    serialized
            );
            // Saved last, so expiry restarts only after the DB write and the stored id list.
            AppPreferences.Companion.getInstance().storeLong(
                    "categories_last_update_time",
                    System.currentTimeMillis()
            );
        }

        @Override
        protected void onFail(boolean noValidData) {
            // Only when the DB held no valid categories before the attempt; stale but valid data
            // is kept as is.
            if (noValidData) {
                try {
                    String json = AssetsUtils.loadAssetsFile(ASSETS_FILE);
                    // Null headers, since parsing reads only the JSON body.
                    CategoriesResponse response = parse(json, null);
                    updateDB(response);
                } catch (Exception e) {
                    JijiApp.app().eventsManager.log(new Event.NonFatal(e));
                }
            }
        }

        @Override
        public CategoriesResponse parse(String json, List<HttpHeader> headers) throws Exception {
            final JSONObject data = new JSONObject(json);
            // getJSONArray throws a JSONException when a key is missing or not an array, so parse
            // needs both the categories and the auctions arrays.
            final JSONArray jmainCats = data.getJSONArray(JSON_KEY);

            final List<Category> cats = new ArrayList<>();
            for (int i = 0; i < jmainCats.length(); i++) {
                final JSONObject jcat = jmainCats.getJSONObject(i);
                final Category cat = new Category(jcat);
                cats.add(cat);
            }
            final JSONArray jauctions = data.getJSONArray(AUCTIONS_KEY);
            final List<Category> auctions = new ArrayList<>();
            for (int i = 0; i < jauctions.length(); i++) {
                final JSONObject jauction= jauctions.getJSONObject(i);
                final Category auction = new Category(jauction);
                auctions.add(auction);
            }
            return new CategoriesResponse(cats, auctions);
        }
    }
}
