/*
 * Exercises the games feature under Robolectric: the home Games banner lists the backend's games,
 * and the built-in coin-catching activity is played by touch. The play tests reach into the canvas
 * view's private renderer thread by reflection, read its list of falling objects, and send a
 * finger drag to the object's column. The main looper is advanced by hand, so countdowns and UI
 * updates only happen when the test idles it. BitmapSurfaceViewShadow counts the frames posted,
 * which lets the tests tell whether the renderer is still drawing.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.BitmapSurfaceViewShadow;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.games.GamesFragment;
import ng.jiji.app.ui.games.catch_coin.CatchCoinGameActivity;
import ng.jiji.app.ui.games.catch_coin.GameObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProvidersFirstInstrumentation.class, BitmapSurfaceViewShadow.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GamesTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theGamesBannerListsTheBackendsGames() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Games");
        // Sliding puzzle comes from the backend, so it proves the remote list loaded, while Catch
        // the coin is built into the app.
        boolean listed = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof GamesFragment
                && JobsHost.visibleTexts(root).contains("Sliding puzzle"), 20);
        assertTrue("the backend's games are not listed", listed);
        assertTrue("the built-in coin game has no title", JobsHost.visibleTexts(root).contains("Catch the coin"));
        RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.rvList);
        // The list only binds the rows that fit on screen; it scrolls half a height at a time, at
        // most 10 times, and stops early once Memory cards is found or the list cannot scroll
        // further down.
        for (int i = 0; i < 10 && JobsHost.findText(list, "Memory cards") == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        assertTrue("the second game is not listed", JobsHost.visibleTexts(list).contains("Memory cards"));
        // Checks the game's description line too, so both title and text of the backend's entry
        // are bound.
        assertTrue(JobsHost.visibleTexts(list).contains("Find the pairs."));
    }

    @Test
    public void theCoinGameCountsTwoCatchesAndKeepsDrawing() throws Exception {
        // The game activity is built from the intent that the main screen started, and the
        // controller is kept so the test can drive its lifecycle and destroy it at the end.
        org.robolectric.android.controller.ActivityController<CatchCoinGameActivity> controller = openTheCoinGame();
        CatchCoinGameActivity game = controller.get();
        View canvas = game.findViewById(R.id.game_canvas);
        TextView coins = game.findViewById(R.id.coins);
        // the music off (the volume icon), as a person may: while the host's media player loops the game's music, idling the clock forward never ends
        JobsHost.tap(game.findViewById(R.id.volume), "the volume icon");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4600)); // the countdown
        // renderer is a private field of the canvas view class, read by reflection; the test then
        // treats it as a Thread.
        java.lang.reflect.Field rendererField = canvas.getClass().getDeclaredField("renderer");
        rendererField.setAccessible(true);
        Thread renderer = (Thread) rendererField.get(canvas);
        // Each pass idles the main looper, steers under the oldest uncaught coin and sleeps 50 ms
        // so the renderer thread can move; 600 passes give about 30 s of real time before the
        // assertion fails.
        for (int i = 0; i < 600 && Integer.parseInt(coins.getText().toString()) < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            followTheNext(canvas, renderer, true);
            Thread.sleep(50);
        }
        assertTrue("the game counted " + coins.getText() + " catches", Integer.parseInt(coins.getText().toString()) >= 2);
        BitmapSurfaceViewShadow surface = Shadow.extract(canvas);
        // Takes a frame count after the catches; the count after a further 500 ms must be higher,
        // and the thread alive, to show that catching did not stop the drawing.
        int frames = surface.framesPosted();
        Thread.sleep(500);
        assertTrue("the game stopped drawing", renderer.isAlive() && surface.framesPosted() > frames);

        // a bomb ends the round; the result is read for a few seconds, then Restart
        View result = game.findViewById(R.id.result_layout);
        // followTheNext with false steers under non-coin objects; the loop runs until the result
        // layout shows, with the clock stepped 50 ms per pass.
        for (int i = 0; i < 600 && result.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            followTheNext(canvas, renderer, false);
            Thread.sleep(50);
        }
        assertTrue("no bomb ended the round", result.getVisibility() == View.VISIBLE);
        Thread.sleep(5000);
        JobsHost.tap(game.findViewById(R.id.restart), "Restart");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4600)); // the countdown
        // Takes a new frame baseline after Restart, so the check below counts only frames drawn in
        // the new round.
        frames = surface.framesPosted();
        // One catch is enough after Restart; the count shown must have reset to below 1 for this
        // loop to run at all.
        for (int i = 0; i < 600 && Integer.parseInt(coins.getText().toString()) < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            followTheNext(canvas, renderer, true);
            Thread.sleep(50);
        }
        assertTrue("no frame was drawn after Restart", surface.framesPosted() > frames);
        assertTrue("the game counted " + coins.getText() + " catches after Restart", Integer.parseInt(coins.getText().toString()) >= 1);
        // Ends the activity's lifecycle so its renderer and player are not left running into the
        // next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theCoinGameLeftDuringTheCountdownShowsTheResultOnReturn() throws Exception {
        org.robolectric.android.controller.ActivityController<CatchCoinGameActivity> controller = openTheCoinGame();
        CatchCoinGameActivity game = controller.get();
        JobsHost.tap(game.findViewById(R.id.volume), "the volume icon");
        // another app comes in front during the countdown; the player comes back after it would have ended
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4600));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume and one idle, the result screen must already show, not a countdown that
        // starts again.
        assertTrue("the round left during the countdown shows no result on return",
                game.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
    }

    /** Opens the built-in coin game from the home's Games banner. */
    private static org.robolectric.android.controller.ActivityController<CatchCoinGameActivity> openTheCoinGame() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Games");
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(root, "Catch the coin") != null, 20));
        JobsHost.clickText(root, "Catch the coin");
        // Robolectric does not launch the started activity itself, so its intent is taken from the
        // main screen and the activity is built and set up (create, start, resume) by hand.
        return Robolectric.buildActivity(CatchCoinGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Drags the player, as a finger does, under the oldest coin (or bomb) still falling. */
    private static void followTheNext(View canvas, Thread renderer, boolean coin) throws Exception {
        // gameObjects is a private list of the renderer; its entries are read as GameObject.
        java.lang.reflect.Field objects = renderer.getClass().getDeclaredField("gameObjects");
        objects.setAccessible(true);
        GameObject next = null;
        // Reads the list while holding the list object's own monitor, since the renderer thread
        // runs concurrently.
        synchronized (objects.get(renderer)) {
            for (Object o : (java.util.List<?>) objects.get(renderer)) {
                // Keeps the first entry of the wanted kind whose interaction time is still 0,
                // which the test treats as not yet caught; later matches are skipped because next
                // is no longer null.
                if (next == null && (((GameObject) o).getType() == GameObject.Type.COIN) == coin && ((GameObject) o).getInteractionTime() == 0) next = (GameObject) o;
            }
        }
        if (next == null) return;
        // calculateXCoordinate is private and takes a float, so the column index is passed as a
        // float to get the column's x position.
        java.lang.reflect.Method columnX = renderer.getClass().getDeclaredMethod("calculateXCoordinate", float.class);
        columnX.setAccessible(true);
        float to = (Float) columnX.invoke(renderer, next.getColumnIndex());
        float from = (Float) renderer.getClass().getMethod("getPlayerAbsoluteX").invoke(renderer);
        // All three events go 50 px above the canvas bottom, where the player is dragged.
        float y = canvas.getHeight() - 50;
        long t = android.os.SystemClock.uptimeMillis();
        // Down at the player's current x, move to the target column, then up, all with one
        // timestamp, make a single instant drag.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, y, 0));
    }
}
