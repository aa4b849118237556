/*
 * Declares what a page showing one advert's delivery order must display: the order and ad details,
 * the delivery fee and validation errors from a JSON object, plus navigation to purchases or
 * payment.
 */
package ng.jiji.app.pages.profile.delivery_old;

import ng.jiji.app.common.entities.delivery.OrderInfo;
import ng.jiji.app.common.entities.delivery.PaymentInfo;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.bl_entities.ad.AdItem;

import org.json.JSONObject;

public interface IAdvertDeliveryView extends IBasePageView {

    void fillData(OrderInfo orderInfo);

    void fillAd(AdItem adItem);

    void fillDeliveryFee(int deliveryFee);

    void openDeliveryPurchases();

    void showValidationErrors(JSONObject errors);

    void hideAllValidationErrors();

    void openPayment(PaymentInfo paymentInfo);
}
