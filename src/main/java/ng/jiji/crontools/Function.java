/*
 * Generic single-argument function that maps a value of type T to one of type R.
 */
package ng.jiji.crontools;

public interface Function<T, R> {

    R apply(T t);
}
