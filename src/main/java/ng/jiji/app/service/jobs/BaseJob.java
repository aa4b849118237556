/*
 * Runnable base for jobs that keeps the given Context as appContext for subclasses.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

abstract class BaseJob implements Runnable {

    final Context appContext;

    BaseJob(Context context) {
        appContext = context;
    }

    @Override
    public abstract void run();
}
