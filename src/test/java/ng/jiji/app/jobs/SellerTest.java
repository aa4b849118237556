/*
 * Opens a seller's page as a signed-in buyer and checks what it shows and how following behaves.
 * The first test signs in through SignInViewModel directly and waits for its FinishSignIn event.
 * It then opens the page through the router, finds the resumed SellerFragment by searching the
 * fragment tree, and records the view model's UiState values while tapping the toolbar's follow
 * control. The second test drives the view model directly, issuing a follow and a sort back to
 * back. Both reset the backend store first, so no follow survives from an earlier test.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.pages.base.BaseViewModel;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.R;
import ng.jiji.app.ui.seller.SellerAction;
import ng.jiji.app.ui.seller.SellerFragment;
import ng.jiji.app.ui.seller.SellerSort;
import ng.jiji.app.ui.seller.SellerViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Seller page: a signed-in buyer sees the seller's name and adverts, and following reaches the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SellerTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void buyerSeesSellerPageAndFollowsSeller() throws Exception {
        // Resetting clears the store's follows, so the entry this test later waits for can only
        // come from its own tap.
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        SignInViewModel signIn = new ViewModelProvider(main).get(SignInViewModel.class);
        List<BaseViewModel.Event> signInEvents = new ArrayList<>();
        // observeForever needs no lifecycle owner and keeps every event, so the list is a full
        // record that the failure message can print.
        FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(signInEvents::add);
        signIn.onCredentialPasswordReceived("bayo@example.com", "secret2");
        assertTrue("sign-in never finished: " + signInEvents, JobsHost.waitFor(() ->
                signInEvents.stream().anyMatch(e -> e instanceof SignInViewModel.FinishSignIn), 20));

        main.getRouter().open(SellerFragment.Companion.makePageRequest(3, null));
        // A one-slot array lets the waitFor lambda hand the found fragment out, since a lambda can
        // only capture effectively final locals.
        SellerFragment[] page = new SellerFragment[1];
        assertTrue("seller page never opened", JobsHost.waitFor(() ->
                (page[0] = find(main.getSupportFragmentManager())) != null, 20));
        // The seller's name and one advert title must be visible while the other title is absent;
        // the check fails if the page shows that title.
        assertTrue("seller's name and adverts never shown: " + JobsHost.visibleTexts(page[0].requireView()),
                JobsHost.waitFor(() -> {
                    List<String> texts = JobsHost.visibleTexts(page[0].requireView());
                    return texts.contains("Chika Eze")
                            && texts.contains("Toyota Corolla 2008") && !texts.contains("Toyota Camry 2012");
                }, 20));

        SellerViewModel viewModel = page[0].getViewModel();
        List<SellerViewModel.UiState> states = new ArrayList<>();
        viewModel.getUiState().observeForever(states::add);
        // Baseline before the tap: the latest state must read not followed with 1 follower, so the
        // later check for followed with 2 shows the count went up by exactly one.
        assertTrue(JobsHost.waitFor(() -> !states.isEmpty()
                && Boolean.FALSE.equals(states.get(states.size() - 1).isFollowed())
                && Integer.valueOf(1).equals(states.get(states.size() - 1).getFollowers()), 10));
        JobsHost.tap(page[0].requireView().findViewById(R.id.vToolbarFollow), "Follow");
        // The wait is on the backend store, not the UI, so the request is shown to have been
        // received; the key "2:3" is taken as it stands.
        assertTrue("the follow never reached the backend", JobsHost.waitFor(() ->
                JobsHost.backend().store().follows.contains("2:3"), 20));
        // Only the most recent emitted state is checked; earlier entries in the list still hold
        // the values from before the follow.
        assertTrue("the page does not show the seller as followed: " + states, JobsHost.waitFor(() ->
                Boolean.TRUE.equals(states.get(states.size() - 1).isFollowed())
                        && Integer.valueOf(2).equals(states.get(states.size() - 1).getFollowers()), 10));
    }

    /** A sort chosen while the follow is still on its way: the seller's adverts load again under that sort. */
    @Test
    public void aSortChosenWhileFollowingReloadsTheAdverts() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("bayo@example.com", "secret2");
        main.getRouter().open(SellerFragment.Companion.makePageRequest(3, null));
        SellerFragment[] page = new SellerFragment[1];
        assertTrue("seller's adverts never shown", JobsHost.waitFor(() -> (page[0] = find(main.getSupportFragmentManager())) != null
                && JobsHost.visibleTexts(page[0].requireView()).contains("Toyota Corolla 2008"), 20));
        SellerViewModel viewModel = page[0].getViewModel();
        // The follow and the sort are issued with no wait between them, so the sort's reload
        // begins while the follow is still in progress; the false passed to FollowClick is used as
        // it stands.
        viewModel.onAction(new SellerAction.FollowClick(false));
        viewModel.onSortSelected(SellerSort.BY_PRICE_ASC.getKey());
        assertTrue("the follow never reached the backend", JobsHost.waitFor(() ->
                JobsHost.backend().store().follows.contains("2:3") && viewModel.getLoading() == BaseViewModel.Loading.NONE, 20));
        // A condition that is never true makes waitFor run out its full limit of 2, giving any
        // late reload time to replace the list before it is checked.
        JobsHost.waitFor(() -> false, 2);
        assertTrue("the adverts are gone after the sort: " + JobsHost.visibleTexts(page[0].requireView()), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(page[0].requireView()).contains("Toyota Corolla 2008"), 10));
    }

    /**
     * Depth-first search of the fragment tree that returns the first resumed SellerFragment. It
     * descends into the child manager of every added fragment and returns null when none is
     * resumed, which keeps waitFor polling.
     */
    private static SellerFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SellerFragment && f.isResumed()) return (SellerFragment) f;
            // Only added fragments are searched, because getChildFragmentManager throws for a
            // fragment that is not attached.
            SellerFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }
}
