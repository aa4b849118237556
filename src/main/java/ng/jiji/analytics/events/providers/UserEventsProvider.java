/*
 * Maps BaseLocalProvider's generic insert, remove, clear and fetch hooks onto the user-event
 * methods of AnalyticsDB. The generic provider drives storage of UserEventItem records through
 * these four calls.
 */
package ng.jiji.analytics.events.providers;

import android.content.Context;

import java.util.List;

import ng.jiji.analytics.events.db.AnalyticsDB;
import ng.jiji.analytics.events.entities.UserEventItem;

@SuppressWarnings({"unused"})
public final class UserEventsProvider extends EventsProvider<UserEventItem> {
    public UserEventsProvider( Context context ) {
        super(context);
    }

    @Override
    protected void insertItems( AnalyticsDB db, List<UserEventItem> events ) throws Exception {
        db.insertUserEvents(events);
    }

    @Override
    protected void removeItems( AnalyticsDB db, List<UserEventItem> events ) throws Exception {
        db.removeUserEvents(events);
    }

    @Override
    protected void removeAllItems( AnalyticsDB db ) throws Exception {
        db.removeAllUserEvents();
    }

    @Override
    protected List<UserEventItem> fetchItems( AnalyticsDB db, int limit, int offset ) throws Exception {
        // Reads at most limit user events; the row cap is the only value handed to the database
        // call.
        return db.getUserEvents(limit);
    }
}
