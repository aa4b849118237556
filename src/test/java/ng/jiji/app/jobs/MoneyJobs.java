/*
 * Shared UI steps for the money job tests, each working on a live view tree inside Robolectric:
 * sign in, open a profile row, scroll lists, find a row, a text field or the latest dialog, and
 * record messages. The search helpers walk views depth first and return the first match or null.
 * scrollTo scrolls only once per call, so callers repeat it inside JobsHost.waitFor until the text
 * appears. messages must be called before the action whose message it should catch, because it
 * sees only views added afterwards.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.robolectric.shadows.ShadowDialog;

/** Steps the money job tests share: sign in, open a row of the profile, find a list row, type, dialogs. */
final class MoneyJobs {

    private MoneyJobs() {
    }

    /** the main screen, signed in through the app's own sign-in model as the sign-in dialog does */
    static JijiActivity signedIn(String email, String password) throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        new ViewModelProvider(main).get(SignInViewModel.class).onCredentialPasswordReceived(email, password);
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        return main;
    }

    /** taps the profile tab, then the profile's row that shows the text */
    static void openProfileRow(JijiActivity main, String row) throws Exception {
        // The profile tab is found by its label inside the bottom tab bar, not by a view id.
        JobsHost.clickText(main.findViewById(R.id.vBottomTabBar), main.getString(R.string.tab_profile));
        assertTrue("profile not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment, 20));
        View root = JobsHost.currentPage(main).requireView();
        // a row's title may carry its count after it ("My ads • 5")
        String[] shown = new String[1];
        // Each poll scrolls once more and then takes the first visible text that equals the row or
        // starts with it plus a space, so My ads • 5 matches My ads while My adsX does not; the
        // text found, count included, is what gets tapped.
        assertTrue("the profile shows no row " + row + ": " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> {
            scrollTo(root, row);
            shown[0] = JobsHost.visibleTexts(root).stream().filter(t -> t.equals(row) || t.startsWith(row + " ")).findFirst().orElse(null);
            return shown[0] != null;
        }, 20));
        JobsHost.clickText(root, shown[0]);
    }

    /** scrolls the lists under root until the text shows */
    static boolean scrollTo(View root, String text) {
        // Returns early when the text already shows, so a row that is already visible is never
        // scrolled away.
        if (JobsHost.findText(root, text) != null) return true;
        scrollAll(root);
        return JobsHost.findText(root, text) != null;
    }

    private static void scrollAll(View v) {
        // Only shown lists that can still scroll down move, each by half its height but at least
        // 200 pixels: a list 1000 high moves 500, and one laid out 0 high still moves 200.
        if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1)) {
            v.scrollBy(0, Math.max(200, v.getHeight() / 2));
        }
        // Recurses into every child, so nested lists, including lists inside a scrolled list's
        // rows, move in the same call.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollAll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** the row of a list (a direct child of a RecyclerView) that shows the text, or null */
    static View row(View root, String text) {
        // Direct children of a list are checked first, so the whole row is returned rather than
        // the text view inside it.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (JobsHost.findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
            }
        }
        // Hidden groups are skipped; recursing into visible ones finds rows of lists nested
        // anywhere below root.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the first shown text field under the view */
    static EditText editText(View v) {
        // isShown requires the view and all its ancestors to be visible, so a field under a hidden
        // parent is passed over.
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** the texts of the messages the main screen shows from now on at its foot (they stay a moment only) */
    static List<String> messages(JijiActivity main) {
        List<String> messages = new ArrayList<>();
        // where the main screen puts them: its snackbar container, or else the window's own view
        View container = main.findViewById(R.id.snackbar_container);
        // Falls back to the decor view when there is no snackbar container, and prefers the
        // container's content child when it has one.
        ViewGroup foot = container == null ? (ViewGroup) main.getWindow().getDecorView()
                : container.findViewById(android.R.id.content) != null ? container.findViewById(android.R.id.content) : (ViewGroup) container;
        // A ViewGroup holds only one hierarchy listener, so this replaces any listener already set
        // on foot; only views added directly to foot are read, with the texts they show when
        // added.
        foot.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                messages.addAll(JobsHost.visibleTexts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The list keeps filling as messages appear, so callers poll it rather than read it once.
        return messages;
    }

    /** the view of the latest dialog, once one shows */
    static View dialog() throws Exception {
        // Waits up to a limit of 10 for the newest dialog to be showing; a newest dialog that has
        // been dismissed does not count.
        assertTrue("no dialog shown", JobsHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10));
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d.getWindow());
        return d.getWindow().getDecorView();
    }
}
