package ng.jiji.app.navigation;

import java.util.Set;

import ng.jiji.app.api.PageRequest;

/**
 * Navigation surface for page requests: it reads the start, current and back requests, opens pages
 * with NavigationParams, edits and clears the history stack, and goes home or back. It also serves
 * history lookup and referral info through its parent interfaces.
 */
public interface IPageNavigationManager extends IPageFactoryDelegate, INavigationHistory {
    PageRequest startRequest();

    PageRequest currentRequest();

    PageRequest backRequest();

    void openWithAnim(PageRequest request, NavigationParams navigationParams);

    void addToStack(PageRequest request);

    /**
     * Takes a set of ids and a count of days as the criteria for dropping requests from history.
     */
    void removeRequestsFromHistory(Set<Integer> filedIds, int days);

    boolean tryNavigateBack();

    void clearHistory();

    void goHome();

    String[] extendedReferalInfo();
}
