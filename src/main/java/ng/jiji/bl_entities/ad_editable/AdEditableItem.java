/*
 * An owner's view of an ad: the base ad plus stats, renewal and top data, allowed actions,
 * moderation reasons, auction info and dates. Fields are package-private, and the parser in this
 * package fills them directly. The two dates also carry Gson key names.
 */
package ng.jiji.bl_entities.ad_editable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

import ng.jiji.bl_entities.ad.AdItem;

public class AdEditableItem extends AdItem {

    AdViewStats stats;
    int boostersCount;
    boolean canRenew;
    String topExpireDate;
    long lastRenewTime;
    long originalAdvertId;
    Set<AdOwnerAction> availableActions;
    List<String> declineReasons;
    String draftReason;
    AdAuctionInfo auctionInfo;

    @SerializedName("date_edited")
    String dateEdited;
    @SerializedName("date_created")
    String dateCreated;

    public AdEditableItem() {
    }

    /**
     * Shallow copy: the stats, action set, reason list and auction info are shared with the
     * source, not duplicated.
     */
    public AdEditableItem(AdEditableItem item) {
        super(item);
        this.originalAdvertId = item.originalAdvertId;
        this.stats = item.stats;
        this.boostersCount = item.boostersCount;
        this.canRenew = item.canRenew;
        this.topExpireDate = item.topExpireDate;
        this.lastRenewTime = item.lastRenewTime;
        this.availableActions = item.availableActions;
        this.declineReasons = item.declineReasons;
        this.draftReason = item.draftReason;
        this.draftReasonType = item.draftReasonType;
        this.auctionInfo = item.auctionInfo;
        this.dateCreated = item.dateCreated;
        this.dateEdited = item.dateEdited;
    }

    /**
     * An ad can be closed only while its status is active, ignoring case.
     */
    public boolean canClose() {
        return "active".equalsIgnoreCase(getStatus());
    }

    /**
     * For owned ads, the placement date is the creation date.
     */
    @Override
    public String getPlaceDate() {
        return getDateCreated();
    }

    /**
     * isClosed ignores case, while isDraft needs an exact lowercase match.
     */
    public boolean isClosed() {
        return "closed".equalsIgnoreCase(status);
    }

    public boolean isDraft() { return "draft".equals(status); }

    public void setCanRenew(final boolean canRenew) {
        this.canRenew = canRenew;
    }

    public int getBoostersCount() { return boostersCount; }

    public AdViewStats getStats() {
        return stats;
    }

    public String getTopExpireDate() {
        return topExpireDate;
    }

    public long getLastRenewTime() {
        return lastRenewTime;
    }

    /**
     * The parser sets this to true when the server omits the flag.
     */
    public boolean canRenew() {
        return canRenew;
    }

    public long getOriginalAdvertId() { return originalAdvertId; }

    public Set<AdOwnerAction> getAvailableActions() {
        return availableActions;
    }

    public List<String> getDeclineReasons() {
        return declineReasons;
    }

    public String getDraftReason() {
        return draftReason;
    }

    @Override
    public String getDraftReasonType() {
        return draftReasonType;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateEdited() {
        return dateEdited;
    }

    /**
     * Returns a copy made by the shallow copy constructor, typed as the subclass.
     */
    @Override
    public AdEditableItem getCopy() {
        return new AdEditableItem(this);
    }

    public AdAuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

}
