/*
 * Opens an advert as the buyer account and checks that Show contact reveals the seller's phone and
 * that the category's market price appears further down the advert's list. Sign-in goes through
 * SignInViewModel directly instead of the sign-in screen. The expected phone is read from the
 * backend store, not written into the test. openAdvertAsBayo does the sign-in and navigation and
 * returns the shown AdvertFragment, which the test uses to reach the list.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ng.jiji.app.JijiActivity;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.auth.SignInViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** On an advert's page a buyer taps Show contact and sees the seller's phone, next to the market price of the category. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdvertShowContactTest {

    /**
     * Touches the backend once for the class; the test resets it before signing in.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    /**
     * Feeds the credentials to the activity's SignInViewModel and waits until
     * ProfileManager.instance holds a profile. It then waits for the title in the feed, closes
     * hints, and taps the title. The return value is the current page, cast to AdvertFragment; the
     * cast holds because the last wait only passes when that page is an AdvertFragment showing the
     * title.
     */
    static AdvertFragment openAdvertAsBayo(JijiActivity main, View root, String title) throws Exception {
        SignInViewModel vm = new ViewModelProvider(main).get(SignInViewModel.class);
        vm.onCredentialPasswordReceived("bayo@example.com", "secret2");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        assertTrue("the feed shows no " + title, JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains(title), 20));
        JobsHost.closeHints(root);
        JobsHost.clickText(root, title);
        assertTrue("the advert page never opened: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AdvertFragment && JobsHost.visibleTexts(root).contains(title), 20));
        JobsHost.closeHints(root);
        return (AdvertFragment) JobsHost.currentPage(main);
    }

    @Test
    public void showContactRevealsTheSellersPhone() throws Exception {
        JobsHost.backend().reset();
        // The view tree is searched from the window's decor view, so texts in the feed, the advert
        // page and any overlay all count.
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        AdvertFragment page = openAdvertAsBayo(main, root, "Samsung Galaxy A54 256 GB");
        assertTrue("no show-contact button: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(root).contains("Show contact"), 20));
        JobsHost.clickText(root, "Show contact");
        // The seller's phone comes from the store's user entry keyed 1, so the check matches
        // whatever number the backend holds rather than a fixed string.
        String phone = JobsHost.backend().store().users.get(1).get("phone").getAsString();
        assertTrue("the seller's phone is not shown: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(root).contains(phone), 20));
        // further down, the market price of the category's ads
        RecyclerView list = page.requireView().findViewById(R.id.rvList);
        // Up to ten scrolls of half the list's height, each followed by a one-step waitFor on an
        // always-true condition. The loop stops early once a row contains the price range; if ten
        // scrolls are not enough, the assertion after the loop fails.
        for (int i = 0; i < 10 && JobsHost.visibleTexts(list).stream().noneMatch(t -> t.contains("₦ 310,000 ~ ₦ 420,000")); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        assertTrue("the market price is not shown: " + JobsHost.visibleTexts(list),
                JobsHost.visibleTexts(list).stream().anyMatch(t -> t.contains("₦ 310,000 ~ ₦ 420,000")));
    }

}
