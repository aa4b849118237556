/*
 * Holds one region's id, parent id, name, slug, two flags (selectable parent and popular) and
 * optional category ids, and converts it to a JSONObject or to and from an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: id, parent id, name,
 * slug, the two flag ints, then a category count followed by the array itself. Equality and hash
 * code depend only on id, so two instances with the same id but different names count as equal.
 */
package ng.jiji.regions.entities;

import android.os.Parcel;
import android.os.Parcelable;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class Region implements Parcelable {
    public int id;
    public int parentId;
    public String name;
    public String slug;
    /**
     * Starts at -1, and no method here changes it.
     */
    public int foundAds = -1;
    public int level = 0;
    public int[] categoryIds;

    private boolean isSelectableParent;
    private boolean isPopular;

    public Region(int id, int parentId, String name, String slug, boolean isSelectableParent, boolean isPopular, int[] categoryIds) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.slug = slug;
        this.isSelectableParent = isSelectableParent;
        this.isPopular = isPopular;
        this.categoryIds = categoryIds;
    }

    public Region(int id, int parentId, String name, String slug) {
        this(id, parentId, name, slug, false, false, null);
    }

    public JSONObject getAsJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("parent_id", parentId);
            object.putOpt("name", name);
            object.putOpt("slug", slug);
            // Each flag is written only when true, so a false flag leaves its key absent instead
            // of storing false.
            if (isSelectableParent) {
                object.put("is_selectable", isSelectableParent);
            }
            if (isPopular) {
                object.put("is_popular", isPopular);
            }
            if (categoryIds != null) {
                object.put("category_ids", JSON.fromIntArray(categoryIds));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeInt(isSelectableParent ? 1 : 0);
        dest.writeInt(isPopular ? 1 : 0);
        // An empty array is written the same way as null, as a count of 0, so after a parcel round
        // trip an empty array comes back as null.
        if (categoryIds != null && categoryIds.length > 0) {
            dest.writeInt(categoryIds.length);
            dest.writeIntArray(categoryIds);
        } else {
            // the reader always expects a count
            dest.writeInt(0);
        }
    }

    public Region(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        slug = in.readString();
        // If reading the flags or the categories throws, both flags fall back to false and the
        // categories to null, while id, parent id, name and slug keep the values already read.
        try {
            isSelectableParent = in.readInt() == 1;
            isPopular = in.readInt() == 1;
            // n is the count written just before the array; a count of 0 leaves categoryIds null.
            int n = in.readInt();
            if (n > 0) {
                categoryIds = new int[n];
                in.readIntArray(categoryIds);
            }
        } catch (Exception e) {
            categoryIds = null;
            isPopular = isSelectableParent = false;
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id, which matches hashCode returning id.
        return o instanceof Region && ((Region) o).id == id;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean isSelectableParent() {
        return isSelectableParent;
    }

    public void setIsSelectableParent(boolean isSelectableParent) {
        this.isSelectableParent = isSelectableParent;
    }

    /**
     * Being protected, this can only be called from subclasses and from classes in the same
     * package.
     */
    protected void setName(String name) {
        this.name = name;
    }

    public boolean isPopular() {
        return isPopular;
    }
}
