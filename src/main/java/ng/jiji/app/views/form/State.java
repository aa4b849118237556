/*
 * Validation states of a field: not yet judged, passed, or failed.
 */
package ng.jiji.app.views.form;

@Deprecated
public enum State {
    UNCHECKED, OK, ERROR
}
