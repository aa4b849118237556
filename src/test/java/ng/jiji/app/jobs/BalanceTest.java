/*
 * Drives the app under Robolectric to check that a signed-in user's balance page shows the amount
 * the local backend holds for that user. The test seeds a balance on the backend's user record and
 * signs in through the sign-in view model rather than the screen. It waits for that model's finish
 * event, opens the balance page through the router, and polls the page's visible texts. The
 * recursive find helper walks nested fragment managers to reach the resumed balance fragment,
 * which may sit below a host fragment.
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
import ng.jiji.app.ui.balance.BalanceFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Balance: the signed-in user's balance screen shows the balance the backend holds for that user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BalanceTest {

    /**
     * Calls the backend accessor once per class, before any test launches the app.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void signedInUserSeesOwnBalance() throws Exception {
        // The reset comes first so records changed by earlier tests do not carry over. The balance
        // then goes on user key 2, the account the credentials below sign in to; the delete test
        // removes key 2 after signing in with the same email.
        JobsHost.backend().reset();
        JobsHost.backend().store().users.get(2).addProperty("balance", 2500);
        JijiActivity main = JobsHost.mainScreen();
        SignInViewModel signIn = new ViewModelProvider(main).get(SignInViewModel.class);
        List<BaseViewModel.Event> signInEvents = new ArrayList<>();
        // observeForever collects events without a lifecycle owner, so every event lands in the
        // list that the wait below scans.
        FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(signInEvents::add);
        signIn.onCredentialPasswordReceived("bayo@example.com", "secret2");
        assertTrue("sign-in never finished: " + signInEvents, JobsHost.waitFor(() ->
                signInEvents.stream().anyMatch(e -> e instanceof SignInViewModel.FinishSignIn), 20));

        main.getRouter().open(BalanceFragment.Companion.makePageRequest());
        // A one-element array lets the lambda store the fragment it finds, because a lambda may
        // only read effectively final locals.
        BalanceFragment[] page = new BalanceFragment[1];
        assertTrue("the balance screen never opened", JobsHost.waitFor(() ->
                (page[0] = find(main.getSupportFragmentManager())) != null, 20));
        // The expected text comes from the backend store's own money formatting, and the raw
        // "2500.0" must be absent, so the screen has to show the formatted amount, not the bare
        // number.
        String money = JobsHost.backend().store().money(2500);
        List<String> texts = new ArrayList<>();
        assertTrue("bayo's balance never shown: " + texts, JobsHost.waitFor(() -> {
            // The list is cleared and refilled on each poll, so the failure message carries the
            // texts of the last try only.
            texts.clear();
            texts.addAll(JobsHost.visibleTexts(page[0].requireView()));
            return texts.contains("My balance") && texts.contains(money) && !texts.contains("2500.0");
        }, 20));
    }

    /**
     * Searches depth-first in manager order and returns the first resumed BalanceFragment. It
     * recurses into the child manager only of added fragments, and returns null when nothing
     * matches; the wait above treats null as not open yet.
     */
    private static BalanceFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BalanceFragment && f.isResumed()) return (BalanceFragment) f;
            BalanceFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }
}
