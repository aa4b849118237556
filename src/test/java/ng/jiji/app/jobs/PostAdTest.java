package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auth.SignInViewModel;
import ng.jiji.app.ui.post_ad.PostAdFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostAdTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void explore() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        SignInViewModel vm = new ViewModelProvider(main).get(SignInViewModel.class);
        vm.onCredentialPasswordReceived("ada@example.com", "secret1");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        View root = main.getWindow().getDecorView();
        JobsHost.clickText(root, "Sell");
        JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment, 20);
        JobsHost.waitFor(() -> false, 5);
        System.out.println("PAGE " + JobsHost.currentPage(main));
        System.out.println("TEXTS " + JobsHost.visibleTexts(root));
    }
}
