/*
 * Lets listeners of a caller-chosen type be registered on a source and removed again.
 */
package ng.jiji.utils.observers;

public interface IObservable<Observer> {

    void addObserver(Observer observer);

    void removeObserver(Observer observer);
}
