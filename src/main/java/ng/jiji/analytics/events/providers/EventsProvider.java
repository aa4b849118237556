/*
 * Base for the local event stores, binding BaseLocalProvider to AnalyticsDB for one event type.
 */
package ng.jiji.analytics.events.providers;

import android.content.Context;

import ng.jiji.analytics.events.db.AnalyticsDB;
import ng.jiji.db.BaseLocalProvider;

public abstract class EventsProvider<Event> extends BaseLocalProvider<AnalyticsDB, Event> {
    public EventsProvider( AnalyticsDB db, int batchSize ) {
        super(db, batchSize);
    }

    /**
     * Opens a new AnalyticsDB for the context and uses a batch size of 50.
     */
    public EventsProvider( Context context ) {
        this(new AnalyticsDB(context), 50);
    }
}
