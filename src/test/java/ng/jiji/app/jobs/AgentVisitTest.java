package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.pages.agent.reports.AgentKPIPackagesPage;
import ng.jiji.app.pages.agent.reports.AgentKPIProgressPage;
import ng.jiji.app.pages.agent.reports.AgentKPIQualityPollPage;
import ng.jiji.app.pages.agent.reports.AgentKPIReportPage;
import ng.jiji.app.pages.agent.reports.AgentKPISummaryPage;
import ng.jiji.app.pages.agent.reports.AgentKPITeamleadPage;
import ng.jiji.app.pages.agent.visit_companies.AgentCarCompaniesPage;
import ng.jiji.app.pages.agent.visit_company.AgentCarCompanyPage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Agents: the agent opens the visits tab, taps a company, saves a visit without a word (refused), then with
 * one; the visit is kept and listed on the company's card. Then the Reports tab: the KPI report shows the agent's
 * plan, and its "more" menu opens the summary, progress, purchases, quality (the visit counted) and team reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AgentVisitTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void agentRecordsVisit() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        View tab = main.findViewById(R.id.llAgentAppointments);
        assertTrue("no agent visits tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_appointments));
        assertTrue("the companies to visit are not listed: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCarCompaniesPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
        // in the list a first tap on the company selects its row (which then shows its details), a second opens its card
        ListView list = listView(JobsHost.currentPage(main).requireView());
        assertNotNull("no list", list);
        JobsHost.clickText(list, "Chika Eze");
        JobsHost.clickText(list, "Chika Eze");
        assertTrue("the company's card is not shown: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCarCompanyPage && JobsHost.currentPage(main).getView() != null
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
        View card = JobsHost.currentPage(main).requireView();
        JsonObject chika = JobsHost.backend().store().users.get(3);

        List<String> messages = MoneyJobs.messages(main);
        JobsHost.clickText(card, "Save");
        // the backend's refusal: until it comes back the app's loading dialog lies over the card
        assertTrue("a visit without a word was not refused: " + messages,
                JobsHost.waitFor(() -> messages.contains("Write what the visit was about"), 20));
        assertTrue("a visit without a word was kept", !chika.has("visits"));

        EditText comment = card.findViewById(R.id.visitComment);
        comment.setText("Showroom restocked, wants a top ad");
        JobsHost.clickText(card, "Save");
        assertTrue("the visit is not kept", JobsHost.waitFor(() -> chika.has("visits") && chika.getAsJsonArray("visits").size() > 0, 20));
        assertEquals(1, chika.getAsJsonArray("visits").size());
        assertTrue("the visit is not listed on the card: " + JobsHost.visibleTexts(card),
                JobsHost.waitFor(() -> JobsHost.findText(card, "Showroom restocked, wants a top ad") != null, 10));

        // Reports: the KPI report shows the agent's plan and grade; the "more" menu opens each other report
        JobsHost.clickText(main.findViewById(R.id.llAgentReports), main.getString(R.string.tab_reports));
        report(main, AgentKPIReportPage.class, R.id.trials_total, "10");
        report(main, AgentKPIReportPage.class, R.id.current_kpi_stats, "B3");
        String month = new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.US).format(new java.util.Date());
        openReport(main, "Summary", AgentKPISummaryPage.class, R.id.month, month);
        openReport(main, "Progress", AgentKPIProgressPage.class, R.id.progress_d, null);
        assertTrue("the visit is not counted in Progress: " + JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()),
                JobsHost.startsWith(JobsHost.currentPage(main).requireView().findViewById(R.id.progress_d), "1 / ") != null);
        openReport(main, "Purchases", AgentKPIPackagesPage.class, R.id.month, month);
        // the visit stored above is the month's one visit
        openReport(main, "Quality", AgentKPIQualityPollPage.class, R.id.all_visits, "1");
        openReport(main, "Team lead KPI", AgentKPITeamleadPage.class, R.id.list, "Dayo Bello");
    }

    /** taps "more" on the report shown, then the menu's entry, and waits for that report with the text in the view */
    private static void openReport(JijiActivity main, String entry, Class<?> page, int view, String text) throws Exception {
        JobsHost.tap(main.findViewById(R.id.more), "more");
        View[] menu = new View[1];
        assertTrue("no menu with " + entry, JobsHost.waitFor(() -> (menu[0] = JobsHost.shownWindow(entry)) != null, 10));
        // the menu is a popup list: pick its line as DeleteAdvertTest does (a touch on a popup's line clicks nothing here)
        ListView items = listView(menu[0]);
        int position = -1;
        for (int i = 0; i < items.getChildCount(); i++) {
            position = JobsHost.findText(items.getChildAt(i), entry) != null ? i : position;
        }
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        report(main, page, view, text);
    }

    private static void report(JijiActivity main, Class<?> page, int view, String text) throws Exception {
        assertTrue(page.getSimpleName() + " does not show " + text + ": " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                page.isInstance(JobsHost.currentPage(main)) && JobsHost.currentPage(main).getView() != null
                        && (text == null || JobsHost.findText(JobsHost.currentPage(main).requireView().findViewById(view), text) != null), 20));
    }

    private static ListView listView(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listView(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void aCompanyPickedInTheVisitsListOpensWithItsOwnVisitInfo() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        View tab = main.findViewById(R.id.llAgentAppointments);
        assertTrue("no agent visits tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_appointments));
        assertTrue("the companies to visit are not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCarCompaniesPage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
        // the list's own item click on the company's row, as a keyboard's Enter gives it
        ListView list = listView(JobsHost.currentPage(main).requireView());
        int position = list.getPositionForView(JobsHost.findText(list, "Chika Eze"));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        assertTrue("the company's card is not shown", JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCarCompanyPage && JobsHost.currentPage(main).getView() != null, 20));
        JSONObject visit = ((BasePage) JobsHost.currentPage(main)).request.getParams();
        assertTrue("the card got another company's visit info: " + visit, visit != null && visit.optLong("id") == 3);
    }
}
