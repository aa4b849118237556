/*
 * Contract for fetching attribute values from a remote source. Results arrive through the
 * callback, and useAdCategory says whether adCategory scopes the request.
 */
package ng.jiji.app.storage.attributes;

import androidx.annotation.NonNull;

import java.util.List;

import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.networking.base.INetworkRequestCallback;

public interface IAttributesGateway {

    void attributeValues(int attrId,
                         int adCategory,
                         boolean useAdCategory,
                         @NonNull INetworkRequestCallback<List<? extends FieldValue>> callback);
}
