/*
 * Drives the chats list and a single chat against the local backend, checking both the screen and
 * the backend's room records. It checks the All, Unread and Spam tabs, moves a chat to spam and
 * back through its long-press menu, then opens the chat. There it sends text, a photo with a
 * caption, and further messages until the rate-app dialog appears, and answers that dialog with a
 * low rating and feedback. Helpers find the dialog in nested fragment managers, tap tabs by label
 * prefix, run a row's popup action, count the list adapter's chats and search room 501's messages
 * for a text.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.chat.ChatFragment;
import ng.jiji.app.ui.chats.ChatsFragment;
import ng.jiji.app.config.AppPreferences;
import ng.jiji.app.ui.rate_app.RateAppDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatsTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theChatsListShowsTheSeedChatAndAMessageSentInItReachesTheBackend() throws Exception {
        // The reset makes the spam flags, unread state and messages start from the seed.
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("bayo@example.com", "secret2");

        main.getRouter().open(ChatsFragment.Companion.makePageRequest());
        View root = main.getWindow().getDecorView();
        // the tabs: All leaves out the chat with the user bayo marked as spam, Unread lists the unread chat only, Spam that chat only
        String camry = "Can I inspect it tomorrow?", unread = "Is the iPhone still available?", spam = "Pay the delivery fee first and I will buy it.";
        // Both the adapter count and one visible message text must match, so a list still showing
        // stale rows fails.
        assertTrue("All lists " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> lists(root, 2, camry), 20));
        tab(root, "Unread");
        assertTrue("Unread lists " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> lists(root, 1, unread), 20));
        tab(root, "Spam");
        assertTrue("Spam lists " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> lists(root, 1, spam), 20));
        tab(root, "All");
        assertTrue("the seed chat's last message is not listed", JobsHost.waitFor(() -> lists(root, 2, camry), 20));
        // moved to spam from the list: under Spam, and back in All after Move to inbox
        chatAction(root, camry, main.getString(R.string.chat_move_to_spam));
        // After the move, All keeps only one chat: the unread one.
        assertTrue(JobsHost.waitFor(() -> lists(root, 1, unread), 20));
        tab(root, "Spam");
        // Spam now holds two chats, the one just moved and the one already there.
        assertTrue("Spam lists " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> lists(root, 2, camry), 20));
        chatAction(root, camry, main.getString(R.string.chat_move_to_inbox));
        // Move to inbox takes the chat out of Spam again, leaving only the original spam chat.
        assertTrue(JobsHost.waitFor(() -> lists(root, 1, spam), 20));
        tab(root, "All");
        assertTrue("All lists " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> lists(root, 2, camry), 20));

        JobsHost.clickText(root, "Can I inspect it tomorrow?");
        assertTrue("the chat did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ChatFragment
                && JobsHost.visibleTexts(root).contains("Yes, it is available."), 20));
        JobsHost.closeHints(root);
        View page = JobsHost.currentPage(main).requireView();
        // a press on the microphone that the system takes back (ACTION_CANCEL) gives the text field back
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        View mic = page.findViewById(R.id.vRecord);
        // Both events share one timestamp, and ACTION_CANCEL arrives straight after ACTION_DOWN
        // with no release in between.
        long t = android.os.SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertTrue("the text field stays hidden after a cancelled press on the microphone", JobsHost.waitFor(() ->
                page.findViewById(R.id.etChat).isShown(), 10));
        ((EditText) page.findViewById(R.id.etChat)).setText("See you at ten");
        // Its result is ignored; it only separates the typing from the tap on Send.
        JobsHost.waitFor(() -> true, 1);
        JobsHost.tap(page.findViewById(R.id.ivSend), "Send");
        // Room 501 is the seed chat opened above; the message counts as sent once its text is
        // among that room's messages on the backend.
        assertTrue("the message did not reach the backend", JobsHost.waitFor(() -> roomHas(501, "See you at ten"), 20));

        // after a few messages the app asks for a rating; a low one sends the typed feedback
        JobsHost.waitFor(() -> JobsHost.visibleTexts(page).contains("See you at ten"), 10);

        // a photo from the picker: uploaded, then sent with a caption
        PostAdTest.pickPhotos(main, page.findViewById(R.id.ivAttach), 1);
        // The upload counts as finished when the attachment strip is shown, holds exactly one
        // draft, and that draft's loading overlay is hidden.
        ViewGroup drafts = page.findViewById(R.id.rvAttachments);
        assertTrue("the photo was not uploaded", JobsHost.waitFor(() -> drafts.isShown() && drafts.getChildCount() == 1
                && !drafts.getChildAt(0).findViewById(R.id.flLoading).isShown(), 20));
        ((EditText) page.findViewById(R.id.etChat)).setText("The papers");
        JobsHost.waitFor(() -> true, 1);
        JobsHost.tap(page.findViewById(R.id.ivSend), "Send");
        JsonArray messages = JobsHost.backend().store().rooms.get(501L).getAsJsonArray("messages");
        // The last message in the room must carry both the caption and exactly one image.
        assertTrue("the photo did not reach the backend", JobsHost.waitFor(() -> roomHas(501, "The papers")
                && messages.get(messages.size() - 1).getAsJsonObject().getAsJsonArray("images").size() == 1, 20));
        JobsHost.waitFor(() -> JobsHost.visibleTexts(page).contains("The papers"), 10);
        // the sent photo is drawn in its message: its image has a height and a loaded picture
        assertTrue("the sent photo is not drawn", JobsHost.waitFor(() -> {
            // From the text view the loop climbs parents until the next parent is the
            // RecyclerView, so row ends as the list item holding both the text and its image.
            View row = JobsHost.findText(page, "The papers");
            while (row != null && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            android.widget.ImageView photo = row == null ? null : row.findViewById(R.id.image0);
            // A height above zero means the image was laid out, and a non-null drawable means a
            // picture was set.
            return photo != null && photo.isShown() && photo.getHeight() > 0 && photo.getDrawable() != null;
        }, 20));
        // Sends up to five more messages, Message 2 to Message 6, and stops as soon as the rate
        // dialog is found.
        for (int i = 2; i <= 6 && rateDialog(main.getSupportFragmentManager()) == null; i++) {
            String text = "Message " + i;
            ((EditText) page.findViewById(R.id.etChat)).setText(text);
            JobsHost.waitFor(() -> true, 1);
            // sent with the keyboard's send key
            ((EditText) page.findViewById(R.id.etChat)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
            assertTrue(text + " did not reach the backend", JobsHost.waitFor(() -> roomHas(501, text), 20));
            // the sent message shows in the chat before the next is typed
            JobsHost.waitFor(() -> rateDialog(main.getSupportFragmentManager()) != null
                    || JobsHost.visibleTexts(page).contains(text), 10);
            // the app took the answer: the rating countdown (6, one less a message sent) moved on, or the last one asks
            int left = 6 - (i + 1);
            // With the default of 6, message i should leave 6 - (i + 1): after Message 2 the
            // preference reads 3, and after Message 5 it reads 0. This wait is skipped once the
            // dialog is showing.
            JobsHost.waitFor(() -> rateDialog(main.getSupportFragmentManager()) != null
                    || AppPreferences.instance.restoreInteger("app_launches_until_rate", 6) == left, 20);
        }
        RateAppDialogFragment rate = rateDialog(main.getSupportFragmentManager());
        assertTrue("no rate dialog", rate != null);
        // The dialog's widgets live in its own window, so they are searched from that window's
        // decor view, not the activity's.
        View dialog = rate.getDialog().getWindow().getDecorView();
        // The second star sets a low rating; the feedback is then typed into the dialog's input.
        JobsHost.tap(dialog.findViewById(R.id.ivSecondStar), "the second star");
        ((EditText) dialog.findViewById(R.id.etInput)).setText("The search could be faster");
        JobsHost.waitFor(() -> true, 1);
        String rateUs = main.getString(R.string.rate_us);
        assertTrue("the send button stays off", dialog.findViewById(R.id.bRateApp).isEnabled());
        JobsHost.clickText(dialog, rateUs);
        // The flow is done when the dialog is no longer added and the day-count preference reads
        // 60.
        assertTrue("the feedback was not sent", JobsHost.waitFor(() -> !rate.isAdded()
                && AppPreferences.instance.restoreInteger("day_count_launches_until_rate", 0) == 60, 20));
    }

    /**
     * Uses the same depth-first search as the balance page finder: the first resumed
     * RateAppDialogFragment in this manager or in any added fragment's child manager. It returns
     * null otherwise, which the send loop reads as not shown yet.
     */
    private static RateAppDialogFragment rateDialog(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof RateAppDialogFragment && f.isResumed()) return (RateAppDialogFragment) f;
            RateAppDialogFragment child = f.isAdded() ? rateDialog(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** taps the tab whose label starts with the text (a count may follow it) */
    static void tab(View root, String label) {
        JobsHost.tap(JobsHost.startsWith(root, label), label);
    }

    /** long-presses the chat that shows the text and picks the action in its menu */
    private static void chatAction(View root, String text, String action) {
        View row = JobsHost.findText(root, text);
        while (row.getId() != R.id.cvBackground) row = (View) row.getParent();
        row.performLongClick();
        // The menu opens as a popup window, so the action is clicked in the content view of the
        // shadow application's latest popup.
        JobsHost.clickText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), action);
    }

    /** the chats list holds that many chats and shows the text */
    private static boolean lists(View root, int chats, String text) {
        RecyclerView list = root.findViewById(R.id.vList);
        // The count comes from the adapter, so chats scrolled out of view still count, while the
        // text must actually be visible.
        return list != null && list.getAdapter().getItemCount() == chats && JobsHost.visibleTexts(root).contains(text);
    }

    private static boolean roomHas(long roomId, String text) {
        // The room id must exist in the store. Messages without a text field are skipped.
        JsonObject room = JobsHost.backend().store().rooms.get(roomId);
        for (JsonElement m : room.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().has("text") && text.equals(m.getAsJsonObject().get("text").getAsString())) return true;
        }
        return false;
    }
}
