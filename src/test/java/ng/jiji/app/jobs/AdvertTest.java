package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** An advert opened from the home feed shows its page with the backend's title and price; an offer made on it opens the chat with the price in the message. */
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
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JijiActivity main = MoneyJobs.signedIn("bayo@example.com", "secret2");
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20));
        JobsHost.clickText(root, "Samsung Galaxy A54 256 GB");
        JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20);
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), JobsHost.currentPage(main) instanceof AdvertFragment);
        assertTrue(texts.toString(), texts.contains("₦ 310,000"));

        // make an offer: the page's "Make offer", a suggested price, Send
        String makeOffer = main.getString(R.string.make_offer);
        RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.rvList);
        for (int i = 0; i < 30 && JobsHost.findText(list, makeOffer) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, makeOffer);
        Fragment advert = JobsHost.currentPage(main);
        assertTrue("no offer dialog", JobsHost.waitFor(() -> dialog(advert, MakeOfferDialog.class) != null, 10));
        View offer = dialog(advert, MakeOfferDialog.class).getDialog().getWindow().getDecorView();
        // 95% of the price is the first suggestion
        assertTrue("the offer dialog shows " + JobsHost.visibleTexts(offer),
                JobsHost.waitFor(() -> JobsHost.findText(offer, "₦ 294,500") != null, 10));
        JobsHost.clickText(offer, "₦ 294,500");
        JobsHost.clickText(offer, main.getString(R.string.send));
        assertTrue("no chat after the offer", JobsHost.waitFor(() -> dialog(advert, ChatDialogFragment.class) != null
                && dialog(advert, ChatDialogFragment.class).getView() != null, 10));
        EditText message = dialog(advert, ChatDialogFragment.class).requireView().findViewById(R.id.etChat);
        assertTrue("the offer message reads: " + message.getText(),
                JobsHost.waitFor(() -> message.getText().toString().contains("294,500"), 10));
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    private static DialogFragment dialog(Fragment page, Class<? extends DialogFragment> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return (DialogFragment) f;
        }
        return null;
    }
}
