/*
 * Drives the app's main activity under Robolectric against the JobsHost backend. Screens are
 * checked through their visible texts, and each condition is polled with JobsHost.waitFor. The
 * first test follows one advert from the feed to its page, the offer dialog and the chat. The
 * second opens two video players and reads the started intents from Robolectric's shadow. The
 * third binds AdvertItemsAdapter on its own to see which action the renew button sends. The dialog
 * helper finds the offer and chat dialogs among the advert page's child fragments.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.chat.ChatDialogFragment;
import ng.jiji.app.ui.dialog.MakeOfferDialog;
import ng.jiji.app.ui.video.facebook.FacebookVideoActivity;
import ng.jiji.app.ui.video.you_tube.YouTubeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** An advert opened from the home feed shows its page with the backend's title, price and attributes; an offer made on it opens the chat with the price in the message; its video plays in the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdvertTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void anAdvertOpenedFromTheFeedShowsItsTitleAndPrice() throws Exception {
        // Uncaught exceptions from any thread are collected instead of ending the run, so the last
        // assertion can report every crash met along the way.
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JijiActivity main = MoneyJobs.signedIn("bayo@example.com", "secret2");
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20));
        JobsHost.closeHints(root);
        JobsHost.clickText(root, "Samsung Galaxy A54 256 GB");
        // This wait's result is not asserted. The two assertions after it check the same page and
        // put the visible texts into their messages, so a failure shows what the screen held.
        JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20);
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), JobsHost.currentPage(main) instanceof AdvertFragment);
        assertTrue(texts.toString(), texts.contains("₦ 310,000"));
        // the advert's attributes: each label with its value
        RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.rvList);
        // scrollTo is retried inside waitFor because the attribute rows may appear after the page
        // opens. The value is checked only once its label has been scrolled into view.
        assertTrue("no attributes shown: " + JobsHost.visibleTexts(list),
                JobsHost.waitFor(() -> MoneyJobs.scrollTo(list, "Internal storage"), 20));
        assertTrue(JobsHost.visibleTexts(list).toString(), JobsHost.visibleTexts(list).contains("256 GB"));

        // make an offer: the page's "Make offer", a suggested price, Send
        String makeOffer = main.getString(R.string.make_offer);
        JobsHost.closeHints(root);
        // Scrolls down half a list height at a time. It stops when Make offer is found, when the
        // list cannot scroll further down, or after 30 steps.
        for (int i = 0; i < 30 && JobsHost.findText(list, makeOffer) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, makeOffer);
        // The page is captured once because the offer and chat dialogs are looked up among its
        // child fragments, not the activity's.
        Fragment advert = JobsHost.currentPage(main);
        assertTrue("no offer dialog", JobsHost.waitFor(() -> dialog(advert, MakeOfferDialog.class) != null, 10));
        // The dialog draws in its own window, so its texts are searched from that window's decor
        // view rather than from root.
        View offer = dialog(advert, MakeOfferDialog.class).getDialog().getWindow().getDecorView();
        // 95% of the price is the first suggestion
        assertTrue("the offer dialog shows " + JobsHost.visibleTexts(offer),
                JobsHost.waitFor(() -> JobsHost.findText(offer, "₦ 294,500") != null, 10));
        // 310,000 × 0.95 = 294,500, and that suggested chip is the one tapped.
        JobsHost.clickText(offer, "₦ 294,500");
        JobsHost.clickText(offer, main.getString(R.string.send));
        // getView() is checked as well, because requireView below throws until the chat's view
        // exists.
        assertTrue("no chat after the offer", JobsHost.waitFor(() -> dialog(advert, ChatDialogFragment.class) != null
                && dialog(advert, ChatDialogFragment.class).getView() != null, 10));
        EditText message = dialog(advert, ChatDialogFragment.class).requireView().findViewById(R.id.etChat);
        assertTrue("the offer message reads: " + message.getText(),
                JobsHost.waitFor(() -> message.getText().toString().contains("294,500"), 10));
        // Any exception collected by the handler set at the start fails the test, even when every
        // screen check passed.
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    @Test
    public void aVideoOnAnAdvertPlaysInTheVideoPlayer() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        String title = "Apple iPhone 12 128 GB";
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(root, title), 20));
        JobsHost.clickText(root, title);
        // One-element arrays let the lambdas store the play view and the started intent, since
        // Java lambdas capture only effectively final locals.
        View[] play = new View[1];
        assertTrue("no video on the advert page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && (play[0] = JobsHost.currentPage(main).requireView().findViewById(R.id.vPlayBackground)) != null && play[0].isShown(), 20));
        JobsHost.closeHints(root);
        JobsHost.tap(play[0], "play");
        Intent[] player = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll reads the next start.
        // The wait succeeds only on a start of YouTubeActivity.
        assertTrue("the player did not open", JobsHost.waitFor(() -> (player[0] = shadowOf(main).getNextStartedActivity()) != null
                && player[0].getComponent().getClassName().equals(YouTubeActivity.class.getName()), 10));

        // back on the feed, the flat's video is a Facebook one: its own player opens with the link
        main.onBackPressed();
        String flat = "3 bedroom flat in Lekki";
        // The advert page must be gone before the feed is scrolled to the second advert.
        assertTrue("the feed is not back", JobsHost.waitFor(() -> !(JobsHost.currentPage(main) instanceof AdvertFragment)
                && MoneyJobs.scrollTo(root, flat), 20));
        JobsHost.clickText(root, flat);
        // The flat's title is also required on screen, so the play view found belongs to the new
        // advert and not to the one just left.
        assertTrue("no video on the flat's page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && JobsHost.visibleTexts(root).contains(flat)
                && (play[0] = JobsHost.currentPage(main).requireView().findViewById(R.id.vPlayBackground)) != null && play[0].isShown(), 20));
        JobsHost.closeHints(root);
        JobsHost.tap(play[0], "play");
        assertTrue("the Facebook player did not open", JobsHost.waitFor(() -> (player[0] = shadowOf(main).getNextStartedActivity()) != null
                && player[0].getComponent().getClassName().equals(FacebookVideoActivity.class.getName()), 10));
        assertTrue(player[0].getExtras().toString(), player[0].getExtras().toString().contains("https://www.facebook.com/watch/?v=1093847561204"));
    }

    /**
     * Returns the page's first child fragment that is of the given type and resumed, or null if
     * there is none. Requiring resumed skips dialogs that are not yet shown or are already being
     * dismissed.
     */
    private static DialogFragment dialog(Fragment page, Class<? extends DialogFragment> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void theRenewButtonOfAnAdOfferingReactivateAndRenewSendsTheReactivateItShows() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        List<String> sent = new ArrayList<>();
        // Only onAction records anything: the action string of each OnMyAdvertActionClick is added
        // to sent. The other callbacks do nothing.
        ng.jiji.app.ui.advert.AdvertItemsAdapter adapter = new ng.jiji.app.ui.advert.AdvertItemsAdapter(new ng.jiji.app.ui.advert.AdvertItemsAdapter.OnClickListener() {
            public void onAction(ng.jiji.app.ui.base.adapter.Action a) {
                if (a instanceof ng.jiji.app.ui.advert.AdvertItemsAdapter.OnMyAdvertActionClick) sent.add(((ng.jiji.app.ui.advert.AdvertItemsAdapter.OnMyAdvertActionClick) a).getAction());
            }
            public void onShowEstimatedLoanPriceViewHint(View v) { }
            public void onAdTopBannerFailedToLoad() { }
            public void onSponsoredAdWatched(ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem i) { }
            public void onHintViewAttached(String h, View v) { }
            public void onHintViewDetached(String h) { }
        });
        // A closed advert belonging to the user, offering two actions with reactivate listed
        // before renew.
        ng.jiji.app.api.model.response.AdvertResponse.Advert ad = new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"Kia Rio\","
                + "\"status\":\"closed\",\"is_user_ad\":true,\"actions\":[\"reactivate\",\"renew\"]}", ng.jiji.app.api.model.response.AdvertResponse.Advert.class);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(main));
        list.setAdapter(adapter);
        // Adding the list to the activity's content (-1 is MATCH_PARENT) attaches it to a window,
        // so the RecyclerView lays out and binds its row.
        main.addContentView(list, new android.view.ViewGroup.LayoutParams(-1, -1));
        adapter.submitList(java.util.Collections.<ng.jiji.app.ui.base.adapter.Item>singletonList(new ng.jiji.app.ui.advert.AdvertItem.Gallery(
                ad, java.util.Collections.emptyList(), 0, null, null, false, false, true, "", false, false, false)));
        View[] renew = new View[1];
        assertTrue("no renew button", JobsHost.waitFor(() -> list.getChildCount() > 0 && (renew[0] = list.getChildAt(0).findViewById(R.id.bRenew)).isShown(), 10));
        // With both actions offered, the button reads Reactivate, and one click sends exactly that
        // action and not renew.
        org.junit.Assert.assertEquals(main.getString(R.string.reactivate), ((android.widget.TextView) renew[0]).getText().toString());
        renew[0].performClick();
        org.junit.Assert.assertEquals(java.util.Collections.singletonList("reactivate"), sent);
    }
}
