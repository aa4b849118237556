/*
 * Converts ad JSON from the server into AdItem objects, and turns AdItem objects back into JSON
 * through the IItemStream hooks shouldJsonify and jsonify. Every parsing entry point, whether it
 * takes a JSONArray, a list of objects or raw strings, ends in parseItem(JSONObject, AdItem),
 * which fills the item field by field with defaults and fallbacks between alternative keys. Saving
 * writes under the Param key names that parsing reads, and skips most zero, false or empty fields
 * so a re-parse restores them through its defaults. The only state is the currency symbol and the
 * viewer's user id, both fixed at construction.
 */
package ng.jiji.bl_entities.ad;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ng.jiji.bl_entities.ad.attributes.AdItemAttribute;
import ng.jiji.bl_entities.ad.attributes.AdItemAttributeParser;
import ng.jiji.bl_entities.ad.badge.Badge;
import ng.jiji.bl_entities.ad.badge.PremiumBadgeParams;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.ad.parsers.IItemStream;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.numbers.Numbers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * parse AdItem from server JSON
 */
public class AdItemParser implements IItemStream<AdItem> {

    /**
     * JSON key names shared by parsing and saving; some parsing code repeats the same literals
     * inline.
     */
    static class Param {
        static final String ID = "id";
        static final String TITLE = "title";
        static final String PRICE_TYPE = "price_type";
        static final String PRICE_OBJ = "price_obj";
        static final String PRICE = "price";
        static final String FORMATTED_PRICE = "formatted_price";
        static final String OLD_PRICE = "old_price";

        static final String STATUS = "status";
        static final String ORIGINALITY = "originality";

        static final String IMG_URL = "img_url";
        static final String IMAGES = "images";
        static final String COUNT_IMAGES = "count_images";

        static final String REGION_DISPLAY_NAME = "regions_display";
        static final String REGION = "region";
        static final String REGION_ID = "region_id";
        static final String CATEGORY_ID = "category_id";
        static final String PARENT_CATEGORY_ID = "parent_category_id";

        static final String USER_ID = "user_id";
        static final String USER_PHONE = "user_phone";
        static final String USER_PHONES = "user_phones";

        static final String DETAILS = "details";
        static final String DESCRIPTION = "description";

        static final String ATTRIBUTES = "attrs";
        static final String ATTRIBUTES_OLD = "attributes";

        static final String BADGE = "badge";
        static final String BADGE_PARAMS = "badge_params";
        static final String PAID_INFO = "paid_info";
        static final String TITLE_LABELS = "title_labels";

        /**
         * Stored under this exact key, capitalisation included, on both read and write.
         */
        static final String LISTING_ID = "X-Listing-ID";

        static final String LIST_PAGE_NUM = "list_page_num";
        static final String LIST_POSITION = "list_position";
        static final String USER_AVATAR_URL = "user_avatar_url";
        static final String GUID = "guid";

        static final String BLURRED_IMAGE_HASH = "image_blur";

        static final String DATE_LONG = "date_long";
        static final String PUBLISHED = "published";
        static final String MODERATION_TIME_LEFT = "moderation_time_left";

        static final String IS_USER_AD = "is_user_ad";
        static final String IS_NEW = "new";
        static final String IS_OFFLINE = "is_offline";
        static final String IS_INSPECTED = "is_inspected";

        static final String IS_TOP = "is_top";
        static final String IS_BOOST = "is_boost";
        static final String TOPS_COUNT = "tops_count";

        static final String VIDEO = "video";
        static final String EVENT_PARAMS = "event_params";

        static final String HAS_DELIVERY = "has_delivery";
        /**
         * Same key as HAS_DELIVERY; saving uses this constant and parsing reads the literal.
         */
        static final String ADVERT_HAS_DELIVERY = "has_delivery";
        static final String CONTACT_BUTTONS = "contact_buttons";
        static final String IS_AUCTION = "is_auction";
        static final String IS_AUCTION_SOON = "is_auction_soon";
        static final String WHATSAPP = "whatsapp";
        static final String SHORT_DESCRIPTION = "short_description";
    }


    /**
     * Used only when no formatted price is supplied, to build the fallback price text.
     */
    private final String currencySymbol;
    /**
     * Viewer id used to decide isUserAd; -1 from the one-argument constructor makes parsing fall
     * back to the server's is_user_ad flag.
     */
    private final int userId;


