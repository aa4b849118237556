/*
 * Maps BaseLocalProvider's generic insert, remove, clear and fetch hooks onto the view-event
 * methods of AnalyticsDB. The generic provider drives storage of ViewEventItem records through
 * these four calls.
 */
package ng.jiji.analytics.events.providers;

import android.content.Context;

import java.util.List;

import ng.jiji.analytics.events.db.AnalyticsDB;
import ng.jiji.analytics.events.entities.ViewEventItem;

@SuppressWarnings({"unused"})
public final class ViewEventsProvider extends EventsProvider<ViewEventItem> {
    public ViewEventsProvider( Context context ) {
        super(context);
    }

    @Override
    protected void insertItems( AnalyticsDB db, List<ViewEventItem> events ) throws Exception {
        db.insertViewEvents(events);
    }

    @Override
    protected void removeItems( AnalyticsDB db, List<ViewEventItem> events ) throws Exception {
        db.removeViewEvents(events);
    }

    @Override
    protected void removeAllItems( AnalyticsDB db ) throws Exception {
        db.removeAllViewEvents();
    }

    @Override
    protected List<ViewEventItem> fetchItems( AnalyticsDB db, int limit, int offset ) throws Exception {
        // Reads at most limit view events; the row cap is the only value handed to the database
        // call.
        return db.getViewEvents(limit);
    }
}
