/*
 * Overrides Instrumentation.callApplicationOnCreate to prepare device state in a fixed order
 * before the real method runs. An ANDROID_ID is stored first. Next, each provider in the manifest
 * is built and registered with the content resolver. Every raw resource that is a WAV file is then
 * given a duration for the media player shadow. Last, the default EventBus field is cleared. The
 * real method is then called through a reflector, so the app's onCreate sees all of this already
 * in place.
 */
package ng.jiji.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric as the host, started the way Android starts an app: the manifest's content providers
 * (the libraries' initialisers among them) are created before Application.onCreate, as
 * ActivityThread does; Robolectric itself only creates them when first resolved. The device has
 * an ANDROID_ID, as every device has (Robolectric leaves it unset). Each test's application is a
 * new process on a device, so the process-wide default EventBus, which Robolectric keeps from the
 * test before, starts unset. The device's media player plays the app's raw sounds: Robolectric's
 * player is told each raw file and its length (read from its WAV header).
 */
@Implements(Instrumentation.class)
public class ProvidersFirstInstrumentation extends ShadowInstrumentation {

    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        // Written before any application code runs, so anything reading the id on start finds a
        // value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A package with no providers reports null, which is treated as an empty array.
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            // Each provider needs a public no-argument constructor. attachInfo then gives it its
            // context and calls its onCreate, as the platform does at process start.
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getConstructor().newInstance();
            provider.attachInfo(app, info);
            // Registering under the manifest authority points resolver calls for that authority at
            // this instance.
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
        // Every public static field of R.raw holds one resource id, so each raw file is examined.
        for (Field raw : R.raw.class.getFields()) {
            int id = raw.getInt(null);
            try (java.io.InputStream in = app.getResources().openRawResource(id)) {
                byte[] header = new byte[44];
                // A canonical WAV header is 44 bytes. A file that yields fewer bytes, or whose
                // bytes 8 to 11 aren't WAVE, gets no media info.
                int read = in.read(header);
                // The byte rate sits at offset 28 and the data size at offset 40, both
                // little-endian as WAV stores them. Wrapping works on any 44-byte array, so
                // reading them before the checks is harmless.
                int byteRate = java.nio.ByteBuffer.wrap(header, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                int length = java.nio.ByteBuffer.wrap(header, 40, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                if (read == 44 && new String(header, 8, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("WAVE") && byteRate > 0) {
                    // Milliseconds are data bytes times 1000 over bytes per second, computed in
                    // long to avoid overflow: 88200 bytes at 176400 bytes a second gives 500. The
                    // info is keyed by the android.resource uri with the numeric id.
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                            new ShadowMediaPlayer.MediaInfo((int) (length * 1000L / byteRate), 0));
                }
            }
        }
        // EventBus keeps its default instance in a private static field. Setting it to null makes
        // the next getDefault build a fresh bus, with no subscribers left from an earlier test.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // The real method runs last, once, after every step above.
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(app);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
