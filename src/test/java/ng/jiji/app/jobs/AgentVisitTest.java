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
import ng.jiji.app.pages.agent.visit_companies.AgentCarCompaniesPage;
import ng.jiji.app.pages.agent.visit_company.AgentCarCompanyPage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Agents: the agent opens the visits tab, taps a company, saves a visit without a word (refused), then with
 * one; the visit is kept and listed on the company's card.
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
}
