/*
 * Calls the subclass's task directly on the calling thread: uploadEvents asks getEventsUploadTask
 * for a Runnable and runs it at once, with no executor.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.utils.interfaces.OnComplete;

public abstract class EventsUploader<Event> implements IEventsUploader<Event> {
    protected abstract Runnable getEventsUploadTask( List<Event> events, final OnComplete callback );

    @Override
    public void uploadEvents( List<Event> events, final OnComplete callback ) {
        Runnable task = getEventsUploadTask(events, callback);
        task.run();
    }
}
