/*
 * Extends the base order item with a cancellable flag and an optional pending payment. Both are
 * read from JSON and written back under the keys in Param, and isSameAs compares them.
 */
package ng.jiji.app.common.entities.delivery;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseItem extends BaseOrderItem {
	
	private boolean isCancellable;
	private PaymentInfo pendingPayment;
	
	public PurchaseItem(JSONObject json) throws JSONException {
		super(json);
		// A missing is_cancellable key gives false rather than an exception.
		isCancellable = json.optBoolean(Param.IS_CANCELLABLE, false);
		JSONObject paymentJson = json.optJSONObject(Param.PAYMENT_INFO);
		// With no payment_info object the pending payment stays null, and toJSON then leaves that
		// key out.
		if (paymentJson != null) {
			pendingPayment = new PaymentInfo(paymentJson);
		}
	}

	@Override
	public JSONObject toJSON() {
		JSONObject json = super.toJSON();
		// A failed put is only printed, so the base JSON is still returned.
		try { json.put(Param.IS_CANCELLABLE, isCancellable); } catch (Exception e) { e.printStackTrace(); }
		if (pendingPayment != null) {
			try { json.put(Param.PAYMENT_INFO, pendingPayment.toJSON()); } catch (Exception e) { e.printStackTrace(); }
		}
		return json;
	}

	public boolean hasPendingPayment() {
		// A payment object that is present but not marked required does not count as pending.
		return pendingPayment != null && pendingPayment.required;
	}

	public PaymentInfo getPendingPayment() {
		return pendingPayment;
	}

	@Override
	public boolean isSameAs(BaseOrderItem item) {
		// The subclass fields are checked first, so a mismatch returns before the base comparison
		// runs; an item of another type is never the same.
		if (!(item instanceof PurchaseItem)) return false;
		if (isCancellable != ((PurchaseItem) item).isCancellable) return false;
		if (!isEqualOrNulls(pendingPayment, ((PurchaseItem) item).pendingPayment)) return false;
		return super.isSameAs(item);
	}

	private static class Param {
		static final String IS_CANCELLABLE = "is_cancellable";
		static final String PAYMENT_INFO = "payment_info";
	}
}