    public AdItemParser(String currencySymbol) {
        this.currencySymbol = currencySymbol;
        userId = -1;
    }

    public AdItemParser(String currencySymbol, int userId) {
        this.currencySymbol = currencySymbol;
        this.userId = userId;
    }

    //region parsing
    private void parseList(JSONArray data, List<? super AdItem> dst) {
        // Non-object elements come back from optJSONObject as null entries and keep their slot, so
        // positions still match the array.
        int num = data.length();
        List<JSONObject> arr = new ArrayList<>(num);
        for (int i = 0; i < num; i++)
            arr.add(data.optJSONObject(i));
        parseList(arr, dst);
    }

    public void parseList(List<? extends JSONObject> data, List<? super AdItem> dst) {
        // Positions are 1-based: the first object gets listPosition 1, although a list_position
        // key in the JSON overrides it.
        Stream.of(data)
                .mapIndexed((position, jsonObject) -> parseItem(jsonObject, position + 1))
                .forEach(dst::add);
    }

    public List<AdItem> parseList(JSONArray data) {
        ArrayList<AdItem> res = new ArrayList<>(data.length());
        parseList(data, res);
        return res;
    }

    public List<AdItem> parseList(String[] data) {
        // Strings that are not valid JSON objects are dropped before positions are assigned, so
        // positions count only the strings that parsed.
        List<JSONObject> jsonList = Stream.of(data)
                .map(s -> {
                    try {
                        return new JSONObject(s);
                    } catch (Exception err) {
                        return null;
                    }
                })
                .withoutNulls()
                .toList();
        List<AdItem> res = new ArrayList<>();
        parseList(jsonList, res);
        return res;
    }

    public AdItem parseItem(JSONObject jsonObject, int listPosition) {
        AdItem ad = new AdItem();
        // Set before parsing so it stays the default when the JSON has no list_position key.
        ad.listPosition = listPosition;
        parseItem(jsonObject, ad);
        return ad;
    }

    @Override
    public AdItem parseItem(JSONObject jsonObject) {
        // Position 0 marks an item that was not parsed as part of a list.
        return parseItem(jsonObject, 0);
    }

