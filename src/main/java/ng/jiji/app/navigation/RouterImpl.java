/*
 * Keeps an in-memory back stack of PageRequest entries and turns navigation commands into fragment
 * changes on the injected view. Commands such as open, back, home and refresh first edit the list
 * according to a NavigationParams action, then pass through downloadOrOpen. That method either
 * asks the gateway to preload page data and opens the page from its callback, or opens the page at
 * once. openPage drops a duplicate of the new page sitting just below it and asks the page factory
 * for the fragment. Whenever entries leave the list, the view model tags they used are cleared
 * from the ViewModelStoreManager unless a remaining entry shares the tag; the history is also read
 * to build referral info from earlier pages.
 */
package ng.jiji.app.navigation;

import android.content.Intent;

import androidx.lifecycle.ViewModelStoreManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.PageRequestConverter;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.api.model.response.CategoriesResponse;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.IPageFactory;
import ng.jiji.app.pages.PageFactory;
import ng.jiji.app.ui.games.catch_coin.CatchCoinGameActivity;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class RouterImpl implements IRouter {

    /**
     * Maximum number of history entries; checkHistoryLimit drops the oldest beyond it, so 12
     * entries lose indexes 0 and 1.
     */
    static final int PAGE_STACK_LIMIT = 10;

    /**
     * These fields are filled by field injection after the no-argument constructor has run, so
     * they are still null inside the constructor.
     */
    @Inject IRouterView view;
    @Inject RouterGateway gateway;

    @Inject ViewModelStoreManager viewModelStoreManager;

    private final IPageFactory pageFactory = new PageFactory();

    /**
     * Oldest page first; the last element is the current page and index size-2 is the page that
     * going back would show.
     */
    private final List<PageRequest> navigationHistory = new ArrayList<>();

    @Inject
    public RouterImpl() {
    }

    @Override
    public String[] extendedReferalInfo() {
        try {
            if (navigationHistory != null && navigationHistory.size() >= 2) {
                PageRequest pageRequest = navigationHistory.get(navigationHistory.size() - 2);
                if (pageRequest.layout == R.layout.fragment_adverts) {
                    // The slug is looked up by the request id; a missing category is only logged
                    // as non-fatal, and the user extra is used instead.
                    final CategoriesResponse.Category category = JijiApp.app().categoriesRepository
                            .getCategory(pageRequest.getId());
                    String slug = null;
                    if (category == null) {
                        JijiApp.app().eventsManager.log(new Event.NonFatal(new Exception("no slug")));
                    } else {
                        slug = category.getSlug();
                    }
                    return new String[]{"adslist", pageRequest.getSelectedItemIndex() + "",
                            slug != null ? slug : pageRequest.getUserExtra() != null ? pageRequest.getUserExtra() : "", "list"};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referalInfo();
    }

    @Override
    public String[] referalInfo() {
        try {
            // Starts at size-2 so the current page is never its own referrer, and walks down to
            // the newest earlier page whose layout maps to a referral type.
            for (int i = navigationHistory.size() - 2; i >= 0; i--) {
                final PageRequest pageRequest = navigationHistory.get(i);
                String referalType = null;
                if (pageRequest.layout == R.layout.fragment_adverts) {
                    referalType = "adslist";
                } else if (pageRequest.layout == R.layout.fragment_advert) {
                    referalType = "similar";
                } else if (pageRequest.layout == R.layout.fragment_home
                    || pageRequest.layout == R.layout.fragment_push_recommendations) {
                    referalType = "trending";
                } else if (pageRequest.layout == R.layout.fragment_seller) {
                    referalType = "seller";
                } else if (pageRequest.layout == R.layout.fragment_my_ads
                        || pageRequest.layout == R.layout.fragment_post_ad) {
                    referalType = "myads";
                } else if (pageRequest.layout == R.layout.fragment_chat || pageRequest.layout == R.layout.fragment_chats
                        || pageRequest.layout == R.layout.fragment_notifications) {
                    referalType = "chat";
                } else if (pageRequest.layout == R.layout.fragment_saved) {
                    referalType = "fav";
                } else {
                    // Layouts without a referral type are skipped, so the search continues further
                    // back.
                    continue;
                }

                // Position is the selected index if non-negative, else the adapter position if
                // non-negative, else "0"; for example selected -1 and adapter position 5 give "5".
                return new String[]{referalType, pageRequest.getSelectedItemIndex() >= 0 ? pageRequest.getSelectedItemIndex() + "" :
                        (pageRequest.getPageAdapterPosition() >= 0
                            ? pageRequest.getPageAdapterPosition() + ""
                            : "0")};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached with fewer than two entries, when no earlier page matches, or after an
        // exception.
        return new String[]{"direct", "0"};
    }

    @Override
    public OnFinish getPageRedirectApiCallback(final PageRequest request) {
        // Hides progress first; a blocked user is handed to the view's error handler, and a non-OK
        // status ends the callback without navigating.
        return (data, status) -> {
            try {
                view.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (status == Status.S_USER_BLOCKED && view.handleError(status, data)) {
                return;
            }

            if (status != Status.S_OK) {
                return;
            }

            try {
                // Sign-up, notifications and saved pages are stripped from the whole history
                // before navigating on.
                clearHistoryAfterLogin();
                if (request == null) {
                    try {
                        // If that cleanup left the history empty, currentRequest() is null, and
                        // the exception caught below makes the flow fall through to goBack.
                        if (currentRequest().layout == R.layout.fragment_home) {
                            openWithAnim(currentRequest(), NavigationParams.CLEAR_HISTORY());
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    goBack();
                } else {
                    // REPLACE drops the current top entry, so the redirect target takes its place
                    // instead of stacking on it.
                    openWithAnim(request, NavigationParams.REPLACE());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    @Override
    public void goBack() {
        // Only delegates to the view; no history entry is changed here.
        view.onBackPressed();
    }

    @Override
    public void removeSamePagesFromHistory(PageRequest request, int skipLastPages) {
        // Removes every entry with the same layout as request, leaving the last skipLastPages
        // entries untouched.
        removeRequestsFromHistory(Sets.newHashSet(request.layout), skipLastPages);
    }

    @Override
    public void addToStack(final PageRequest request) {
        // An empty history is seeded with home, so home is at the bottom of a stack built this
        // way; the page itself is not opened here.
        if (navigationHistory.isEmpty()) {
            navigationHistory.add(RequestBuilder.makeHome());
        }
        if (request.layout != R.layout.activity_game_catch_coin) {
            navigationHistory.add(request);
        }
        checkHistoryLimit();
    }

    @Override
    public void open(PageRequest request) {
        try {
            // An agent asking for the post-ad page gets an error message and the agent page
            // instead. If this check throws, the request is opened normally.
            if (request.layout == R.layout.fragment_post_ad && ProfileManager.instance.isAgent()) {
                view.showInstantMessage(1000, R.string.agent_cannot_post_ads_err);
                openWithAnim(RequestBuilder.makeAgent(), NavigationParams.PUSH());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        openWithAnim(request, NavigationParams.PUSH());
    }

    @Override
    public PageRequest startRequest() {
        // After clearHistory this always yields a new home request, which goHome and CLEAR_HISTORY
        // rely on.
        if (navigationHistory.isEmpty()) {
            return RequestBuilder.makeHome();
        }
        return navigationHistory.get(navigationHistory.size() - 1);
    }

    @Override
    public PageRequest backRequest() {
        // Null when there is no page to go back to.
        if (navigationHistory.size() < 2) {
            return null;
        }
        return navigationHistory.get(navigationHistory.size() - 2);
    }

    @Override
    public PageRequest currentRequest() {
        if (navigationHistory.isEmpty()) {
            return null;
        }
        return navigationHistory.get(navigationHistory.size() - 1);
    }

    @Override
    public void goHome() {
        // History is emptied first, so startRequest builds a fresh home request that becomes the
        // only entry.
        clearHistory();
        PageRequest pageRequest = startRequest();
        navigationHistory.add(pageRequest);
        downloadOrOpen(pageRequest, NavigationParams.POP());
        checkHistoryLimit();
    }

    @Override
    public void refreshPage() {
        openWithAnim(currentRequest(), NavigationParams.SWAP());
    }

    @Override
    public boolean tryNavigateBack() {
        // Returns false only when the single remaining entry is home; an empty history or a single
        // non-home page sends the user home instead.
        if (navigationHistory.isEmpty()) {
            goHome();
            return true;
        } else if (navigationHistory.size() == 1) {
            if (navigationHistory.get(0).layout != R.layout.fragment_home) {
                goHome();
                return true;
            }
            return false;
        }
        // Pops the top through removePageAt, so its view model tag is released, then reopens the
        // new top with POP.
        removePageAt(navigationHistory.size() - 1);
        downloadOrOpen(navigationHistory.get(navigationHistory.size() - 1), NavigationParams.POP());
        return true;
    }

    @Override
    public void openWithAnim(final PageRequest request, NavigationParams p) {
        // The action decides how the history is edited before the request is pushed at the end;
        // actions without a case, such as PUSH, edit nothing.
        switch (p.getAction()) {
            case REPLACE:
                if (navigationHistory.size() > 0) {
                    removePageAt(navigationHistory.size() - 1);
                }
                break;
            case SWAP:
                // A single entry is kept; refreshing it pushes a second copy, and openPage's
                // duplicate check then removes the first, leaving one entry again.
                if (navigationHistory.size() > 1) {
                    removePageAt(navigationHistory.size() - 1);
                }
                break;
            case CLEAR_HISTORY:
                // The history becomes just home, and the request is then pushed on top of it.
                clearHistory();
                navigationHistory.add(startRequest());
                break;
            case ROLLBACK: {
                // indexOf relies on PageRequest.equals. When the request is found, it and
                // everything above it are cut, the request is re-added, and the page opens here,
                // skipping the trimming and game-layout check below.
                int pageToRollbackIndex = navigationHistory.indexOf(request);
                if (pageToRollbackIndex >= 0) {
                    // Copied because subList is a view of the list that the removal below would
                    // invalidate.
                    final List<PageRequest> removedPages = new ArrayList<>(navigationHistory
                            .subList(pageToRollbackIndex, navigationHistory.size()));
                    navigationHistory.removeAll(removedPages);
                    navigationHistory.add(request);
                    // Runs after the request is re-added, so its view model tag is seen as still
                    // in use.
                    onPagesRemoved(removedPages);
                    downloadOrOpen(request, p);
                    return;
                }
                break;
            }
            case ROLLBACK_TO_SIMILAR: {
                // Cuts from the oldest entry with the same layout upward; the request is then
                // pushed by the common tail.
                int pageToRollbackIndex = -1;
                int i = 0;
                for (PageRequest pageRequest : navigationHistory) {
                    if (pageRequest.layout == request.layout) {
                        pageToRollbackIndex = i;
                        break;
                    }
                    i++;
                }
                if (pageToRollbackIndex >= 0) {
                    final List<PageRequest> removedPages = new ArrayList<>(navigationHistory
                            .subList(pageToRollbackIndex, navigationHistory.size()));
                    navigationHistory.removeAll(removedPages);
                    onPagesRemoved(removedPages);
                }
                break;
            }
            default:
                break;
        }
        // The catch-coin game is launched as an activity and never stored, so going back skips it.
        if (request.layout != R.layout.activity_game_catch_coin) {
            navigationHistory.add(request);
            checkHistoryLimit();
        }
        downloadOrOpen(request, p);
    }

    @Override
    public void clearHistoryAfterLogin() {
        // Skip count 0 means the whole history is scanned, including the current page.
        removeRequestsFromHistory(Sets.newHashSet(
                R.layout.fragment_sign_up,
                R.layout.fragment_notifications,
                R.layout.fragment_saved
        ), 0);
    }

    @Override
    public void removeRequestsFromHistory(Set<Integer> layoutIds, int skipLastPages) {
        try {
            // Scans from the top down, starting below the skipped entries; for example size 5 with
            // skip 1 starts at index 3. Going downward keeps lower indexes valid after each
            // removal.
            int position = navigationHistory.size() - 1 - skipLastPages;
            while (position >= 0) {
                final int layout = navigationHistory.get(position).layout;
                if (layoutIds.contains(layout)) {
                    removePageAt(position);
                }
                position--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearHistory() {
        // The list is emptied before the view models are released, so every tag of the cleared
        // pages is cleared.
        final List<PageRequest> removedPages = new ArrayList<>(navigationHistory);
        navigationHistory.clear();
        onPagesRemoved(removedPages);
    }

    @Override
    public PageRequest findPage(Predicate<PageRequest> condition) {
        // Returns the newest matching entry, or null when none matches.
        return Stream.of(navigationHistory).filter(condition).findLast()
                .orElse(null);
    }

    /**
     * Returns true when either request is null. The rule is picked by req1's layout: advert and
     * notifications pages compare ids, and any other page compares layouts.
     */
    private boolean isDuplicatePage(PageRequest req1, PageRequest req2) {
        boolean isDuplicate = true;
        if (req1 != null && req2 != null) {
            if (req1.layout == R.layout.fragment_advert) {
                isDuplicate = req1.getId() == req2.getId();
            } else if (req1.layout == R.layout.fragment_notifications) {
                isDuplicate = req1.getId() == req2.getId();
            } else {
                isDuplicate = req2.layout == req1.layout;
            }
        }
        return isDuplicate;
    }

    private void openPage(PageRequest request, NavigationParams p) {
        try {
            final int size = navigationHistory.size();
            // For example, history [home, chats, chats] after pushing chats removes the lower
            // copy, giving [home, chats].
            if (size >= 2) {
                final PageRequest pageRequest = navigationHistory.get(size - 2);
                if (isDuplicatePage(request, pageRequest)) {
                    removePageAt(size - 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BasePage page;
        // The game is not a fragment. Unless it was opened from home or games, the view is first
        // reset to home, while navigationHistory itself is left unchanged.
        if (request.layout == R.layout.activity_game_catch_coin) {
            boolean goHome = true;
            if (currentRequest() != null) {
                if (currentRequest().layout == R.layout.fragment_home
                        || currentRequest().layout == R.layout.fragment_games) {
                    goHome = false;
                }
            }
            if (goHome) {
                page = pageFactory.createPageForRequest(RequestBuilder.makeHome());
                view.setCurrentFragment(page, NavigationParams.CLEAR_HISTORY());
            }
            Intent intent = new Intent(view.getActivityContext(), CatchCoinGameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            view.startActivity(intent);
            return;
        }
        // With premium services disabled, the request is logged as non-fatal and the profile page
        // is shown instead; the history entry still holds the original request.
        if (request.layout == R.layout.fragment_premium_services && !JijiApp.app()
                .configProvider
                .getPrefs()
                .isPremiumServicesEnabled()) {
            JijiApp.app().eventsManager.log(new Event.NonFatal(new RuntimeException(PageRequestConverter.INSTANCE.asJSON(request).toString())));
            request = ProfileFragment.Companion.makePageRequest();
        }
        page = pageFactory.createPageForRequest(request);
        view.setCurrentFragment(page, p);
    }

    private void downloadOrOpen(final PageRequest request, final NavigationParams p) {
        // Pages needing data show progress and open only when the gateway reports back; the
        // history entry has already been pushed by then.
        if (request.shouldDownload()) {
            if (view != null && (!view.isFinishing())) {
                view.progressShow(R.string.requesting_data);
            }

            gateway.preloadPageData(request, p, new RouterGateway.IRouterGatewayCallback() {
                @Override
                public void onPageDataLoaded(PageRequest request, NavigationParams params) {
                    // A result arriving after the view is gone is dropped, leaving the pushed
                    // entry in the history.
                    if (view == null || view.isFinishing()) {
                        return;
                    }
                    try {
                        view.progressHide();
                        openPage(request, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(PageRequest request, NavigationParams p, Status status, JSONObject data) {
                    // A failed load pops the entry pushed for it, even when the view is already
                    // finishing. A POP load reopens a page that going back left in the history
                    // and pushed none (home, also POP, needs no load), so that page is kept.
                    if (p.getAction() != HistoryAction.POP) removePageAt(navigationHistory.size() - 1);
                    if (view == null || view.isFinishing()) {
                        return;
                    }
                    try {
                        view.progressHide();
                        view.handleError(status, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String message) {
                    view.showInstantMessage(1000, message);
                }
            });

        } else {
            openPage(request, p);
        }
    }

    public void checkHistoryLimit() {
        // For example, 13 entries with a limit of 10 remove the three oldest, and their view model
        // tags are then released.
        if (navigationHistory.size() > PAGE_STACK_LIMIT) {
            final List<PageRequest> removedPages = new ArrayList<>(navigationHistory
                    .subList(0, navigationHistory.size() - PAGE_STACK_LIMIT));
            navigationHistory.removeAll(removedPages);
            onPagesRemoved(removedPages);
        }
    }

    private void removePageAt(int index) {
        // Single-entry removals go through here so the removed page's view model tag is released.
        PageRequest request = navigationHistory.remove(index);
        onPageRemoved(request);
    }

    /**
     * Runs after the entry has left the list; for example, when two entries share the tag "x" and
     * one is removed, "x" is kept.
     */
    private void onPageRemoved(PageRequest request) {
        // Clear the view model only if no remaining page still uses its tag
        if (Stream.of(navigationHistory).noneMatch(r -> r.viewModelTag.equals(request.viewModelTag))) {
            viewModelStoreManager.clearViewModel(request.viewModelTag);
        }
    }

    private void onPagesRemoved(final Collection<PageRequest> requests) {
        // The set difference of removed tags and remaining tags, so each tag is cleared once, even
        // when several removed pages shared it; call only after the entries have left the list.
        Set<String> toRemove = Stream.of(requests)
                .map(r -> r.viewModelTag)
                .collect(Collectors.toSet());
        Set<String> remaining = Stream.of(navigationHistory)
                .map(r -> r.viewModelTag)
                .collect(Collectors.toSet());
        toRemove.removeAll(remaining);
        for (String tag : toRemove) {
            viewModelStoreManager.clearViewModel(tag);
        }
    }

}
