/*
 * Empties the impressions database on whatever thread runs it and reports the result through an
 * optional callback. The context is held weakly. If it has been collected before run starts, the
 * task reports an error without opening the database. Otherwise it opens the database, clears it,
 * closes it and reports success with no data.
 */
package ng.jiji.analytics.impressions.tasks;

import android.content.Context;

import java.lang.ref.WeakReference;

import ng.jiji.analytics.events.db.ImpressionsDB;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class ClearDBImpressionsTask implements Runnable {

    private OnFinish onFinish;
    private WeakReference<Context> appContextRef;

    public ClearDBImpressionsTask(Context context,
                                  OnFinish onFinish) {
        super();

        this.onFinish = onFinish;
        this.appContextRef = new WeakReference<Context>(context);
    }

    @Override
    public void run() {

        Context context = appContextRef.get();
        if (context == null) {
            fail();
            return;
        }

        // Starts as null so the finally block skips close when the ImpressionsDB constructor
        // throws.
        ImpressionsDB db = null;

        try {
            db = new ImpressionsDB(context);

            db.clearImpressions();

        } finally {
            // Close DB
            if (db != null) try { db.close(); } catch (Exception e) { e.printStackTrace(); }
        }

        // Reached only when clearing returned normally; an exception from clearImpressions leaves
        // run after the close with no callback at all.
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
