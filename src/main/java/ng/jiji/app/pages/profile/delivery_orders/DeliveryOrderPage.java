/*
 * Detail screen for one delivery order, built from the first item of the page request data. It
 * shows the id, the status in its colour and an HTML preview assembled from the order's raw JSON.
 * A cancel button posts a cancellation through DeliveryGateway; on success it reopens the order
 * list with navigation history cleared. The views must be bound before the data is presented,
 * because present writes straight into them.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

public class DeliveryOrderPage extends BasePage {

    private DeliveryOrder order;
    private TextView orderId;
    private TextView status;
    private TextView preview;
    private View cancelButton;

    public DeliveryOrderPage() {
        this.layout = R.layout.fragment_delivery_order;
    }

    @Override
    public void onViewCreated(View v, Bundle state) {
        super.onViewCreated(v, state);
        bindSubviews(v);
        // If the request data is missing or its first item is not a JSONObject, setInitialData
        // calls back() and order stays null, so present is skipped.
        setInitialData(request);
        if (order != null) {
            present();
        }
    }

    @Override
    public String getPageName() {
        return "DeliveryOrder";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_delivery) {
            callbacks.progressShow(R.string.loading);
            new DeliveryGateway(JijiApp.app().apiService)
                    .cancelDelivery(order.getId(), response -> {
                        // The callback can arrive after the page has started closing; returning
                        // here keeps it from touching the views or the router.
                        if (isFinishing()) return;

                        callbacks.progressHide();
                        // handleError deals with HTTP-level failures; when it reports one as
                        // handled, no message is shown here.
                        if (handleError(response.getStatus(), response.getErrorBody())) {
                            return;
                        }
                        // A reply counts as failed when the request was not a success or the
                        // result status is not OK. The server's own message is shown when present,
                        // otherwise a generic failure string.
                        if (!response.isSuccess() || !response.getResult().isStatusOk()) {
                            int res = R.string.failed_to_cancel_delivery;
                            if (response.getResult() != null && response.getResult().getMessage() != null) {
                                showInstantMessage(2000, response.getResult().getMessage());
                            } else {
                                showInstantMessage(2000, res);
                            }
                        } else {
                            showInstantMessage(2000, R.string.order_cancelled);
                            // After a successful cancel the order list opens with history cleared,
                            // so going back does not return to this order.
                            getRouter().openWithAnim(RequestBuilder.makeDeliveryOrders(), NavigationParams.CLEAR_HISTORY());
                        }
                    });
        } else {
            super.onClick(v);
        }
    }

    private void present() {
        //cancel button
        if (order.isCancelled()) {
            // A cancelled order hides the button entirely. Any other order keeps it visible,
            // though it may be disabled below.
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // Only the six statuses listed here disable the button. For example, "delivering" leaves a
        // visible but disabled button, while "placed" or "waiting" leave it enabled. present only
        // ever disables the button and never re-enables it.
        switch (order.getStatus()) {
            case "cancelled":
            case "picking_up":
            case "delivering":
            case "failed":
            case "rejected":
            case "delivered":
                cancelButton.setEnabled(false);
                break;
        }

        orderId.setText(String.valueOf(order.getId()));
        status.setText(order.getStatus());
        status.setTextColor(DeliveryOrderViewHolder.colorForOrderStatus(getApplicationContext(), order.getStatus()));

        // The preview walks every key of the raw order JSON. The delivery_package_label value goes
        // at the top, other pickup_ values go into a Pickup section, and other delivery_ values go
        // into a Recipient section, each joined with <br>. All other keys are ignored. Line order
        // follows org.json's key iteration order. For example, label "Box", pickup_name "A" and
        // delivery_name "B" give "Box<br><br><b>Pickup:</b><br>A<br><br><b>Recipient:</b><br>B".
        JSONObject json = order.asJSON();
        Iterator<String> keys = json.keys();
        StringBuilder html = new StringBuilder();
        StringBuilder pickup = new StringBuilder();
        StringBuilder delivery = new StringBuilder();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = JSON.optString(json, key);
            // Keys for which JSON.optString returns null add nothing.
            if (value != null) {
                if (key.startsWith("pickup_")) {
                    if (pickup.length() > 0) {
                        pickup.append("<br>");
                    }
                    pickup.append(value);
                } else if (key.startsWith("delivery_")) {

                    // This is a prefix test, so any longer key that starts with
                    // delivery_package_label also lands in the top part.
                    if (key.startsWith("delivery_package_label")) {
                        if (html.length() > 0) {
                            html.append("<br>");
                        }
                        html.append(value);

                    } else {

                        if (delivery.length() > 0) {
                            delivery.append("<br>");
                        }
                        delivery.append(value);
                    }
                }
            }
        }
        // Each section is preceded by a blank line. If there is no package label, the text
        // therefore begins with <br><br>.
        if (pickup.length() > 0) {
            html.append("<br><br>");
            html.append("<b>");
            html.append("Pickup:");
            html.append("</b>");
            html.append("<br>");
            html.append(pickup);
        }
        if (delivery.length() > 0) {
            html.append("<br><br>");
            html.append("<b>");
            html.append("Recipient:");
            html.append("</b>");
            html.append("<br>");
            html.append(delivery);
        }
        // The assembled markup goes through TextUtils.html before being set, so the tags show as
        // formatting rather than as text.
        preview.setText(TextUtils.html(html.toString()));
    }

    private void setInitialData(PageRequest request) {
        try {
            order = new DeliveryOrder((JSONObject) request.getData().get(0));
        } catch (Exception e) {
            e.printStackTrace();
            back();
        }
    }

    private void bindSubviews(View v) {
        orderId = v.findViewById(R.id.order_id);
        status = v.findViewById(R.id.status);
        preview = v.findViewById(R.id.preview);
        cancelButton = v.findViewById(R.id.cancel_delivery);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.delivery);
    }
}
