/*
 * Drives the app under Robolectric through a seller's leads. After a backend reset and sign-in,
 * the test opens the clients row on the profile and waits for the leads list to scroll to an
 * advert title. It then taps that title and checks the advert's leads page for both leads and the
 * buyer's chat text. Each wait checks JobsHost.currentPage's type and that its view exists before
 * reading texts, because requireView would throw on a page whose view is not created yet.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.pages.profile.leads.LeadsPage;
import ng.jiji.app.pages.profile.leads_advert.AdvertLeadsPage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Leads: a seller opens "My clients", taps an advert and sees who chatted about it and who saved it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdvertLeadsTest {

    /**
     * Touches JobsHost.backend once for the class before any test runs; the test itself calls
     * reset on it so it starts from the backend's reset state.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerSeesAdvertLeads() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, "My clients");
        // The lambda rereads currentPage on every check instead of holding one fragment, because
        // the page changes from the profile to the leads list while it waits.
        assertTrue("the adverts with leads are not listed: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof LeadsPage && JobsHost.currentPage(main).getView() != null
                        && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
        // At least two visible texts must name the buyer, one for each lead kind the class doc
        // names (the chat and the save), so a page with only one of them fails.
        assertTrue("the advert's leads are not shown: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AdvertLeadsPage && JobsHost.currentPage(main).getView() != null
                        && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).stream()
                        .filter(t -> t.contains("Bayo Ade")).count() >= 2, 20));
        // The view is taken once, after the wait has proved the leads page is shown, and the final
        // check reads the chat lead's message from it.
        View page = JobsHost.currentPage(main).requireView();
        assertTrue("the chat lead does not show what the buyer wrote: " + JobsHost.visibleTexts(page),
                JobsHost.visibleTexts(page).stream().anyMatch(t -> t.contains("Can I inspect it tomorrow?")));
    }
}
