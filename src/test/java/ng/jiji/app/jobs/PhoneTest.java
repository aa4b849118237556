/*
 * Drives the settings phone-number screens under Robolectric and checks each step against the
 * backend's store, not the device. The first test walks the whole add flow. It reconfirms the
 * account's existing phone by its code, enters a new number and sends a wrong code to get the
 * attempts-left error. It then sends the right code and reopens the flow, which comes back at the
 * send step. The second test opens the change-phone confirm page directly and fills its code field
 * through an SMS-code broadcast. Both helpers scan the "phones" array of the user at index 1 in
 * the store.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment;
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddFragment;
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsFragment;
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Settings → phone numbers → add: the current phone's code, the new number, its code (a wrong one once). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhoneTest {

    @BeforeClass
    public static void backend() {
        // The returned backend is discarded; the call is made once, before the first test, only
        // for the setup it performs.
        JobsHost.backend();
    }

    /** the code the stand-in sent to the phone (it sends no SMS: the code stays in its store) */
    private static String sentCode(String phone) {
        // Returns null both when no entry has this number and when the entry has no "code" yet, so
        // a waitFor can poll this until a code has been issued.
        for (JsonElement e : JobsHost.backend().store().users.get(1).getAsJsonArray("phones")) {
            JsonObject p = e.getAsJsonObject();
            if (phone.equals(p.get("phone").getAsString()) && p.has("code")) return p.get("code").getAsString();
        }
        return null;
    }

    /**
     * Gives the whole stored entry for a number, or null if absent; callers read "confirmed" from
     * it directly, so an absent number would throw there.
     */
    private static JsonObject phone(String phone) {
        for (JsonElement e : JobsHost.backend().store().users.get(1).getAsJsonArray("phones")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void addAPhoneAndConfirmItByCode() throws Exception {
        // Signs in and opens the setting whose row reads "Add one more", landing on the phone
        // list.
        JijiActivity main = AccountTest.openSetting("ada@example.com", "secret1", "Add one more");
        assertTrue("no phones page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PhoneNumbersFragment, 10));
        View list = AccountTest.page(main);
        // The add row is clicked by its text only after the list has bound it, which cvBackground
        // appearing signals.
        assertTrue("no add row", JobsHost.waitFor(() -> list.findViewById(R.id.cvBackground) != null, 10));
        JobsHost.clickText(list, main.getString(R.string.add_phone_number));

        // the phone already on the account is confirmed again first
        assertTrue("no confirm of the current phone", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PhoneAddConfirmSmsFragment, 10));
        View current = AccountTest.page(main);
        JobsHost.clickText(current, main.getString(R.string.send));
        // the code field shows once the app has the answer
        assertTrue(JobsHost.waitFor(() -> sentCode("08030000001") != null && current.findViewById(R.id.llCode).isShown(), 10));
        AccountTest.type(current, R.id.etCode, sentCode("08030000001"));
        Thread.sleep(400); // the buttons ignore a tap within 300 ms of the last one
        JobsHost.clickText(current, main.getString(R.string.confirm));

        assertTrue("no add page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PhoneAddFragment, 10));
        View add = AccountTest.page(main);
        AccountTest.type(add, R.id.etPhone, "08030000009");
        Thread.sleep(400);
        JobsHost.clickText(add, main.getString(R.string.continue_str));

        assertTrue("no confirm page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PhoneConfirmFragment, 10));
        View confirm = AccountTest.page(main);
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(confirm, main.getString(R.string.send_sms)) != null, 10));
        JobsHost.clickText(confirm, main.getString(R.string.send_sms));
        assertTrue(JobsHost.waitFor(() -> sentCode("08030000009") != null && confirm.findViewById(R.id.llCode).isShown(), 10));
        String code = sentCode("08030000009");
        // Picks a code sure to differ from the sent one: if the sent code is "000000" it types
        // "111111", otherwise "000000".
        AccountTest.type(confirm, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        Thread.sleep(400);
        JobsHost.clickText(confirm, main.getString(R.string.confirm));
        // getError() may be null until the app sets it; String.valueOf then yields "null", so the
        // comparison just stays false instead of throwing while polling.
        com.google.android.material.textfield.TextInputLayout codeLayout = confirm.findViewById(R.id.tilCode);
        // One wrong code leaves the count at 2 in this message.
        String error = main.getString(R.string.wrong_code_n_attempts_left, 2);
        assertTrue("no error shown", JobsHost.waitFor(() -> error.contentEquals(String.valueOf(codeLayout.getError())), 10));
        // The store must still hold the new number as unconfirmed after the rejected code.
        assertFalse(phone("08030000009").get("confirmed").getAsBoolean());

        // The real code is typed into the same field on the same page, with the same 400 ms pause
        // before the tap.
        AccountTest.type(confirm, R.id.etCode, code);
        Thread.sleep(400);
        JobsHost.clickText(confirm, main.getString(R.string.confirm));
        assertTrue("not confirmed", JobsHost.waitFor(() -> phone("08030000009").get("confirmed").getAsBoolean(), 10));
        assertTrue("confirm page not closed", JobsHost.waitFor(() -> !(JobsHost.currentPage(main) instanceof PhoneConfirmFragment), 10));

        // one more phone: the current phone is asked again from its send step, not for a code that was never sent
        assertTrue("no phones page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PhoneNumbersFragment, 10));
        // The page view is looked up afresh rather than reusing list, since the screens have
        // changed in between.
        View list2 = AccountTest.page(main);
        assertTrue("no add row", JobsHost.waitFor(() -> list2.findViewById(R.id.cvBackground) != null, 10));
        JobsHost.clickText(list2, main.getString(R.string.add_phone_number));
        assertTrue("no confirm of the current phone", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PhoneAddConfirmSmsFragment, 10));
        View again = AccountTest.page(main);
        assertTrue("no send step", JobsHost.waitFor(() -> again.findViewById(R.id.llSendMe).isShown(), 10));
    }

    @Test
    public void aRetrievedCodeFillsTheChangePhonesCodeField() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        // Opens the change-phone confirm page for user 1 and the existing number through the
        // router, skipping the settings menu.
        main.getRouter().open(ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms.PhoneChangeConfirmSmsFragment.Companion.makePageRequest(1, "08030000001"));
        assertTrue("no confirm page", JobsHost.waitFor(() -> JobsHost.currentPage(main)
                instanceof ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms.PhoneChangeConfirmSmsFragment, 10));
        // setPackage limits delivery of the broadcast to this app's own receivers.
        main.sendBroadcast(new android.content.Intent(ng.jiji.app.receivers.SmsReceiver.ACTION_SMS_CODE).setPackage(main.getPackageName())
                .putExtra(ng.jiji.app.receivers.SmsReceiver.EXTRA_SMS_CODE, "482913"));
        android.widget.EditText code = AccountTest.page(main).findViewById(R.id.etCode);
        // The failure message captures the field's text when the assertion is built, before the
        // wait starts.
        assertTrue("the code field reads " + code.getText(), JobsHost.waitFor(() -> "482913".equals(code.getText().toString()), 10));
    }
}
