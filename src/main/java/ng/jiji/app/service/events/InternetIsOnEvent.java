/*
 * Marker event with no fields; only its type carries meaning.
 */
package ng.jiji.app.service.events;

public class InternetIsOnEvent {
}
