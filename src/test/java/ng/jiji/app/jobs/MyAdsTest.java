/*
 * Robolectric tests of the seller's My ads screen and the pages around it. Results are checked
 * both on screen and in the shared test backend's stored adverts. Some steps drive view models
 * directly, for sign-in and closing an ad, and read the UI states they emit. Other steps tap
 * through screens, finding tabs by their title suffix and rows or menu lines by text. Private
 * helpers walk view and fragment trees to find a resumed MyAdsFragment at any depth, the tab whose
 * label ends with a word, a ListView inside a popup, and the adverts of the latest observed state.
 * The last tests check single parts alone: a booster row, a photo's corners and an advert's video.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.api.model.response.AdvertResponse;
import ng.jiji.app.pages.base.BaseViewModel;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.base.adapter.Item;
import ng.jiji.app.ui.my_ads.MyAdsFragment;
import ng.jiji.app.ui.my_ads.MyAdsViewModel;
import ng.jiji.app.ui.my_ads.MyAdvertsItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * My ads: the signed-in seller's list comes from the backend, and closing an ad closes it there; an ad saved to
 * post later is listed under Drafts, and an active ad is renewed; Performance shows the seller's views; an edited price
 * shows the ad's price history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyAdsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void signedInSellerSeesOwnAdvertsAndClosesOne() throws Exception {
        // Each test resets the backend, so ad statuses, dates and prices start from the seed.
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        // The view model is taken in the activity's scope. Its event flow is turned into LiveData
        // and observed forever, so every event is collected without a lifecycle owner.
        SignInViewModel signIn = new ViewModelProvider(main).get(SignInViewModel.class);
        List<BaseViewModel.Event> signInEvents = new ArrayList<>();
        FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(signInEvents::add);
        // Credentials go straight to the view model, skipping the sign-in form.
        signIn.onCredentialPasswordReceived("ada@example.com", "secret1");
        assertTrue("sign-in never finished: " + signInEvents, JobsHost.waitFor(() ->
                signInEvents.stream().anyMatch(e -> e instanceof SignInViewModel.FinishSignIn), 20));

        // The page is opened through the router with no arguments.
        main.getRouter().open(MyAdsFragment.Companion.makePageRequest(null, null));
        MyAdsFragment[] page = new MyAdsFragment[1];
        assertTrue("my ads never opened", JobsHost.waitFor(() ->
                (page[0] = find(main.getSupportFragmentManager())) != null, 20));
        MyAdsViewModel viewModel = page[0].getViewModel();
        List<MyAdsViewModel.UiState> states = new ArrayList<>();
        // Every emitted state is kept, and the helpers read only the last one.
        viewModel.getUiState().observeForever(states::add);
        // The expected ids are the seller's active adverts, sorted so that order does not matter.
        // For example, active 105 and 103 plus a closed 104 give [103, 105].
        List<Long> adasActive = JobsHost.backend().store().adverts.values().stream()
                .filter(a -> a.get("user_id").getAsInt() == 1 && "active".equals(a.get("status").getAsString()))
                .map(a -> a.get("id").getAsLong()).sorted().collect(Collectors.toList());
        assertTrue("ada's adverts never listed: " + states, JobsHost.waitFor(() ->
                ids(states).stream().sorted().collect(Collectors.toList()).equals(adasActive), 20));
        androidx.recyclerview.widget.RecyclerView list = page[0].requireView().findViewById(ng.jiji.app.R.id.rv_list);
        // Each poll scrolls half a screen until the title is visible or the list can scroll no
        // further.
        assertTrue("the list shows no advert title: " + JobsHost.visibleTexts(page[0].requireView()), JobsHost.waitFor(() -> {
            // the user scrolls to the ad
            if (!JobsHost.visibleTexts(list).contains("Toyota Camry 2012") && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return JobsHost.visibleTexts(list).contains("Toyota Camry 2012");
        }, 10));

        // The advert object is taken from the latest state, so the view model receives the object
        // it listed itself.
        AdvertResponse.Advert camry = adverts(states).stream().filter(a -> a.getId() == 101L).findFirst().orElse(null);
        assertNotNull(camry);
        // Calling the confirm handler skips the confirmation dialog.
        viewModel.onConfirmCloseAdClick(camry);
        assertTrue("the close never reached the backend", JobsHost.waitFor(() ->
                "closed".equals(JobsHost.backend().store().adverts.get(101L).get("status").getAsString()), 20));
        // The list must also be non-empty, so an empty state during the reload does not count as
        // the advert's removal.
        assertTrue(JobsHost.waitFor(() -> !ids(states).contains(101L) && !ids(states).isEmpty(), 10));

        // the closed tab, as the user taps it: "<count> Closed"
        String closed = " " + main.getString(ng.jiji.app.R.string.closed);
        assertTrue("no closed tab: " + JobsHost.visibleTexts(page[0].requireView()), JobsHost.waitFor(() ->
                tab(page[0].requireView(), closed) != null, 20));
        // Hints are closed first so an overlay does not take the tap.
        JobsHost.closeHints(page[0].requireView());
        JobsHost.tap(tab(page[0].requireView(), closed), closed);
        assertTrue("a later load of the closed tab lacks the ad: " + ids(states), JobsHost.waitFor(() ->
                ids(states).contains(101L), 20));
        // Every advert must be closed, which shows the list was replaced by the closed tab's load
        // rather than merged with it.
        assertTrue(adverts(states).stream().allMatch(a -> AdvertResponse.Advert.STATUS_CLOSED.equals(a.getStatus())));
    }

    @Test
    public void anAdSavedToPostLaterIsListedUnderDraftsAndAnActiveAdIsRenewed() throws Exception {
        JobsHost.backend().reset();
        // Opens the posting form in a category. The draft object is kept so its stored status can
        // be read after saving.
        JijiActivity main = PostAdTest.sellForm("Phones & Tablets", "Mobile Phones");
        com.google.gson.JsonObject ad = PostAdTest.draft();
        PostAdTest.title(main).setText("Nokia 105 to post later");
        String later = main.getString(ng.jiji.app.R.string.save_and_post_later);
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), later), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), later);

        // My ads follows: the drafts tab lists the ad, which stays a draft
        assertTrue("my ads not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && tab(JobsHost.currentPage(main).requireView(), " " + main.getString(ng.jiji.app.R.string.draft)) != null, 20));
        JobsHost.closeHints(JobsHost.currentPage(main).requireView());
        JobsHost.tap(tab(JobsHost.currentPage(main).requireView(), " " + main.getString(ng.jiji.app.R.string.draft)), "Drafts");
        assertTrue("the drafts tab lacks the ad: " + JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()), JobsHost.waitFor(() ->
                MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Nokia 105 to post later") != null, 20));
        // Saving to post later must leave the stored ad a draft.
        assertTrue("draft".equals(ad.get("status").getAsString()));

        // back on the active tab, the newest ad is renewed
        JobsHost.tap(tab(JobsHost.currentPage(main).requireView(), " " + main.getString(ng.jiji.app.R.string.active)), "Active");
        String renew = main.getString(ng.jiji.app.R.string.renew);
        android.view.View[] row = new android.view.View[1];
        assertTrue("no renew offered", JobsHost.waitFor(() -> (row[0] = MoneyJobs.row(JobsHost.currentPage(main).requireView(),
                "Samsung Galaxy A54 256 GB")) != null && JobsHost.findText(row[0], renew) != null, 20));
        // The date before renewing, which must be exceeded afterwards.
        long before = JobsHost.backend().store().adverts.get(106L).get("date").getAsLong();
        // The messages collector is set up before the click, so the renew message is not missed.
        List<String> messages = MoneyJobs.messages(main);
        JobsHost.clickText(row[0], renew);
        assertTrue("not renewed: " + messages, JobsHost.waitFor(() -> messages.contains(main.getString(ng.jiji.app.R.string.ad_renewed)), 20));
        assertTrue(JobsHost.backend().store().adverts.get(106L).get("date").getAsLong() > before);

        // the renew reminder's check: once its planned time has passed it is due again, and not before
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(main);
        // A planned time one minute in the past must be due, and one an hour ahead must not. The
        // commit is synchronous so that the check reads the new value.
        prefs.edit().putLong("next_renew_check_time", System.currentTimeMillis() - 60_000).commit();
        assertTrue("a renew check whose time has passed is not run", ng.jiji.app.service.jobs.RenewNotificationJob.shouldExecuteNow(main));
        prefs.edit().putLong("next_renew_check_time", System.currentTimeMillis() + 3_600_000).commit();
        assertTrue("a renew check is run before its time", !ng.jiji.app.service.jobs.RenewNotificationJob.shouldExecuteNow(main));
    }

    @Test
    public void performanceShowsTheSellersViews() throws Exception {
        JobsHost.backend().reset();
        // The expected count is the sum of views over the seller's non-draft adverts. For example,
        // 10 and 5 on active ads plus 7 on a draft gives 15.
        int views = JobsHost.backend().store().adverts.values().stream()
                .filter(a -> a.get("user_id").getAsInt() == 1 && !"draft".equals(a.get("status").getAsString()))
                .mapToInt(a -> a.get("views").getAsInt()).sum();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(ng.jiji.app.R.string.performance));
        // the views of ada's ads in the last days, as the visitors' count under the chart
        assertTrue("the seller's views are not shown: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof ng.jiji.app.pages.profile.profile_stats.ProfileStatsPage
                        && ((android.widget.TextView) JobsHost.currentPage(main).requireView().findViewById(ng.jiji.app.R.id.visitorsCountLabel))
                                .getText().toString().equals(String.valueOf(views)), 20));
        assertTrue(JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains(main.getString(ng.jiji.app.R.string.performance)));
        // Week, then Month: the range under the chart spans weeks ("Mar 3 - Apr 6"), then months only ("Feb - Apr")
        android.view.View page = JobsHost.currentPage(main).requireView();
        android.widget.TextView range = page.findViewById(ng.jiji.app.R.id.activeRange);
        // This first range text serves twice: to show that the two-finger touch moved nothing, and
        // to show later that Week changed the range.
        String days = range.getText().toString();
        // two fingers laid on the chart, as a pinch starts, do not pan it
        twoFingersRest(page.findViewById(ng.jiji.app.R.id.chart));
        assertEquals("two fingers at rest moved the chart", days, range.getText().toString());
        JobsHost.tap(page.findViewById(ng.jiji.app.R.id.cvScaleWeek), "Week");
        assertTrue("the week's range never showed: " + range.getText(), JobsHost.waitFor(() -> !range.getText().toString().equals(days)
                && range.getText().toString().matches("\\w+ \\d+ - \\w+ \\d+"), 20));
        JobsHost.tap(page.findViewById(ng.jiji.app.R.id.cvScaleMonth), "Month");
        // The pattern is a word, a dash and a word, with no day numbers, as in the month range.
        assertTrue("the month's range never showed: " + range.getText(), JobsHost.waitFor(() -> range.getText().toString().matches("\\w+ - \\w+"), 20));
    }

    /** a first finger down at a quarter of the view's width, a second at three quarters, both held still, then lifted */
    private static void twoFingersRest(android.view.View v) {
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[2];
        android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new android.view.MotionEvent.PointerCoords();
            // The fingers sit at one and three quarters of the width. For a width of 400 they land
            // at x 100 and 300, both at mid height.
            at[i].x = v.getWidth() * (1 + 2 * i) / 4f;
            at[i].y = v.getHeight() / 2f;
        }
        // Pointer index 1 is shifted into the action's index bits, so the POINTER_DOWN and
        // POINTER_UP actions refer to the second finger.
        int second = 1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Each step pairs an action with how many pointers it carries: first down, second down, a
        // move of both without any change in position, second up, first up.
        int[][] steps = {{android.view.MotionEvent.ACTION_DOWN, 1}, {android.view.MotionEvent.ACTION_POINTER_DOWN | second, 2},
                {android.view.MotionEvent.ACTION_MOVE, 2}, {android.view.MotionEvent.ACTION_POINTER_UP | second, 2}, {android.view.MotionEvent.ACTION_UP, 1}};
        // All events share one down time and are spaced 20 ms apart.
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < steps.length; i++) {
            // Only as many leading entries of the arrays as the step's count are used, with
            // touchscreen as the source.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20 * i, steps[i][0], steps[i][1], ids, at, 0, 0, 1, 1, 0, 0,
                    android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
    }

    @Test
    public void anEditedPriceShowsThePriceHistory() throws Exception {
        JobsHost.backend().reset();
        // The stored JSON object is held here and polled later for the new price.
        com.google.gson.JsonObject camry = JobsHost.backend().store().adverts.get(101L);
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(ng.jiji.app.R.string.my_ads));
        // the ad's page, as the seller opens it from the list, offers Edit
        android.view.View decor = main.getWindow().getDecorView();
        assertTrue("my ads lists no camry", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), 20));
        JobsHost.closeHints(decor);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
        String edit = main.getString(ng.jiji.app.R.string.ad_action_edit);
        assertTrue("the ad's page offers no edit: " + JobsHost.visibleTexts(decor), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof ng.jiji.app.ui.advert.AdvertFragment && MoneyJobs.scrollTo(decor, edit), 20));
        JobsHost.closeHints(decor);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), edit);

        // the edit form: a lower price, then "Edit ad" at the form's end
        android.view.View[] price = new android.view.View[1];
        // The price field is found by its formatted text and must be an edit field.
        assertTrue("the edit form shows no price", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ng.jiji.app.ui.post_ad.PostAdFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "5,200,000")
                && (price[0] = JobsHost.findText(JobsHost.currentPage(main).requireView(), "5,200,000")) instanceof android.widget.EditText, 20));
        ((android.widget.EditText) price[0]).setText("4900000");
        String editAd = main.getString(ng.jiji.app.R.string.edit_ad);
        androidx.recyclerview.widget.RecyclerView form = JobsHost.currentPage(main).requireView().findViewById(ng.jiji.app.R.id.vList);
        // At most 30 half-height scrolls, stopping when the button is bound or the form can scroll
        // no further.
        for (int i = 0; i < 30 && JobsHost.findText(form, editAd) == null && form.canScrollVertically(1); i++) {
            form.scrollBy(0, form.getHeight() / 2);
            // The condition holds at once, so the call is only a short step between scrolls.
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(form, editAd);
        assertTrue("the new price never reached the backend", JobsHost.waitFor(() -> camry.get("price").getAsLong() == 4900000L, 20));

        // the ad's page offers its price history, which opens with the ad's title
        PostAdTest.closePostedSheet(main);
        assertTrue("my ads not back with the camry", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), 20));
        JobsHost.closeHints(decor);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
        String history = main.getString(ng.jiji.app.R.string.label_price_history);
        assertTrue("the ad's page offers no price history", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ng.jiji.app.ui.advert.AdvertFragment
                && MoneyJobs.scrollTo(decor, history), 20));
        JobsHost.closeHints(decor);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), history);
        // The dialog title is formatted with the ad's title, as the app does.
        String title = main.getString(ng.jiji.app.R.string.ad_price_history_for, "Toyota Camry 2012");
        // Any showing dialog whose window holds that title counts.
        assertTrue("the price history never showed", JobsHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && JobsHost.findText(d.getWindow().getDecorView(), title) != null), 20));
    }

    @Test
    public void aDraftPublishedPastTheFreeAdsReachesThePremiumStep() throws Exception {
        // the seed's Ada already has two active ads in Cars, the category's free ads
        JobsHost.backend().reset();
        JijiActivity main = PostAdTest.sellForm("Vehicles", "Cars");
        com.google.gson.JsonObject ad = PostAdTest.draft();
        PostAdTest.title(main).setText("Kia Rio 2014");
        PostAdTest.pickMakeAndModel(main, "Kia", "Rio");
        String later = main.getString(ng.jiji.app.R.string.save_and_post_later);
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), later), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), later);
        String draft = " " + main.getString(ng.jiji.app.R.string.draft), publish = main.getString(ng.jiji.app.R.string.publish);
        assertTrue("my ads not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && tab(JobsHost.currentPage(main).requireView(), draft) != null, 20));
        // The tab is clicked directly rather than tapped.
        tab(JobsHost.currentPage(main).requireView(), draft).performClick();
        android.view.View[] row = new android.view.View[1];
        assertTrue("no publish offered", JobsHost.waitFor(() -> (row[0] = MoneyJobs.row(JobsHost.currentPage(main).requireView(),
                "Kia Rio 2014")) != null && JobsHost.findText(row[0], publish) != null, 20));
        JobsHost.clickText(row[0], publish);
        // Publishing past the free ads must lead to the premium services step.
        assertTrue("no premium step: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof ng.jiji.app.ui.premium.services.PremiumServicesFragment, 20));
        // Reaching the premium step must not publish the draft in the backend.
        assertTrue("draft".equals(ad.get("status").getAsString()));
    }

    @Test
    public void theEditFormShowsTheAdsMakeYearAndConditionAndASavedEditKeepsThem() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(ng.jiji.app.R.string.my_ads));
        android.view.View[] row = new android.view.View[1];
        assertTrue("the Camry is not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012")
                && (row[0] = MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012")) != null, 20));
        JobsHost.closeHints(JobsHost.currentPage(main).requireView());
        // the row's more menu: its "Edit ad" line
        JobsHost.tap(row[0].findViewById(ng.jiji.app.R.id.ivMore), "the row's more");
        android.widget.PopupWindow[] menu = new android.widget.PopupWindow[1];
        // The most recent popup is read from the application's shadow, and it must also be
        // showing.
        assertTrue("no menu", JobsHost.waitFor(() -> (menu[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && menu[0].isShowing(), 5));
        android.widget.ListView items = listIn(menu[0].getContentView());
        // The menu line with the Edit ad text is clicked with its own position and id, as a list
        // click.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (JobsHost.findText(items.getChildAt(i), main.getString(ng.jiji.app.R.string.edit_ad)) != null) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        assertTrue("the edit form lacks the make, model and condition: " + JobsHost.visibleTexts(main.getWindow().getDecorView()), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof ng.jiji.app.ui.post_ad.PostAdFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Toyota")
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Camry")
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Foreign Used"), 20));
        // The year field is found by its hint, since its value is what is checked.
        android.widget.EditText year = PostAdTest.editTextWithHint(JobsHost.currentPage(main).requireView(), "Year of manufacture");
        assertTrue("the edit form lacks the year", year != null && "2012".equals(year.getText().toString()));

        // saved with a new price, the ad keeps its attributes
        PostAdTest.title(main).setText("Toyota Camry 2012 clean");
        androidx.recyclerview.widget.RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(ng.jiji.app.R.id.vList);
        String save = main.getString(ng.jiji.app.R.string.edit_ad);
        for (int i = 0; i < 30 && JobsHost.findText(list, save) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, save);
        com.google.gson.JsonObject camry = JobsHost.backend().store().adverts.get(101L);
        assertTrue("the edit was not saved", JobsHost.waitFor(() -> "Toyota Camry 2012 clean".equals(camry.get("title").getAsString()), 20));
        // The attributes are compared as exact JSON text, so key order matters as well as values.
        assertEquals("{\"make\":\"Toyota\",\"model\":\"Camry\",\"year\":\"2012\",\"condition\":\"Foreign Used\"}", camry.get("attrs").toString());
    }

    /**
     * Depth-first search for the first ListView in a view tree. A view that is not a group and not
     * a list gives null.
     */
    private static android.widget.ListView listIn(android.view.View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView l = listIn(((android.view.ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** the tab of My ads whose title ends with the suffix ("<count> Draft") */
    private static android.view.View tab(android.view.View page, String suffix) {
        // From the matching text, the search climbs parents until it reaches the tab view that
        // takes the click.
        android.view.View tab = endsWith(page, suffix);
        while (tab != null && !(tab instanceof com.google.android.material.tabs.TabLayout.TabView)) {
            tab = (android.view.View) tab.getParent();
        }
        return tab;
    }

    /** The visible text view whose text ends with the suffix, or null. */
    private static android.view.View endsWith(android.view.View view, String suffix) {
        // A view that is not VISIBLE ends the search of its whole subtree, so labels inside hidden
        // tabs are never matched.
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().endsWith(suffix)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = endsWith(((android.view.ViewGroup) view).getChildAt(i), suffix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search over fragments for the first resumed My ads page. The search goes into
     * only added fragments, because asking an unattached fragment for its child manager throws.
     */
    private static MyAdsFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MyAdsFragment && f.isResumed()) return (MyAdsFragment) f;
            MyAdsFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /**
     * With no state yet, the result is an empty list. Otherwise only advert items of the latest
     * state are kept, and other item types are skipped.
     */
    private static List<AdvertResponse.Advert> adverts(List<MyAdsViewModel.UiState> states) {
        List<AdvertResponse.Advert> out = new ArrayList<>();
        if (states.isEmpty()) return out;
        for (Item item : states.get(states.size() - 1).getItems()) {
            if (item instanceof MyAdvertsItem.Advert) out.add(((MyAdvertsItem.Advert) item).getAdvert());
        }
        return out;
    }

    private static List<Long> ids(List<MyAdsViewModel.UiState> states) {
        return adverts(states).stream().map(AdvertResponse.Advert::getId).collect(Collectors.toList());
    }

    @Test
    public void anActiveAdInTheBoostersListShowsNoDesiredAmount() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // A minimal active ad parsed from JSON, as the boosters list would receive it.
        ng.jiji.bl_entities.ad_editable.AdEditableItem ad = ng.jiji.app.managers.Parsers.forEditableAdItem().parseItem(
                new org.json.JSONObject("{\"id\":106,\"title\":\"Samsung Galaxy A54\",\"status\":\"active\",\"actions\":[\"edit\",\"close\"]}"));
        // The row is inflated with the holder's own layout and no parent, then filled with no-op
        // clicks.
        android.view.View row = android.view.LayoutInflater.from(main).inflate(ng.jiji.app.adapters.cells.EditAdHolder.LAYOUT, null);
        new ng.jiji.app.adapters.cells.EditAdHolder(row, v -> { }).fillAd(ad);
        assertEquals("an active ad shows the desired amount", android.view.View.GONE,
                row.findViewById(ng.jiji.app.R.id.desired_amount).getVisibility());
    }

    @Test
    public void anAdPhotoWithItsBottomLeftCornerSquareRoundsTheOtherThree() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The radius is 10px on every corner except bottom-left, which is turned off.
        ng.jiji.imageloader.RetriableImageView photo = new ng.jiji.imageloader.RetriableImageView(activity,
                org.robolectric.Robolectric.buildAttributeSet().addAttribute(ng.jiji.app.R.attr.border_radius, "10px")
                        .addAttribute(ng.jiji.app.R.attr.border_bottom_left_radius, "false").build());
        // Laying the view out at 100 by 100 puts the corners at 0 and 100.
        photo.layout(0, 0, 100, 100);
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        photo.draw(canvas);
        // each rounded corner is a wedge drawn from the corner itself
        List<String> corners = new ArrayList<>();
        org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.Shadows.shadowOf(canvas);
        // The first point of each drawn path is the corner it starts from. Exactly top-left,
        // top-right and bottom-right are expected, with no bottom-left.
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            org.robolectric.shadows.ShadowPath.Point p = org.robolectric.Shadows.shadowOf(drawn.getDrawnPath(i)).getPoints().get(0);
            corners.add((int) p.getX() + "," + (int) p.getY());
        }
        assertEquals("[0,0, 100,0, 100,100]", corners.toString());
    }

    @Test
    public void anAdsVideoSurvivesSavingAndReadingBack() throws Exception {
        ng.jiji.bl_entities.ad.AdItemParser parser = new ng.jiji.bl_entities.ad.AdItemParser("N");
        ng.jiji.bl_entities.ad.AdItem ad = parser.parseItem(new org.json.JSONObject(
                "{\"id\":5,\"title\":\"Car\",\"video\":{\"id\":\"v1\",\"link\":\"https://v/1\",\"link_type\":\"youtube\"}}"));
        // The ad is turned into JSON with the same parser and parsed back, so the video link must
        // survive both steps.
        ng.jiji.bl_entities.ad.AdItem back = parser.parseItem(new org.json.JSONObject(parser.jsonify(ad).toString()));
        assertNotNull("the video was lost", back.getVideo());
        assertEquals("https://v/1", back.getVideo().getLink());
    }
}
