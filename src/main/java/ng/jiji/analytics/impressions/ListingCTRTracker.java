/*
 * Turns listing scroll and click events into impression records for the impressions storage.
 * Visible ads are timed by list position: with observation on, trackVisibleAds starts a timer for
 * each position not yet seen, and each call emits a plain impression for every timed position that
 * is no longer visible. trackAdClick ends a running timer early and adds a clicked record, plus a
 * plain one when the position was being timed. startNewListing sets the name and args used in
 * every record and resets which positions were seen. finishListing flushes all timers, asks the
 * storage to send, and clears the tracking state.
 */
package ng.jiji.analytics.impressions;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;
import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;

public class ListingCTRTracker implements IListingCTRTracker {

    private final Context appContext;
    private final IImpressionsStorage ctrStorage;

    // current params
    private String listingName;
    /**
     * Read when a record is created, not when its timer starts.
     */
    private JSONArray listingArgs;

    /**
     * Running timers keyed by list position, each holding the item as first seen and its start
     * time in seconds.
     */
    private final Map<Integer, Pair<IListingItem, Long>> startedImpressions = new TreeMap<>();
    /**
     * Positions already timed in this listing; each is timed at most once until startNewListing or
     * finishListing clears this set, so scrolling back to an ad starts no new timer.
     */
    private final Set<Integer> trackedImpressionsPositions = new HashSet<>();

    @Inject
    public ListingCTRTracker(@ApplicationContext Context appContext, IImpressionsStorage ctrStorage) {
        this.appContext = appContext;
        this.ctrStorage = ctrStorage;
    }

    @Override
    public void finishListing(boolean updateDB) {
        // An empty visible set ends every running timer, so their impressions are queued to the
        // storage before sending is requested.
        trackVisibleAds(Collections.emptyList(), false);
        ctrStorage.sendImpressions(appContext, updateDB);
        trackedImpressionsPositions.clear();
        startedImpressions.clear();
    }

    @Override
    public void startNewListing(String listingName, JSONArray listingArgs) {
        // startedImpressions is not cleared here, so timers still running carry over and their
        // records get the new name and args when they end.
        trackedImpressionsPositions.clear();
        this.listingName = listingName;
        this.listingArgs = listingArgs;
    }

    /**
     * Only the name is checked; the args may still be null.
     */
    public boolean isListingInitialized() {
        return listingName != null;
    }

    @Override
    public void trackAdClick(IListingItem item) {
        long clickTime = DateUtils.timeStampSeconds();
        // Removing the timer ends it, so a later trackVisibleAds emits no second plain impression
        // here, and the position stays tracked, so it is not timed again in this listing.
        Pair<IListingItem, Long> impressionData = startedImpressions.remove(item.getListPosition());
        // An untimed item gets a zero-length record that starts and ends at the click time.
        long startTime = impressionData != null ? impressionData.second : clickTime;
        // Combines the item's own listing id with the current listing name and args.
        IListingParams impressionsWrappper = new ListingParams(item.getXListingID(), listingArgs, listingName);
        // The plain impression is recorded only if the item was being timed; the clicked record
        // is always added.
        if (impressionData != null) {
            IImpressionItem impression = new ImpressionItem(
                    item.getId(), item.getListPosition(), item.getListPageNum(), item.isTop(),
                    false, // plain impression of the item, recorded before the click
                    item.getEventParams(), startTime, clickTime
            );
            ctrStorage.addImpression(impression, impressionsWrappper);
        }
        // The storage keeps one record per position and prefers a clicked one, so this record
        // replaces the plain one added just above.
        ctrStorage.addImpression(new ImpressionItem(
                item.getId(),
                item.getListPosition(),
                item.getListPageNum(),
                item.isTop(),
                true, // it's clicked item
                item.getEventParams(),
                startTime, clickTime
        ), impressionsWrappper);
    }

    @Override
    public void trackVisibleAds(Iterable<? extends IListingItem> visibleAds, boolean startVisibilityObservation) {
        final long timeNow = DateUtils.timeStampSeconds();
        // iterate existing impressions, find out those that have disappeared
        Iterator<Pair<IListingItem, Long>> startedIterator = startedImpressions.values().iterator();
        // Positions visible now; each one that matches a running timer is removed from this set as
        // it is found.
        Set<Integer> currentAdsPositions = Stream.of(visibleAds)
                .map(IListingItem::getListPosition).collect(Collectors.toSet());
        while (startedIterator.hasNext()) {
            Pair<IListingItem, Long> startedImpressionItem = startedIterator.next();
            IListingItem previousAdItem = startedImpressionItem.first;
            long start = startedImpressionItem.second;
            // For example, with timers at positions 3 and 4 and visible positions {4, 5}, position
            // 3 gets an impression from its start to now and is dropped, 4 keeps running, and 5 is
            // started below only if observation is on and 5 was not timed before.
            if (currentAdsPositions.remove(previousAdItem.getListPosition())) {
                // same item as on the previous round => keep it, remove it from new-items set
            } else {
                // item is no longer visible => add its impression to the storage
                IImpressionItem impressionItem = new ImpressionItem(
                        previousAdItem.getId(),
                        previousAdItem.getListPosition(),
                        previousAdItem.getListPageNum(),
                        previousAdItem.isTop(),
                        false,
                        previousAdItem.getEventParams(),
                        start, timeNow
                );
                IListingParams impressionsWrapper = new ListingParams(previousAdItem.getXListingID(), listingArgs, listingName);
                ctrStorage.addImpression(impressionItem, impressionsWrapper);
                startedIterator.remove();
            }
        }
        if (startVisibilityObservation) {
            final long observationStartTime = DateUtils.timeStampSeconds();
            for (IListingItem item : visibleAds) {
                // add returns false for a position already timed in this listing, so an ad that
                // stays on screen keeps its original start time.
                if (trackedImpressionsPositions.add(item.getListPosition())) {
                    startedImpressions.put(item.getListPosition(), new Pair<>(item, observationStartTime));
                }
            }
        }
    }
}
