/*
 * Holds one category record, built from a JSON object, from explicit values or from a Parcel, and
 * turned back into JSON or a Parcel. Equality and hash code rest on id alone, so copies with other
 * names still match. The Parcel constructor and writeToParcel must keep the same field order, and
 * neither carries totalAds or the read-only flag.
 */
package ng.jiji.categories.entities;

import android.os.Parcel;
import android.os.Parcelable;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class Category implements Parcelable {

    public static final Creator<Category> CREATOR = new Creator<Category>() {

        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    /**
     * Sentinel with id 0 and parent 0; since equality uses only id, any category with id 0 equals
     * it.
     */
    public static final Category ALL_CATEGORIES = new Category(0, 0, "All Categories", "", 0,
            Float.parseFloat("0.01"), "");
    public int id;
    public int parentId;
    public String name;
    public String slug;
    public int totalAds;
    public float targetPrice;
    public String image;
    /**
     * Set only through setIsSelectableParent or a Parcel; the JSON constructor leaves it false.
     */
    private boolean isSelectableParent = false;
    /**
     * Read only from the JSON "readonly" key; a Parcel round trip resets it to false.
     */
    private boolean isReadOnly = false;

    public Category(Parcel p) {
        id = p.readInt();
        parentId = p.readInt();
        name = p.readString();
        slug = p.readString();
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        isSelectableParent = p.readInt() == 1;
        targetPrice = p.readFloat();
        image = p.readString();
    }

    public Category(JSONObject object) {
        id = object.optInt("id");
        name = JSON.optString(object, "name");
        slug = JSON.optString(object, "slug");
        parentId = object.optInt("parent_id", 0);
        totalAds = object.optInt("total_ads", 0);
        isReadOnly = object.optBoolean("readonly", false);
        // A missing "target_price" yields 0.01, the same default that ALL_CATEGORIES uses.
        targetPrice = (float) object.optDouble("target_price",
                Double.parseDouble("0.01"));
        image = JSON.optString(object, "image_v2", "");
    }

    public Category(int id, int parentId, String title, String slug, int totalAds, float targetPrice,
                    String image) {
        this.id = id;
        this.parentId = parentId;
        this.name = title;
        this.slug = slug;
        this.totalAds = totalAds;
        this.targetPrice = targetPrice;
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each put sits in its own try, so a failing key leaves the others written; target_price and
     * readonly are never written.
     */
    public JSONObject getAsJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result.put("parent_id", parentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result.put("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result.put("slug", slug);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result.put("total_ads", totalAds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The key is added only when the flag is true, so false is expressed by its absence.
        if (isSelectableParent) {
            try {
                result.put("is_selectable", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            result.put("image_v2", image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(id);
        p.writeInt(parentId);
        p.writeString(name);
        p.writeString(slug);
        p.writeInt(isSelectableParent ? 1 : 0);
        p.writeFloat(targetPrice);
        p.writeString(image);
    }

    /**
     * The copy keeps every constructor field but starts with both flags false, and it still equals
     * this instance because the ids match.
     */
    public Category cloneWithName(String title) {
        return new Category(id, parentId, title, slug, totalAds, targetPrice, image);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Category && ((Category) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public int getTotalAds() {
        return totalAds;
    }

    public boolean isSelectableParent() {
        return isSelectableParent;
    }

    public void setIsSelectableParent(boolean value) {
        isSelectableParent = value;
    }

    @Override
    public String toString() {
        return name;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }
}
