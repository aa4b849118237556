/*
 * Covers two flows in personal details. The first sets a new first name, picks Male in the sex
 * dialog and saves. It then checks the backend store and the app's profile, and reopens the page
 * to see that the sex reads back as saved. The second grants location permissions, switches on
 * location with GPS and opens the region picker. It feeds in a GPS fix, expects the My location
 * row to name Lekki, then chooses it, saves and checks the stored region_id. Both tests sign in
 * first, and the second resets the backend so the first test's edits do not carry over.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.region.RegionFragment;
import ng.jiji.app.ui.settings.SettingsFragment;
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Settings → the avatar row → personal details: a new first name saved. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PersonalDetailsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void personalDetailsSaveANewFirstName() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        // Opens settings through the router with both flags false, rather than by tapping through
        // the UI.
        main.getRouter().open(SettingsFragment.Companion.makePageRequest(false, false));
        View root = main.getWindow().getDecorView();
        // Requiring more than one child means the rows are bound, including the avatar row at
        // position 0.
        assertTrue("settings list not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment
                && ((RecyclerView) root.findViewById(R.id.rvList)).getChildCount() > 1, 20));
        // the avatar row, the list's first
        JobsHost.clickText(((RecyclerView) root.findViewById(R.id.rvList)).getChildAt(0), main.getString(R.string.settings_personal_details));
        assertTrue("no personal details page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PersonalDetailsFragment, 10));
        View page = AccountTest.page(main);
        TextView first = page.findViewById(R.id.etFirstName);
        // Waits until the field shows the current first name before replacing it.
        assertTrue("name not shown", JobsHost.waitFor(() -> "Ada".contentEquals(first.getText()), 10));
        first.setText("Adaeze");
        // The pause separates the typing from the next tap.
        Thread.sleep(400);
        // sex: Male chosen in its dialog
        JobsHost.tap(page.findViewById(R.id.vSex), "sex");
        // A one-element array lets the lambda pass out the dialog view it finds.
        View[] choices = new View[1];
        // JobsHost.dialogView searches the current page's dialog for the Male text; the wait ends
        // once it is found.
        assertTrue("no sex choices", JobsHost.waitFor(() -> (choices[0] = JobsHost.dialogView(JobsHost.currentPage(main), main.getString(R.string.male))) != null, 10));
        JobsHost.clickText(choices[0], main.getString(R.string.male));
        Thread.sleep(400);
        // A single save sends both the new name and the chosen sex.
        JobsHost.clickText(page, main.getString(R.string.save));
        // The store's user at index 1 must now have the new first name.
        assertTrue("not saved", JobsHost.waitFor(() ->
                "Adaeze".equals(JobsHost.backend().store().users.get(1).get("first_name").getAsString()), 10));
        // the app takes the new name from its answer, after the stand-in has stored it
        assertTrue("the app kept the old name", JobsHost.waitFor(() -> "Adaeze".equals(ProfileManager.instance.getProfile().getFirstName()), 10));
        // The message is built before the wait starts, so it shows the sex as it was at that
        // moment.
        assertTrue("the app keeps the sex as " + ProfileManager.instance.getProfile().getSex(),
                JobsHost.waitFor(() -> "Male".equals(ProfileManager.instance.getProfile().getSex()), 10));
        // the page reopened reads the sex as saved
        main.onBackPressed();
        // Going back from personal details lands on settings.
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment, 10));
        // A condition that is never true simply waits out the limit, which gives the list time to
        // settle before its first row is clicked again.
        JobsHost.waitFor(() -> false, 1);
        // The avatar row is clicked again, so the page loads its values afresh.
        JobsHost.clickText(((RecyclerView) root.findViewById(R.id.rvList)).getChildAt(0), main.getString(R.string.settings_personal_details));
        assertTrue("no personal details page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PersonalDetailsFragment, 10));
        // The reopened page's vSex view has to show Male.
        assertTrue("sex not read as Male", JobsHost.waitFor(() ->
                JobsHost.findText(AccountTest.page(main).findViewById(R.id.vSex), main.getString(R.string.male)) != null, 10));
    }

    /** Personal details → Region → "My location": the device's fix near Lekki is found as Lekki, chosen and saved. */
    @Test
    public void myLocationChoosesTheNearestRegion() throws Exception {
        // Resets the store, so the user's region is the seeded one again.
        JobsHost.backend().reset();
        // the device's own setup: location allowed and switched on, with GPS
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The location manager's shadow is set up after sign-in, on the activity's location
        // service.
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on and the GPS provider enabled, so the app can get a GPS fix.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AccountTest.tapSetting(main, main.getString(R.string.settings_personal_details));
        assertTrue("no personal details page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PersonalDetailsFragment, 10));
        View page = AccountTest.page(main);
        // The region row first shows Ikeja, and that text is what gets tapped to open the picker.
        assertTrue("region not shown", JobsHost.waitFor(() -> JobsHost.findText(page.findViewById(R.id.vRegion), "Ikeja") != null, 10));
        JobsHost.clickText(page.findViewById(R.id.vRegion), "Ikeja");
        assertTrue("no region page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof RegionFragment, 10));
        View regions = AccountTest.page(main);
        // The fix is sent only after the My location row exists.
        assertTrue("no My location row", JobsHost.waitFor(() -> JobsHost.findText(regions, main.getString(R.string.my_location)) != null, 10));
        // the GPS fix comes: Lekki, Lagos
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix is latitude 6.45, longitude 3.6, and the app has to resolve it to the region
        // named Lekki.
        fix.setLatitude(6.45);
        fix.setLongitude(3.6);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        // The shadow delivers the fix as if the GPS provider had reported it.
        shadowOf(lm).simulateLocation(fix);
        // A one-element array lets the lambda pass out the row it finds.
        View[] row = new View[1];
        // MoneyJobs.row finds the row with the My location text, and that row must also show
        // Lekki.
        assertTrue("My location does not read Lekki: " + JobsHost.visibleTexts(regions), JobsHost.waitFor(() ->
                (row[0] = MoneyJobs.row(regions, main.getString(R.string.my_location))) != null && JobsHost.findText(row[0], "Lekki") != null, 10));
        // Choosing the row selects Lekki and returns to personal details.
        JobsHost.clickText(row[0], main.getString(R.string.my_location));
        assertTrue("not back on personal details", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PersonalDetailsFragment, 10));
        View details = AccountTest.page(main);
        assertTrue("Lekki not chosen", JobsHost.waitFor(() -> JobsHost.findText(details.findViewById(R.id.vRegion), "Lekki") != null, 10));
        // The region only reaches the store after Save.
        JobsHost.clickText(details, main.getString(R.string.save));
        // The test expects region_id 12 stored for the user at index 1.
        assertTrue("Lekki not saved", JobsHost.waitFor(() ->
                JobsHost.backend().store().users.get(1).get("region_id").getAsInt() == 12, 10));
    }
}
