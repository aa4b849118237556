/*
 * Represents a field value known only by id, by name, or by both. Every other query returns a
 * fixed default: zero count, not checked, not popular and a null unit. Title, raw title and name
 * all return the stored name.
 */
package ng.jiji.bl_entities.fields;

public class UnknownFieldValue implements IFieldValue {

    private final int id;
    private final String name;

    public UnknownFieldValue(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * An id-only value gets an empty name, so isEqual matches it only with fields whose name is
     * also empty.
     */
    public UnknownFieldValue(int id) {
        this.id = id;
        this.name = "";
    }

    public UnknownFieldValue(String name) {
        this.id = 0;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getRawTitle() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEqual(IFieldValue field) {
        return name != null && name.equals(field.getName());
    }

    @Override
    public boolean hasCount() {
        return false;
    }


    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean isPopular() {
        return false;
    }

    @Override
    public boolean isCheckedByDefault() {
        return false;
    }

    @Override
    public String getUnit() {
        return null;
    }
}
