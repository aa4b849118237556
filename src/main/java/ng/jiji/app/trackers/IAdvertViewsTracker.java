/*
 * Declares how advert and contact views are recorded, with a source and parameters, and how viewed
 * advert ids and their count are queried.
 */
package ng.jiji.app.trackers;

import java.util.Collection;

import ng.jiji.analytics.events.IAdInfo;

public interface IAdvertViewsTracker {

    boolean isViewedContacts();

    boolean isViewedAdvert(long advertId);

    int getViewedAdvertsCount();

    Collection<Long> getViewedAdverts();


    void trackAdvertView(IAdInfo advert, String source, String params);

    void trackAdvertContactsView(IAdInfo advert, String source, String params);

}
