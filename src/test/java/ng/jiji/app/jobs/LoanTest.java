/*
 * Robolectric tests that drive the app's main screen against the backend that JobsHost.backend()
 * starts, following two loan flows through the real UI: the home screen's business-loan banner,
 * and the loan form opened from an advert. Each test signs in its own user, polls the screen
 * through JobsHost.waitFor, and ends by checking the backend's stored loan requests through
 * applied. The backend is started once in the @BeforeClass hook and never reset here, so the two
 * tests tell their requests apart by user id and kind.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.base.BaseViewModel;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.loan.AdvertLoanFragment;
import ng.jiji.app.ui.profile.biz_loan.BizLoanFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * With Conscrypt mode off, Robolectric does not install Conscrypt as the security provider, and
 * ProvidersFirstInstrumentation is added as a shadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoanTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theBusinessLoanBannerTakesAnApplicationAndOpensItsFormInTheBrowser() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // the device has a browser, which opens the loan form
        ComponentName browserApp = new ComponentName("com.android.browser", "com.android.browser.Browser");
        // Registers a browser activity with the shadow package manager whose filter takes VIEW
        // intents for https URIs, so the app's request to open the form finds an activity to
        // handle it; the activity is added before its filter is attached to that component.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browserApp, web);
        // signed in through the app's own sign-in model, as the sign-in dialog does
        new ViewModelProvider(main).get(SignInViewModel.class).onCredentialPasswordReceived("ada@example.com", "secret1");
        // Sign-in finishes asynchronously; polling ProfileManager.instance.hasProfile() up to the
        // limit of 20 keeps the banner step from running without a signed-in user.
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));

        // Text searches start from the decor view so they reach whatever page the activity shows.
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Business loans");
        String apply = main.getString(R.string.apply_for_loan);
        // Apply shows at once, but until the page's loan info is back a tap only shows a status dialog
        boolean shown = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BizLoanFragment
                && JobsHost.findText(root, apply) != null
                && ((BizLoanFragment) JobsHost.currentPage(main)).getViewModel().getLoading() == BaseViewModel.Loading.NONE, 20);
        assertTrue("the business loan page did not open", shown);

        JobsHost.clickText(root, apply);
        // User 1 is the id applied expects for ada, who signed in above; the request must also
        // carry kind business and status applied.
        assertTrue("the application did not reach the backend", JobsHost.waitFor(() -> applied(1, "business"), 20));
        // A one-element array lets the lambda store the intent it pops, since a lambda can only
        // capture effectively final locals.
        Intent[] browser = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling takes the first
        // activity started after the tap; the result of this wait is not asserted because the
        // assertion below also fails on a timeout.
        JobsHost.waitFor(() -> (browser[0] = shadowOf(main).getNextStartedActivity()) != null, 10);
        // String.valueOf turns a missing URI into the text null, which fails the endsWith check
        // instead of throwing.
        assertTrue("the loan form did not open", browser[0] != null && String.valueOf(browser[0].getData()).endsWith("/profile/loan/form"));
    }

    @Test
    public void anAdvertLoanIsRefusedUntilWorkedOutThenSent() throws Exception {
        // A second user, so this test's request is told apart from ada's business request by user
        // id 2 in applied.
        JijiActivity main = MoneyJobs.signedIn("bayo@example.com", "secret2");
        View root = main.getWindow().getDecorView();
        // scrollTo scrolls each list once per call, so calling it inside waitFor keeps scrolling
        // until the advert title appears.
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(root, "Honda Accord 2015"), 20));
        JobsHost.clickText(root, "Honda Accord 2015");
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && JobsHost.findText(root, "Apply for loan") != null, 20));
        JobsHost.clickText(root, "Apply for loan");
        String submit = main.getString(R.string.submit);
        assertTrue("the loan form did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertLoanFragment
                && JobsHost.findText(root, submit) != null, 20));
        Fragment form = JobsHost.currentPage(main);
        // before it is worked out Submit can't be pressed: a tap sends nothing, and the form stays
        assertFalse(form.requireView().findViewById(R.id.bSave).isEnabled());
        JobsHost.clickText(form.requireView(), submit);
        // The condition never holds, so this waits out its whole limit of 2, giving a wrongly sent
        // request time to reach the backend before the check below.
        JobsHost.waitFor(() -> false, 2);
        // The current page must still be the same fragment instance, so the form neither sent nor
        // navigated away.
        assertTrue("sent before it was worked out", !applied(2, "advert") && JobsHost.currentPage(main) == form);
        // Each pair is a field label and the choice to pick in the dialog it opens; both fields
        // must be set before the form can work the loan out.
        for (String[] pick : new String[][]{{"Down payment", "20%"}, {"Loan term", "12 months"}}) {
            JobsHost.clickText(form.requireView(), pick[0]);
            View[] choices = new View[1];
            // dialogView looks for the choice's text in the form's dialog; the array keeps the
            // view found so the tap goes to that view.
            assertTrue(JobsHost.waitFor(() -> (choices[0] = JobsHost.dialogView(form, pick[1])) != null, 20));
            JobsHost.clickText(choices[0], pick[1]);
        }
        // the form works the loan out once the user has paused for a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 20% of 7,800,000 down, the rest with 5% over 12 months
        assertTrue("not worked out: " + JobsHost.visibleTexts(form.requireView()), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(form.requireView()).contains("₦ 1,560,000") && form.requireView().findViewById(R.id.bSave).isEnabled(), 20));
        // another term: Submit is off until the loan is worked out again for it
        JobsHost.clickText(form.requireView(), "Loan term");
        View[] term = new View[1];
        assertTrue(JobsHost.waitFor(() -> (term[0] = JobsHost.dialogView(form, "24 months")) != null, 20));
        JobsHost.clickText(term[0], "24 months");
        // Changing the term must turn Submit off within a limit of 5, while the figure for the new
        // term is still pending.
        assertTrue("Submit stays on for the old term", JobsHost.waitFor(() -> !form.requireView().findViewById(R.id.bSave).isEnabled(), 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // For 24 months, 7,800,000 less the 1,560,000 down leaves 6,240,000; adding 5% gives
        // 6,552,000, and 6,552,000 / 24 = 273,000, the figure this check waits for with Submit on
        // again.
        assertTrue("not worked out again: " + JobsHost.visibleTexts(form.requireView()), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(form.requireView()).contains("₦ 273,000") && form.requireView().findViewById(R.id.bSave).isEnabled(), 20));
        JobsHost.clickText(form.requireView(), submit);
        // The success text is the loan_success_message string formatted with 08030000002, so the
        // dialog must show exactly that text.
        String sent = main.getString(R.string.loan_success_message, "08030000002");
        // Passing needs both a stored applied advert request for user 2 and that text in the
        // newest dialog.
        assertTrue("the loan was not sent", JobsHost.waitFor(() -> applied(2, "advert") && ShadowDialog.getLatestDialog() != null
                && JobsHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent) != null, 20));
    }

    /**
     * Scans the backend's stored loan requests for one whose user_id, kind and status applied all
     * match; an empty store or a request with any other status gives false.
     */
    private static boolean applied(int userId, String kind) {
        for (JsonObject req : new java.util.ArrayList<>(JobsHost.backend().store().loanRequests)) { // a copy: the stand-in adds to it meanwhile
            if (req.get("user_id").getAsInt() == userId && kind.equals(req.get("kind").getAsString())
                    && "applied".equals(req.get("status").getAsString())) return true;
        }
        return false;
    }
}
