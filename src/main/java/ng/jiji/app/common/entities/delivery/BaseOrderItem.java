/*
 * Base for delivery order records read from server JSON. Id, status slug and status title are
 * required, while update time, ad and order info are optional. toJSON writes the same keys back
 * with a separate try for each field. isSameAs compares ad id, update time, id and the two status
 * fields, and ignores order info.
 */
package ng.jiji.app.common.entities.delivery;

import ng.jiji.app.managers.Parsers;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.utils.interfaces.IJSONSerializableItem;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOrderItem implements IJSONSerializableItem {

    private static class Param {
        static final String ORDER_ID = "id";
        static final String STATUS_SLUG = "delivery_status_slug";
        static final String STATUS = "delivery_status";
        static final String UPDATE_TIME = "update_time";
        static final String ADVERT_INFO = "advert";
        static final String INFO = "order_info";
    }

    private int id;
    private String orderStatus;
    private String orderStatusTitle;
    private long updateTime;
    private AdItem ad;
    private OrderInfo order;

    /**
     * getInt and getString throw JSONException when the id, status slug or status title is
     * missing, so the object is not built. The constructor is package-private.
     */
    BaseOrderItem(JSONObject source) throws JSONException {
        id = source.getInt(Param.ORDER_ID);
        orderStatus = source.getString(Param.STATUS_SLUG);
        orderStatusTitle = source.getString(Param.STATUS);
        // A missing update time becomes 0.
        updateTime = source.optLong(Param.UPDATE_TIME, 0);
        JSONObject adInfo = source.optJSONObject(Param.ADVERT_INFO);
        // The ad and order info stay null when their objects are absent.
        if (adInfo != null) {
            ad = (AdItem) Parsers.forAdItem().parseItem(adInfo);
        }
        JSONObject orderInfo = source.optJSONObject(Param.INFO);
        if (orderInfo != null) {
            order = new OrderInfo(orderInfo);
        }
    }

    public AdItem getAd() {
        return ad;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public String getOrderStatusTitle() {
        return orderStatusTitle;
    }

    public long getUpdateDateSeconds() {
        return updateTime;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put(Param.ORDER_ID, id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.STATUS_SLUG, orderStatus);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.STATUS, orderStatusTitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            json.put(Param.UPDATE_TIME, updateTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Each field has its own try, so a failure on one key still leaves the other keys in
            // the output.
            json.put(Param.ADVERT_INFO, Parsers.forAdItem().jsonify(ad));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // With no order info, order is null and order.toJSON() throws NullPointerException.
            // The catch swallows it, so order_info is left out.
            json.put(Param.INFO, order.toJSON());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    /**
     * Null-safe equality: two nulls are equal, and null against non-null is not.
     */
    boolean isEqualOrNulls(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    public boolean isSameAs(BaseOrderItem item) {
        if ((ad == null) != (item.ad == null)) return false;
        // Ads match when both are absent, or both are present with the same id. Other ad fields
        // are not compared.
        if (ad != null && ad.getId() != item.ad.getId()) return false;

        if (updateTime != item.updateTime) return false;
        // The int ids are boxed to Integer here, so this is a plain value comparison.
        if (!isEqualOrNulls(id, item.id)) return false;
        if (!isEqualOrNulls(orderStatus, item.orderStatus)) return false;
        if (!isEqualOrNulls(orderStatusTitle, item.orderStatusTitle)) return false;

        return true;
    }

    public int getId() {
        return id;
    }

}
