/*
 * Serves attribute value lists cache-first on top of AttributesStorage. A cached entry younger
 * than one day answers immediately. Otherwise the gateway is asked, and a successful result is
 * cached and returned. On failure, any cached copy regardless of age is used before an error is
 * reported. Both public overloads feed one implementation and differ only in whether the category
 * scopes the request and the cache key.
 */
package ng.jiji.app.storage.attributes;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.utils.interfaces.Status;

public class AttributesModel extends AttributesStorage implements IAttributesModel {

    /**
     * A period of 0 disables the age check in loadFromCache, so any stored entry is returned.
     */
    private static final long NEVER_EXPIRES = 0L;
    private static final long VALUES_CACHE_EXPIRATION_PERIOD = TimeUnit.DAYS.toMillis(1);

    private static final long FILTERS_CACHE_EXPIRATION_PERIOD = TimeUnit.HOURS.toMillis(3);

    private final IAttributesGateway gateway;

    @Inject
    public AttributesModel(Context appContext, IAttributesGateway gateway) {
        super(appContext);
        this.gateway = gateway;
    }

    @Override
    public void getAttributeValues(
            int attrId,
            @NonNull final INetworkRequestCallback<List<? extends IFieldValue>> callback) {

        // The 0 category is ignored because byCategory is false.
        getAttributeValuesImpl(attrId, 0, false, callback);
    }

    @Override
    public void getAttributeValues(
            int attrId,
            int adCategory,
            @NonNull final INetworkRequestCallback<List<? extends IFieldValue>> callback) {

        getAttributeValuesImpl(attrId, adCategory, true, callback);
    }

    private void getAttributeValuesImpl(
            final int attrId,
            final int adCategory,
            boolean byCategory,
            @NonNull final INetworkRequestCallback<List<? extends IFieldValue>> callback) {

        final String key;
        if (byCategory) {
            // Category-scoped and plain results are cached apart. For example, attrId 12 with
            // category 5 uses "values_12_5", while attrId 12 alone uses "values_12".
            key = String.format(Locale.US, "values_%d_%d", attrId, adCategory);
        } else {
            key = String.format(Locale.US, "values_%d", attrId);
        }

        List<? extends FieldValue> cachedValues = loadAttrValuesFromCache(
                key,
                VALUES_CACHE_EXPIRATION_PERIOD
        );

        if (cachedValues != null) {
            // A cache hit invokes the callback synchronously, before this method returns.
            callback.onResult(new NetworkResponse<>(cachedValues));
            return;
        }

        gateway.attributeValues(attrId, adCategory, byCategory, result -> {
            // A success flag with a null result is handled like a failure.
            if (result.isSuccess() && result.getResult() != null) {
                saveAttrValuesToCache(key, result.getResult());
                callback.onResult(new NetworkResponse<>(result.getResult()));
            } else {
                // fall back to cached values even if they are outdated
                List<? extends FieldValue> valuesFromCache = loadAttrValuesFromCache(
                        key,
                        NEVER_EXPIRES
                );
                if (valuesFromCache != null) {
                    callback.onResult(new NetworkResponse<>(valuesFromCache));
                } else {
                    // The error response carries the server's error body.
                    callback.onResult(new NetworkResponse<>(Status.S_ERROR, result.getErrorBody()));
                }
            }
        });
    }
}
