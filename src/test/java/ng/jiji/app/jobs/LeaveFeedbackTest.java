/*
 * Robolectric tests of leaving feedback on a seller and of replying to feedback. The shared test
 * backend's stored opinions are read directly as proof. The first test opens an advert as a buyer
 * through a helper from another test class. It then checks that an empty submit stores nothing,
 * that a complete submit stores an opinion matched field by field, and that the Sent tab lists it.
 * Three tests sign in as the seller: one replies and reopens the list, one cancels the photo
 * picker and expects a toast, and one checks the reply box's focus reports alone.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.feedbacks.FeedbacksFragment;
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/**
 * From an advert's seller block a buyer leaves feedback: sent with nothing chosen it is refused
 * and the required marks show; with stars, "how was it" from the backend's choices and a text it
 * reaches the backend and is listed among the ones sent. A seller's reply to a feedback stays on
 * reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LeaveFeedbackTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void feedbackIsRefusedEmptyAndSentComplete() throws Exception {
        // Resetting makes the opinion count and the seeded entries start from the seed for this
        // test.
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        AdvertFragment advert = AdvertShowContactTest.openAdvertAsBayo(main, root, "Samsung Galaxy A54 256 GB");
        String leave = main.getString(R.string.leave_feedback);
        RecyclerView list = advert.requireView().findViewById(R.id.rvList);
        // The feedback link sits further down the advert page. The list is scrolled half its
        // height at a time, at most 15 times, with a pause after each scroll so new rows can bind.
        for (int i = 0; i < 15 && JobsHost.findText(list, leave) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            // The condition never holds, so the call serves only for the wait it gives.
            JobsHost.waitFor(() -> false, 1);
        }
        JobsHost.clickText(list, leave);
        String submit = main.getString(R.string.leave_feedback_submit);
        assertTrue("the feedback form never opened: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof LeaveFeedbackFragment && JobsHost.findText(root, submit) != null, 20));
        // The count taken before any submit is used to prove that the empty submit stored nothing.
        int before = JobsHost.backend().store().opinions.size();
        View page = JobsHost.currentPage(main).requireView();

        // nothing chosen: refused, the stars and "how was it" are marked
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(page, submit);
        // The stars' error label is the required mark the test waits on.
        assertTrue("no required marks shown", JobsHost.waitFor(() -> page.findViewById(R.id.tvStarsError).isShown(), 10));
        // This extra wait gives a late request time to arrive before the counts are compared.
        JobsHost.waitFor(() -> false, 2);
        assertEquals("an empty feedback reached the backend", before, JobsHost.backend().store().opinions.size());

        // four stars (the star icons), how it was, a text
        JobsHost.tap(page.findViewById(R.id.ivStar4), "the fourth star");
        JobsHost.waitFor(() -> false, 1);
        // The label carries a trailing asterisk, as the form shows it for a required field.
        String howWasIt = main.getString(R.string.leave_feedback_how_was_it) + "*";
        JobsHost.clickText(page, howWasIt);
        View[] choices = new View[1];
        // The options open in a dialog belonging to the current page, found by one of its option
        // texts.
        assertTrue("no choices offered", JobsHost.waitFor(() -> (choices[0] = JobsHost.dialogView(JobsHost.currentPage(main), "Successful purchase")) != null, 20));
        JobsHost.clickText(choices[0], "Successful purchase");
        JobsHost.waitFor(() -> false, 1);
        ((EditText) page.findViewById(R.id.etText)).setText("Phone as described, quick meeting.");
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(page, submit);
        assertTrue("the feedback never reached the backend", JobsHost.waitFor(() ->
                JobsHost.backend().store().opinions.stream().anyMatch(LeaveFeedbackTest::isBayosFeedback), 20));
        // the sent dialog's OK goes back to the advert, where the tab bar shows
        JobsHost.clickText(MoneyJobs.dialog(), main.getString(R.string.ok));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment, 20));

        // listed among the ones bayo sent
        MoneyJobs.openProfileRow(main, main.getString(R.string.feedback));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FeedbacksFragment
                && JobsHost.startsWith(root, main.getString(R.string.sent)) != null, 20));
        // Switches to the Sent tab, whose title starts with the word checked just above.
        ChatsTest.tab(root, main.getString(R.string.sent));
        assertTrue("the sent feedback is not listed: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                MoneyJobs.scrollTo(root, "Phone as described, quick meeting."), 20));
        // The Sent row must name the seller the feedback was about, not the author.
        assertTrue("the Sent row does not name the seller: " + JobsHost.visibleTexts(root), JobsHost.visibleTexts(root).contains("Ada Obi"));
    }

    @Test
    public void aReplyToAFeedbackIsStillThereAfterReload() throws Exception {
        // The reset leaves the seeded feedback without replies, so the count of exactly one below
        // is this test's reply.
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        View root = main.getWindow().getDecorView();
        MoneyJobs.openProfileRow(main, main.getString(R.string.feedback));
        assertTrue("bayo's feedback is not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FeedbacksFragment
                && JobsHost.findText(root, "Honest seller, the car was as described.") != null, 20));
        JobsHost.clickText(root, main.getString(R.string.comment));
        View dialog = MoneyJobs.dialog();
        ((EditText) dialog.findViewById(R.id.text)).setText("Thank you, drive safe.");
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(dialog, main.getString(R.string.done));
        // The first stored opinion is the seeded one being replied to.
        assertTrue("the reply never reached the backend", JobsHost.waitFor(() -> JobsHost.backend().store().opinions.get(0)
                .getAsJsonArray("replies").size() == 1, 20));

        // the page opened again shows it
        main.onBackPressed();
        MoneyJobs.openProfileRow(main, main.getString(R.string.feedback));
        assertTrue("the reply is gone after reload: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof FeedbacksFragment && MoneyJobs.scrollTo(root, "Thank you, drive safe."), 20));
    }

    /**
     * Matches an opinion by author 2 about user 1 with a positive rating, result 1 and the exact
     * text. Four stars and the chosen "Successful purchase" are expected to arrive as these
     * values. The result field is checked with has first because it may be absent.
     */
    private static boolean isBayosFeedback(JsonObject op) {
        return op.get("author_id").getAsInt() == 2 && op.get("user_id").getAsInt() == 1 && "positive".equals(op.get("rating").getAsString())
                && op.has("result") && op.get("result").getAsInt() == 1 && "Phone as described, quick meeting.".equals(op.get("text").getAsString());
    }

    @Test
    public void doneInTheReplyBoxIsReportedAsDone() {
        // A plain activity hosts the edit text, so it can take focus without any of the app's
        // screens.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout dialog = new android.widget.LinearLayout(activity);
        ng.jiji.app.views.edittext.EditTextFocusHandled text = new ng.jiji.app.views.edittext.EditTextFocusHandled(activity);
        dialog.addView(text);
        activity.setContentView(dialog);
        java.util.List<ng.jiji.app.views.edittext.FocusChangingAction> reported = new java.util.ArrayList<>();
        text.setFocusListener((focused, action) -> reported.add(action));
        // Requesting focus reports one action and the Done key another. The list's text compares
        // both the set and the order of the reports.
        text.requestFocus();
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("[EXTERNAL_FOCUS_REQUEST, DONE_KEY_PRESSED]", reported.toString());
    }

    @Test
    public void aReplySaysWhenNoPhotoWasChosen() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        View root = main.getWindow().getDecorView();
        MoneyJobs.openProfileRow(main, main.getString(R.string.feedback));
        assertTrue("bayo's feedback is not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FeedbacksFragment
                && JobsHost.findText(root, "Honest seller, the car was as described.") != null, 20));
        JobsHost.clickText(root, main.getString(R.string.comment));
        View dialog = MoneyJobs.dialog();
        JobsHost.waitFor(() -> false, 1);
        JobsHost.tap(dialog.findViewById(R.id.ivAttach), "attach");
        // The intent is only peeked at, so it stays queued for the result sent back next.
        assertTrue("no picker started", JobsHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10));
        // the user leaves the picker without choosing a photo
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        String why = main.getString(R.string.bad_image_chosen);
        assertTrue("no message says why: " + ShadowToast.getTextOfLatestToast(), JobsHost.waitFor(() ->
                why.equals(ShadowToast.getTextOfLatestToast()), 10));
    }
}
