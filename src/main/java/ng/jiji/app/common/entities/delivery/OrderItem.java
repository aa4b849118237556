/*
 * Order record that adds optional customer info to the base order fields, read from and written to
 * customer_info.
 */
package ng.jiji.app.common.entities.delivery;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderItem extends BaseOrderItem {
    private static class Param {
        static final String CUSTOMER_INFO = "customer_info";
    }

    private CustomerInfo customer;

    public OrderItem(JSONObject source) throws JSONException {
        super(source);

        JSONObject customer = source.optJSONObject(Param.CUSTOMER_INFO);
        // customer stays null when customer_info is absent.
        if (customer != null) {
            this.customer = new CustomerInfo(customer);
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        try {
            // With no customer info, customer is null and the call throws NullPointerException.
            // The catch leaves customer_info out of the output.
            json.put(Param.CUSTOMER_INFO, customer.toJSON());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

}
