/*
 * Ties a kind of document to the media-type string it is sent as, which getSlug returns.
 */
package ng.jiji.utils.files;

public enum MimeType {
    PDF("application/pdf");

    private final String slug;

    MimeType(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }
}
