/*
 * Validation states that a field view can show through showFieldState.
 */
package ng.jiji.app.views.fields;

public enum ValueState {
    UNKNOWN,
    OK,
    INVALID,
}
