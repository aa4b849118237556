/*
 * Signs in through SignInViewModel, collecting its events until a FinishSignIn arrives and a
 * profile exists. It then opens the profile tab and scrolls its list until the followers row
 * appears. The followers page must first list the user who follows the signed-in one. Its
 * following tab must then list the followed seller and not the follower, and tapping that row must
 * open the seller page.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;


import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.base.BaseViewModel;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.followers.FollowersFragment;
import ng.jiji.app.ui.seller.SellerFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Followers: from the profile tab, the Following tab lists whom the user follows, and a row opens that seller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FollowersTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theFollowingTabListsTheSellerTheUserFollows() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        // signed in through the app's own sign-in model, as the sign-in dialog does
        SignInViewModel signIn = new ViewModelProvider(main).get(SignInViewModel.class);
        List<BaseViewModel.Event> signInEvents = new ArrayList<>();
        // observeForever needs no lifecycle owner, so events are collected from the start and read
        // by the wait below.
        FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(signInEvents::add);
        signIn.onCredentialPasswordReceived("ada@example.com", "secret1");
        // Both conditions must hold: a profile alone does not show that the sign-in flow has
        // finished.
        assertTrue("sign-in never finished: " + signInEvents, JobsHost.waitFor(() -> ProfileManager.instance.hasProfile()
                && signInEvents.stream().anyMatch(e -> e instanceof SignInViewModel.FinishSignIn), 20));
        // A condition that never holds makes this a one-second pause for the app to settle after
        // sign-in.
        JobsHost.waitFor(() -> false, 1);
        View root = main.getWindow().getDecorView();

        String profile = main.getString(R.string.tab_profile);
        String followers = main.getString(R.string.followers);
        JobsHost.clickText(main.findViewById(R.id.vBottomTabBar), profile);
        boolean shown = JobsHost.waitFor(() -> {
            // Each step is null-checked because between polls the page or its view may not exist
            // yet.
            RecyclerView list = JobsHost.currentPage(main) == null ? null
                    : JobsHost.currentPage(main).getView() == null ? null
                    : JobsHost.currentPage(main).requireView().findViewById(R.id.rvList);
            // Scrolls half a screen per poll, and only while the row is missing and more list
            // remains.
            if (list != null && JobsHost.findText(list, followers) == null && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return list != null && JobsHost.findText(list, followers) != null;
        }, 30);
        assertTrue("the profile shows " + JobsHost.visibleTexts(root), shown);
        JobsHost.clickText(JobsHost.currentPage(main).requireView().findViewById(R.id.rvList), followers);
        assertTrue("the followers page did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FollowersFragment, 20));
        View page = JobsHost.currentPage(main).requireView();
        // ada is followed by Bayo Ade and follows Chika Eze
        assertTrue("followers show " + JobsHost.visibleTexts(page),
                JobsHost.waitFor(() -> JobsHost.visibleTexts(page).contains("Bayo Ade"), 20));

        String following = main.getString(R.string.following);
        assertTrue("no tab " + following + ": " + JobsHost.visibleTexts(page),
                JobsHost.waitFor(() -> JobsHost.startsWith(page, following) != null, 10));
        JobsHost.tap(JobsHost.startsWith(page, following), following);
        // The follower must be gone as well, which proves the tab switched rather than just adding
        // rows.
        assertTrue("following shows " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(page).contains("Chika Eze") && !JobsHost.visibleTexts(page).contains("Bayo Ade"), 20));
        // the row opens the seller's page
        JobsHost.clickText(page, "Chika Eze");
        assertTrue("the seller's page did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SellerFragment, 20));
    }
}
