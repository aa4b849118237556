/*
 * Maps BaseLocalProvider's generic insert, remove, clear and fetch hooks onto the flag-interaction
 * methods of AnalyticsDB. The generic provider drives storage of FlagInteractionItem records
 * through these four calls.
 */
package ng.jiji.analytics.events.providers;

import android.content.Context;

import java.util.List;

import ng.jiji.analytics.events.db.AnalyticsDB;
import ng.jiji.analytics.events.entities.FlagInteractionItem;

public class FlagInteractionsProvider extends EventsProvider<FlagInteractionItem> {
    public FlagInteractionsProvider( Context context ) {
        super(context);
    }

    @Override
    protected void insertItems( AnalyticsDB db, List<FlagInteractionItem> interactions ) throws Exception {
        db.insertFlagInteractions(interactions);
    }

    @Override
    protected void removeItems( AnalyticsDB db, List<FlagInteractionItem> interactions ) throws Exception {
        db.removeFlagInteractions(interactions);
    }

    @Override
    protected void removeAllItems( AnalyticsDB db ) throws Exception {
        db.removeAllFlagInteractions();
    }

    @Override
    protected List<FlagInteractionItem> fetchItems( AnalyticsDB db, int limit, int offset ) throws Exception {
        // Reads at most limit interactions through db.getFlagInteractions; the row cap is the only
        // value handed to the database call.
        return db.getFlagInteractions(limit);
    }
}
