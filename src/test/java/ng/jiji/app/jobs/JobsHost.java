/*
 * Drives the app under Robolectric the way a person would, for the job tests. mainScreen starts
 * the backend, binds JijiService, launches JijiActivity, answers the first-start choice and closes
 * the dark-mode sheet; the tests then work the returned activity through tap, clickText and the
 * text searches. Every step that acts runs the main looper with idle or waitFor, so posted work
 * lands before the next check. Before touching, tap sorts the window manager's roots into their
 * stacking order so it can refuse a touch another window would take, and it keeps per-view tap
 * times in a shared weak map. Reflection on framework fields finds which view took a touch and
 * whether a window's activity is finishing.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;
import ng.jiji.app.JijiActivity;
import ng.jiji.app.R;
import ng.jiji.app.service.JijiService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job tests share: the backend stand-in, the main screen as the launcher leaves it (the
 * app's own service bound, a first start answered as a buyer), and waiting on the main looper.
 * Test classes using it carry @Config(shadows = ProvidersFirstInstrumentation.class) and
 * @ConscryptMode(OFF), like AppStartTest, and start the stand-in in @BeforeClass: the app builds
 * its HTTP client, which trusts the stand-in's certificate, while the application is created.
 */
public final class JobsHost {

    private JobsHost() {
    }

    /**
     * Returns whatever BackendStub.start() gives back; mainScreen calls it first, and the tests
     * use its result for reset() and store().
     */
    public static BackendStub backend() {
        return BackendStub.start();
    }

    /**
     * Builds the main screen in a fixed order. The backend comes first, then the service binding,
     * which must be registered before the activity is created so its bindService call finds
     * JijiService. Last comes the activity through setup(), which creates, starts, resumes and
     * shows it.
     */
    public static JijiActivity mainScreen() {
        backend();
        android.app.Application app = RuntimeEnvironment.getApplication();
        bindAppService();
        JijiActivity main = Robolectric.buildActivity(JijiActivity.class,
                new Intent(app, JijiActivity.class)).setup().get();
        // Runs what the start posted, so the first-start view holding the buy button exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View buy = main.findViewById(R.id.bBuy);
        // When no bBuy view is shown, the start goes on without a click.
        if (buy != null) {
            buy.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked for only after the second idle, once the buyer choice has been
        // handled.
        skipDarkModeSheet();
        return main;
    }

    /**
     * At the first start the home shows the "Dark mode is here" sheet, which stays over every later
     * page until it is closed: a person closes it with its "skip" button. Waits a moment for it.
     */
    public static void skipDarkModeSheet() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.dark_mode_info_title);
        // A one-element array lets the lambda hand the found window back out of waitFor.
        View[] sheet = new View[1];
        try {
            // Waits at most 3 seconds (30 idles); if the sheet never shows, the method returns
            // without clicking anything.
            waitFor(() -> (sheet[0] = shownWindow(title)) != null, 3);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (sheet[0] != null) {
            clickText(sheet[0], "skip");
            // Checks that the skip click really closed the sheet: no shown window may still show
            // the title.
            org.junit.Assert.assertNull("the dark mode sheet stays", shownWindow(title));
        }
    }

    /** The shown window (root view) that shows the text, or null. */
    public static View shownWindow(String text) {
        // A window matches when any visible text view in it equals the text exactly.
        return shownWindow(root -> findText(root, text) != null);
    }

    /** The first shown window (root view) that passes the test, or null. */
    public static View shownWindow(java.util.function.Predicate<View> test) {
        // Roots come in the window manager's add order, not their stacking order, so with several
        // matches the earliest added one is returned; a root that is not shown is passed over.
        for (View root : android.view.inspector.WindowInspector.getGlobalWindowViews()) {
            if (root.isShown() && test.test(root)) return root;
        }
        return null;
    }

