/*
 * Walks the settings list to the dark mode page as a signed-in user and picks the on option. It
 * then checks that the choice is both stored in AppPreferences under the dark_mode key and applied
 * as AppCompatDelegate's default night mode. The list is scrolled in steps until the dark mode row
 * appears, because RecyclerView only has views for the rows near its visible area.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.ui.settings.SettingsFragment;
import ng.jiji.app.ui.settings.dark_mode.DarkModeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void choosingDarkModeInSettingsStoresAndAppliesIt() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");

        main.getRouter().open(SettingsFragment.Companion.makePageRequest(false, false));
        View root = main.getWindow().getDecorView();
        String darkMode = main.getString(R.string.dark_mode);
        // More than one child means rows have been bound; the settings fragment alone can be
        // current while the list is still empty.
        assertTrue("settings list not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment
                && ((RecyclerView) root.findViewById(R.id.rvList)).getChildCount() > 1, 20));
        RecyclerView list = root.findViewById(R.id.rvList);
        // At most 20 half-height scrolls. The loop stops early once the row's text is found or the
        // list cannot scroll further down, so a missing row ends the loop instead of spinning.
        for (int i = 0; i < 20 && JobsHost.findText(list, darkMode) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, darkMode);
        assertTrue("dark mode page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof DarkModeFragment, 10));

        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.dark_mode_on));
        // The outcome of this wait is not asserted. The two assertEquals below check the stored
        // and the applied value, and the default of MODE_NIGHT_FOLLOW_SYSTEM makes a missing
        // preference fail the first one.
        JobsHost.waitFor(() -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES, 10);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES,
                AppPreferences.instance.restoreInteger("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
