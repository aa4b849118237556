/*
 * Keeps listeners for subclasses to notify through getObservers.
 */
package ng.jiji.utils.observers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its observers in the order they were added; each is held once.
 */
public class Observable<Observer> implements IObservable<Observer> {

    /**
     * Copy-on-write lets a subclass loop over the observers while one is added or removed, even
     * from another thread, without ConcurrentModificationException. Nulls are never added.
     */
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    @Override
    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    protected List<Observer> getObservers() {
        return observers;
    }
}
