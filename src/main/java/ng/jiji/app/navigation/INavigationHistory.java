package ng.jiji.app.navigation;

import com.annimon.stream.function.Predicate;

import ng.jiji.app.api.PageRequest;

/**
 * Lookup of a page request in navigation history, returning one that matches the given predicate.
 */
public interface INavigationHistory {
    PageRequest findPage(Predicate<PageRequest> predicate);
}
