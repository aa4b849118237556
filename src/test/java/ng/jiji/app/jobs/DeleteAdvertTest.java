package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.tabs.TabLayout;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.my_ads.MyAdsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPopupMenu;

/** Delete: a seller deletes a closed ad from my ads' closed tab, through the row's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeleteAdvertTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerDeletesAClosedAd() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.my_ads));
        assertTrue("my ads not opened: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && ((TabLayout) JobsHost.currentPage(main).requireView().findViewById(R.id.tabLayout)).getTabCount() > 4, 20));
        TabLayout tabs = JobsHost.currentPage(main).requireView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (String.valueOf(tabs.getTabAt(i).getText()).endsWith(" " + main.getString(R.string.closed))) tabs.getTabAt(i).view.performClick();
        }
        assertTrue("the closed ad is not listed", JobsHost.waitFor(() ->
                MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Mini flat in Ikeja") != null, 20));
        View row = MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Mini flat in Ikeja");
        assertNotNull("the row shows no reactivate", JobsHost.findText(row, main.getString(R.string.reactivate)));
        row.findViewById(R.id.ivMore).performClick();
        JobsHost.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null, 5);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no menu", menu);
        String delete = main.getString(R.string.delete_ad);
        android.view.MenuItem item = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (delete.contentEquals(menu.getMenu().getItem(i).getTitle())) item = menu.getMenu().getItem(i);
        }
        assertNotNull("the menu has no delete", item);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        View confirm = MoneyJobs.dialog();
        confirm.findViewById(R.id.my_ads_delete_b_delete_ad).performClick();
        assertTrue("the ad was not deleted", JobsHost.waitFor(() -> !JobsHost.backend().store().adverts.containsKey(108L), 20));
        assertTrue("the deleted ad is still listed", JobsHost.waitFor(() ->
                MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Mini flat in Ikeja") == null, 10));
        assertFalse(JobsHost.backend().store().adverts.containsKey(108L));
    }
}
