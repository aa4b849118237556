/*
 * A buyer opens an advert page through AdvertShowContactTest's helper and opens its actions popup
 * from the more icon. From there the buyer chooses to report the seller, picks Rude behaviour and
 * types a description. Dialogs are found through the advert fragment's child fragment manager. The
 * test then waits for the backend store's reports to hold one entry matching every field isReport
 * checks.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.advert.AdvertFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** From an advert page's actions a buyer reports the seller for a reason of the backend's list, with a description. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReportSellerTest {

    /**
     * Calls JobsHost.backend() once before the class's test; the test resets it before opening the
     * main screen.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void reportingTheSellerReachesTheBackend() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        AdvertFragment page = AdvertShowContactTest.openAdvertAsBayo(main, root, "Samsung Galaxy A54 256 GB");
        // the page's "more" icon opens its actions
        JobsHost.tap(page.requireView().findViewById(R.id.ivMore), "more");
        // The actions menu is a PopupWindow, not part of the activity's view tree, so it is taken
        // from Robolectric's record of the application's latest popup.
        PopupWindow actions = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no actions menu", actions);
        JobsHost.clickText(actions.getContentView(), main.getString(R.string.report_this_seller));
        View[] types = new View[1];
        // The array carries the abuse types dialog's view out of the lambda for the click that
        // follows.
        assertTrue("no abuse types listed", JobsHost.waitFor(() -> (types[0] = JobsHost.dialogView(page, "Rude behaviour")) != null, 20));
        JobsHost.clickText(types[0], "Rude behaviour");
        View[] describe = new View[1];
        // The description dialog is recognised by its etMessage field rather than by any text.
        assertTrue("no description asked", JobsHost.waitFor(() -> (describe[0] = dialogWith(page, R.id.etMessage)) != null, 20));
        ((EditText) describe[0].findViewById(R.id.etMessage)).setText("Shouted at me on the phone");
        JobsHost.clickText(describe[0], main.getString(R.string.next));
        assertTrue("the report never reached the backend: " + JobsHost.backend().store().reports, JobsHost.waitFor(() ->
                JobsHost.backend().store().reports.stream().anyMatch(r -> isReport(r)), 20));
    }

    private static boolean isReport(JsonObject r) {
        // A report counts only when all five fields match at once: kind seller, target_id 1,
        // user_id 2, type 12 and exactly the typed text.
        return "seller".equals(r.get("kind").getAsString()) && r.get("target_id").getAsLong() == 1 && r.get("user_id").getAsInt() == 2
                && r.get("type").getAsInt() == 12 && "Shouted at me on the phone".equals(r.get("text").getAsString());
    }

    /**
     * Returns the decor view of the first child dialog fragment of host whose dialog contains the
     * id, or null. Dialog fragments whose dialog does not exist yet are skipped.
     */
    private static View dialogWith(Fragment host, int id) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                if (v.findViewById(id) != null) return v;
            }
        }
        return null;
    }
}
