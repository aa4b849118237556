/*
 * Drives the launch under Robolectric against a local backend stub. It sets up the splash
 * activity, then pumps the main looper until the splash starts the next activity. It builds the
 * main activity from that intent and steps past a first-start choice when one is shown. It then
 * waits for any advert title from the stub's store to appear on screen. Finally it saves a
 * screenshot and asserts that a title was seen.
 */
package ng.jiji.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backendstub.BackendStub;
import ng.jiji.app.jobs.JobsHost;
import ng.jiji.app.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app starts as Android starts it: the manifest's application, the launcher, then the main
 * screen. The run prints what the home screen shows and saves it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        // Started once, before any activity exists, so the app's first requests have somewhere to
        // go. Later calls to start() are used to reach its store.
        BackendStub.start();
    }

    @Test
    public void launcherHandsOnToTheHomeScreenWithAdvertsFromTheBackend() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // At most 200 passes, 100 ms apart, which gives the splash about 20 seconds of real time
        // to start its successor.
        for (int i = 0; i < 200 && next == null; i++) {
            // Idling runs the work posted to the main thread. The sleep gives background threads
            // time before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("the splash screen handed on to no activity", next);
        assertEquals(JijiActivity.class.getName(), next.getComponent().getClassName());

        JobsHost.bindAppService();
        // Building from the captured intent hands the main activity whatever extras the splash put
        // in it.
        JijiActivity main = Robolectric.buildActivity(JijiActivity.class, next).setup().get();
        // A first start asks what the user came for; a buyer goes on to the home feed.
        shadowOf(Looper.getMainLooper()).idle();
        View buy = main.findViewById(R.id.bBuy);
        // When the choice screen is absent, the test goes straight to waiting for the feed.
        if (buy != null) {
            JobsHost.clickText(buy, main.getString(R.string.buy));
        }
        List<String> titles = new ArrayList<>();
        for (JsonObject advert : BackendStub.start().store().adverts.values()) {
            titles.add(advert.get("title").getAsString());
        }
        List<String> texts = new ArrayList<>();
        // Stops once any visible text equals an advert title. After 200 tries it falls through,
        // and the final assertion then reports what was visible.
        for (int i = 0; i < 200 && texts.stream().noneMatch(titles::contains); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            texts = JobsHost.visibleTexts(main.getWindow().getDecorView());
        }
        View screen = main.getWindow().getDecorView();
        // The screenshot is taken whether or not a title appeared, so a failing run still leaves a
        // picture. createBitmap throws on a zero width or height, so the decor view must already
        // be laid out.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path, resolved against the test's working directory.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.toString(), texts.stream().anyMatch(titles::contains));
    }
}