    public void parseItem(final JSONObject jsonObject, AdItem ad) {
        ad.id = jsonObject.optLong("id", 0);
        ad.title = JSON.optString(jsonObject, "title", "");
        ad.hasJijiDelivery = jsonObject.optBoolean("has_delivery", false);
        ad.originalPrice = JSON.optString(jsonObject, "price", "");
        ad.priceText = JSON.optString(jsonObject, "formatted_price");
        // isNull is true both for a missing key and for an explicit JSON null, so the older
        // "attributes" key is read whenever "attrs" has no usable value.
        if (jsonObject.isNull("attrs")) {
            ad.attributes = parseAttributes(jsonObject.optJSONArray(Param.ATTRIBUTES_OLD));
        } else {
            ad.attributes = parseAttributes(jsonObject.optJSONArray("attrs"));
        }
        ad.priceType = JSON.optString(jsonObject, "price_type", "");
        ad.priceObj = AdKt.parsePrice(jsonObject.optJSONObject(Param.PRICE_OBJ));

        // salary
        if (ad.priceText == null) {
            if (ad.attributes != null) {
                try {
                    Iterator<AdItemAttribute> iter = ad.attributes
                            .iterator();
                    while (iter.hasNext()) {
                        AdItemAttribute attr = iter.next();
                        String name = attr.getName();
                        // Both prefixes are checked because "Expected Salary" does not start with
                        // "Salary"; only the first match is used.
                        if (name != null && (name.startsWith("Salary") || name.startsWith("Expected Salary"))) {
                            ad.priceText = attr.getValue();
                            // The salary moves into the price text and is removed from the
                            // attributes, so it is not kept in both places.
                            iter.remove();
                            break;
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
            if (ad.priceText == null) {
                try {
                    String _priceText = "";
                    if (ad.originalPrice != null && !ad.originalPrice.isEmpty()) {
                        // Formatting uses US grouping; with symbol "₦" and price "250000" this
                        // gives "₦250,000", and price type "Negotiable" then makes "₦250,000,
                        // Negotiable".
                        _priceText = String.format(Locale.US, "%s%,d", currencySymbol, Numbers.parseLong(ad.originalPrice));
                    }
                    if (ad.priceType != null && !ad.priceType.isEmpty()) {
                        if (!_priceText.isEmpty()) _priceText += ", ";
                        _priceText += ad.priceType;
                    }
                    // Any parse failure above skips this assignment, leaving priceText null rather
                    // than partly built.
                    ad.priceText = _priceText;
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }

        ad.categoryId = jsonObject.optInt("category_id", 0);
        ad.parentCategoryId = jsonObject.optInt("parent_category_id", 0);
        ad.status = JSON.optString(jsonObject, "status", null);

        // The discount is computed only when the old price exceeds the current one and the ratio
        // falls strictly between 10 and 100 percent.
        if (ad.originalPrice != null && !jsonObject.isNull("old_price")) {
            try {
                double newPrice = Numbers.parseLong(ad.originalPrice);
                // Commas and spaces are stripped so values like "100,000" parse.
                double oldPrice = Double.parseDouble(jsonObject.getString("old_price").replaceAll(",", "").replaceAll(" ", ""));
                if (newPrice > 0 && oldPrice > 0 && oldPrice > newPrice) {
                    // Example: new 80000 and old 100000 give round(100 * 80000 / 100000) = 80, so
                    // the discount label becomes "-20%" and oldPrice becomes 100000.
                    long discount = Math.round(100 * newPrice / oldPrice);
                    if (discount > 10 && discount < 100) {
                        ad.dynamicAdsDiscount = (discount - 100) + "%";
                        ad.oldPrice = Math.round(oldPrice);
                    }
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        ad.imgUrl = JSON.optString(jsonObject, "img_url", null);
        if (ad.imgUrl == null) ad.imgUrl = JSON.optString(jsonObject, "image");
        // Each entry may be a plain URL string or an object with a "url" field; string entries
        // that cannot be read are skipped.
        if (!jsonObject.isNull("images")) {
            try {
                JSONArray imgArr = jsonObject.optJSONArray("images");
                if (imgArr != null && imgArr.length() > 0) {
                    ad.images = new ArrayList<>();
                    for (int i = 0; i < imgArr.length(); i++) {
                        JSONObject imgObj = imgArr.optJSONObject(i);
                        if (imgObj == null) {
                            String url = imgArr.optString(i, null);
                            if (url != null)
                                ad.images.add(new AdImage(url, null));
                        } else {
                            ad.images.add(new AdImage(JSON.optString(imgObj, "url"), null));
                        }
                    }
                }
                // When no explicit image URL exists, the first gallery image becomes the main
                // image.
                if (ad.imgUrl == null && ad.images != null && ad.images.size() > 0) {
                    ad.imgUrl = ad.images.get(0).getUrl();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        try {
            ad.regionId = jsonObject.optInt("region_id", 0);
            ad.region = JSON.optString(jsonObject, "region", null);
        } catch (Exception err) {
            ad.region = "";
        }
        ad.regionDisplayName = parseRegionDisplayNames(jsonObject.optJSONArray("regions_display"));

        ad.photoCount = jsonObject.optInt("count_images", 0);
        ad.video = parseVideo(jsonObject.optJSONObject("video"));

        ad.published = JSON.optString(jsonObject, "published", "");
        // date_long is in seconds and is multiplied by 1000 to milliseconds before formatting; it
        // is used only when no published text exists.
        if (ad.published.isEmpty() && !jsonObject.isNull("date_long"))
            ad.published = DateUtils.niceDayOrTime(jsonObject.optLong("date_long") * 1000);
        ad.moderationTimeLeft = JSON.optString(jsonObject, "moderation_time_left", "");
        ad.userPhone = JSON.optString(jsonObject, "user_phone", "");
        // Falls back to the first entry of user_phones when the single phone field is empty.
        if (ad.userPhone == null || ad.userPhone.isEmpty()) {
            JSONArray userPhones = jsonObject.optJSONArray("user_phones");
            if (userPhones != null && userPhones.length() > 0) {
                ad.userPhone = userPhones.optString(0, "");
            }
        }
        ad.userId = jsonObject.optLong("user_id", 0);
        // A local comparison is possible only when both ids are positive; otherwise the server's
        // flag decides.
        if (ad.userId > 0 && userId > 0)
            ad.isUserAd = ad.userId == userId;
        else
            ad.isUserAd = jsonObject.optBoolean("is_user_ad", false);

        // Description falls back from details to description to short_description, taking the
        // first non-empty one.
        ad.description = JSON.optString(jsonObject, "details", "");
        if (ad.description.isEmpty()) {
            ad.description = JSON.optString(jsonObject, "description", "");
        }
        if (ad.description.isEmpty()) {
            ad.description = JSON.optString(jsonObject, "short_description", "");
        }
        ad.isTop = jsonObject.optBoolean("is_top", false);
        ad.isBoost = jsonObject.optBoolean("is_boost", false);
        // When tops_count is absent, a top ad counts as one top and any other ad as zero.
        ad.topsCount = jsonObject.optInt("tops_count", ad.isTop ? 1 : 0);
        ad.isOffline = jsonObject.optBoolean("is_offline", false);
        if (!jsonObject.isNull(Param.BADGE)) {
            ad.badge = new Badge(jsonObject.optJSONObject(Param.BADGE));
        }
        JSONObject badgeParams = jsonObject.optJSONObject(Param.BADGE_PARAMS);
        if (badgeParams != null) {
            ad.badgeParams = new PremiumBadgeParams(badgeParams);
        }

        JSONObject paidInfo = jsonObject.optJSONObject(Param.PAID_INFO);
        if (paidInfo != null) {
            // The icon flag is true only for the exact string "true".
            ad.paidInfo = new Ad.PaidInfo(
                    JSON.optString(paidInfo, "text"),
                    "true".equals(JSON.optString(paidInfo, "icon")),
                    JSON.optString(paidInfo, "bg"),
                    JSON.optString(paidInfo, "border"),
                    JSON.optString(paidInfo, "package_type"),
                    JSON.optString(paidInfo, "package_title"),
                    paidInfo.optBoolean("more_photos", false)
            );
        }

        ad.titleLabels = parseTitleLabels(jsonObject.optJSONArray(Param.TITLE_LABELS));
        ad.isNew = jsonObject.optBoolean("new", false);

        ad.xListingID = JSON.optString(jsonObject, Param.LISTING_ID);
        ad.listPageNum = jsonObject.optInt(Param.LIST_PAGE_NUM);
        // A list_position in the JSON overrides the position passed in by parseList.
        ad.listPosition = jsonObject.optInt(Param.LIST_POSITION, ad.listPosition);

        JSONArray contactButtons = jsonObject.optJSONArray(Param.CONTACT_BUTTONS);
        if (contactButtons != null) {
            ad.contactButtons = new ArrayList<>();
            for (int i = 0; i < contactButtons.length(); i++) {
                JSONObject obj = contactButtons.optJSONObject(i);
                if (obj != null) {
                    AdButton button = AdButtonParser.parse(obj);
                    // Buttons the button parser rejects as null are left out.
                    if (button != null) ad.contactButtons.add(button);
                }
            }
        }
        ad.userAvatarUrl = JSON.optString(jsonObject, Param.USER_AVATAR_URL);
        ad.guid = JSON.optString(jsonObject, Param.GUID);
        ad.blurredImageHash = JSON.optString(jsonObject, Param.BLURRED_IMAGE_HASH);

        JSONObject eventParams = jsonObject.optJSONObject(Param.EVENT_PARAMS);
        // Kept as raw JSON text rather than as an object.
        ad.eventParams = eventParams == null ? null : eventParams.toString();

        // Kept as a nullable Boolean so "absent" stays distinct from false; saving writes it only
        // when non-null.
        ad.isAuction = jsonObject.isNull(Param.IS_AUCTION) ? null : jsonObject.optBoolean(Param.IS_AUCTION, false);
        ad.isAuctionSoon = jsonObject.isNull(Param.IS_AUCTION_SOON) ? null : jsonObject.optBoolean(Param.IS_AUCTION_SOON, false);

        ad.isInspected = jsonObject.optBoolean(Param.IS_INSPECTED, false);

        ad.whatsapp = jsonObject.optBoolean(Param.WHATSAPP, false);
    }

    private Ad.Video parseVideo(JSONObject json) {
        // A missing video object gives a null video rather than an empty one.
        if (json == null)
            return null;
        return new Ad.Video(
                json.optString("id"),
                json.optString("link"),
                json.optString("thumbnail"),
                json.optString("link_type")
        );
    }

    /**
     * Writes each label as an object with a "title" field, the shape parseTitleLabels reads back.
     */
    private JSONArray saveTitleLabels(List<String> titleLabels) {
        if (titleLabels == null) return null;

        final JSONArray arr = new JSONArray();
        try {
            for (String _title : titleLabels) {
                arr.put(new JSONObject().put("title", _title));
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return arr;
    }

    private List<String> parseTitleLabels(JSONArray arr) {
        // A missing array gives null, while an array with no readable titles gives an empty list.
        if (arr == null) return null;
        final List<String> titleLabels = new ArrayList<>();
        try {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (obj != null) {
                    String _title = JSON.optString(obj, "title");
                    if (_title != null) {
                        titleLabels.add(_title);
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return titleLabels;
    }

    //endregion

    //region saving
    JSONObject saveItem(final AdItem ad) {
        // The returned object may be only partly filled, since a failure while writing stops at
        // the failing key.
        final JSONObject obj = new JSONObject();
        saveItem(ad, obj);
        return obj;
    }

    private void saveItem(final AdItem ad, JSONObject obj) {

        try {
            // put is used for keys that must always appear, putOpt for values that may be null and
            // are then left out.
            obj.put(Param.ID, ad.id);
            obj.put(Param.TITLE, ad.title);
            obj.putOpt(Param.PRICE, ad.originalPrice);
            obj.putOpt(Param.PRICE_OBJ, AdKt.priceToJSON(ad.priceObj));
            obj.putOpt(Param.IMG_URL, ad.imgUrl);
            obj.putOpt(Param.REGION, ad.region);
            if (ad.regionDisplayName != null && !ad.regionDisplayName.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String regionDisplayName : ad.regionDisplayName) {
                    jsonArray.put(regionDisplayName);
                }
                obj.putOpt(Param.REGION_DISPLAY_NAME, jsonArray);
            }
            obj.putOpt(Param.PUBLISHED, ad.published);
            obj.putOpt(Param.MODERATION_TIME_LEFT, ad.moderationTimeLeft);
            obj.putOpt(Param.USER_PHONE, ad.userPhone);
            if (ad.attributes != null && !ad.attributes.isEmpty()) {
                JSONArray arr = new JSONArray();
                for (AdItemAttribute attr : ad.attributes) {
                    arr.put(AdItemAttributeParser.toJSON(attr));
                }
                // Saved under the newer "attrs" key, which parsing checks before "attributes".
                obj.putOpt(Param.ATTRIBUTES, arr);
            }

            // The description is written as "details", the first key parsing tries.
            obj.putOpt(Param.DETAILS, ad.description);
            obj.putOpt(Param.IMAGES, imagesToJson(ad.images));


            obj.putOpt(Param.STATUS, ad.status);
            obj.putOpt(Param.LISTING_ID, ad.xListingID);
            obj.put(Param.IS_TOP, ad.isTop);
            obj.put(Param.IS_BOOST, ad.isBoost);
            obj.put(Param.IS_USER_AD, ad.isUserAd);
            // Writing the formatted price keeps a re-parse from rebuilding it from salary
            // attributes or the raw price.
            obj.putOpt(Param.FORMATTED_PRICE, ad.priceText);

            if (ad.badge != null) {
                obj.put(Param.BADGE, ad.badge.getAsJson());
            }
            if (ad.badgeParams != null) {
                obj.put(Param.BADGE_PARAMS, ad.badgeParams.getAsJson());
            }

            if (ad.paidInfo != null) {
                obj.put(Param.PAID_INFO, new JSONObject()
                        .putOpt("text", ad.paidInfo.getText())
                        .putOpt("icon", ad.paidInfo.getIcon())
                        .putOpt("bg", ad.paidInfo.getBg())
                        .putOpt("border", ad.paidInfo.getBorder())
                        .putOpt("package_type", ad.paidInfo.getPackageType())
                        .putOpt("package_title", ad.paidInfo.getPackageTitle())
                        .putOpt("more_photos", ad.paidInfo.getMorePhotos())
                );
            }

            obj.put(Param.LIST_PAGE_NUM, ad.listPageNum);
            obj.put(Param.LIST_POSITION, ad.listPosition);

            // Zero, false and empty values from here on are mostly omitted; parsing restores them
            // through its own defaults.
            if (ad.hasJijiDelivery) obj.put(Param.ADVERT_HAS_DELIVERY, true);
            // tops_count is written only for top ads, matching the parse default that derives it
            // from is_top.
            if (ad.isTop) obj.put(Param.TOPS_COUNT, ad.topsCount);

            if (ad.priceType != null && !ad.priceType.isEmpty())
                obj.put(Param.PRICE_TYPE, ad.priceType);
            if (ad.regionId > 0) obj.put(Param.REGION_ID, ad.regionId);
            if (ad.photoCount > 0) obj.put(Param.COUNT_IMAGES, ad.photoCount);
            if (ad.video != null) obj.put(Param.VIDEO, new JSONObject()
                    .putOpt("id", ad.video.getId())
                    .putOpt("link", ad.video.getLink())
                    .putOpt("thumbnail", ad.video.getPreview())
                    .putOpt("link_type", ad.video.getLinkType()));
            if (ad.userId > 0) obj.put(Param.USER_ID, ad.userId);
            if (ad.categoryId > 0) obj.put(Param.CATEGORY_ID, ad.categoryId);
            if (ad.parentCategoryId > 0)
                obj.put(Param.PARENT_CATEGORY_ID, ad.parentCategoryId);
            if (ad.isOffline) obj.put(Param.IS_OFFLINE, true);
            if (ad.isNew) obj.put(Param.IS_NEW, true);
            // oldPrice is set only when parsing found a valid discount, so zero means no discount
            // to store.
            if (ad.oldPrice > 0) obj.put(Param.OLD_PRICE, ad.oldPrice);

            if (ad.contactButtons != null && !ad.contactButtons.isEmpty()) {
                final JSONArray contactButtons = new JSONArray();
                for (AdButton ab : ad.contactButtons) {
                    contactButtons.put(AdButtonParser.toJSON(ab));
                }
                obj.put(Param.CONTACT_BUTTONS, contactButtons);
            }

            obj.putOpt(Param.USER_AVATAR_URL, ad.userAvatarUrl);
            obj.putOpt(Param.GUID, ad.guid);
            obj.putOpt(Param.BLURRED_IMAGE_HASH, ad.blurredImageHash);
            obj.putOpt(Param.EVENT_PARAMS, ad.eventParams);

            if (ad.titleLabels != null)
                obj.put(Param.TITLE_LABELS, saveTitleLabels(ad.titleLabels));

            if (ad.isAuction != null) {
                obj.put(Param.IS_AUCTION, ad.isAuction);
            }
            if (ad.isAuctionSoon != null) {
                obj.put(Param.IS_AUCTION_SOON, ad.isAuctionSoon);
            }
            obj.put(Param.IS_INSPECTED, ad.isInspected);
            obj.put(Param.WHATSAPP, ad.whatsapp);
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    private JSONArray imagesToJson(List<AdImage> images) {
        // Returns null for a missing or empty list so putOpt leaves the key out.
        if (images != null && !images.isEmpty()) {
            List<JSONObject> json = Stream.of(images)
                    .map(adImage -> JSON.obj("url", adImage.getUrl()))
                    .toList();
            return new JSONArray(json);
        } else return null;
    }
    //endregion

    //region parsing utils
    private List<String> parseRegionDisplayNames(JSONArray regionsDisplay) {
        // A missing or empty array gives null rather than an empty list.
        if (regionsDisplay != null && regionsDisplay.length() != 0) {
            List<String> regionNames = new ArrayList<>();
            for (int i = 0; i < regionsDisplay.length(); i++) {
                String s = regionsDisplay.optString(i);
                if (s != null) {
                    regionNames.add(s);
                }
            }
            return regionNames;
        }
        return null;
    }

    private List<AdItemAttribute> parseAttributes(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        } else {
            List<AdItemAttribute> attributes = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // The element index is passed along with each raw value; null results are skipped.
                AdItemAttribute attribute = AdItemAttributeParser.from(jsonArray.opt(i), i);
                if (attribute != null) attributes.add(attribute);
            }
            return attributes;
        }
    }

    //endregion

    //region stream
    @Override
    public boolean shouldJsonify(Object item) {
        // Decides which stream items jsonify handles; the cast there succeeds only for AdItem.
        return item instanceof AdItem;
    }

    @Override
    public JSONObject jsonify(Object item) {
        return saveItem((AdItem) item);
    }
    //endregion

}
