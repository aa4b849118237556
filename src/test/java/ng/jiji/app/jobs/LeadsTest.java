/*
 * Signs in as ada through SignInViewModel, opens the profile tab, scrolls to the "My clients" row
 * and opens LeadsPage, then checks that both adverts with leads are listed. It then searches
 * "Honda" and checks that the Honda row is bound again and the Toyota is gone. Every wait runs the
 * main looper through JobsHost.waitFor, and row() turns a shown text into its list row.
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
import ng.jiji.app.pages.profile.leads.LeadsPage;
import ng.jiji.app.ui.auth.SignInViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Leads: the profile's "My clients" row opens the seller's leads page, which lists the seller's adverts; its search lists the matching ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LeadsTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theLeadsPageOpens() throws Exception {
        // The favourite is added only after reset(), so this test's change comes on top of
        // whatever reset leaves.
        JobsHost.backend().reset();
        // bayo saved ada's Honda too: a second advert with a lead
        JobsHost.backend().store().favorites.add("2:102");
        JijiActivity main = JobsHost.mainScreen();
        // signed in through the app's own sign-in model, as the sign-in dialog does
        SignInViewModel signIn = new ViewModelProvider(main).get(SignInViewModel.class);
        List<BaseViewModel.Event> signInEvents = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every event the model emits during sign-in
        // lands in the list.
        FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(signInEvents::add);
        signIn.onCredentialPasswordReceived("ada@example.com", "secret1");
        // Sign-in counts as done only when ProfileManager holds a profile and the model has
        // emitted FinishSignIn; the failure message lists the events seen.
        assertTrue("sign-in never finished: " + signInEvents, JobsHost.waitFor(() -> ProfileManager.instance.hasProfile()
                && signInEvents.stream().anyMatch(e -> e instanceof SignInViewModel.FinishSignIn), 20));
        // A one-second pause with the looper running, for work posted after sign-in.
        JobsHost.waitFor(() -> false, 1);

        View root = main.getWindow().getDecorView();
        String myClients = main.getString(R.string.my_clients);
        // The search is limited to the bottom tab bar, so a text equal to the tab name elsewhere
        // on screen is not hit.
        JobsHost.clickText(main.findViewById(R.id.vBottomTabBar), main.getString(R.string.tab_profile));
        boolean shown = JobsHost.waitFor(() -> {
            // The page or its view can be null while the profile fragment is being put in place,
            // so the list is read again on every check.
            RecyclerView list = JobsHost.currentPage(main) == null || JobsHost.currentPage(main).getView() == null ? null
                    : JobsHost.currentPage(main).requireView().findViewById(R.id.rvList);
            // Scrolls half a list height per check only while the row is not found and the list
            // can still move down, so scrolling stops at the list's end.
            if (list != null && JobsHost.startsWith(list, myClients) == null && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return list != null && JobsHost.startsWith(list, myClients) != null;
        }, 30);
        assertTrue("the profile shows " + JobsHost.visibleTexts(root), shown);
        // the row reads "My clients • <new leads>"
        View row = JobsHost.startsWith(JobsHost.currentPage(main).requireView().findViewById(R.id.rvList), myClients);
        // tap rather than clickText, since the row's text does not equal the label exactly.
        JobsHost.tap(row, myClients);
        assertTrue("the leads page did not open: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof LeadsPage && JobsHost.currentPage(main).getView() != null, 20));
        View page = JobsHost.currentPage(main).requireView();
        // ada's active advert with its leads
        assertTrue("the leads page shows " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(page).contains("Toyota Camry 2012") && JobsHost.visibleTexts(page).contains("Honda Accord 2015"), 20));
        assertTrue(JobsHost.currentPage(main) instanceof LeadsPage);

        // the search icon on the bar, then "Honda" typed
        RecyclerView list = page.findViewById(R.id.list);
        // The Honda row's tag before the search; after it, the same text under a different tag
        // shows that the row was bound again rather than left from the first list.
        Object listed = row(list, "Honda Accord 2015").getTag();
        JobsHost.tap(root.findViewById(R.id.ivSearch), "the search icon");
        AccountTest.type(root, R.id.etSearch, "Honda");
        // the app asks the backend a second after the last key
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the backend's answer to the search binds the Honda's row anew
        assertTrue("the search lists " + JobsHost.visibleTexts(list), JobsHost.waitFor(() ->
                row(list, "Honda Accord 2015") != null && row(list, "Honda Accord 2015").getTag() != listed, 20));
        // The Toyota's absence is checked only after the Honda row was bound again, so the list
        // read here is the search result.
        assertTrue("the search lists " + JobsHost.visibleTexts(list), !JobsHost.visibleTexts(list).contains("Toyota Camry 2012"));
    }

    /** the list's row that shows the text */
    private static View row(RecyclerView list, String text) {
        // Climbs from the matching text view to the list's direct child, the row view; returns
        // null when no visible text matches.
        View v = JobsHost.findText(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }
}
