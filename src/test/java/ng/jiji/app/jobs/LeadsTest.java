package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.profile.leads.LeadsPage;
import ng.jiji.app.ui.auth.SignInViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Leads: the seller's clients page opens (its list footer holds its retry button). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LeadsTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theLeadsPageOpens() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // signed in through the app's own sign-in model, as the sign-in dialog does
        new ViewModelProvider(main).get(SignInViewModel.class).onCredentialPasswordReceived("ada@example.com", "secret1");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));

        // the profile's "My clients" row opens this page (ProfileFragment: ShowLeadsPage)
        main.getRouter().open(RequestBuilder.makeLeads());
        assertTrue("the leads page did not open: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof LeadsPage && JobsHost.currentPage(main).getView() != null, 20));
        View page = JobsHost.currentPage(main).requireView();
        JobsHost.waitFor(() -> false, 3);
        System.out.println("LEADS: " + JobsHost.visibleTexts(page));
        assertTrue(JobsHost.currentPage(main) instanceof LeadsPage);
    }
}
