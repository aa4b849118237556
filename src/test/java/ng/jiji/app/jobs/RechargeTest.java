/*
 * Takes a signed-in user from the profile's balance row to the recharge form. It first presses pay
 * with no amount and checks that no order was created. It then pays 5000 and checks the new order
 * and the payment page's loaded URL. The test hands the page's WebViewClient a request for the
 * success address itself. It then expects the app to return to the recharge form and show the
 * payment error, while the store keeps the order unpaid and the balance at 0.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;


import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.balance.BalanceFragment;
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment;
import ng.jiji.app.ui.payment.PaymentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

/** Recharge: profile's balance row, balance page, recharge form, payment page; the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RechargeTest {

    /**
     * Calls JobsHost.backend() once before the class's test; the test resets it before signing in.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void rechargeReachesThePaymentPageAndStaysUnpaid() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        View root = main.getWindow().getDecorView();
        MoneyJobs.openProfileRow(main, main.getString(R.string.my_balance));
        assertTrue("balance page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BalanceFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), main.getString(R.string.balance_recharge)) != null, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.balance_recharge));
        // The recharge form is a list, and the wait ends once that list holds an EditText for the
        // amount.
        assertTrue("recharge page not opened: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof RechargeBalanceFragment
                && MoneyJobs.editText(JobsHost.currentPage(main).requireView().findViewById(R.id.rvList)) != null, 20));
        View form = JobsHost.currentPage(main).requireView();
        // The pay button's label is read once and reused for both clicks.
        String pay = ((android.widget.TextView) form.findViewById(R.id.bRechargeBalance)).getText().toString();

        // a mistake first: no amount
        JobsHost.clickText(form, pay);
        // Lets the app run for the full limit, so a wrongly made order would have time to reach
        // the store before the check.
        JobsHost.waitFor(() -> false, 2);
        // The check is that the user has no orders key at all.
        assertTrue("a recharge without an amount made an order", !JobsHost.backend().store().users.get(1).has("orders"));

        EditText amount = MoneyJobs.editText(form.findViewById(R.id.rvList));
        amount.setText("5000");
        JobsHost.clickText(form, pay);
        assertTrue("payment page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PaymentFragment, 20));
        // Index 0 is this recharge's order, since the empty attempt made none.
        JsonObject order = JobsHost.backend().store().users.get(1).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(5000, order.get("amount").getAsLong());
        WebView web = JobsHost.currentPage(main).requireView().findViewById(R.id.vWebview);
        ShadowWebView shadow = shadowOf(web);
        // The URL must end with /pay/ followed by this order's id, which ties the page to the
        // order just made.
        assertTrue("the payment page never loaded the order", JobsHost.waitFor(() ->
                String.valueOf(shadow.getLastLoadedUrl()).endsWith("/pay/" + order.get("id").getAsLong()), 10));

        // Robolectric's WebView shows no page: the stand-in's page sends the browser on to the success address,
        // which is what the web view reports to the page's client
        // the app's messages show for a moment at the foot of the screen: note each one
        List<String> messages = MoneyJobs.messages(main);
        String next = "https://backend.test/sc/success/?order_id=" + order.get("id").getAsLong();
        // Calling the client's shouldInterceptRequest directly is how the redirect reaches the
        // page here; the value it returns is not used.
        shadow.getWebViewClient().shouldInterceptRequest(web, request(next));
        String error = main.getString(R.string.payment_error);
        assertTrue("the unpaid outcome was not shown", JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof RechargeBalanceFragment, 40));
        // The error is looked for in the collected messages rather than on screen, because it may
        // already have disappeared.
        assertTrue("the unpaid outcome was not shown: " + messages, JobsHost.waitFor(() -> messages.contains(error), 20));
        assertEquals("unpaid", order.get("status").getAsString());
        // The balance must still read 0, since the order stayed unpaid.
        assertEquals(0, JobsHost.backend().store().users.get(1).get("balance").getAsLong());
    }

    /**
     * Builds a main-frame GET redirect for the given URL, with no headers and no user gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
