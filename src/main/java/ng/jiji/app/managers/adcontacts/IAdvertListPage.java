/*
 * Contract for a list screen that owns an AdvertListContactsManager, supplies its referral source
 * and refreshes an item after it changes.
 */
package ng.jiji.app.managers.adcontacts;

import ng.jiji.bl_entities.ad.AdItem;

public interface IAdvertListPage {

    AdItemReferral getAdvertReferral();

    void notifyAdvertChanged(AdItem item);

    AdvertListContactsManager getAdContactsManager();
}
