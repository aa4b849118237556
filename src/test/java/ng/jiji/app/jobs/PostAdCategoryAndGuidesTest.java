/*
 * Signs a seller in, opens the Sell tab, and walks the category picker from a top category to a
 * subcategory. It then checks that the form shows its guides button and that the guides page lists
 * the two expected guides. Each step clicks visible text and then polls with JobsHost.waitFor
 * until the next page is current and shows the expected text. The failure messages include the
 * texts on screen at the time.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesFragment;
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Posting an ad, a seller picks the category (Vehicles, then Cars) and opens the category's guides. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostAdCategoryAndGuidesTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void pickingACategoryOffersItsGuides() throws Exception {
        // The backend is reset before the main screen is built, so this case starts from the
        // backend's reset state whatever earlier cases changed.
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        // Signs in through the view model's credential callback instead of typing on a sign-in
        // page; the wait below polls ProfileManager until a profile arrives.
        SignInViewModel vm = new ViewModelProvider(main).get(SignInViewModel.class);
        vm.onCredentialPasswordReceived("bayo@example.com", "secret2");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        // the bottom bar's "sell" tab
        JobsHost.tap(root.findViewById(R.id.llPostAd), "Sell");
        // The category field is found by prefix because its label may carry more than the word;
        // the full text is kept so that clickText can match it exactly.
        String[] category = new String[1];
        assertTrue("the form shows no category field: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                (category[0] = JobsHost.visibleTexts(root).stream().filter(t -> t.startsWith("Category")).findFirst().orElse(null)) != null, 20));
        // A condition that is never true makes this a fixed pause of 1 before the click, repeated
        // before each later click.
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(root, category[0]);
        assertTrue("the category picker lists nothing: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof PostAdCategoriesFragment && JobsHost.visibleTexts(root).contains("Vehicles"), 20));
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Vehicles");
        assertTrue("Vehicles shows no Cars: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Cars"), 20));
        JobsHost.waitFor(() -> false, 1);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Cars");
        // the form offers the guides of Cars
        assertTrue("the form offers no guides: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                !(JobsHost.currentPage(main) instanceof PostAdCategoriesFragment) && root.findViewById(R.id.bGuides) != null
                        && root.findViewById(R.id.bGuides).isShown(), 20));
        JobsHost.waitFor(() -> false, 1);
        // The button is found by its string resource, so the check follows whatever text that
        // resource holds.
        JobsHost.clickText(root, main.getString(R.string.guides));
        assertTrue("the guides are not listed: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof PostAdGuidesFragment
                        && JobsHost.visibleTexts(root).contains("How to sell a car fast")
                        && JobsHost.visibleTexts(root).contains("Safety tips for vehicle sellers"), 20));
    }
}
