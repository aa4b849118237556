/*
 * Payment details for a delivery order, read from JSON with defaults and written back key by key,
 * each put in its own try.
 */
package ng.jiji.app.common.entities.delivery;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class PaymentInfo {

    /**
     * The price used when the JSON has no payment_price_ngn.
     */
    private static final int DEF_PRICE = 850;

    public static class Param {
        /**
         * The only key visible outside this class. It is neither read nor written here.
         */
        public static final String PAYMENT_INFO = "payment_info";

        static final String REQUIRED = "payment_required";
        static final String PRICE = "payment_price_ngn";
        static final String TITLE = "payment_title";
        static final String PAYMENT_URL = "payment_url";
        static final String CLOSE_URL = "close_url";
        static final String SUCCESS_URL = "success_url";
    }

    public boolean required;
    public int price;
    public String title;
    public String paymentUrl;
    public String closeUrl;
    public String successUrl;

    public PaymentInfo(JSONObject json) {
        // Payment counts as required unless the JSON says false. For example, {} gives required
        // true and price 850.
        required = json.optBoolean(Param.REQUIRED, true);
        price = json.optInt(Param.PRICE, DEF_PRICE);
        // The title and URLs are read with no explicit default.
        title = JSON.optString(json, Param.TITLE);
        paymentUrl = JSON.optString(json, Param.PAYMENT_URL);
        closeUrl = JSON.optString(json, Param.CLOSE_URL);
        successUrl = JSON.optString(json, Param.SUCCESS_URL);
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put(Param.REQUIRED, required);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.PRICE, price);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // A null title or URL makes put remove the key, so that key is missing from the
            // output.
            json.put(Param.TITLE, title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.PAYMENT_URL, paymentUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.CLOSE_URL, closeUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.SUCCESS_URL, successUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

}
