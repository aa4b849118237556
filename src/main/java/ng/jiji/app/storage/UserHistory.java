/*
 * Wraps the history database of viewed ads and past searches. The static helpers build a throwaway
 * UserHistory for each call and swallow failures, printing or logging them and returning empty
 * lists instead. clearViewHistory opens a HistoryDB itself and closes it in a finally block
 * whether or not clearing succeeds.
 */
package ng.jiji.app.storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.storage.dbs.HistoryDB;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.db.BaseDBOperable;

public final class UserHistory extends BaseDBOperable<HistoryDB> {

    @Inject
    public UserHistory() {
        super(new HistoryDB());
    }

    public static void adViewed(final long itemId, final String itemTitle) {
        try {
            new UserHistory().performWriteOperation(db -> db.adViewed(itemId, itemTitle));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getLatestUserSearches() throws Exception {
        // Asks for at most 100 searches.
        return performReadOperation(db -> db.lastSearches(100));
    }

    public static List<String> getLastSearches() {
        try {
            return new UserHistory().getLatestUserSearches();
        } catch (final Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static void clearViewHistory() {
        HistoryDB db = null;
        try {
            db = new HistoryDB();
            // Exceptions from clearViews are not caught here. They reach the caller after the
            // finally block has closed the database.
            db.clearViews();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<AdItem> getLastViews(final int limit, final int offset) {
        try {
            return performReadOperation(db -> db.views(limit, offset));
        } catch (final Exception e) {
            JijiApp.app().eventsManager.log(new Event.NonFatal(e));
            // On failure a new mutable list is returned and the error is logged as a non-fatal
            // event, unlike getLastSearches, which returns an immutable empty list.
            return new ArrayList<>();
        }
    }

    public static List<AdItem> getLastViews(final int limit) {
        // Reads the first page, with offset 0.
        return new UserHistory().getLastViews(limit, 0);
    }
}
