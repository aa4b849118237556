package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.agent.companies.view.AgentCompaniesPage;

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

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void agentSeesOwnCompanies() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        View tab = main.findViewById(R.id.llAgentCompanies);
        assertTrue("no agent tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_companies));
        assertTrue("the agent's companies are not listed: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AgentCompaniesPage
                        && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
    }

    @Test
    public void theCompanysStatsShowItsViews() throws Exception {
        JobsHost.backend().reset();
        int views = JobsHost.backend().store().adverts.values().stream()
                .filter(a -> a.get("user_id").getAsInt() == 3 && !"draft".equals(a.get("status").getAsString()))
                .mapToInt(a -> a.get("views").getAsInt()).sum();
        JijiActivity main = MoneyJobs.signedIn("dayo@example.com", "secret4");
        View tab = main.findViewById(R.id.llAgentCompanies);
        assertTrue("no agent tab", JobsHost.waitFor(tab::isShown, 20));
        JobsHost.clickText(tab, main.getString(R.string.tab_companies));
        assertTrue("the agent's companies are not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AgentCompaniesPage
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Chika Eze") != null, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Chika Eze");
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
}
