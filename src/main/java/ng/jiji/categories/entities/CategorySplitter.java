/*
 * Category placeholder with empty name, slug and image that carries only an id and a target price.
 */
package ng.jiji.categories.entities;

public class CategorySplitter extends Category {

    public CategorySplitter(int id, float targetPrice) {
        super(id, 0, "", "", 0, targetPrice, "");
    }
}
