/*
 * Enumerates ad sections, each paired with the slug that names its count in the server's stats
 * object.
 */
package ng.jiji.app.pages.profile.profile_ads;

@Deprecated
public enum AdsSection {
    ACTIVE("active"),
    MODERATION("reviewing"),
    DECLINED("declined"),
    DRAFT("draft"),
    CLOSED("closed"),
    ALL("all");

    private final String slug;

    AdsSection(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

}
