/*
 * Declares a single method returning an integer bottom offset.
 */
package ng.jiji.app.views.fluentsnackbar;

public interface ISnackbarDelegate {
    int getSnackbarBottomOffset();
}
