/*
 * Contract for getting an attribute's values, optionally narrowed to an ad category. Results
 * arrive through the callback instead of a return value.
 */
package ng.jiji.app.storage.attributes;

import androidx.annotation.NonNull;

import java.util.List;

import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.networking.base.INetworkRequestCallback;

public interface IAttributesModel {
    void getAttributeValues(
            int attrId,
            @NonNull INetworkRequestCallback<List<? extends IFieldValue>> callback);

    void getAttributeValues(
            int attrId,
            int adCategory,
            @NonNull INetworkRequestCallback<List<? extends IFieldValue>> callback);
}
