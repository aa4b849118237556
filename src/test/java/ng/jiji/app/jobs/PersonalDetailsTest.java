package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.settings.SettingsFragment;
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        main.getRouter().open(SettingsFragment.Companion.makePageRequest(false, false));
        View root = main.getWindow().getDecorView();
        assertTrue("settings list not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment
                && ((RecyclerView) root.findViewById(R.id.rvList)).getChildCount() > 1, 20));
        // the avatar row, the list's first
        JobsHost.clickText(((RecyclerView) root.findViewById(R.id.rvList)).getChildAt(0), main.getString(R.string.settings_personal_details));
        assertTrue("no personal details page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PersonalDetailsFragment, 10));
        View page = AccountTest.page(main);
        TextView first = page.findViewById(R.id.etFirstName);
        assertTrue("name not shown", JobsHost.waitFor(() -> "Ada".contentEquals(first.getText()), 10));
        first.setText("Adaeze");
        Thread.sleep(400);
        // sex: Male chosen in its dialog
        JobsHost.tap(page.findViewById(R.id.vSex), "sex");
        View[] choices = new View[1];
        assertTrue("no sex choices", JobsHost.waitFor(() -> (choices[0] = JobsHost.dialogView(JobsHost.currentPage(main), main.getString(R.string.male))) != null, 10));
        JobsHost.clickText(choices[0], main.getString(R.string.male));
        Thread.sleep(400);
        JobsHost.clickText(page, main.getString(R.string.save));
        assertTrue("not saved", JobsHost.waitFor(() ->
                "Adaeze".equals(JobsHost.backend().store().users.get(1).get("first_name").getAsString()), 10));
        // the app takes the new name from its answer, after the stand-in has stored it
        assertTrue("the app kept the old name", JobsHost.waitFor(() -> "Adaeze".equals(ProfileManager.instance.getProfile().getFirstName()), 10));
        // the page reopened reads the sex as saved
        main.onBackPressed();
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment, 10));
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(((RecyclerView) root.findViewById(R.id.rvList)).getChildAt(0), main.getString(R.string.settings_personal_details));
        assertTrue("no personal details page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PersonalDetailsFragment, 10));
        assertTrue("sex not read as Male", JobsHost.waitFor(() ->
                JobsHost.findText(AccountTest.page(main).findViewById(R.id.vSex), main.getString(R.string.male)) != null, 10));
    }
}
