package ng.jiji.app.navigation;

import ng.jiji.app.api.PageRequest;
import ng.jiji.networking.base.OnFinish;

/**
 * Router contract that adds plain opening, going back and page refresh to IPageNavigationManager,
 * with history clearing after login. It also supplies an API callback that redirects to a page,
 * and trims same-type pages from history down to a configured stack size.
 */
public interface IRouter extends IPageNavigationManager {
    void open(final PageRequest request);

    void goBack();

    void refreshPage();

    @Override
    PageRequest backRequest();

    @Override
    PageRequest currentRequest();

    @Override
    void clearHistory();

    @Override
    void openWithAnim(PageRequest request, NavigationParams navigationParams);

    void clearHistoryAfterLogin();

    @Override
    void goHome();

    /**
     * Returns an OnFinish callback that handles an API result for the given request.
     */
    OnFinish getPageRedirectApiCallback(PageRequest request);

    void removeSamePagesFromHistory(PageRequest chainType, int configuredStackSize);
}
