/*
 * Signs in by planting a session cookie and refreshing the profile, then browses Vehicles and Cars
 * to a listing. The listing's star must store a saved search for user 1 in category 29, and the
 * advert page's star must add "1:104" to the favourites set. The saved tab must then show the
 * advert's title and, on its search tab, the Cars search. Opening that search with view ads must
 * draw the listing's star with the filled bookmark drawable.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;



import org.json.JSONObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.ui.saved.SavedFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** A signed-in user saves a search and an advert, and finds both under the saved tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FavouritesTest {

    /** before the app builds its HTTP client, which then trusts the stand-in's certificate */
    @BeforeClass
    public static void backendFirst() {
        JobsHost.backend();
    }

    @Test
    public void aSavedSearchAndASavedAdvertAreListedUnderTheSavedTab() throws Exception {
        JijiActivity main = signedInMainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(root, "Vehicles") != null, 20));
        click(JobsHost.findText(root, "Vehicles"));
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(root, "Cars") != null, 20));
        click(JobsHost.findText(root, "Cars"));
        String title = "Toyota Corolla 2008";
        assertTrue("no listing", JobsHost.waitFor(() -> JobsHost.findText(root, title) != null, 20));
        // the listing's star saves the search, the advert page's saves the advert
        JobsHost.tap(JobsHost.currentPage(main).requireView().findViewById(R.id.ivFavorite), "the star");
        // The saved search is matched by user and category ids, not by text, so other fields in
        // the record do not matter.
        assertTrue("search not saved at the backend", JobsHost.waitFor(() -> JobsHost.backend().store().savedSearches
                .stream().anyMatch(s -> s.get("user_id").getAsInt() == 1 && s.get("category_id").getAsInt() == 29), 10));
        click(JobsHost.findText(root, title));
        assertTrue("no advert page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && JobsHost.currentPage(main).requireView().findViewById(R.id.ivFavorite).isShown(), 20));
        JobsHost.tap(JobsHost.currentPage(main).requireView().findViewById(R.id.ivFavorite), "the star");
        // Favourites are kept as "user:advert" strings, here user 1 and advert 104.
        assertTrue("advert not saved at the backend",
                JobsHost.waitFor(() -> JobsHost.backend().store().favorites.contains("1:104"), 10));

        JobsHost.tap(main.findViewById(R.id.flSaved), "Saved");
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SavedFragment, 10));
        // The saved page's view is taken once; the tab switch below is expected to happen inside
        // this same view.
        View saved = JobsHost.currentPage(main).requireView();
        assertTrue("saved shows " + JobsHost.visibleTexts(saved),
                JobsHost.waitFor(() -> JobsHost.visibleTexts(saved).contains(title), 20));
        String searchesTab = main.getString(R.string.search);
        assertTrue("no tab " + searchesTab, JobsHost.waitFor(() -> JobsHost.findText(saved, searchesTab) != null, 10));
        click(JobsHost.findText(saved, searchesTab));
        assertTrue("saved searches show " + JobsHost.visibleTexts(saved),
                JobsHost.waitFor(() -> JobsHost.visibleTexts(saved).contains("Cars"), 20));
        // the saved search opened again: the listing's answer names it, so its star reads saved
        JobsHost.clickText(saved, main.getString(R.string.view_ads));
        assertTrue("the saved search's star reads unsaved", JobsHost.waitFor(() -> {
            View page = JobsHost.currentPage(main) instanceof AdvertsFragment ? JobsHost.currentPage(main).getView() : null;
            ImageView star = page == null ? null : page.findViewById(R.id.ivFavorite);
            // getCreatedFromResId tells which drawable resource the image came from, so filled
            // versus outline is read without comparing pixels.
            return star != null && star.getDrawable() != null
                    && Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_bookmark_filled;
        }, 20));
    }

    /** The main screen, signed in as ada: the session cookie a sign-in leaves, and the profile the app loads with it. */
    private static JijiActivity signedInMainScreen() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // newSession(1) makes a token for user 1 in the store, and the cookie carries it under
        // "app" with uid 1, as a sign-in would leave it.
        String token = JobsHost.backend().store().newSession(1);
        JijiApp.app().cookieStore.updateCookies(new JSONObject().put("app", token).put("uid", "1"), true);
        // The refresh loads the profile with that cookie, and the wait holds until it is there, so
        // the caller gets a signed-in screen.
        ProfileManager.instance.refresh();
        assertTrue(JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 10));
        return main;
    }


    /** Taps the text as a finger does. */
    private static void click(View found) {
        assertNotNull(found);
        // The cast assumes the found view is a TextView; its text is only passed along to label
        // the tap.
        JobsHost.tap(found, ((android.widget.TextView) found).getText().toString());
    }
}
