/*
 * Holds the two lists parsed from the categories payload, main categories and auctions; the
 * package-private constructor keeps creation inside this package.
 */
package ng.jiji.app.storage.managers;

import java.util.List;

import ng.jiji.categories.entities.Category;

public class CategoriesResponse {
    private final List<Category> categories;
    private final List<Category> auctions;

    CategoriesResponse(List<Category> categories, List<Category> auctions) {
        this.categories = categories;
        this.auctions = auctions;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Category> getAuctions() {
        return auctions;
    }
}
