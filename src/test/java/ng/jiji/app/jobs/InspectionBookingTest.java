/*
 * Books a car inspection end to end: sign in through SignInViewModel, open Car inspections from
 * the profile, fill the booking form and send it, then find the booking in the backend store. The
 * form's location field opens the in-app RegionFragment, which answers through a fragment result,
 * while the centre, condition and date fields start separate activities for a result. Robolectric
 * does not run those activities, so pick and deliver build each one from the started intent, tap
 * in it and feed its result back to the main activity by hand. area posts a region result straight
 * to the form, to check that changing the area changes the centres offered.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.auction.booking.ui.InspectionBookingPage;
import ng.jiji.app.pages.auction.inspections.ui.InspectionsPage;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.region.RegionFragment;
import ng.jiji.regions.entities.Region;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * From Car inspections in the profile a seller books an inspection: a region from the backend's
 * list, a centre of it, the car's condition from the check-list and a free time slot; the booking
 * reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InspectionBookingTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aSellerBooksAnInspection() throws Exception {
        // Resets the shared store and counts its inspections, so the final check needs exactly one
        // more than this count.
        JobsHost.backend().reset();
        int before = JobsHost.backend().store().inspections.size();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        SignInViewModel vm = new ViewModelProvider(main).get(SignInViewModel.class);
        vm.onCredentialPasswordReceived("ada@example.com", "secret1");
        // Waits for the profile manager to hold a profile, since the profile tab only shows the
        // Car inspections row when signed in.
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        // the bottom bar's profile tab
        root.findViewById(R.id.llProfile).performClick();
        String inspections = main.getString(R.string.car_inspections);
        assertTrue("the profile shows no Car inspections row: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.findText(root, inspections) != null, 20));
        JobsHost.clickText(root, inspections);
        // the list's "book" button
        assertTrue("the inspections page never opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof InspectionsPage
                && root.findViewById(R.id.button) != null && root.findViewById(R.id.button).isShown(), 20));
        // A fixed one-unit pause before each tap, since pause's condition never holds.
        pause();
        JobsHost.clickText(root, main.getString(R.string.label_book_inspection));
        assertTrue("the booking form never opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof InspectionBookingPage, 20));
        // The form is re-read after each picker returns, since the current page may then be
        // another instance.
        InspectionBookingPage form = (InspectionBookingPage) JobsHost.currentPage(main);
        String[] seen = new String[1];

        pause();
        JobsHost.tap(form.requireView().findViewById(R.id.locationField), "the location field");
        assertTrue("the region picker lists no regions: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof RegionFragment && JobsHost.visibleTexts(root).contains("Lagos"), 20));
        pause();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Lagos");
        assertTrue("Lagos shows no areas: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Ikeja"), 20));
        // the areas page slides in over the next frames; Robolectric draws none by itself
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Draws the whole window into a throw-away bitmap once, so the sliding areas page gets a
        // drawing pass before its row is tapped.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Ikeja");
        assertTrue("the picker never returned to the form: " + JobsHost.currentPage(main) + JobsHost.visibleTexts(root),
                JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof InspectionBookingPage, 20));
        // Takes the current booking page again after the region picker, so later taps use its
        // view.
        form = (InspectionBookingPage) JobsHost.currentPage(main);

        pause();
        JobsHost.tap(form.requireView().findViewById(R.id.inspectionCenterField), "the inspection centre field");
        pick(main, "12 Allen Avenue, Ikeja");
        // another area offers its own centres, not those of the area picked first
        area(form, 12, "Lekki");
        JobsHost.tap(form.requireView().findViewById(R.id.inspectionCenterField), "the inspection centre field");
        pick(main, "5 Admiralty Way, Lekki");
        area(form, 11, "Ikeja");
        JobsHost.tap(form.requireView().findViewById(R.id.inspectionCenterField), "the inspection centre field");
        pick(main, "12 Allen Avenue, Ikeja");
        pause();
        JobsHost.tap(form.requireView().findViewById(R.id.vehicleConditionField), "the vehicle condition field");
        pick(main, "Running car");

        pause();
        JobsHost.tap(form.requireView().findViewById(R.id.dateTimeField), "the date field");
        // The date field starts a slot-picker activity for a result; it is run by hand like the
        // other pickers.
        ShadowActivity.IntentForResult slots = started(main);
        Activity picker = Robolectric.buildActivity(Class.forName(slots.intent.getComponent().getClassName()).asSubclass(Activity.class),
                slots.intent).setup().get();
        View pickerRoot = picker.getWindow().getDecorView();
        // firstDay returns the first shown text in the picker's day format, or null if none is
        // shown.
        String day = firstDay(pickerRoot);
        assertNotNull("no days offered: " + JobsHost.visibleTexts(pickerRoot), day);
        // the first day shows its slots at once; a slot, then "pick" ends the picker
        assertTrue("no time slots offered: " + JobsHost.visibleTexts(pickerRoot) + slotsState(pickerRoot),
                JobsHost.visibleTexts(pickerRoot).contains("11:00"));
        JobsHost.clickText(pickerRoot, "11:00");
        JobsHost.tap(pickerRoot.findViewById(R.id.pickTimeSlotButton), "Pick");
        // After Pick the slot picker must finish; its answer is then delivered to the form, as for
        // the other pickers.
        deliver(main, slots, picker);

        pause();
        JobsHost.clickText(form.requireView(), main.getString(R.string.next));
        // The booking must be stored for user_id 1 and center_id 1, with type "running" and a time
        // ending in " 11:00", matching the choices made above.
        assertTrue("the booking never reached the backend: " + JobsHost.backend().store().inspections + " " + JobsHost.visibleTexts(root),
                JobsHost.waitFor(() -> JobsHost.backend().store().inspections.size() == before + 1
                        && JobsHost.backend().store().inspections.stream().anyMatch(b -> b.get("user_id").getAsInt() == 1
                        && b.get("center_id").getAsInt() == 1 && "running".equals(b.get("type").getAsString())
                        && b.get("when").getAsString().endsWith(" 11:00")), 20));
    }

    /**
     * Walks the whole view tree breadth-first and, for the time-slot list only, records
     * visibility, size, adapter item count (-1 with no adapter), child count and layout manager;
     * this is used only in a failure message.
     */
    private static String slotsState(View root) {
        StringBuilder b = new StringBuilder();
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        q.add(root);
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v.getId() == R.id.timeSlotsRecyclerView) {
                androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
                b.append(" rv vis=").append(v.getVisibility()).append(" h=").append(v.getHeight()).append(" w=").append(v.getWidth())
                        .append(" items=").append(rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()).append(" kids=").append(rv.getChildCount())
                        .append(" lm=").append(rv.getLayoutManager());
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return b.toString();
    }

    /** Hands the form an area as the region picker does. */
    private static void area(InspectionBookingPage form, int id, String name) throws Exception {
        Bundle region = new Bundle();
        // The Region is built with the area's id and name, and with the name in lower case as its
        // last argument.
        region.putParcelable("FIELD_REGION", new Region(id, 1, name, name.toLowerCase()));
        // Posts under the same key and bundle field the form listens on for the region picker, on
        // the form's parent manager, so the form takes it as a real pick.
        form.getParentFragmentManager().setFragmentResult("RegionFragment", region);
        pause();
    }

    private static String firstDay(View root) {
        for (String t : JobsHost.visibleTexts(root)) {
            // The pattern is three word characters, a comma and a space, three word characters, a
            // space and two digits; the first shown text that matches is taken.
            if (t.matches("\\w{3}, \\w{3} \\d{2}")) return t;
        }
        return null;
    }

    private static void pause() throws InterruptedException {
        // The condition is never true, so this always waits out the full limit of 1 and gives
        // pending work time to run.
        JobsHost.waitFor(() -> false, 1);
    }

    private static ShadowActivity.IntentForResult started(JijiActivity main) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult consumes the record it returns, so each call gets the
        // next picker, and the waits in a row do not see the same one twice.
        assertTrue("no picker started", JobsHost.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null, 20));
        return next[0];
    }

    /** Runs the picker the form started, taps the item with the text and hands its answer back to the form. */
    private static void pick(JijiActivity main, String text) throws Exception {
        ShadowActivity.IntentForResult next = started(main);
        // The picker class is taken from the intent's component name, so one helper serves every
        // picker the form starts.
        Activity picker = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class),
                next.intent).setup().get();
        View pickerRoot = picker.getWindow().getDecorView();
        assertTrue(text + " is not offered: " + JobsHost.visibleTexts(pickerRoot), JobsHost.waitFor(() ->
                JobsHost.findText(pickerRoot, text) != null, 10));
        JobsHost.clickText(pickerRoot, text);
        deliver(main, next, picker);
    }

    private static void deliver(JijiActivity main, ShadowActivity.IntentForResult request, Activity picker) throws Exception {
        assertTrue("the picker never finished", JobsHost.waitFor(picker::isFinishing, 10));
        // Hands the picker's result code and data back to the main activity under the original
        // request intent, which is how the request code is matched.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A fixed wait so the form can apply the result before the next step.
        JobsHost.waitFor(() -> false, 1);
    }
}
