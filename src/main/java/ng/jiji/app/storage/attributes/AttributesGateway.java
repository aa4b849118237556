/*
 * Fetches the allowed values of an ad attribute over HTTP and hands the parsed list or the error
 * to the caller's callback. byCategory chooses the category-scoped URL; when it is false,
 * adCategory is ignored.
 */
package ng.jiji.app.storage.attributes;

import androidx.annotation.NonNull;

import java.util.List;

import ng.jiji.app.api.URL;
import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.builder.HttpObjectRequest;
import ng.jiji.networking.builder.IApiHttpService;

public class AttributesGateway implements IAttributesGateway {

    private final IApiHttpService apiHttpService;

    public AttributesGateway(final IApiHttpService apiHttpService) {
        this.apiHttpService = apiHttpService;
    }

    @Override
    public void attributeValues(
            final int attrId,
            final int adCategory,
            final boolean byCategory,
            @NonNull final INetworkRequestCallback<List<? extends FieldValue>> callback) {
        final String url = byCategory ?
                URL.AD_ATTRIBUTE_VALUES(attrId, adCategory) :
                URL.AD_ATTRIBUTE_VALUES(attrId);
        // Each request gets its own parser, which reads the "data" and "popular_values" arrays
        // from the body, and is sent as a GET through the injected service.
        HttpObjectRequest.withCustomParser(new FieldValuesResponseParser())
                .url(url)
                .get()
                .start(apiHttpService, callback);
    }
}
