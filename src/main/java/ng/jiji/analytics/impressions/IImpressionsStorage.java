/*
 * Contract for collecting listing impressions, uploading them and saving unsent ones to the
 * database.
 */
package ng.jiji.analytics.impressions;

import android.content.Context;

import ng.jiji.networking.base.OnFinish;

public interface IImpressionsStorage {
    void addImpression(IImpressionItem item, IListingParams listingParams);
    void sendImpressions(Context appContext, boolean withUpdateDB);
    void updateDB(Context appContext, OnFinish onFinish);
}
