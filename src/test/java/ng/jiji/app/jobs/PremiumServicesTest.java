/*
 * Robolectric tests that drive the signed-in app through its screens against a shared test backend
 * and poll with JobsHost.waitFor until the expected page or view state appears. One test walks
 * from my ads to the premium services list, chooses the "3 tops" package, presses Buy and checks
 * that the web payment page loads that package's payment path. The other opens a web action page
 * and hands its WebViewClient the success address twice: first from a background thread, where
 * nothing may happen, then as a UI-thread navigation, which must open the profile.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Map;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.pages.info.WebActionPage;
import ng.jiji.app.pages.premium.webpayment.WebPaymentPage;
import ng.jiji.app.ui.my_ads.MyAdsFragment;
import ng.jiji.app.ui.premium.services.PremiumServicesFragment;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Premium services: a seller tops an ad from my ads, picks a package and reaches its payment page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PremiumServicesTest {

    /**
     * The backend is set up once for the class, and each test resets it so one test's state cannot
     * leak into the other.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerPicksAPackageAndReachesPayment() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.my_ads));
        String top = main.getString(R.string.top_ad);
        // The poll succeeds only when the my ads page shows the Camry row with the top label;
        // otherwise it scrolls down half a list height per try, so a far row takes several tries
        // within the limit of 20.
        assertTrue("the camry's row offers no top", JobsHost.waitFor(() -> {
            if (!(JobsHost.currentPage(main) instanceof MyAdsFragment)) return false;
            View row = MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
            if (row != null && JobsHost.findText(row, top) != null) return true;
            // the user scrolls to the ad
            RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.rv_list);
            // canScrollVertically(1) is false at the bottom of the list, so a missing row just
            // fails each poll until the limit.
            if (list != null && list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            return false;
        }, 20));
        // no paid top is left to use: the app offers the premium packages
        JobsHost.closeHints(JobsHost.currentPage(main).requireView());
        // The row is looked up again after the hints close, so the click reaches the row as it is
        // bound now.
        JobsHost.clickText(MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), top);
        assertTrue("premium services list no package: " + JobsHost.currentPage(main),
                JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PremiumServicesFragment
                        && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "3 tops"), 20));
        // The chip found before the tap is kept, so the next wait can tell it apart from the view
        // that replaces it.
        View chip = JobsHost.findText(JobsHost.currentPage(main).requireView(), "3 tops");
        JobsHost.tap(chip, "3 tops");
        // the list is bound again with the package chosen, then offers to buy it
        assertTrue("no buy button", JobsHost.waitFor(() -> {
            View chosen = JobsHost.findText(JobsHost.currentPage(main).requireView(), "3 tops");
            // chosen != chip requires a new view instance, which shows the list was rebound, not
            // just the old chip toggled, and that new view must report itself checked.
            return chosen != chip && chosen instanceof Checkable && ((Checkable) chosen).isChecked()
                    && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Buy");
        }, 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Buy");
        assertTrue("payment page not opened: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof WebPaymentPage, 20));
        WebView web = JobsHost.currentPage(main).requireView().findViewById(R.id.webview);
        // Only the path part is compared, so the host of the payment address does not affect this
        // test.
        assertTrue("the payment page never loaded the package's payment: " + shadowOf(web).getLastLoadedUrl(), JobsHost.waitFor(() ->
                String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/pay/package/top-3"), 10));
    }

    @Test
    public void aWebPagesSuccessAddressIsTakenOnTheUiThreadOnly() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        // The success address is built from the app's own https domain, the same site the action
        // page was opened on.
        String site = JijiApp.app().domains.getHttpsDomain();
        PageRequest action = new PageRequest(R.layout.fragment_web_action);
        action.setExtraUrl(site + "/verify");
        main.getRouter().open(action);
        assertTrue("the web action page never loaded", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof WebActionPage
                && shadowOf((WebView) JobsHost.currentPage(main).requireView().findViewById(R.id.webview)).getLastLoadedUrl() != null, 20));
        WebView web = JobsHost.currentPage(main).requireView().findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String done = site + "/profile.html";
        // the web view asks for the success page's request on a thread of its own
        Throwable[] failed = {null};
        Thread io = new Thread(() -> client.shouldInterceptRequest(web, mainFrame(done)));
        io.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
        io.start();
        io.join();
        // The condition is always false, so this call only lets queued work run for a short while;
        // if the background call had posted the success flow, the page would change before the
        // check below.
        JobsHost.waitFor(() -> false, 2);
        assertTrue("the request's thread ran the success flow: " + failed[0] + " " + JobsHost.currentPage(main),
                failed[0] == null && JobsHost.currentPage(main) instanceof WebActionPage);
        // the navigation as the platform reports it, on the UI thread
        assertTrue(client.shouldOverrideUrlLoading(web, done));
        assertTrue("the profile is not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment, 20));
    }

    /**
     * Builds the smallest request that reads as a top-level, user-started GET navigation: main
     * frame, no redirect, no headers.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
