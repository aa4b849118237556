/*
 * Maps BaseLocalProvider's generic insert, remove, clear and fetch hooks onto the tag-event
 * methods of AnalyticsDB. The generic provider drives storage of TagEventItem records through
 * these four calls.
 */
package ng.jiji.analytics.events.providers;

import android.content.Context;

import java.util.List;

import ng.jiji.analytics.events.db.AnalyticsDB;
import ng.jiji.analytics.events.entities.TagEventItem;

@SuppressWarnings({"unused"})
public final class TagEventsProvider extends EventsProvider<TagEventItem> {
    public TagEventsProvider( Context context ) {
        super(context);
    }

    @Override
    protected void insertItems( AnalyticsDB db, List<TagEventItem> events ) throws Exception {
        db.insertTagEvents(events);
    }

    @Override
    protected void removeItems( AnalyticsDB db, List<TagEventItem> events ) throws Exception {
        db.removeTagEvents(events);
    }

    @Override
    protected void removeAllItems( AnalyticsDB db ) throws Exception {
        db.removeAllTagEvents();
    }

    @Override
    protected List<TagEventItem> fetchItems( AnalyticsDB db, int limit, int offset ) throws Exception {
        // Reads at most limit tag events; the row cap is the only value handed to the database
        // call.
        return db.getTagEvents(limit);
    }
}
