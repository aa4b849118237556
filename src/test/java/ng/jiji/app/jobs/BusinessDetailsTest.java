/*
 * Checks the business settings of a company account signed in with a one-time code. It reuses
 * OtpSignInTest to reach the code page and submit the code, and AccountTest helpers to open the
 * business setting and read the current page's view. The company page must load the stored name,
 * save an edited one to the backend record for user key 3, and close back to the business page.
 * The stores page must then list the seeded store with its address.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.settings.business_details.BusinessDetailsFragment;
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyFragment;
import ng.jiji.app.ui.settings.business_details.stores.StoresFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** A company account (chika, signed in with her code): Settings → Business → company name saved, stores listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BusinessDetailsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void companyNameIsSavedAndStoresAreListed() throws Exception {
        JijiActivity main = OtpSignInTest.toCodePage();
        OtpSignInTest.submitCode(main, "246810");
        // Sign-in counts as done once the profile manager holds a profile.
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 20));
        AccountTest.tapSetting(main, main.getString(R.string.business_info));
        assertTrue("no business page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BusinessDetailsFragment, 10));

        JobsHost.clickText(AccountTest.page(main), main.getString(R.string.company));
        assertTrue("no company page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BusinessCompanyFragment, 10));
        View company = AccountTest.page(main);
        TextView name = company.findViewById(R.id.etName);
        // The test waits until the form shows the stored name before replacing it.
        assertTrue("name not loaded", JobsHost.waitFor(() -> "Chika Eze".contentEquals(name.getText()), 10));
        name.setText("Chika Motors");
        // This wait is not asserted; if Save never enables, the click below has no effect and the
        // backend check fails instead.
        JobsHost.waitFor(() -> company.findViewById(R.id.bSave).isEnabled(), 3);
        JobsHost.clickText(company, main.getString(R.string.save));
        // The check runs on the backend store, not the screen: user 3's record must gain a company
        // object whose name is the new text.
        assertTrue("company not saved", JobsHost.waitFor(() -> JobsHost.backend().store().users.get(3).has("company")
                && "Chika Motors".equals(JobsHost.backend().store().users.get(3).getAsJsonObject("company").get("name").getAsString()), 10));
        // Saving must return to the business details page, where the stores row is clicked next.
        assertTrue("company page not closed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BusinessDetailsFragment, 10));

        JobsHost.clickText(AccountTest.page(main), main.getString(R.string.business_details_stores));
        assertTrue("no stores page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof StoresFragment, 10));
        View stores = AccountTest.page(main);
        assertTrue("stores show " + JobsHost.visibleTexts(stores), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(stores).contains("Chika Motors Ikeja") && JobsHost.visibleTexts(stores).contains("12 Allen Avenue"), 10));
    }
}
