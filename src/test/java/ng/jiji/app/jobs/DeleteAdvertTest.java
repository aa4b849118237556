/*
 * Drives the app under Robolectric against the test backend to delete a closed advert. It signs
 * in, opens my ads, and switches to the tab whose label ends with the closed word. It then opens
 * the row's more menu, picks the delete line from the popup list, and confirms the dialog. Both
 * sides are checked at the end: the backend store no longer holds advert 108, and the list no
 * longer shows its row. The backend is reset first, so the advert exists whatever an earlier test
 * did to the store.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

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
import org.robolectric.RuntimeEnvironment;

/** Delete: a seller deletes a closed ad from my ads' closed tab, through the row's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeleteAdvertTest {

    /**
     * Touching the backend once per class makes sure it exists before any test builds the app.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerDeletesAClosedAd() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.my_ads));
        // Waiting for more than four tabs makes sure the tab strip is filled before its labels are
        // searched below.
        assertTrue("my ads not opened: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && ((TabLayout) JobsHost.currentPage(main).requireView().findViewById(R.id.tabLayout)).getTabCount() > 4, 20));
        JobsHost.closeHints(JobsHost.currentPage(main).requireView());
        TabLayout tabs = JobsHost.currentPage(main).requireView().findViewById(R.id.tabLayout);
        // endsWith with a leading space matches a label that has other text before the closed
        // word; every matching tab is tapped.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (String.valueOf(tabs.getTabAt(i).getText()).endsWith(" " + main.getString(R.string.closed))) JobsHost.tap(tabs.getTabAt(i).view, "Closed");
        }
        assertTrue("the closed ad is not listed", JobsHost.waitFor(() ->
                MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Mini flat in Ikeja") != null, 20));
        View row = MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Mini flat in Ikeja");
        // The reactivate action shows the row sits among the closed ads, so the delete below acts
        // on a closed one.
        assertNotNull("the row shows no reactivate", JobsHost.findText(row, main.getString(R.string.reactivate)));
        JobsHost.tap(row.findViewById(R.id.ivMore), "the row's more");
        // the row's menu is a popup list: tap its "Delete ad" line
        assertTrue("no menu", JobsHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5));
        // The popup's content view may wrap its list in other views, so list() searches the whole
        // tree for it.
        ListView items = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertNotNull("the menu shows no list", items);
        String delete = main.getString(R.string.delete_ad);
        // Stays -1 if no item carries the delete text, which fails the assertion below; if several
        // items carry it, the last one wins.
        int position = -1;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (JobsHost.findText(items.getChildAt(i), delete) != null) position = i;
        }
        assertTrue("the menu has no delete: " + JobsHost.visibleTexts(items), position >= 0);
        // performItemClick goes through the list's item-click listener, which is what a finger tap
        // on that line would trigger.
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        View confirm = MoneyJobs.dialog();
        JobsHost.clickText(confirm, delete);
        // The store is checked first; the list may update only after the backend answers, so it
        // gets its own wait.
        assertTrue("the ad was not deleted", JobsHost.waitFor(() -> !JobsHost.backend().store().adverts.containsKey(108L), 20));
        assertTrue("the deleted ad is still listed", JobsHost.waitFor(() ->
                MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Mini flat in Ikeja") == null, 10));
        assertFalse(JobsHost.backend().store().adverts.containsKey(108L));
    }

    /**
     * Depth-first search that returns the first ListView in v's subtree, v included, or null when
     * there is none or v is not a group.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
