/*
 * Opens the email setting for user 2, whose address is unconfirmed, taps Confirm, and waits for
 * the send-again text that follows a resent link. It then opens the change page through the edit
 * action and types an address without an at sign. That address must raise the field's error while
 * the store keeps the old address. A well-formed address is then saved, and it must appear both on
 * the email page and in the store record.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.base.BaseViewModel;
import ng.jiji.app.ui.settings.email.EmailFragment;
import ng.jiji.app.ui.settings.email.change.EmailChangeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Bayo, whose email is not confirmed yet, asks for the link again, then changes his email: a malformed one is refused first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EmailChangeTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void anUnconfirmedEmailIsSentAgainThenChanged() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = AccountTest.openSetting("bayo@example.com", "secret2", "bayo@example.com");
        // Confirm shows from the signed-in profile at once, but the page then reloads the settings and
        // drops a tap on Confirm until their answer is back
        assertTrue("the email page shows no Confirm", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof EmailFragment
                && JobsHost.findText(AccountTest.page(main), main.getString(R.string.confirm)) != null
                && JobsHost.currentPage(main).isResumed()
                && ((EmailFragment) JobsHost.currentPage(main)).getViewModel().getLoading() == BaseViewModel.Loading.NONE, 20));
        JobsHost.clickText(AccountTest.page(main), main.getString(R.string.confirm));
        // The send-again text appears only once the resend request has answered, so it serves as
        // proof the link went out.
        assertTrue("the link was not sent again", JobsHost.waitFor(() ->
                JobsHost.findText(AccountTest.page(main), main.getString(R.string.send_again)) != null, 20));

        JobsHost.clickText(AccountTest.page(main), main.getString(R.string.ad_action_edit));
        assertTrue("the change page is not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof EmailChangeFragment, 20));
        View page = AccountTest.page(main);
        // The store's own record for user 2, read live to see whether the backend changed the
        // email.
        JsonObject bayo = JobsHost.backend().store().users.get(2);
        AccountTest.type(page, R.id.etEmail, "bayo-at-example");
        JobsHost.clickText(page, main.getString(R.string.save));
        TextInputLayout field = page.findViewById(R.id.tilEmail);
        // String.valueOf turns a null error into the text "null", so a missing error fails the
        // comparison instead of throwing.
        assertTrue("the malformed email is not refused", JobsHost.waitFor(() ->
                "Enter a valid email address".contentEquals(String.valueOf(field.getError())), 20));
        // The refused address never reached the backend.
        assertEquals("bayo@example.com", bayo.get("email").getAsString());

        AccountTest.type(page, R.id.etEmail, "bayo@mail.example.com");
        // Save takes one tap in 300 ms
        Thread.sleep(400);
        JobsHost.clickText(page, main.getString(R.string.save));
        // The failure message appends the screen's texts and the stored record, to show whether
        // the change stopped in the app or at the backend.
        assertTrue("the new email is not shown: " + JobsHost.visibleTexts(main.getWindow().getDecorView()) + bayo, JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof EmailFragment
                && JobsHost.findText(AccountTest.page(main), "bayo@mail.example.com") != null, 20));
        assertEquals("bayo@mail.example.com", bayo.get("email").getAsString());
    }
}
