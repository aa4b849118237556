/*
 * Holds one advert as a list item and answers the list, analytics and impression interfaces from
 * the same fields. Items come from one of the constructors, and the copy constructor and getCopy
 * make a shallow copy that shares lists and nested objects with the source. Several getters derive
 * their result instead of returning a field: top status merges a flag with a count, region prefers
 * display names, and price text falls back to the original price. equals and hashCode use a chosen
 * subset of fields that includes list position and listing id, so an item's identity changes when
 * those setters run.
 */
package ng.jiji.bl_entities.ad;

import android.util.Base64;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ng.jiji.analytics.events.IAdInfo;
import ng.jiji.analytics.impressions.IListingItem;
import ng.jiji.app.api.model.response.AdvertResponse;
import ng.jiji.bl_entities.ad.attributes.AdItemAttribute;
import ng.jiji.bl_entities.ad.badge.Badge;
import ng.jiji.bl_entities.ad.badge.PremiumBadgeParams;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.list_item.IListItem;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.device.NetworkUtils;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements IListItem, IAdInfo, IListingItem {

    /**
     * Starts as an empty string so a freshly made item can be split into words by
     * getDescriptionOrAttrs; setTitle and the constructors can replace it with any value, and
     * trimming there needs it non-null.
     */
    String title = "";

    boolean isOffline;

    protected boolean isUserAd;

    long updateDate;

    String published;

    String moderationTimeLeft;

    String description;

    long id;

    /**
     * Gson fills this from the JSON key formatted_price; while it stays null, getPriceText
     * substitutes originalPrice on its first call.
     */
    @SerializedName("formatted_price")
    String priceText;

    String originalPrice;

    String priceType;

    /**
     * Bound to the JSON key img_url; hasImgUrl treats null and an empty string alike.
     */
    @SerializedName("img_url")
    String imgUrl;

    /**
     * Public, and shared by reference with any copy made through the copy constructor.
     */
    public List<AdImage> images;

    String region;

    List<String> regionDisplayName;

    long userId;

    String userPhone;

    int photoCount;

    List<AdItemAttribute> attributes;

    boolean isTop;

    int topsCount;

    boolean isBoost;

    int categoryId;

    int parentCategoryId;

    int regionId;

    String dynamicAdsDiscount;

    long oldPrice;

    boolean hasJijiDelivery;

    /**
     * isSold compares it against two literal values, and it takes part in equals and hashCode.
     */
    protected String status;

    boolean isNew;

    Badge badge;

    PremiumBadgeParams badgeParams;

    List<AdButton> contactButtons;

    String userAvatarUrl;

    /** position of advert in the list */
    int listPosition;

    /** number of a list page that contains this ad */
    int listPageNum;

    String xListingID;

    String guid;

    Ad.PaidInfo paidInfo;

    String blurredImageHash;

    /**
     * Raw JSON text: cpcCampaignParams parses it, while getEventParams hands it out unchanged.
     */
    String eventParams;

    boolean isInspected;

    List<String> titleLabels;

    public String draftReasonType;

    /**
     * Source of the bulk price list counted by getBulkPricesCount.
     */
    Ad.Price priceObj;

    Ad.Video video;

    /**
     * Boxed, so it can hold null as well as true and false; every constructor that sets it passes
     * it through unchanged.
     */
    public Boolean isAuction;

    public Boolean isAuctionSoon;

    List<Ad.Label> labels;

    public AdvertResponse.Loan loan;

    public AdvertResponse.Discount discount;

    /**
     * Only the copy constructor assigns it, so items built with any other constructor start with
     * false.
     */
    boolean whatsapp;

    public AdItem() {
    }

    public AdItem(long id) {
        this.id = id;
    }

    /**
     * Each list and nested object is shared, not duplicated, so adding to the images or attributes
     * list through one item shows up in the other. Primitive fields and strings are copied as
     * values or immutable references.
     */
    public AdItem(AdItem it) {
        title = it.title;
        isOffline = it.isOffline;
        isUserAd = it.isUserAd;
        updateDate = it.updateDate;
        published = it.published;
        moderationTimeLeft = it.moderationTimeLeft;
        description = it.description;
        id = it.id;
        priceText = it.priceText;
        originalPrice = it.originalPrice;
        priceType = it.priceType;
        imgUrl = it.imgUrl;
        images = it.images;
        region = it.region;
        regionDisplayName = it.regionDisplayName;
        userId = it.userId;
        userPhone = it.userPhone;
        photoCount = it.photoCount;
        attributes = it.attributes;
        isTop = it.isTop;
        topsCount = it.topsCount;
        isBoost = it.isBoost;
        categoryId = it.categoryId;
        parentCategoryId = it.parentCategoryId;
        regionId = it.regionId;
        dynamicAdsDiscount = it.dynamicAdsDiscount;
        oldPrice = it.oldPrice;
        hasJijiDelivery = it.hasJijiDelivery;
        status = it.status;
        isNew = it.isNew;
        badge = it.badge;
        badgeParams = it.badgeParams;
        contactButtons = it.contactButtons;
        userAvatarUrl = it.userAvatarUrl;
        listPosition = it.listPosition;
        listPageNum = it.listPageNum;
        xListingID = it.xListingID;
        guid = it.guid;
        paidInfo = it.paidInfo;
        blurredImageHash = it.blurredImageHash;
        eventParams = it.eventParams;
        titleLabels = it.titleLabels;
        isInspected = it.isInspected;
        whatsapp = it.whatsapp;
        draftReasonType = it.draftReasonType;
        priceObj = it.priceObj;
        video = it.video;
        isAuction = it.isAuction;
        isAuctionSoon = it.isAuctionSoon;
        labels = it.labels;
        loan = it.loan;
        discount = it.discount;
    }


    /**
     * isTop is stored as passed.
     */
    public AdItem(long id, String imgUrl, String priceText, String priceType, int regionId, String status,
                  String title, int userId, boolean isTop) {

        // userId arrives as an int and is widened to long. Fields outside the parameter list keep
        // their defaults, and title takes whatever is passed, null included.
        this.id = id;
        this.imgUrl = imgUrl;
        this.priceText = priceText;
        this.priceType = priceType;
        this.regionId = regionId;
        this.status = status;
        this.title = title;
        this.userId = userId;
        this.isTop = isTop;
    }

    /**
     * Sets every field except whatsapp, which stays false. The parameter order differs from the
     * field order (video follows photoCount, the auction flags come before isInspected), so
     * callers must match positions.
     */
    public AdItem(String title, boolean isOffline, boolean isUserAd, long updateDate, String published,
                  String moderationTimeLeft, String description, long id, String priceText,
                  String originalPrice, String priceType, String imgUrl, List<AdImage> images, String region,
                  List<String> regionDisplayName, long userId, String userPhone, int photoCount, Ad.Video video,
                  List<AdItemAttribute> attributes, boolean isTop, int topsCount, boolean isBoost,
                  int categoryId, int parentCategoryId, int regionId, String dynamicAdsDiscount, long oldPrice,
                  boolean hasJijiDelivery, String status, boolean isNew, Badge badge, PremiumBadgeParams badgeParams,
                  List<AdButton> contactButtons, String userAvatarUrl, String guid, String blurredImageHash,
                  Boolean isAuction, Boolean isAuctionSoon, boolean isInspected, Ad.Price priceObj, int listPosition,
                  int listPageNum, String xListingID, Ad.PaidInfo paidInfo, String eventParams,
                  List<String> titleLabels, List<Ad.Label> labels, String draftReasonType, AdvertResponse.Loan loan,
                  AdvertResponse.Discount discount
    ) {
        this.title = title;
        this.isOffline = isOffline;
        this.isUserAd = isUserAd;
        this.updateDate = updateDate;
        this.published = published;
        this.moderationTimeLeft = moderationTimeLeft;
        this.description = description;
        this.id = id;
        this.priceText = priceText;
        this.originalPrice = originalPrice;
        this.priceType = priceType;
        this.imgUrl = imgUrl;
        this.images = images;
        this.region = region;
        this.regionDisplayName = regionDisplayName;
        this.userId = userId;
        this.userPhone = userPhone;
        this.photoCount = photoCount;
        this.attributes = attributes;
        this.isTop = isTop;
        this.topsCount = topsCount;
        this.isBoost = isBoost;
        this.categoryId = categoryId;
        this.parentCategoryId = parentCategoryId;
        this.regionId = regionId;
        this.dynamicAdsDiscount = dynamicAdsDiscount;
        this.oldPrice = oldPrice;
        this.hasJijiDelivery = hasJijiDelivery;
        this.status = status;
        this.isNew = isNew;
        this.badge = badge;
        this.badgeParams = badgeParams;
        this.contactButtons = contactButtons;
        this.userAvatarUrl = userAvatarUrl;
        this.listPosition = listPosition;
        this.listPageNum = listPageNum;
        this.xListingID = xListingID;
        this.guid = guid;
        this.paidInfo = paidInfo;
        this.blurredImageHash = blurredImageHash;
        this.eventParams = eventParams;
        this.titleLabels = titleLabels;
        this.isInspected = isInspected;
        this.draftReasonType = draftReasonType;
        this.priceObj = priceObj;
        this.video = video;
        this.isAuction = isAuction;
        this.isAuctionSoon = isAuctionSoon;
        this.labels = labels;
        this.loan = loan;
        this.discount = discount;
    }

    /**
     * listPosition takes part in equals and hashCode, so calling this on an item already stored in
     * a hash-based set or map changes its hash; listPageNum does not.
     */
    public void setSourceListParams(int listPosition, int listPageNum) {
        this.listPageNum = listPageNum;
        this.listPosition = listPosition;
    }

    /**
     * Changes only the page number, which equals and hashCode ignore.
     */
    public void setListPage(int listPageNum) {
        this.listPageNum = listPageNum;
    }

    @Override
    public int getListPageNum() {
        return listPageNum;
    }

    public boolean isUserAd() {
        return isUserAd;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String getTitle() {
        return title;
    }

    public boolean isSold() {
        // A null status counts as not sold. The comparison is case-sensitive, so any other value,
        // including a different letter case of the two literals, returns false.
        return status != null && (status.equals("closed") || status.equals("deleted"));
    }

    public AdItem getCopy() {
        return new AdItem(this);
    }

    public String getPriceText() {
        // Writes the fallback into priceText, so after one call the field itself holds
        // originalPrice and later direct reads such as getPriceAmount and toString see it too. If
        // both are null the result is null.
        if (priceText == null) priceText = originalPrice;
        return priceText;
    }

    public String getPlaceDate() {
        // With region "North" and published "today" this gives "North, today". A null region drops
        // the prefix, and a null published is appended as the text null by string concatenation.
        return (region != null ? region + ", " : "") + published;
    }

    @Override
    public long getId() {
        return id;
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    public Ad.Video getVideo() {
        return video;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getDescription() {
        return description;
    }

    public CharSequence getShortDescription() {
        return description == null ? null : TextUtils.html(description);
    }

    public long getAdUserId() {
        return userId;
    }

    @Override
    public boolean isTop() {
        // Either the flag or a positive count makes the ad top, so setTop(false) alone does not
        // clear top status while topsCount stays above zero.
        return isTop || topsCount > 0;
    }

    public int getTopsCount() {
        // Reports at least 1 for any top ad: topsCount 3 returns 3, the flag set with topsCount 0
        // returns 1, and the flag clear with topsCount 0 returns 0. A negative count with the flag
        // clear is returned unchanged.
        return topsCount > 0 ? topsCount : (isTop() ? 1 : topsCount);
    }

    public boolean isPremium() {
        // Uses the merged top check above, so a positive topsCount alone makes the ad premium.
        return isBoost() || isTop();
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegion() {
        // Display names win when present: ["A"] gives "A", and ["A","B","C"] gives "A, B" with
        // later entries dropped. An empty or null list falls back to the region field, which may
        // itself be null.
        if (regionDisplayName == null || regionDisplayName.isEmpty())
            return region;

        if (regionDisplayName.size() == 1) return regionDisplayName.get(0);
        return regionDisplayName.get(0) + ", " + regionDisplayName.get(1);
    }

    public List<String> getRegionDisplayName() {
        return regionDisplayName;
    }

    public void setRegion(String region) {
        // Stores "" for null, so getPlaceDate then yields ", " followed by published instead of
        // dropping the prefix.
        this.region = region == null ? "" : region;
    }

    public boolean isBoost() {
        return isBoost;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean hasImgUrl() {
        return imgUrl != null && !imgUrl.isEmpty();
    }

    public List<AdItemAttribute> getAttributes() {
        return attributes;
    }

    /**
     * Builds an HTML fragment: one line per attribute, each ended by <br>, followed by the
     * description in italics. With no attributes and a null description the result is an empty
     * string.
     */
    public String getDescriptionOrAttrs(boolean trimAttributes) {
        StringBuilder descriptionBuilder = new StringBuilder();
        if (attributes != null) {
            Stream<AdItemAttribute> stream = Stream.of(attributes);

            if (trimAttributes) {
                // skip attribute values that already appear as words in the title
                Set<String> words = new HashSet<>(Arrays.asList(title.toLowerCase().split("\\s+")));
                // Title words are lowercased but attribute values are compared as they are, so
                // with the title "red car" a value "red" is skipped while "Red" is kept. A null
                // value always passes.
                stream = stream.filter(attribute -> attribute.getValue() == null
                        || !words.contains(attribute.getValue()));
            }

            stream.forEach(attribute -> {
                // When both name and value are present only the value is written. Otherwise
                // whichever part exists is written with no separator, and an attribute with
                // neither still adds an empty <br> line.
                if (attribute.hasName() && attribute.hasValue()) {
                    descriptionBuilder.append(String.format("%s<br>", attribute.getValue()));
                } else {
                    if (attribute.hasName()) descriptionBuilder.append(attribute.getName());

                    if (attribute.hasValue()) descriptionBuilder.append(attribute.getValue());

                    descriptionBuilder.append("<br>");
                }
            });
        }
        if (description != null) {
            descriptionBuilder.append("<i>");
            // Each newline becomes <br>, then one left-to-right pass folds non-overlapping pairs:
            // two newlines end as a single <br>, while three become <br><br><br> and then
            // <br><br>.
            String descr = description.replace("\n", "<br>").replace("<br><br>", "<br>");
            descriptionBuilder.append(descr);
            descriptionBuilder.append("</i>");
        }
        return descriptionBuilder.toString();
    }

    public String getOriginalPrice() {
        // Maps null to the empty string, so equals and hashCode treat a missing original price and
        // an empty one as the same.
        return originalPrice == null ? "" : originalPrice;
    }

    public String getDynamicAdsDiscount() {
        return dynamicAdsDiscount;
    }

    public boolean hasDynamicAdsDiscount() {
        // Only null means no discount; an empty string counts as having one.
        return dynamicAdsDiscount != null;
    }

    public long getOldPrice() {
        return oldPrice;
    }

    public void renewPublishDate() {
        // Replaces published with the current moment as formatted by DateUtils.niceTimeOrDay;
        // updateDate is left unchanged.
        published = DateUtils.niceTimeOrDay(GregorianCalendar.getInstance().getTimeInMillis());
    }

    public Badge getBadge() {
        return badge;
    }

    public PremiumBadgeParams getBadgeParams() {
        return badgeParams;
    }

    public void setBadgeParams(PremiumBadgeParams badgeParams) {
        this.badgeParams = badgeParams;
    }

    public void setUserAd(boolean isUserAd) {
        this.isUserAd = isUserAd;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setTopsCount(int topsCount) {
        this.topsCount = topsCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Private. equals and hashCode read published through it.
     */
    private String getPublished() {
        return published;
    }

    public String getModerationTimeLeft() {
        return moderationTimeLeft;
    }

    public void setModerationTimeLeft(String moderationTimeLeft) {
        this.moderationTimeLeft = moderationTimeLeft;
    }

    @Override
    public int getListPosition() {
        return listPosition;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    private boolean isOffline() {
        return isOffline;
    }

    public List<String> getTitleLabels() {
        return titleLabels;
    }

    public List<AdButton> getContactButtons() {
        return contactButtons;
    }

    public void setXListingID(String id) {
        xListingID = id;
    }

    @Override
    public String getXListingID() {
        return xListingID;
    }

    public String cpcCampaignParams() {
        String params = null;
        try {
            // Returns the whole raw eventParams string, Base64-encoded from its UTF-8 bytes with
            // no line breaks, but only when cpc_campaign_id reads as an integer above zero. A
            // missing key counts as 0, so that case, malformed JSON and a null eventParams all
            // give null.
            if (eventParams != null && new JSONObject(eventParams).optInt("cpc_campaign_id", 0) > 0) {
                byte[] data = NetworkUtils.getUTF8Bytes(eventParams);
                // Null bytes from NetworkUtils.getUTF8Bytes also leave the result null.
                if (data != null) {
                    params = Base64.encodeToString(data, Base64.NO_WRAP);
                }
            }
        } catch (JSONException e) {
            // ignored, no params are returned
        }

        return params;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getStatus() {
        return status;
    }

    public int getBulkPricesCount() {
        // Counts every bulk price entry but one: a list of 3 gives 2 and an empty list gives -1. A
        // missing price object or list gives 0.
        return priceObj != null && priceObj.getBulkPrices() != null ? priceObj.getBulkPrices().size() - 1 : 0;
    }

    public Ad.Price getPriceObj() {
        return priceObj;
    }

    public String getDraftReasonType() {
        return draftReasonType;
    }

    public List<Ad.Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Ad.Label> labels) {
        this.labels = labels;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdItem)) return false;

        AdItem adItem = (AdItem) o;

        //noinspection SimplifiableIfStatement
        if (getListPosition() != adItem.getListPosition()) return false;
        if (isOffline() != adItem.isOffline()) return false;
        if (getId() != adItem.getId()) return false;
        if (userId != adItem.userId) return false;
        if (photoCount != adItem.photoCount) return false;
        if (isTop() != adItem.isTop()) return false;
        if (getTopsCount() != adItem.getTopsCount()) return false;
        if (isBoost() != adItem.isBoost()) return false;
        if (getCategoryId() != adItem.getCategoryId()) return false;
        if (getRegionId() != adItem.getRegionId()) return false;
        if (hasJijiDelivery != adItem.hasJijiDelivery) return false;
        if (isNew() != adItem.isNew()) return false;
        if (getPublished() != null ? !getPublished().equals(adItem.getPublished()) : adItem.getPublished() != null)
            return false;
        if (!Objects.equals(description, adItem.description)) return false;
        if (getOriginalPrice() != null ? !getOriginalPrice().equals(adItem.getOriginalPrice()) : adItem.getOriginalPrice() != null)
            return false;
        if (!Objects.equals(priceType, adItem.priceType)) return false;
        if (getImgUrl() != null ? !getImgUrl().equals(adItem.getImgUrl()) : adItem.getImgUrl() != null)
            return false;
        if (getRegion() != null ? !getRegion().equals(adItem.getRegion()) : adItem.getRegion() != null)
            return false;
        if (getUserPhone() != null ? !getUserPhone().equals(adItem.getUserPhone()) : adItem.getUserPhone() != null)
            return false;
        // Identical references, including both null, skip the loop. Otherwise both lists need the
        // same size and pairwise equal elements, checked from the last index down.
        if (attributes != adItem.attributes) {
            if (attributes == null || adItem.attributes == null || adItem.attributes.size() != attributes.size())
                return false;
            for (int i = attributes.size() - 1; i >= 0; i--) {
                if (!adItem.attributes.get(i).equals(attributes.get(i))) return false;
            }
        }
        if (!Objects.equals(status, adItem.status)) return false;
        if (getBadge() != null ? !getBadge().equals(adItem.getBadge()) : adItem.getBadge() != null)
            return false;
        if (!Objects.equals(getDiscount(), adItem.getDiscount())) return false;
        return Objects.equals(xListingID, adItem.xListingID);

    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields equals compares, through the same derived getters, using the
        // multiply-by-31 pattern. Equal items therefore hash alike as long as the nested types
        // keep their own equals and hashCode consistent.
        int result = getListPosition();
        result = 31 * result + (isOffline() ? 1 : 0);
        result = 31 * result + (getPublished() != null ? getPublished().hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Folds the 64-bit id into 32 bits by xoring its high half into its low half, as
        // Long.hashCode does.
        result = 31 * result + (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (getOriginalPrice() != null ? getOriginalPrice().hashCode() : 0);
        result = 31 * result + (priceType != null ? priceType.hashCode() : 0);
        result = 31 * result + (getImgUrl() != null ? getImgUrl().hashCode() : 0);
        result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (getUserPhone() != null ? getUserPhone().hashCode() : 0);
        result = 31 * result + photoCount;
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        result = 31 * result + (isTop() ? 1 : 0);
        result = 31 * result + getTopsCount();
        result = 31 * result + (isBoost() ? 1 : 0);
        result = 31 * result + getCategoryId();
        result = 31 * result + getRegionId();
        // discount is hashed here and also compared in equals.
        result = 31 * result + (getDiscount() != null ? getDiscount().hashCode() : 0);
        result = 31 * result + (hasJijiDelivery ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (isNew() ? 1 : 0);
        result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
        result = 31 * result + (xListingID != null ? xListingID.hashCode() : 0);
        return result;
    }

    @Override
    public long getAdID() {
        return getId();
    }

    @Override
    public long getPriceAmount() {
        // Reads the field directly, so it sees originalPrice only after getPriceText has copied it
        // in.
        if (priceText == null || priceText.isEmpty()) return 0l;
        try {
            // Strips every non-digit before parsing: "1,500" gives 1500, and "12.50" gives 1250
            // because the dot is removed too. Text with no digits, or more digits than a long
            // holds, makes parseLong throw, and the catch returns 0.
            return Long.parseLong(priceText.replaceAll("[^\\d]", ""));
        } catch (Exception ex) {
            return 0l;
        }
    }

    @Override
    public String getAdGUID() {
        return guid;
    }

    public Ad.PaidInfo getPaidInfo() {
        return paidInfo;
    }

    public String getBlurredImageHash() {
        return blurredImageHash;
    }

    @Override
    public String getEventParams() {
        return eventParams;
    }

    @Override
    public Boolean getDisableFbEvents() {
        // Returns true for every item, whatever its other fields hold.
        return true;
    }

    public boolean isInspected() {
        return isInspected;
    }

    public boolean isWhatsapp() {
        return whatsapp;
    }

    public AdvertResponse.Discount getDiscount() {
        return discount;
    }

    public void setDiscount(AdvertResponse.Discount discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {

        // Prints most fields, including images and contact buttons that equals ignores. whatsapp,
        // isInspected, priceObj, video, the auction flags and labels are left out.
        return "AdItem{" +
                "title='" + title + '\'' +
                ", isOffline=" + isOffline +
                ", isUserAd=" + isUserAd +
                ", updateDate=" + updateDate +
                ", published='" + published + '\'' +
                ", moderationTimeLeft" + moderationTimeLeft +
                '\'' +
                ", description='" + description + '\'' +
                ", id=" + id +
                ", priceText='" + priceText + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", priceType='" + priceType + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", images=" + images +
                ", region='" + region + '\'' +
                ", regionDisplayName='" + regionDisplayName + '\'' +
                ", userId=" + userId +
                ", userPhone='" + userPhone + '\'' +
                ", photoCount=" + photoCount +
                ", attributes=" + attributes +
                ", isTop=" + isTop +
                ", topsCount=" + topsCount +
                ", isBoost=" + isBoost +
                ", categoryId=" + categoryId +
                ", parentCategoryId=" + parentCategoryId +
                ", regionId=" + regionId +
                ", dynamicAdsDiscount='" + dynamicAdsDiscount + '\'' +
                ", oldPrice=" + oldPrice +
                ", hasJijiDelivery=" + hasJijiDelivery +
                ", status='" + status + '\'' +
                ", isNew=" + isNew +
                ", badge=" + badge +
                ", badgeParams=" + badgeParams +
                ", contactButtons=" + contactButtons +
                ", userAvatarUrl='" + userAvatarUrl + '\'' +
                ", guid='" + guid + '\'' +
                ", blurredImageHash='" + blurredImageHash + '\'' +
                ", listPosition=" + listPosition +
                ", listPageNum=" + listPageNum +
                ", xListingID='" + xListingID + '\'' +
                ", paidInfo=" + paidInfo +
                ", eventParams=" + eventParams +
                ", titleLabels=" + titleLabels +
                ", draftReasonType=" + draftReasonType +
                ", loan=" + loan +
                ", discount=" + discount +
                '}';
    }
}
