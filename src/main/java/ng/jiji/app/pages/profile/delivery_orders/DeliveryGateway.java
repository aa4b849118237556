/*
 * Wraps an IApiHttpService with one method per delivery endpoint. Each method builds an
 * HttpObjectRequest with the matching response parser, the endpoint URL and the HTTP verb, then
 * starts it on the shared service. The parsed result goes to the caller's callback. Listing
 * orders, loading the order form fields, estimating fees, cancelling an order and creating an
 * order all follow this same build-and-start chain.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import ng.jiji.app.api.BaseActionApiResponseParser;
import ng.jiji.app.api.URL;
import ng.jiji.bl_entities.response.BaseActionApiResponse;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.builder.HttpObjectRequest;
import ng.jiji.networking.builder.IApiHttpService;

import org.json.JSONObject;

public class DeliveryGateway {

    private final IApiHttpService httpService;

    public DeliveryGateway(IApiHttpService httpService) {
        this.httpService = httpService;
    }

    /**
     * page is passed through to the URL builder unchanged, so which pages exist depends on the
     * server.
     */
    public void getOrders(int page, INetworkRequestCallback<DeliveryOrdersResponse> callback) {
        HttpObjectRequest
                .withCustomParser(new DeliveryOrdersResponse.Parser())
                .url(URL.DELIVERY_ORDERS(page))
                .get()
                .start(httpService, callback);
    }

    /**
     * This uses the same URL as createDeliveryOrder. The GET here fetches the form description,
     * while the POST there submits the filled form.
     */
    public void getDeliveryOrderFields(INetworkRequestCallback<DeliveryOrderFieldsResponse> callback) {
        HttpObjectRequest
                .withCustomParser(new DeliveryOrderFieldsResponse.Parser())
                .url(URL.DELIVERY_CREATE_ORDER())
                .get()
                .start(httpService, callback);
    }

    /**
     * The request body is the caller's JSONObject, sent as is.
     */
    public void estimateDeliveryFees(JSONObject body, INetworkRequestCallback<DeliveryEstimateFeesResponse> callback) {
        HttpObjectRequest
                .withCustomParser(new DeliveryEstimateFeesResponse.Parser())
                .url(URL.DELIVERY_ESTIMATE_FEES())
                .post(body)
                .start(httpService, callback);
    }

    /**
     * This is a body-less POST; the order id is carried only in the URL. The generic action parser
     * yields a BaseActionApiResponse rather than a delivery-specific type.
     */
    public void cancelDelivery(long orderId, INetworkRequestCallback<BaseActionApiResponse> callback) {
        HttpObjectRequest
                .withCustomParser(new BaseActionApiResponseParser())
                .url(URL.CANCEL_DELIVERY(orderId))
                .post()
                .start(httpService, callback);
    }

    public void createDeliveryOrder(JSONObject body, INetworkRequestCallback<DeliveryCreateOrderResponse> callback) {
        HttpObjectRequest
                .withCustomParser(new DeliveryCreateOrderResponse.Parser())
                .url(URL.DELIVERY_CREATE_ORDER())
                .post(body)
                .start(httpService, callback);
    }
}
