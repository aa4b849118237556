/*
 * Deprecated set of ad status strings, which have to be compared exactly as written. Their formats
 * differ: some use spaces, such as "on hold", and others underscores, such as "on_auction", so no
 * single normalisation covers them all.
 */
package ng.jiji.bl_entities.ad;

@Deprecated
public final class AdvertStatus {

    public static final String ACTIVE = "active";
    public static final String DRAFT = "draft";
    public static final String ON_HOLD = "on hold";
    public static final String SPAM = "spam";
    public static final String DUPLICATE = "duplicate";
    public static final String DELETED = "deleted";

    public static final String ON_MODERATION = "on moderation";
    public static final String DECLINED = "declined";

    public static final String REVIEWING = "reviewing";
    public static final String PROHIBITED = "prohibited";

    public static final String CLOSED = "closed";

    public static final String ON_AUCTION = "on_auction";
    public static final String CLOSED_AUCTION = "closed_auction";

    /**
     * The stored value "sell_jiji_agent" differs from the constant's name, so comparisons must use
     * the constant.
     */
    public static final String SELLING_WITH_AGENT = "sell_jiji_agent";

}
