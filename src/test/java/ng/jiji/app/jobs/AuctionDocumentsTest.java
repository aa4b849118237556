/*
 * Robolectric tests against the JobsHost backend. The first walks from the profile to the
 * documents list, signs the agreement, and submits one document with a photo delivered through
 * receiveResult. It then checks both the screens and the backend store. Its steps must run in
 * order, since each starts from the page the previous one left. The second checks
 * AttachedDocumentField's file type validation on its own, using a document described by a content
 * Uri and its provider's metadata.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.auction_docs.views.agreement.AuctionSignAgreementPage;
import ng.jiji.app.pages.auction_docs.views.documents.AuctionVerifyDocsPage;
import ng.jiji.app.pages.auction_docs.views.submit_doc.AuctionSubmitDocPage;
import ng.jiji.app.ui.auction.info.AuctionInfoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Once the auction intro was read, Auctions in the profile opens the documents a dealer sends, with their state: the agreement signed once its box is ticked, a document filled in and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AuctionDocumentsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void auctionsOpensTheDealersDocuments() throws Exception {
        // The backend is reset first; the checks below read its store for the signature and the
        // submitted document.
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        // The intro is opened and left with back first. The Auctions row tapped afterwards is
        // expected to open the documents list.
        AuctionInfoTest.openAuctionsFromProfile(main, root);
        assertTrue("the intro never opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AuctionInfoFragment, 20));
        main.onBackPressed();
        String auctions = main.getString(R.string.auctions);
        // The wait needs the intro gone as well as the row present, so the tap below lands on the
        // profile.
        assertTrue("back on the profile, no Auctions row: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                !(JobsHost.currentPage(main) instanceof AuctionInfoFragment) && JobsHost.findText(root, auctions) != null, 20));
        JobsHost.clickText(root, auctions);
        assertTrue("the documents are not listed: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(root).contains("National ID or passport")
                        && JobsHost.visibleTexts(root).contains("Proof of address"), 20));

        // the agreement: Sign stays off until the box is ticked
        JobsHost.clickText(root, main.getString(R.string.auction_sign_agreement));
        assertTrue("the agreement is not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AuctionSignAgreementPage
                && JobsHost.visibleTexts(root).stream().anyMatch(t -> t.contains("collects it within 3 days")), 20));
        View agreement = JobsHost.currentPage(main).requireView();
        // Sign starts disabled. Ticking the consent text enables it without any wait between the
        // two checks.
        assertFalse("Sign is on with the box unticked", agreement.findViewById(R.id.signButton).isEnabled());
        JobsHost.clickText(agreement, main.getString(R.string.default_consent));
        assertTrue("Sign is off with the box ticked", agreement.findViewById(R.id.signButton).isEnabled());
        JobsHost.clickText(agreement, main.getString(R.string.label_sign));
        // Three things must hold together: the store's user at index 8 has agreement_signed, the
        // page has moved to the documents list, and that list shows the signed label.
        assertTrue("the agreement is not signed: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.backend().store().users.get(8).has("agreement_signed") && JobsHost.currentPage(main) instanceof AuctionVerifyDocsPage
                        && JobsHost.findText(root, main.getString(R.string.auction_doc_signed)) != null, 20));

        // a document: its row opens the form, filled and sent, it waits for review
        JobsHost.clickText(root, "National ID or passport");
        assertTrue("no document form: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AuctionSubmitDocPage
                && MoneyJobs.editText(JobsHost.currentPage(main).requireView().findViewById(R.id.fieldsLayout)) != null, 20));
        ViewGroup fields = JobsHost.currentPage(main).requireView().findViewById(R.id.fieldsLayout);
        // Tapping the type field's current value opens a list dialog, and the passport is picked
        // from it.
        JobsHost.clickText(fields, "National ID card");
        View types = MoneyJobs.dialog();
        JobsHost.clickText(types, "International passport");
        // the list closes a moment after the pick, before a person goes on
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The main looper has been advanced 500 ms, so the delayed close has run and the list must
        // now be hidden.
        assertFalse("the document types stay over the form", types.isShown());
        String[] texts = {"Funmi", "Adeyemi", "A1234567"};
        // n counts only focusable edit texts, so other rows are skipped. The three texts go to the
        // typed fields in layout order, and a fourth focusable field would index past the array.
        for (int i = 0, n = 0; i < fields.getChildCount(); i++) {
            EditText field = MoneyJobs.editText(fields.getChildAt(i));
            if (field != null && field.isFocusable()) {
                field.setText(texts[n++]);
            }
        }
        // the photo through the app's file picker
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        File photo = new File(main.getCacheDir(), "id.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The form's last row is the photo field, and a tap on its text must start an activity for
        // result.
        JobsHost.tap(fields.getChildAt(fields.getChildCount() - 1).findViewById(R.id.text), "the photo field");
        assertTrue("no file picker", JobsHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10));
        // Answers that pending request with RESULT_OK and the file Uri, as the system picker
        // would.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.send));
        // the photo's upload and then the form go out under a loading dialog: wait for the one with OK
        View[] submitted = new View[1];
        assertTrue("no OK shown", JobsHost.waitFor(() -> (submitted[0] = JobsHost.shownWindow(main.getString(R.string.ok))) != null, 20));
        JobsHost.clickText(submitted[0], main.getString(R.string.ok));
        // auction_docs must hold exactly one entry, keyed "2", with status on_review and a numeric
        // image id. That id must also be among the store's images. The page must be back on the
        // list and showing the waiting label.
        assertTrue("the document does not wait for review: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                String.valueOf(JobsHost.backend().store().users.get(8).get("auction_docs")).matches("\\{\"2\":\\{\"status\":\"on_review\",\"image\":\"\\d+\"}}")
                        && JobsHost.backend().store().images.containsKey(JobsHost.backend().store().users.get(8)
                                .getAsJsonObject("auction_docs").getAsJsonObject("2").get("image").getAsLong())
                        && JobsHost.currentPage(main) instanceof AuctionVerifyDocsPage
                        && JobsHost.findText(root, main.getString(R.string.auction_doc_waiting)) != null, 20));
    }

    @Test
    public void aDocumentPickedThroughTheSystemPickerPassesTheFileTypeCheck() throws Exception {
        // A field that accepts only .pdf and .jpg, built straight from CustomAttributesProvider
        // without any page.
        ng.jiji.app.fields.fields.AttachedDocumentField field = new ng.jiji.app.fields.fields.AttachedDocumentField(
                ng.jiji.app.fields.CustomAttributesProvider.attachedFile("image", "Proof of address", null, false, java.util.List.of(
                        new ng.jiji.bl_entities.fields.ValidatorNew.FileTypes("FileExt", "Not supported", "[\".pdf\", \".jpg\"]")), null));
        // the picker's address ends in the document's id; its provider gives the name and type
        ng.jiji.utils.files.FileUtils.FileUriInfo bill = new ng.jiji.utils.files.FileUtils.FileUriInfo(
                Uri.parse("content://com.android.providers.downloads.documents/document/1234"));
        // The Uri's last segment is a bare number with no extension. Any .pdf the validator sees
        // can therefore only come from the display name or the MIME type set here.
        bill.displayName = "electricity_bill.pdf";
        bill.mimeType = "application/pdf";
        bill.fileSize = 3;
        field.setFile(bill);
        // Null means no validation error, so the document passes the file type check.
        org.junit.Assert.assertNull(field.findFirstValidationError());
    }
}
