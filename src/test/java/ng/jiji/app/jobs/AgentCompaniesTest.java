/*
 * Exercises the agent account's company tools under Robolectric: listing and opening companies,
 * adding one, joining one found by search, its statistics, invoices, discounts, and acting as a
 * company and back. Tests reset the backend and sign in as the agent. They reach pages through
 * companiesTab or the two openCompany helpers; openCompany also calls settled, which waits until
 * the company page stops changing, because later answers rebuild its header and list. Assertions
 * read both the visible texts and the backend store's users, adverts, sessions and sudo
 * collections, so each test checks what the app sent as well as what it shows.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.agent.companies.view.AgentCompaniesPage;
import ng.jiji.app.pages.agent.companies_search.AgentSearchCompaniesPage;
import ng.jiji.app.pages.agent.company.view.AgentCompanyPage;
import ng.jiji.app.pages.agent.company_create_invoice.AgentCompanyCreateInvoicePage;
import ng.jiji.app.pages.agent.company_invoices.AgentCompanyInvoicesPage;
import ng.jiji.app.pages.agent.postcompany.view.AgentAddCompanyPage;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.app.ui.settings.SettingsFragment;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Agents: a signed-in agent opens the companies tab and sees the companies the agent signed up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AgentCompaniesTest {

    /**
     * Touches the backend once for the class before any test runs.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void agentSeesOwnCompanies() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        // The agent tab is looked up on the activity and then waited on with isShown, because it
        // need not be visible yet when signedIn returns.
        View tab = main.findViewById(R.id.llAgentCompanies);
        assertTrue("no agent tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_companies));
        assertTrue("the agent's companies are not listed: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCompaniesPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
    }

    @Test
    public void companyPageOpensWithItsAds() throws Exception {
        JobsHost.backend().reset();
        // companiesTab does not reset the backend itself, so the reset just above has to come
        // first.
        JijiActivity main = companiesTab();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Chika Eze");
        assertTrue("the company page does not show its ads: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCompanyPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Lexus RX 350 2010") != null, 20));
    }

    @Test
    public void addCompanyRefusesAnEmptyNameThenStoresAndListsIt() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = companiesTab();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.label_add_company));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentAddCompanyPage, 20));
        View page = JobsHost.currentPage(main).requireView();
        List<EditText> fields = new ArrayList<>();
        collectFields(page.findViewById(R.id.form_fields), fields);
        // The values follow the depth-first order in which collectFields finds the form's
        // EditTexts, so index 0 is the company name. It is left empty on purpose for the first
        // save. Seven values need at least seven fields, or fields.get throws.
        String[] values = {"", "Kemi", "NIN12345", "08031112222", "kemi@example.com", "Lagos", "5 Broad Street"};
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        // The count of stored users before saving lets the check below show that the refused save
        // added nobody.
        int users = JobsHost.backend().store().users.size();
        JobsHost.clickText(page, main.getString(R.string.save));
        // A waitFor on a condition that never holds spends its whole limit of 2 and returns false,
        // which is ignored; this gives a refused save time to have any effect.
        JobsHost.waitFor(() -> false, 2);
        assertTrue("an empty name was taken", JobsHost.currentPage(main) instanceof AgentAddCompanyPage
                && JobsHost.backend().store().users.size() == users);
        fields.get(0).setText("Kemi Phones Ltd");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form's scroll to the refused field ends
        JobsHost.clickText(page, main.getString(R.string.save));
        // The second save must add a user whose company_name matches and whose agent_id is 4, the
        // same id the join test and the logout check expect for the agent.
        assertTrue("the new company is not stored", JobsHost.waitFor(() -> JobsHost.backend().store().users.values().stream()
                .anyMatch(u -> u.has("company_name") && u.get("company_name").getAsString().equals("Kemi Phones Ltd")
                        && u.get("agent_id").getAsInt() == 4), 20));
        assertTrue("the new company's page does not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompanyPage, 20));
        // Going back from the new company's page must land on the companies list with the new
        // company in it.
        main.onBackPressed();
        assertTrue("the new company is not listed: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCompaniesPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Kemi Phones Ltd") != null, 20));
    }

    @Test
    public void joinACompanyFoundBySearch() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = companiesTab();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.label_join_company));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentSearchCompaniesPage, 20));
        View page = JobsHost.currentPage(main).requireView();
        EditText search = page.findViewById(R.id.search_bar);
        // The lower-case query must still find the seller's display name; the second condition
        // also requires the other seller to be left out, so a list that ignores the query fails.
        search.setText("ada obi");
        // Fires the editor action the search field is set up with, masked out of its IME options,
        // as if the keyboard's action key were pressed.
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertTrue("the seller is not found", JobsHost.waitFor(() -> JobsHost.findText(page, "Ada Obi") != null
                && JobsHost.findText(page, "Bayo Ade") == null, 20));
        // The row is the name's parent view, so the join button is found inside that row and not
        // in another result.
        View row = (View) JobsHost.findText(page, "Ada Obi").getParent();
        JobsHost.tap(row.findViewById(R.id.add_existing_company), "join Ada Obi");
        View dialog = JobsHost.shownWindow(main.getString(R.string.join));
        JobsHost.clickText(dialog, main.getString(R.string.join));
        // Joining is proved in the store: the user entry keyed 1 gains agent_id 4. has() is
        // checked first so get does not run on an entry without the field.
        assertTrue("the company is not joined", JobsHost.waitFor(() ->
                JobsHost.backend().store().users.get(1).has("agent_id") && JobsHost.backend().store().users.get(1).get("agent_id").getAsInt() == 4, 20));
        // Waits until neither the loading window nor the company-info window is shown, so the tap
        // below reaches the list and not an overlay.
        assertTrue("the company's details are not kept", JobsHost.waitFor(() -> JobsHost.shownWindow(main.getString(R.string.loading)) == null
                && JobsHost.shownWindow(main.getString(R.string.getting_company_info)) == null, 20));
        JobsHost.clickText(page, "Ada Obi");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list takes a row's tap once its pressed state has shown
        assertTrue("the joined company's page does not open: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCompanyPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012") != null, 20));
    }

    /** The agent's companies tab, from the app's start. */
    @Test
    public void theCompanysStatsShowItsViews() throws Exception {
        JobsHost.backend().reset();
        // Sums views over the adverts of user_id 3 whose status is not draft, right after the
        // reset. For example, two active adverts with 5 and 7 views and a draft with 9 give 12.
        int views = JobsHost.backend().store().adverts.values().stream()
                .filter(a -> a.get("user_id").getAsInt() == 3 && !"draft".equals(a.get("status").getAsString()))
                .mapToInt(a -> a.get("views").getAsInt()).sum();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        openCompany(main, "Chika Eze");
        String stats = main.getString(R.string.statistics);
        assertTrue("the company page offers no statistics: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof ng.jiji.app.pages.agent.company.view.AgentCompanyPage
                        && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), stats), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), stats);
        // the company's views of the last days, as the visitors' count under the chart
        assertTrue("the company's views are not shown: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof ng.jiji.app.pages.agent.company_stats.AgentCompanyStatsPage
                        && ((android.widget.TextView) JobsHost.currentPage(main).requireView().findViewById(R.id.visitorsCountLabel))
                                .getText().toString().equals(String.valueOf(views)), 20));
    }

    /** signs in as the agent and opens the company's page */
    private static JijiActivity openCompany(String name) throws Exception {
        // Resets before signing in, so every caller sees the discount line at 3 of 3, which
        // openCompany(main, name) waits for.
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        openCompany(main, name);
        return main;
    }

    /** from the agent's companies tab, taps the company; the company page shows its header */
    private static void openCompany(JijiActivity main, String name) throws Exception {
        // Used both after sign-in and in the middle of a test after acting as the company, so it
        // starts from the agent tab becoming visible again.
        View tab = main.findViewById(R.id.llAgentCompanies);
        assertTrue("no agent tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_companies));
        assertTrue("the companies are not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompaniesPage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), name) != null, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), name);
        // the page's header and ads, once the company's details and ads have come
        assertTrue("the company page is not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompanyPage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), main.getString(R.string.invoices)) != null
                && JobsHost.startsWith(JobsHost.currentPage(main).requireView(), "3 of 3 discounts") != null
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Toyota Corolla 2008") != null, 20));
        // settled runs only after the invoices text, the discount line and an ad title are all
        // shown, so callers can tap straight away.
        settled(main);
    }

    /**
     * As a person waits for a page to stop changing before tapping it: the company's answers fill the header
     * again (folding the discount picker) and replace the list (dropping a tap under way), so this waits
     * until the page's list and texts have stayed the same for a second.
     */
    private static void settled(JijiActivity main) throws Exception {
        View page = JobsHost.currentPage(main).requireView();
        RecyclerView list = page.findViewById(R.id.list);
        // A one-slot array and a one-element list let the observer and the wait lambda, which may
        // only capture effectively final locals, move the time of the last change and the last
        // texts seen.
        long[] changed = {System.currentTimeMillis()};
        List<List<String>> shown = new ArrayList<>();
        shown.add(JobsHost.visibleTexts(page));
        // Any adapter change restarts the quiet period; the three range callbacks all go through
        // onChanged, so inserts, removals and item updates count alike.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                onChanged();
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        assertTrue("the company page keeps changing", JobsHost.waitFor(() -> {
            // Each check compares the page's texts with the last ones seen. A difference stores
            // the new texts and restarts the second, while a header refilled with identical texts
            // does not count as a change.
            if (!JobsHost.visibleTexts(page).equals(shown.get(0))) {
                shown.set(0, JobsHost.visibleTexts(page));
                changed[0] = System.currentTimeMillis();
            }
            // With the last change at time t, a check at t+600 ms returns false. A check at t+1000
            // ms or later returns true only if the list also has no pending layout or adapter
            // update, and any change in between moves t forward.
            return System.currentTimeMillis() - changed[0] >= 1000 && !list.isLayoutRequested() && !list.hasPendingAdapterUpdates();
        }, 20));
        // The observer is removed after a passing wait, so later adapter changes no longer touch
        // the shared timestamp.
        list.getAdapter().unregisterAdapterDataObserver(observer);
    }

    @Test
    public void agentCreatesInvoiceForCompany() throws Exception {
        // Goes through openCompany(String), so this test starts from a reset backend.
        JijiActivity main = openCompany("Chika Eze");
        // The check at the end reads this JsonObject, taken before the invoice is made, so it sees
        // the invoice only if the backend adds it to the same object stored under key 3.
        JsonObject chika = JobsHost.backend().store().users.get(3);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.invoices));
        assertTrue("the invoices page is not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompanyInvoicesPage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), main.getString(R.string.new_invoice)) != null, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.new_invoice));
        assertTrue("the new invoice page shows no packages", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompanyCreateInvoicePage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Boost 7 days") != null, 20));
        View page = JobsHost.currentPage(main).requireView();
        // The two taps pick, in order, the "top" entry and then the package that the invoices list
        // is later expected to show.
        JobsHost.clickText(page, "top");
        JobsHost.clickText(page, "3 Top ads");
        // The create button is tapped by its id rather than its text.
        JobsHost.tap(page.findViewById(R.id.add_invoice), "Create invoice");
        assertTrue("the invoice is not listed: " + JobsHost.visibleTexts(main.getWindow().getDecorView()), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCompanyInvoicesPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "3 Top ads") != null, 20));
        // The store keeps the package's key, top-3, not the label the list shows.
        assertEquals("top-3", chika.getAsJsonArray("invoices").get(0).getAsJsonObject().get("package").getAsString());
    }

    @Test
    public void agentGivesCompanyDiscount() throws Exception {
        JijiActivity main = openCompany("Chika Eze");
        View page = JobsHost.currentPage(main).requireView();
        // The header starts at the full allowance because openCompany reset the backend.
        assertTrue(JobsHost.findText(page, "3 of 3 discounts left this month") != null);
        // first the package shown checked (the first category, percent and package), none picked
        JobsHost.clickText(page, main.getString(R.string.show_all));
        JobsHost.clickText(page, main.getString(R.string.give_discount));
        // The question must start with the checked defaults, 10% and 3 Top ads, so Give discount
        // with nothing picked uses the package shown checked.
        View question = MoneyJobs.dialog();
        assertTrue(JobsHost.startsWith(question, "Give a 10% discount to 3 Top ads") != null);
        JobsHost.clickText(question, main.getString(R.string.give_discount));
        // After the first discount the allowance drops from 3 of 3 to 2 of 3, and the page names
        // the discount with its category.
        assertTrue("the checked package's discount is not shown: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                JobsHost.findText(page, "10% off 3 Top ads in Seeking Work - CVs") != null
                        && JobsHost.findText(page, "2 of 3 discounts left this month") != null, 20));
        // The answer to the first discount refills the header, so the page is left to settle
        // before the second round of taps.
        settled(main);
        JobsHost.clickText(page, main.getString(R.string.show_all));
        JobsHost.clickText(page, "Vehicles");
        JobsHost.clickText(page, "20%");
        JobsHost.clickText(page, "Boost 7 days");
        JobsHost.clickText(page, main.getString(R.string.give_discount));
        JobsHost.clickText(MoneyJobs.dialog(), main.getString(R.string.give_discount));
        // After the second discount the allowance still reads 2 of 3, and the store's discount for
        // the company holds percent 20, the one given last.
        assertTrue("the discount is not shown: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                JobsHost.findText(page, "20% off Boost 7 days in Vehicles") != null
                        && JobsHost.findText(page, "2 of 3 discounts left this month") != null, 20));
        assertEquals(20, JobsHost.backend().store().users.get(3).getAsJsonObject("discount").get("percent").getAsInt());
    }

    @Test
    public void agentSudoesIntoCompanyAndBackOut() throws Exception {
        JijiActivity main = openCompany("Chika Eze");
        // The sudo label is found on the activity before acting as the company, so the same view
        // can be checked for showing and hiding.
        View label = main.findViewById(R.id.tvSudoSuName);
        // in: the company page's Sudo button; out: a long press on the label
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.sudo_su));
        // Once the app acts as the company, the label reads the sudo string, " : " and the
        // company's first name; the store must then hold a session for user 3.
        assertTrue("the app is not signed in as the company", JobsHost.waitFor(() -> label.isShown()
                && (main.getString(R.string.sudo_su) + " : Chika").contentEquals(((TextView) label).getText()), 20));
        assertTrue(JobsHost.backend().store().sessions.containsValue(3));
        // The label is left by a long press, then confirmed in the dialog.
        longPress(label);
        JobsHost.clickText(MoneyJobs.dialog(), "Yes, Sign out");
        assertTrue("the agent is not back", JobsHost.waitFor(() -> !label.isShown() && main.findViewById(R.id.llAgentCompanies).isShown(), 20));
        // Leaving clears the store's sudo record and removes the company's session.
        assertTrue(JobsHost.backend().store().sudo.isEmpty() && !JobsHost.backend().store().sessions.containsValue(3));
        // in again; out by Settings, Log out
        openCompany(main, "Chika Eze");
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.sudo_su));
        // On the second entry the test also waits for the profile page, since Settings is reached
        // through that page's settings icon.
        assertTrue("the app is not signed in as the company again", JobsHost.waitFor(() -> label.isShown()
                && JobsHost.currentPage(main) instanceof ProfileFragment, 20));
        JobsHost.tap(JobsHost.currentPage(main).requireView().findViewById(R.id.ivSettings), "settings");
        assertTrue("settings not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment, 20));
        // rvList is looked up on the activity here, where the shown page is the settings list.
        RecyclerView list = main.findViewById(R.id.rvList);
        // Up to 20 half-height scrolls until Log out is found; unlike the loop in AdvertTest there
        // is no canScrollVertically check.
        for (int i = 0; i < 20 && JobsHost.findText(list, main.getString(R.string.log_out)) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, main.getString(R.string.log_out));
        assertTrue("the agent is not back after Log out", JobsHost.waitFor(() -> !label.isShown() && main.findViewById(R.id.llAgentCompanies).isShown(), 20));
        // Logging out of the company ends sudo but keeps the agent's session, id 4, in the store.
        assertTrue(JobsHost.backend().store().sudo.isEmpty() && JobsHost.backend().store().sessions.containsValue(4));
    }

    /** a finger held on the view past the long-press time */
    private static void longPress(View view) {
        // The touch point is the view's centre in window coordinates. For example, a view at (100,
        // 200) that is 80 by 40 gives x = 140 and y = 220.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Robolectric's paused main looper advances its clock by the long-press timeout plus 200
        // ms, so the long-press callback runs before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up event keeps the down time t and takes the clock's current time as its event time;
        // the final idle runs whatever the gesture posted.
        window.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in as the agent, opens the companies tab and waits until the listed company appears.
     * It does not reset the backend, so callers reset first.
     */
    private static JijiActivity companiesTab() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        View tab = main.findViewById(R.id.llAgentCompanies);
        assertTrue("no agent tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_companies));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompaniesPage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
        return main;
    }

    /**
     * Walks the tree depth first and adds EditTexts in child order. It does not look inside an
     * EditText, and views that are neither an EditText nor a ViewGroup are skipped.
     */
    private static void collectFields(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
