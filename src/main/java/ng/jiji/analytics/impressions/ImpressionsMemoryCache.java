/*
 * Maps each listing's unique key to its ListingImpressionsData and moves entries through the send
 * and save cycle. Every map access is synchronized on the cache instance. prepareImpressionsToSend
 * marks updated entries as sending and returns them. After the upload, clearSentData removes them
 * on success, or setDataNotSent returns them to updated. extractModifiedImpressions takes out
 * every updated or sending entry so it can be written to the database.
 */
package ng.jiji.analytics.impressions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImpressionsMemoryCache {

    private final Map<String, ListingImpressionsData> memory;

    ImpressionsMemoryCache() {
        memory = new HashMap<>();
    }

    public void setInitialData(Collection<ListingImpressionsData> DBData) {
        if (DBData == null) {
            return;
        }
        synchronized (this) {
            for (ListingImpressionsData entry : DBData) {
                // Stored entries replace any in-memory entry with the same key rather than merging
                // with it.
                memory.put(entry.listingParams.getUniqueKey(), entry);
            }
        }
    }

    public Collection<ListingImpressionsData> getAll() {
        synchronized (this) {
            // Returns the map's live values view, not a copy, so it reflects later changes.
            return memory.values();
        }
    }

    public void clear() {
        synchronized (this) {
            memory.clear();
        }
    }

    public void put(ListingImpressionsData impressions) {
        String uniqueKey = impressions.listingParams.getUniqueKey();
        synchronized (this) {
            ListingImpressionsData existing = memory.get(uniqueKey);
            // An entry for the same listing is merged position by position instead of replaced.
            if (existing != null) {
                existing.addSamePageData(impressions);
            } else {
                // data is new - add it
                memory.put(uniqueKey, impressions);
            }
        }
    }

    public ListingImpressionsData get(IListingParams params) {
        synchronized (this) {
            return memory.get(params.getUniqueKey());
        }
    }

    /*package isolated*/ Collection<ListingImpressionsData> prepareImpressionsToSend() {
        final List<ListingImpressionsData> impressionsToSend = new ArrayList<>();
        synchronized (this) {
            for (ListingImpressionsData impressionsData : memory.values()) {
                // prepareToSend also flips the entry to SENDING_TO_SERVER, so a second call before
                // the upload ends does not return it again.
                if (impressionsData.prepareToSend()) {
                    impressionsToSend.add(impressionsData);
                }
            }
        }
        return impressionsToSend;
    }

    /*package isolated*/ void clearSentData() {
        synchronized (this) {
            Iterator<ListingImpressionsData> iterator = memory.values().iterator();
            while (iterator.hasNext()) {
                // An entry that got a new impression during the upload is UPDATED again, so it is
                // kept for the next send.
                if (iterator.next().isSendingToServer()) {
                    iterator.remove();
                }
            }
        }
    }

    /*package isolated*/ void setDataNotSent() {
        synchronized (this) {
            for (ListingImpressionsData data : memory.values()) {
                if (data.isSendingToServer()) {
                    data.setNotSentToServer();
                }
            }
        }
    }

    /*package isolated*/ Collection<ListingImpressionsData> extractModifiedImpressions() {
        final List<ListingImpressionsData> dataToUpdate = new ArrayList<>();
        synchronized (this) {
            Iterator<ListingImpressionsData> iterator = memory.values().iterator();
            while (iterator.hasNext()) {
                ListingImpressionsData data = iterator.next();
                // Sending entries are taken too, so an upload still in flight no longer finds them
                // in the cache when its callback runs.
                if (data.isModifiedOrSending()) {
                    dataToUpdate.add(data);
                    iterator.remove();
                }
            }
        }
        return dataToUpdate;
    }
}
