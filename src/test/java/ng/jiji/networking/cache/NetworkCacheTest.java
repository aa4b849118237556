/*
 * Checks that NetworkCache returns a saved JSON answer while its file is younger than the
 * requested age and drops it once the file is older. It also checks that an error status or a key
 * never saved reads as a miss. save() writes through saveDataToCache and waits for the file the
 * cache is expected to write, whose modification time the first test then moves back.
 */
package ng.jiji.networking.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lists the app fetched recently (categories, regions, ...) are answered from this cache while fresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCacheTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own empty temporary folder.
     */
    private final File root = tempRoot();
    private final NetworkCache cache = new NetworkCache(root.getPath());

    @Test
    public void givesBackAFreshEntryAndDropsAnExpiredOne() throws Exception {
        File file = save(new JSONObject().put("status", "ok").put("regions", 5), "regions");

        assertEquals(5, cache.loadDataFromCache("regions", 60_000).getInt("regions"));
        // Two minutes back is past the 60 s limit, so the next read is null, yet a limit of 0
        // still returns the entry.
        file.setLastModified(System.currentTimeMillis() - 120_000);
        assertNull(cache.loadDataFromCache("regions", 60_000));
        assertEquals(5, cache.loadDataFromCache("regions", 0).getInt("regions"));
    }

    @Test
    public void treatsAnErrorAnswerAndAMissingEntryAsMisses() throws Exception {
        save(new JSONObject().put("status", "error"), "categories");

        assertNull(cache.loadDataFromCache("categories", 60_000));
        assertNull(cache.loadDataFromCache("never-saved", 60_000));
    }

    private File save(JSONObject data, String prefix) throws Exception {
        cache.saveDataToCache(data, prefix);
        File file = new File(new File(root, "networking-cache"), "NetworkCache_" + prefix);
        // Polls at most 100 × 20 ms = 2 s; if the file never appears, the wait simply ends there.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(20);   // saves run on the cache's own thread
        }
        Thread.sleep(50);
        return file;
    }

    private static File tempRoot() {
        try {
            return Files.createTempDirectory("cache").toFile();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
