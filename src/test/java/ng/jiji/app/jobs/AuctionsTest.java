/*
 * Three checks of the auctions list and the lot page. The first signs in through the sign-in view
 * model, opens the list through the router, follows the view models' UI state alongside the
 * screen, then bids through AuctionViewModel and confirms the dialog. The second filters by make
 * through the picker activity the list starts, the third opens the list from a home banner. find
 * locates a resumed fragment of a type across nested fragment managers, and lot picks a lot by id
 * out of the latest list state.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.base.BaseViewModel;
import ng.jiji.app.ui.auction.AuctionFragment;
import ng.jiji.app.ui.auction.AuctionViewModel;
import ng.jiji.app.ui.auctions.Auction;
import ng.jiji.app.ui.auctions.AuctionsFragment;
import ng.jiji.app.ui.auctions.AuctionsViewModel;
import ng.jiji.app.ui.auctions.adapter.AuctionsItem;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.base.adapter.Item;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** Auctions: the list shows the backend's running lots, clicking one opens its page, and a bid there reaches the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AuctionsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void listedLotOpensAndTakesABid() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        SignInViewModel signIn = new ViewModelProvider(main).get(SignInViewModel.class);
        // The events flow is turned into LiveData and observed forever from before the sign-in
        // call, so a FinishSignIn sent before the wait is still collected.
        List<BaseViewModel.Event> signInEvents = new ArrayList<>();
        FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(signInEvents::add);
        signIn.onCredentialPasswordReceived("ada@example.com", "secret1");
        assertTrue("sign-in never finished: " + signInEvents, JobsHost.waitFor(() ->
                signInEvents.stream().anyMatch(e -> e instanceof SignInViewModel.FinishSignIn), 20));
        // Opens the list directly with no filters rather than through the profile row.
        main.getRouter().open(AuctionsFragment.Companion.makePageRequest(null, null, null));
        AuctionsFragment[] list = new AuctionsFragment[1];
        // The array hands the found fragment out of the lambda; the poll ends once one is resumed.
        assertTrue("auctions never opened", JobsHost.waitFor(() ->
                (list[0] = find(main.getSupportFragmentManager(), AuctionsFragment.class)) != null, 20));
        AuctionsViewModel viewModel = list[0].getViewModel();
        List<AuctionsViewModel.UiState> states = new ArrayList<>();
        // Every state is kept, but lot reads only the last one.
        viewModel.getUiState().observeForever(states::add);
        Auction[] lot = new Auction[1];
        assertTrue("the seed lot never listed: " + states, JobsHost.waitFor(() ->
                (lot[0] = lot(states, "lot-104")) != null, 20));
        // The state holding the lot and the row showing its title are checked separately, since
        // the view can draw after the state arrives.
        assertTrue("the list shows no lot title", JobsHost.waitFor(() ->
                JobsHost.visibleTexts(list[0].requireView()).contains("Toyota Corolla 2008"), 10));

        JobsHost.clickText(list[0].requireView(), "Toyota Corolla 2008");
        AuctionFragment[] page = new AuctionFragment[1];
        assertTrue("the lot page never opened", JobsHost.waitFor(() ->
                (page[0] = find(main.getSupportFragmentManager(), AuctionFragment.class)) != null, 20));
        AuctionViewModel lotModel = page[0].getViewModel();
        assertTrue("the lot page shows no title: " + JobsHost.visibleTexts(page[0].requireView()), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(page[0].requireView()).stream()
                        .anyMatch(t -> t.contains("Toyota Corolla 2008")), 20));

        // Bids through the view model rather than the on-page control; the amount 2050000 is what
        // both checks below look for, in the store's bids and in the page state.
        lotModel.onMakeBidClick("lot-104", new BigDecimal(2_050_000), false);
        Dialog[] confirm = new Dialog[1];
        assertTrue("no bid confirmation asked", JobsHost.waitFor(() ->
                (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing(), 10));
        JobsHost.clickText(confirm[0].getWindow().getDecorView(), main.getString(R.string.yes));
        // The check is on the JSON text of the bids array, so the amount must be stored as a plain
        // integer, written as 2050000.
        assertTrue("the bid never reached the backend", JobsHost.waitFor(() -> JobsHost.backend().store()
                .auctions.get("lot-104").getAsJsonArray("bids").toString().contains("\"amount\":2050000"), 20));
        // The page state's items are expected to include maxBid=2050000 in their text once the new
        // highest bid is taken.
        assertTrue("the lot page never takes the new highest bid: " + lotModel.getUiState().getValue(), JobsHost.waitFor(() ->
                lotModel.getUiState().getValue().getItems().toString().contains("maxBid=2050000"), 20));
    }

    @Test
    public void aMakePickedListsOnlyItsLots() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        // Unlike the first test, this one opens the list without any sign-in step.
        main.getRouter().open(AuctionsFragment.Companion.makePageRequest(null, null, null));
        AuctionsFragment[] list = new AuctionsFragment[1];
        assertTrue("auctions never opened", JobsHost.waitFor(() ->
                (list[0] = find(main.getSupportFragmentManager(), AuctionsFragment.class)) != null, 20));
        List<AuctionsViewModel.UiState> states = new ArrayList<>();
        list[0].getViewModel().getUiState().observeForever(states::add);
        assertTrue("no Make filter: " + JobsHost.visibleTexts(list[0].requireView()), JobsHost.waitFor(() -> lot(states, "lot-104") != null
                && JobsHost.findText(list[0].requireView(), "Make") != null, 20));
        JobsHost.clickText(list[0].requireView(), "Make");
        // the seed's eight makes open the long-list picker
        assertTrue("no makes offered", JobsHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10));
        android.content.Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // the page the intent names (the auctions Make is a multi-select: ticks, then Choose)
        android.app.Activity pickerPage = org.robolectric.Robolectric.buildActivity(
                Class.forName(picker.getComponent().getClassName()).asSubclass(android.app.Activity.class), picker).setup().get();
        // The picker activity is built from the intent's component and taken through setup apart
        // from the main activity, so its result must be handed back by hand below.
        View makes = pickerPage.getWindow().getDecorView();
        assertTrue("the picker lists " + JobsHost.visibleTexts(makes), JobsHost.waitFor(() -> JobsHost.findText(makes, "Lexus") != null, 10));
        JobsHost.clickText(makes, "Lexus");
        // The result code and intent read on the next line are expected to be set by Choose.
        JobsHost.tap(makes.findViewById(R.id.choose), "Choose");
        // Answers the original picker intent on the main activity with the picker's result code
        // and data, as the system would on return.
        shadowOf(main).receiveResult(picker, shadowOf(pickerPage).getResultCode(), shadowOf(pickerPage).getResultIntent());
        // Both halves are required: Lexus is expected to leave lot-103 and drop lot-104, so an
        // unfiltered list fails.
        assertTrue("the list holds other makes: " + JobsHost.visibleTexts(list[0].requireView()), JobsHost.waitFor(() ->
                lot(states, "lot-103") != null && lot(states, "lot-104") == null, 20));
    }

    @Test
    public void anAuctionsLinkOpensTheAuctions() throws Exception {
        JobsHost.backend().reset();
        // a home banner leads to the auctions page, a link with no category after "auctions"
        JobsHost.backend().store().content.getAsJsonArray("banners").add(com.google.gson.JsonParser.parseString(
                "{\"title\": \"Car auctions\", \"dest_url\": \"/auctions\", \"position\": 6}"));
        // The banner was added to the store before sign-in, so the home page shown afterwards is
        // expected to list it.
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        JobsHost.tapHomeBanner(main, "Car auctions");
        assertTrue("the link opened no auctions: " + JobsHost.visibleTexts(main.getWindow().getDecorView()), JobsHost.waitFor(() ->
                find(main.getSupportFragmentManager(), AuctionsFragment.class) != null, 20));
    }

    /**
     * Depth-first over fragments in manager order: a fragment of the type counts only when
     * resumed, so one being torn down or not yet started is passed over, and child managers are
     * searched only for added fragments.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Only the last state is searched, since earlier ones may still hold lots that a filter
     * removed later; returns null before any state arrives or when no lot has the id.
     */
    private static Auction lot(List<AuctionsViewModel.UiState> states, String guid) {
        if (states.isEmpty()) return null;
        // Only AuctionsItem.AuctionFull items are compared; any other item in the list is passed
        // over.
        for (Item item : states.get(states.size() - 1).getItems()) {
            if (item instanceof AuctionsItem.AuctionFull
                    && guid.equals(((AuctionsItem.AuctionFull) item).getAuction().getGuid())) {
                return ((AuctionsItem.AuctionFull) item).getAuction();
            }
        }
        return null;
    }
}
