/*
 * Robolectric tests of the identity check for a blocked account and of parts of the bundled
 * identity capture library. The main flow signs in, is routed to the blocked page and opens the
 * verification form. It then steps back through both levels of the form, enters it again, submits
 * a document number, and checks both the started selfie activity and what the test backend stored.
 * The remaining tests reach into the library directly. One uses reflection to pass a
 * captured-images holder through a Parcel, one expects an ID card capture without a surface to
 * throw, and one checks that user ids set under different tags stay apart.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.settings.user.blocked.UserBlockedFragment;
import ng.jiji.app.ui.settings.user.kyc.KycFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * A blocked account (emeka) opens his profile, is sent to verify his identity, goes back from a
 * chosen document type to the types and leaves, then comes again and goes on up to the selfie capture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IdentityVerificationTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aBlockedAccountVerifiesItsIdentityUpToTheSelfie() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("emeka@example.com", "secret7");
        // For this blocked account, the Profile tab must lead to the blocked page rather than to
        // the profile.
        JobsHost.tap(main.findViewById(R.id.llProfile), "the Profile tab");
        assertTrue("not sent to the blocked page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof UserBlockedFragment, 15));
        View blocked = AccountTest.page(main);
        String verify = main.getString(R.string.verify_identity);
        assertTrue("shown: " + JobsHost.visibleTexts(blocked), JobsHost.waitFor(() -> JobsHost.findText(blocked, verify) != null, 10));
        JobsHost.clickText(blocked, verify);

        assertTrue("no verification form", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof KycFragment, 10));
        View form = AccountTest.page(main);
        assertTrue("shown: " + JobsHost.visibleTexts(form), JobsHost.waitFor(() -> JobsHost.findText(form, "National ID card") != null, 10));
        JobsHost.clickText(form, "National ID card");
        // A one-element array lets the polling lambda store the field it finds, since a lambda
        // cannot assign a local variable.
        EditText[] number = new EditText[1];
        // The number field appears inside the form's list only after a document type is chosen.
        assertTrue("no document number field", JobsHost.waitFor(() -> (number[0] = MoneyJobs.editText(form.findViewById(R.id.rvList))) != null, 10));

        // back from the chosen type shows the types again; back from the types leaves the page
        main.onBackPressed();
        // The first Back must stay on the form, remove the number field and show the types again.
        // This is what tells an in-form step apart from leaving the page.
        assertTrue("the types are not shown again: " + JobsHost.visibleTexts(form), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof KycFragment
                && MoneyJobs.editText(form.findViewById(R.id.rvList)) == null && JobsHost.findText(form, "National ID card") != null, 10));
        main.onBackPressed();
        assertTrue("the page was not left", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof UserBlockedFragment, 10));

        JobsHost.clickText(AccountTest.page(main), verify);
        assertTrue("no verification form", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof KycFragment
                && JobsHost.findText(AccountTest.page(main), "National ID card") != null, 10));
        JobsHost.clickText(AccountTest.page(main), "National ID card");
        // The page is read again here because the reopened form has a new view, and the earlier
        // form view belongs to the page that was left.
        View again = AccountTest.page(main);
        assertTrue("no document number field", JobsHost.waitFor(() -> (number[0] = MoneyJobs.editText(again.findViewById(R.id.rvList))) != null, 10));
        number[0].setText("A1234567");
        // This short pause gives the typed number time to reach the form before the send button is
        // pressed.
        Thread.sleep(400);
        // The send button's label is read from the button itself, so the click finds it whatever
        // the label says.
        JobsHost.clickText(again, ((android.widget.TextView) again.findViewById(R.id.bSend)).getText().toString());

        Intent[] started = new Intent[1];
        // The intent comes from whichever shadow recorded it first.
        assertTrue("no selfie capture started", JobsHost.waitFor(() -> (started[0] = next(main)) != null, 15));
        assertEquals("com.lanrenix.smileidui.SIDSelfieCaptureActivity", started[0].getComponent().getClassName());
        // The backend record shows both the submitted document flag and a created job, so the
        // submission reached the backend.
        assertEquals(1, JobsHost.backend().store().users.get(7).get("doc_submitted").getAsInt());
        assertNotNull(JobsHost.backend().store().users.get(7).get("kyc_job"));

        // the selfie screen takes the job's tag (no camera here, so it may still close for that)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.app.Activity selfie = org.robolectric.Robolectric.buildActivity(
                com.lanrenix.smileidui.SIDSelfieCaptureActivity.class, started[0]).setup().get();
        // While the activity is still open there is no result intent, so the error stays null and
        // the check passes. The check fails only when the error equals the library's invalid-tag
        // message, so closing for other reasons is tolerated.
        Intent result = shadowOf(selfie).getResultIntent();
        String error = result == null ? null : result.getStringExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE");
        assertTrue("the job's tag was refused: " + error, !com.melvadex.libsmileid.utils.SIDError.getErrorMessage(selfie,
                com.melvadex.libsmileid.utils.SIDError.INVALID_TAG_FORMAT).equals(error));
    }

    /**
     * The activity's own started intents are checked first, then the application's, because the
     * capture may be started from either context. Each call takes one intent off the queue it
     * returns from.
     */
    private static Intent next(JijiActivity main) {
        Intent i = shadowOf(main).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aParcelledCaptureKeepsTheFaceCutFromTheCard() throws Exception {
        // The library's types are loaded by name, and setAccessible below lets the test call them
        // whatever their declared access.
        Class<?> images = Class.forName("com.melvadex.libsmileid.core.CapturedImagesManager");
        Class<?> image = Class.forName("com.melvadex.libsmileid.core.CapturedImage");
        java.lang.reflect.Constructor<?> newImages = images.getDeclaredConstructor(), newImage = image.getDeclaredConstructor(
                String.class, Class.forName("com.melvadex.libsmileid.core.FullFrameInfo"));
        java.lang.reflect.Method set = images.getDeclaredMethod("setExtractedImageFromIdCapData", image), all = images.getDeclaredMethod("getAllCapturedImages");
        java.lang.reflect.Field creator = images.getDeclaredField("CREATOR");
        java.lang.reflect.AccessibleObject.setAccessible(new java.lang.reflect.AccessibleObject[]{newImages, newImage, set, all, creator}, true);
        Object manager = newImages.newInstance();
        // One captured image is set, with a file name and no frame info.
        set.invoke(manager, newImage.newInstance("SID_Cropped_ID.jpg", null));
        android.os.Parcel parcel = android.os.Parcel.obtain();
        ((android.os.Parcelable) manager).writeToParcel(parcel, 0);
        // The parcel is rewound to its start before being read back through the class's CREATOR.
        parcel.setDataPosition(0);
        Object back = ((android.os.Parcelable.Creator<?>) creator.get(null)).createFromParcel(parcel);
        // Exactly one image must come back from the parcel, so the face cut from the card survives
        // parcelling.
        assertEquals(1, ((java.util.List<?>) all.invoke(back)).size());
    }

    @Test(expected = IllegalStateException.class)
    public void anIdCardCaptureWithoutASurfaceFailsAtOnce() {
        // A null surface must throw IllegalStateException as soon as the object is built, not
        // later during capture.
        new com.melvadex.libsmileid.core.CaptureIDCard(RuntimeEnvironment.getApplication(), "joba", null);
    }

    @Test
    public void eachTagKeepsItsOwnUserId() {
        com.melvadex.libsmileid.utils.AppData data = com.melvadex.libsmileid.utils.AppData.getInstance(RuntimeEnvironment.getApplication());
        data.setUserIdForTag("joba", "user1");
        data.setUserIdForTag("jobb", "user2");
        // Reading the first tag after writing a second tag must still give the first tag's value.
        assertEquals("user1", data.getUserIdForTag("joba", ""));
    }
}
