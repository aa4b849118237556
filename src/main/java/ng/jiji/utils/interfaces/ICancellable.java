/*
 * Contract for an operation that can be cancelled and asked whether it has been.
 */
package ng.jiji.utils.interfaces;

public interface ICancellable {
    void cancel();
    boolean isCancelled();
}
