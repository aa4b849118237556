package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.profile.biz_loan.BizLoanFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoanTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theBusinessLoanBannerTakesAnApplicationAndOpensItsFormInTheBrowser() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // the device has a browser, which opens the loan form
        ComponentName browserApp = new ComponentName("com.android.browser", "com.android.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browserApp, web);
        // signed in through the app's own sign-in model, as the sign-in dialog does
        new ViewModelProvider(main).get(SignInViewModel.class).onCredentialPasswordReceived("ada@example.com", "secret1");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));

        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Business loans");
        String apply = main.getString(R.string.apply_for_loan);
        boolean shown = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BizLoanFragment
                && JobsHost.findText(root, apply) != null, 20);
        assertTrue("the business loan page did not open", shown);

        JobsHost.clickText(root, apply);
        assertTrue("the application did not reach the backend", JobsHost.waitFor(() -> applied(1), 20));
        Intent[] browser = new Intent[1];
        JobsHost.waitFor(() -> (browser[0] = shadowOf(main).getNextStartedActivity()) != null, 10);
        assertTrue("the loan form did not open", browser[0] != null && String.valueOf(browser[0].getData()).endsWith("/profile/loan/form"));
    }

    private static boolean applied(int userId) {
        for (JsonObject req : JobsHost.backend().store().loanRequests) {
            if (req.get("user_id").getAsInt() == userId && "business".equals(req.get("kind").getAsString())
                    && "applied".equals(req.get("status").getAsString())) return true;
        }
        return false;
    }
}
