/*
 * Completion callback with one path for success and one for failure carrying its cause.
 */
package ng.jiji.utils.interfaces;

public interface OnComplete {

    void onSuccess();

    void onFailure(Throwable cause);
}
