/*
 * Builds a fully populated AdItem with fixed values for tests; only the list position changes with
 * the argument. The badge and badge params are built from small JSON objects, and any JSON error
 * while building them is rethrown unchecked so callers need no checked exception handling.
 */
package ng.jiji.bl_entities.ad;

import ng.jiji.bl_entities.ad.badge.Badge;
import ng.jiji.bl_entities.ad.badge.PremiumBadgeParams;

import org.json.JSONObject;

public class AdItemTestFactory {

    public static AdItem createTestAdItem(int adNumber) {
        AdItem ad = new AdItem();
        ad.listPosition = adNumber;
        ad.isOffline = true;
        ad.isUserAd = true;
        ad.updateDate = 123456789L;
        ad.published = "published";
        ad.description = "description";
        ad.id = 123L;
        ad.priceText = "100000";
        ad.originalPrice = "110000";
        ad.priceType = "priceType";
        ad.imgUrl = "imgUrl";
        ad.images = null;
        ad.region = "region";
        ad.userId = 12345L;
        ad.userPhone = "user_phone";
        ad.photoCount = 2;
        ad.attributes = null;
        ad.isTop = true;
        ad.topsCount = 5;
        ad.isBoost = true;
        ad.categoryId = 1234;
        ad.regionId = 2345;
        // A fixed string, not in the "-N%" form that parsing produces.
        ad.dynamicAdsDiscount = "10000";
        ad.oldPrice = 110000L;
        ad.hasJijiDelivery = true;
        ad.status = "status";
        ad.isNew = true;
        try {
            ad.badge = new Badge(new JSONObject().put("slug", "slug").put("label", "label"));
            ad.badgeParams = new PremiumBadgeParams(new JSONObject()
                    .put("aside_color", "aside_color")
                    .put("bg_color", "bg_color")
                    .put("label", "label")
                    .put("service_type", "service_type")
                    .put("slug", "slug")
                    .put("text_color", "text_color"));
        } catch (Exception e) {
            // Wraps the checked JSON exception so the factory method needs no throws clause.
            throw new RuntimeException(e);
        }
        ad.xListingID = "xListingID";

        return ad;
    }
}