    /** Robolectric creates no bound service: the main screen binds the app's own service. */
    public static void bindAppService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Only create() is run: the service is never started and serves just to hand out the
        // binder its onBind returns.
        JijiService service = Robolectric.buildService(JijiService.class).create().get();
        // The shadow application answers a bindService for this component with that binder, so the
        // app's connection receives JijiService's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JijiService.class), service.onBind(new Intent(app, JijiService.class)));
    }

    /** Idles the main looper until the condition holds, for at most the given seconds. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Checks every 100 ms, 10 rounds a second, so waitFor(c, 20) idles at most 200 times over
        // about 20 seconds; with 0 seconds it returns false at once without testing. waitFor(() ->
        // false, n) serves the tests as a plain n-second pause that keeps the looper running, and
        // waitFor(() -> true, 1) as a single idle.
        for (int i = 0; i < seconds * 10; i++) {
            // The idle comes before each test, so work posted by the caller's last step runs
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The wall-clock sleep lets background threads progress; the main looper does not run
            // during the sleep.
            Thread.sleep(100);
        }
        return false;
    }

    /** The page the main screen shows. */
    public static Fragment currentPage(JijiActivity main) {
        // Null when no fragment is attached to flContainer.
        return main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** Taps the view showing the text as a finger does (see tap). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        // Fails the test, naming the text, rather than returning when no visible view shows it.
        assertNotNull(text + " is not shown", view);
        tap(view, text);
    }

    /**
     * 400 ms between taps on one view stays 100 ms clear of the app's 300 ms drop window.
     */
    private static final long TAP_INTERVAL = 400;
    /** When each view's last tap ended, by the wall clock. */
    private static final Map<View, Long> lastTaps = new WeakHashMap<>();

    /**
     * Touches the centre of the view as a finger does: the view is first scrolled well into sight as
     * a person scrolls to it, then a touch down and up at its centre goes to the window that shows it
     * (the activity's or the dialog's decor view). Fails when the point lies outside the window, when
     * another window shown above it covers the point (a finger lands on that one), or when the touch
     * is taken by a view other than this one or a parent of it. A hint shown over the window is
     * closed first, as a person closes it. A finger's taps on one view come a moment apart: the app
     * drops a tap on a view that comes within 300 ms (of the wall clock) of the last one it took there.
     */
    public static void tap(View view, String what) {
        // Example: a tap on the view ended at t and now is t + 150, so wait = t + 400 - (t + 150)
        // = 250 ms of sleep. A view never tapped defaults to 0, which gives a large negative wait
        // and no sleep. The weak map lets views of closed screens drop out.
        long wait = lastTaps.getOrDefault(view, 0L) + TAP_INTERVAL - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Idles first so that the view's layout and any newly posted hint are in place before the
        // hint check.
        shadowOf(Looper.getMainLooper()).idle();
        closeShownHints(view.getRootView());
        // Example: a root 1800 px high gives a 300 px margin, so the rectangle asked for reaches
        // 300 px above and below the view, and the scroll leaves that much room at the edges.
        int margin = view.getRootView().getHeight() / 6; // clear of bars that lie over a list's ends
        view.requestRectangleOnScreen(new android.graphics.Rect(0, -margin, view.getWidth(), view.getHeight() + margin), true);
        shadowOf(Looper.getMainLooper()).idle();
        closeShownHints(view.getRootView()); // a hint the scroll brought into sight
        // The window is read again after the scroll and the hint closing, and the centre is taken
        // in that window's coordinates.
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a view at (100, 200) in its window, 300 wide and 80 high, is touched at (250.0,
        // 240.0).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // isShown also fails when the view's own or an ancestor's visibility is not VISIBLE.
        org.junit.Assert.assertTrue(what + " lies outside the window at " + x + "," + y,
                view.isShown() && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        // windowAbove takes the point in this window's coordinates and converts it to screen
        // coordinates itself.
        View above = windowAbove(window, x, y);
        org.junit.Assert.assertTrue(what + " is covered by a window shown above it, showing " + (above == null ? "" : visibleTexts(above)), above == null);
        // The DOWN goes through the window's normal dispatch, so the views' own interception and
        // touch handling decide which view takes it.
        window.dispatchTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, x, y));
        // Read right after the DOWN, while the touch target chain still describes this gesture.
        View hit = touched(window);
        boolean reached = false;
        // Walks from the view up through its parents. The touch counts only when the view that
        // took it is the view or one of its parents, and never when hit is the window itself,
        // which means no child took the DOWN.
        for (View v = view; v != null && hit != window && !reached; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            reached = v == hit;
        }
        // A touch taken by the wrong view is ended with CANCEL instead of UP, so no click fires on
        // that other view before the test fails.
        window.dispatchTouchEvent(touch(reached ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL, x, y));
        // Recorded before the assertion, so a failed tap still spaces out the next one.
        lastTaps.put(view, System.currentTimeMillis());
        // Runs the click's posted work before returning.
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("the touch on " + what + " was taken by " + describe(hit), reached);
    }

    /**
     * The window shown above the given one that a touch at the point of the given window lands on,
     * or null: one that takes touches and holds the point, or a focusable one that takes every touch,
     * wherever it falls (a dialog's). The windows of finished activities are no longer shown.
     */
    private static View windowAbove(View window, float x, float y) {
        // Only windows after the given one in stacking order can cover it; a window absent from
        // the stack (no WindowManager.LayoutParams) is never covered.
        List<View> stack = stacked();
        int index = stack.indexOf(window);
        if (index < 0) return null;
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        // Screen coordinates let windows with different origins be compared.
        float screenX = origin[0] + x;
        float screenY = origin[1] + y;
        // Goes upward from the window just above, and the nearest one that catches the point is
        // returned.
        for (View above : stack.subList(index + 1, stack.size())) {
            // A window whose activity is finishing or destroyed is passed over even while its view
            // still reports itself shown.
            if (!above.isShown() || finished(above)) continue;
            int flags = params(above).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            int[] at = new int[2];
            above.getLocationOnScreen(at);
            // holds: the point lies inside the window's bounds, with the right and bottom edges
            // excluded.
            boolean holds = screenX >= at[0] && screenY >= at[1] && screenX < at[0] + above.getWidth() && screenY < at[1] + above.getHeight();
            // modal: neither FLAG_NOT_FOCUSABLE nor FLAG_NOT_TOUCH_MODAL is set, so the window
            // takes touches outside its bounds too.
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (holds || modal) return above;
        }
        return null;
    }

    /**
     * The window manager's root views as they lie on the screen, lowest first. They are listed in the
     * order they were added, but an activity's own window lies under the windows shown with its token
     * (its dialogs, even one added before the activity's window became visible), a popup lies on the
     * window it was shown from, and a later activity lies over an earlier one and all it shows.
     */
    private static List<View> stacked() {
        List<View> added = new ArrayList<>();
        for (View root : android.view.inspector.WindowInspector.getGlobalWindowViews()) {
            // Roots without WindowManager.LayoutParams are left out, so params() can cast every
            // root kept here.
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) added.add(root);
        }
        List<View> stack = new ArrayList<>(added);
        // Sorts on three keys: the add index of the activity window the root belongs to, then that
        // activity window ahead of what is shown on it, then add order. Example: added [dialog D
        // carrying activity A's token, A, later activity B] gives D (1,1,0), A (1,0,1) and B
        // (2,0,2), so the stack is A, D, B.
        stack.sort(java.util.Comparator.<View>comparingInt(root -> group(added, root, 0))
                .thenComparingInt(root -> params(root).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1)
                .thenComparingInt(added::indexOf));
        return stack;
    }

    /** The place among the added windows of the activity window that the window is shown on (its own, if none). */
    private static int group(List<View> added, View root, int depth) {
        // The layout params' token, which an activity's window and the dialogs shown with its
        // token share.
        android.os.IBinder token = params(root).token;
        // A popup is followed to the window it was shown from, recursively, so a popup on a dialog
        // joins the dialog's activity group. Keeping depth below the number of windows stops a
        // token loop from recursing without end.
        for (View other : added) {
            // a popup's token is the window it was shown from
            if (other != root && token != null && token == other.getWindowToken() && depth < added.size()) {
                return group(added, other, depth + 1);
            }
        }
        // Takes the index of the activity window carrying the same token; an activity window
        // matches itself here.
        for (int i = 0; i < added.size(); i++) {
            WindowManager.LayoutParams other = params(added.get(i));
            if (other.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && token != null && token == other.token) return i;
        }
        // When the token is null or no activity window shares it, the window forms its own group
        // at its add index.
        return added.indexOf(root);
    }

    private static WindowManager.LayoutParams params(View root) {
        // Callers pass only roots kept by stacked(), whose layout params are
        // WindowManager.LayoutParams; any other root would throw ClassCastException.
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    /** Whether the root view is a window of an activity (its own or a dialog's) that is finishing or gone. */
    private static boolean finished(View root) {
        try {
            // Looks for mWindow only among fields declared by the root's own class, not its
            // superclasses.
            java.lang.reflect.Field field = root.getClass().getDeclaredField("mWindow");
            field.setAccessible(true);
            android.content.Context context = ((Window) field.get(root)).getContext();
            // Peels ContextWrapper layers, such as a dialog's themed context, until an Activity or
            // an unwrapped context is reached.
            while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            // A window whose context leads to no Activity counts as not finished.
            return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
        } catch (NoSuchFieldException e) {
            return false; // not a window's decor view (a popup's own root)
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits a moment for the page's first-visit hints (tap targets drawn over the window) and taps each away. */
    public static void closeHints(View root) throws InterruptedException {
        // waitFor with a never-true condition is a one-second pause that keeps idling the looper,
        // so a hint posted late can appear.
        waitFor(() -> false, 1);
        // Any view inside the window may be passed, since getRootView reaches the window's root.
        closeShownHints(root.getRootView());
    }

    /** A person closes a hint drawn over the window with a tap away from its target. */
    private static void closeShownHints(View window) {
        // At most five rounds, so a hint that keeps coming back ends the loop instead of hanging
        // it. Each round touches near the window's top-left corner at (1, 1) and advances the
        // looper's clock one second, so work delayed by up to a second runs.
        for (int i = 0; i < 5 && hint(window) != null; i++) {
            touchAt(window, 1, 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    /** The hint (a tap target drawn over the window) under the view, or null. */
    public static View hint(View view) {
        // Depth-first, including the given view itself, and returns the first TapTargetView found.
        if (view instanceof com.getkeepsafe.taptargetview.TapTargetView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = hint(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A touch down and up at the point of the window, whatever view lies there. */
    public static void touchAt(View window, float x, float y) {
        // Sent straight to the window root, without the checks tap makes, so it lands on whatever
        // view or overlay lies at the point.
        window.dispatchTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, x, y));
        window.dispatchTouchEvent(touch(android.view.MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both now on the uptime clock, and the touchscreen source
        // marks the event as finger input.
        long time = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(time, time, action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    /** The deepest view that took the touch going on in the window (ViewGroup's touch targets). */
    private static View touched(View window) {
        // Follows ViewGroup's mFirstTouchTarget down from the window; each target's child field
        // names the child that took the gesture. The walk stops at a view that is not a group or
        // at a group with no target, and only the first target of each level is followed. If
        // nothing took the DOWN, the window itself is returned.
        View view = window;
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (view instanceof ViewGroup) {
                Object target = first.get(view);
                if (target == null) break;
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return view;
    }

    private static String describe(View view) {
        // Used only in failure messages: the class name, the id's entry name when there is one,
        // and a text view's text.
        String name = view.getClass().getSimpleName();
        try {
            // getResourceEntryName throws for a view without an id, and the name then stays
            // without an id part.
            name += " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
            // a view with no id
        }
        return view instanceof TextView ? name + " \"" + ((TextView) view).getText() + "\"" : name;
    }

    /** The visible text view under the view that shows exactly the text, or null. */
    public static View findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search; views above the
        // given one are never checked.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so a styled text with the same characters matches
        // but a longer or shorter one does not; startsWith matches by prefix instead.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Pre-order over visible views, skipping empty texts, so the list follows layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Swipes the home screen's banner strip until the banner with the title shows, and taps it. */
    public static void tapHomeBanner(JijiActivity main, String title) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        // Waits up to 20 seconds for the strip to exist and hold a banner; rvBanners is looked up
        // anew on each check because it may be built late.
        org.junit.Assert.assertTrue("the home banners are not shown", waitFor(() -> root.findViewById(R.id.rvBanners) != null
                && ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvBanners)).getChildCount() > 0, 20));
        androidx.recyclerview.widget.RecyclerView banners = root.findViewById(R.id.rvBanners);
        // Pages by the strip's width at most 10 times; a title still absent after that makes
        // clickText fail.
        for (int i = 0; i < 10 && findText(banners, title) == null; i++) {
            banners.scrollBy(banners.getWidth(), 0);
            // An always-true condition idles the looper once, so the scroll's layout runs before
            // the next search.
            waitFor(() -> true, 1);
        }
        clickText(banners, title);
    }

    /** The visible text view under the view whose text starts with the prefix, or null. */
    public static View startsWith(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Same walk as findText but by prefix, for rows whose text carries more after a known
        // label.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = startsWith(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window of the host's dialog fragment that shows the text, or null. */
    public static View dialogView(Fragment host, String text) {
        // Only the host's child fragment manager is searched, so a dialog shown through another
        // manager is not found.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // A dialog fragment whose dialog has not been created is passed over.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View v = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
                if (findText(v, text) != null) return v;
            }
        }
        return null;
    }
}
