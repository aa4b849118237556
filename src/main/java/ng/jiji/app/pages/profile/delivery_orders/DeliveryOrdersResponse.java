/*
 * Parses the delivery-orders API body and converts orders between JSON objects and DeliveryOrder
 * instances. parse reads the top-level orders array and wraps the result; the list helpers are
 * also used by the presenter to restore and save its cached orders.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONArray;
import org.json.JSONObject;

class DeliveryOrdersResponse {

    static class Parser implements IObjectParser<DeliveryOrdersResponse> {
        @Override
        public DeliveryOrdersResponse parse(String body, List<HttpHeader> headers) throws Exception {
            final JSONObject json = new JSONObject(body);
            // optJSONArray yields null when the key is missing or not an array, so getOrders then
            // returns null rather than an empty list.
            final JSONArray items = json.optJSONArray("orders");
            return new DeliveryOrdersResponse(parseOrders(items));
        }

        List<DeliveryOrder> parseOrders(JSONArray arr) {
            if (arr == null) {
                return null;
            }

            final List<DeliveryOrder> list = new ArrayList<>();
            // Entries that are not JSON objects come back null from optJSONObject and are skipped,
            // so the list can be shorter than the array.
            for (int i = 0; i < arr.length(); i++) {
                final DeliveryOrder order = parseOrder(arr.optJSONObject(i));
                if (order != null) {
                    list.add(order);
                }
            }
            return list;
        }

        /**
         * Same null filtering as the JSONArray version, for a list of objects that is already
         * split.
         */
        List<DeliveryOrder> parseOrders(List<JSONObject> arr) {
            if (arr == null) {
                return null;
            }

            final List<DeliveryOrder> list = new ArrayList<>();
            for (JSONObject json : arr) {
                final DeliveryOrder order = parseOrder(json);
                if (order != null) {
                    list.add(order);
                }
            }
            return list;
        }

        DeliveryOrder parseOrder(JSONObject json) {
            if (json == null) {
                return null;
            }

            return new DeliveryOrder(json);
        }

        JSONObject toJSON(DeliveryOrder order) {
            if (order == null) {
                return null;
            }

            return order.asJSON();
        }

        /**
         * Each order becomes its asJSON form; a null order stays a null entry, so positions match
         * the input list.
         */
        public List<JSONObject> toJSON(List<DeliveryOrder> orders) {
            if (orders == null) {
                return null;
            }

            return Stream.of(orders)
                    .map(this::toJSON)
                    .toList();
        }
    }

    private final List<DeliveryOrder> orders;

    private DeliveryOrdersResponse(List<DeliveryOrder> orders) {
        this.orders = orders;
    }

    public List<DeliveryOrder> getOrders() {
        return orders;
    }
}
