package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.premium.webpayment.WebPaymentPage;
import ng.jiji.app.ui.premium.services.PremiumServicesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Premium services: a seller picks a package from the profile's premium services and reaches its payment page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PremiumServicesTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerPicksAPackageAndReachesPayment() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.premium_services));
        assertTrue("premium services list no package: " + (JobsHost.currentPage(main) == null ? null
                        : JobsHost.visibleTexts(JobsHost.currentPage(main).requireView())),
                JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PremiumServicesFragment
                        && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "3 Top ads"), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "3 Top ads");
        assertTrue("no buy button", JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Buy"), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Buy");
        assertTrue("payment page not opened: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof WebPaymentPage, 20));
        WebView web = JobsHost.currentPage(main).requireView().findViewById(R.id.webview);
        assertTrue("the payment page never loaded the package's payment: " + shadowOf(web).getLastLoadedUrl(), JobsHost.waitFor(() ->
                String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/pay/package/top-3"), 10));
    }
}
