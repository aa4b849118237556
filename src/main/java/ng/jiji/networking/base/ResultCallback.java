/*
 * Generic single-method callback that receives one result of type T.
 */
package ng.jiji.networking.base;

public interface ResultCallback<T> {

    void onResult(T result);
}
