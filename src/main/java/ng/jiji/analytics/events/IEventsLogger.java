/*
 * Declares a single entry point for recording one Event.
 */
package ng.jiji.analytics.events;

public interface IEventsLogger {

    void log(Event event);

}
