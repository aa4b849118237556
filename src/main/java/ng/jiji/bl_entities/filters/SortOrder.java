/*
 * Pairs a server-side sort slug with its display title; both are fixed at construction and only
 * read back.
 */
package ng.jiji.bl_entities.filters;

/**
 * One way a listing can be sorted: the slug sent to the server and the title shown.
 */
public class SortOrder {

    private final String slug;
    private final String title;

    public SortOrder(String slug, String title) {
        this.slug = slug;
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

}
