/*
 * Overwrites the stored impressions with a given collection on whatever thread runs it, and
 * reports through an optional callback. The context is held weakly, and if it is gone the task
 * reports an error without opening the database. Otherwise it opens the database, replaces its
 * contents with the items, always closes it, and then reports success with no data.
 */
package ng.jiji.analytics.impressions.tasks;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collection;

import ng.jiji.analytics.events.db.ImpressionsDB;
import ng.jiji.analytics.impressions.ListingImpressionsData;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class ReplaceDBImpressionsTask implements Runnable {

    private OnFinish onFinish;
    /**
     * The same collection reference passed in by the caller, handed unchanged to
     * replaceImpressions.
     */
    private Collection<ListingImpressionsData> items;
    private WeakReference<Context> appContextRef;

    public ReplaceDBImpressionsTask(Context context,
                                    Collection<ListingImpressionsData> items,
                                    OnFinish onFinish) {

        super();

        this.onFinish = onFinish;
        this.items = items;
        this.appContextRef = new WeakReference<Context>(context);
    }

    @Override
    public void run() {

        Context context = appContextRef.get();
        if (context == null) {
            fail();
            return;
        }

        // Built outside the try, so a constructor failure propagates before any close is attempted
        // and no callback fires.
        ImpressionsDB db = new ImpressionsDB(context);


        try {
            // Replace with new one
            db.replaceImpressions(items);

        } finally {
            try {
                // Close errors are printed and swallowed. This way they cannot hide an exception
                // thrown by replaceImpressions or block the success callback.
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when replaceImpressions returns normally.
        success(null);
    }

    private void fail() {
        if (onFinish != null) {
            onFinish.onFinish(null, Status.S_ERROR);
        }
    }

    private void success(JSONObject data) {
        if (onFinish != null) {
            onFinish.onFinish(data, Status.S_OK);
        }
    }
}
