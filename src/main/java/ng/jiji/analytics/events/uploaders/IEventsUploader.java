/*
 * Contract for sending a list of events and reporting completion through the callback.
 */
package ng.jiji.analytics.events.uploaders;

import java.util.List;

import ng.jiji.utils.interfaces.OnComplete;

public interface IEventsUploader<Event> {
    void uploadEvents( List<Event> events, final OnComplete callback );
}
