/*
 * Reads and writes form field values as entries of an IMap snapshot, mostly under the field's own
 * name, as the per-type read and write hooks of BaseFieldSnapshotStream. Each writer either stores
 * a normalized value or removes the key when the value counts as empty (null, empty text, an id of
 * zero or less, or an unknown coordinate), so the matching reader returns null or a default for an
 * absent key. Several readers catch parse failures, print the stack trace and fall back to null or
 * an empty object. Some types use other keys: address coordinates use shared "latitude" and
 * "longitude" keys, category and region also write a "parent_" key, and ranges use key names taken
 * from the range attribute or from the filter definitions.
 */
package ng.jiji.app.fields.fields;

import android.net.Uri;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import ng.jiji.bl_entities.ad.AdvertPriceType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.IFilterRange;
import ng.jiji.bl_entities.fields.IRangeAttribute;
import ng.jiji.bl_entities.fields.MonthYear;
import ng.jiji.bl_entities.fields.UnknownFieldValue;
import ng.jiji.categories.entities.Category;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.collections.Triple;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.json.IMap;
import ng.jiji.utils.json.IReadableList;
import ng.jiji.utils.location.AddressLocation;
import ng.jiji.utils.numbers.Numbers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Field snapshot stream backed by an {@link IMap}.
 */
public class MapSnapshotStream extends BaseFieldSnapshotStream<IMap> {

    private boolean isRequestDataOnly;

    public MapSnapshotStream(IMap data) {
        super(data);

        isRequestDataOnly = false;
    }

    public MapSnapshotStream(IMap data, boolean isRequestDataOnly) {
        super(data);

        this.isRequestDataOnly = isRequestDataOnly;
    }

    //region implementation

    @Override
    protected Triple<Long, Integer, String> readPriceValue(
            IFieldParams priceField,
            IFieldParams priceTypeField,
            IFieldParams pricePeriodField) {
        // Stays 0 when the key is missing, empty or unparseable, so 0 means no price.
        long price = 0L;

        try {
            if (snapshot.has(priceField.getName())) {
                String text = snapshot.getString(priceField.getName());
                if (text != null && !text.isEmpty()) {
                    // NumberFormat.getInstance uses the default locale, so that locale's grouping
                    // separators are accepted, and longValue drops any fraction; in a US locale
                    // "1,500.7" parses to 1500.7 and becomes 1500. A ParseException, or any other
                    // failure, is caught below and price stays 0.
                    price = NumberFormat.getInstance().parse(text).longValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults to 0 when there is no price type field or no stored value.
        int priceType = 0;
        if (priceTypeField != null) {
            priceType = snapshot.getInt(priceTypeField.getName(), 0);
        }

        String pricePeriod = null;
        if (pricePeriodField != null) {
            pricePeriod = snapshot.getString(pricePeriodField.getName());
        }

        // Same order the writer expects: left is the amount, middle the type id, right the period
        // id, which may be null.
        return Triple.of(price, priceType, pricePeriod);
    }

    @Override
    protected void writePriceValue(
            IFieldParams priceField,
            IFieldParams priceTypeField,
            IFieldParams pricePeriodField,
            Triple<Long, Integer, String> value) {

        if (priceTypeField != null) {
            // A negative type removes the key, while 0 is still stored.
            if (value.middle >= 0) {
                snapshot.put(priceTypeField.getName(), value.middle);
            } else {
                snapshot.remove(priceTypeField.getName());
            }
        }

        // The amount is kept only when the type requires a price and the amount is positive;
        // otherwise the key is removed, so an earlier amount does not remain once a type without a
        // price is chosen.
        if (AdvertPriceType.isPriceRequired(value.middle) && value.left > 0) {
            snapshot.put(priceField.getName(), value.left);
        } else {
            snapshot.remove(priceField.getName());
        }

        if (pricePeriodField != null) {
            if (value.right != null) {
                snapshot.put(pricePeriodField.getName(), value.right);
            } else {
                snapshot.remove(pricePeriodField.getName());
            }
        }
    }

    @Override
    protected String readStringValue(IFieldParams field) {
        String value = snapshot.getString(field.getName());

        // Empty text is normalized to null, matching writeStringValue, which removes the key for
        // null or empty text.
        return (value != null && !value.isEmpty()) ? value : null;
    }

    @Override
    protected void writeStringValue(IFieldParams field, String value) {
        if (value != null && !value.isEmpty()) {
            snapshot.put(field.getName(), value);
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected Number readNumberValue(IFieldParams field) {
        try {
            String value = snapshot.getString(field.getName());

            // Only non-empty text is parsed; a parse failure is caught below and the result is
            // null.
            return (value != null && !value.isEmpty()) ?
                    Numbers.parse(value) :
                    null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void writeNumberValue(IFieldParams field, Number value) {
        if (value == null) {
            snapshot.remove(field.getName());
        } else {
            // Stored as text so that readNumberValue can read it back with getString and
            // Numbers.parse.
            snapshot.put(field.getName(), Numbers.toString(value));
        }
    }

    @Override
    protected Boolean readCheckboxValue(IFieldParams field) {
        // An absent key gives null, which tells "never set" apart from false; writeCheckboxValue
        // always stores a value, so after any write this returns true or false.
        return (!snapshot.has(field.getName())) ?
                null :
                snapshot.getBoolean(field.getName(), false);
    }

    @Override
    protected void writeCheckboxValue(IFieldParams field, boolean value) {
        snapshot.put(field.getName(), value);
    }

    @Override
    protected AddressLocation readAddressValue(IFieldParams field) {
        // Coordinates come from the shared "longitude" and "latitude" keys rather than from the
        // field's name, with Double.MAX_VALUE meaning unknown; the longitude is passed first, in
        // the same argument order as readLocationValue.
        return new AddressLocation(
                snapshot.getDouble("longitude", Double.MAX_VALUE),
                snapshot.getDouble("latitude", Double.MAX_VALUE),
                snapshot.getString(field.getName())
        );
    }

    @Override
    protected void writeAddressValue(IFieldParams field, AddressLocation value) {
        if (value.getAddress() != null) {
            snapshot.put(field.getName(), value.getAddress());
        } else {
            snapshot.remove(field.getName());
        }

        // Coordinates are stored only when both are known; otherwise both keys are removed
        // together, so half a pair never remains.
        if (value.getLatitude() != Double.MAX_VALUE &&
                value.getLongitude() != Double.MAX_VALUE) {
            snapshot.put("latitude", value.getLatitude());
            snapshot.put("longitude", value.getLongitude());
        } else {
            snapshot.remove("latitude", "longitude");
        }
    }

    @Override
    protected AddressLocation readLocationValue(IFieldParams field) {
        try {
            String value = snapshot.getString(field.getName());

            final String separator = ",";

            // writeLocationValue stores "latitude, longitude"; for example "1.5000000000,
            // 2.2500000000" splits into "1.5000000000" and " 2.2500000000", which are trimmed and
            // parsed, and element 1 (the longitude) goes first to the constructor, with empty
            // address text.
            if (value != null && !value.isEmpty() && value.contains(separator)) {
                String[] coordinates = value.split(separator);

                return new AddressLocation(
                        Double.parseDouble(coordinates[1].trim()),
                        Double.parseDouble(coordinates[0].trim()),
                        "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing value, a value without the separator, or one that fails to parse yields a
        // default AddressLocation.
        return new AddressLocation();
    }

    @Override
    protected void writeLocationValue(IFieldParams field, AddressLocation value) {
        if (value.getLatitude() != Double.MAX_VALUE &&
                value.getLongitude() != Double.MAX_VALUE) {
            // Locale.US forces '.' as the decimal point, so the ',' stays the only separator; with
            // a comma-decimal locale readLocationValue would split the text at the wrong place.
            snapshot.put(
                    field.getName(),
                    String.format(Locale.US, "%.10f, %.10f", value.getLatitude(), value.getLongitude()));
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected boolean[] readDaysOfWeekField(IFieldParams field) {
        // All seven days default to false, and the stored list is used only when it holds exactly
        // seven entries; any other size is ignored entirely.
        boolean[] value = new boolean[7];

        try {
            IReadableList list = snapshot.getList(field.getName());

            if (list != null && list.getSize() == 7) {
                for (int i = 0; i < list.getSize(); ++i) {
                    value[i] = list.getBoolean(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    protected void writeDaysOfWeekField(IFieldParams field, boolean[] value) {
        // always put something
        JSONArray list = new JSONArray();

        // The array length is not checked here; a list of any length other than seven is later
        // ignored by readDaysOfWeekField.
        for (boolean dayValue : value) {
            list.put(dayValue);
        }

        snapshot.put(field.getName(), list);
    }

    @Override
    protected String readCategoryValue(IFieldParams field) {
        // Returns the stored id as text, while writeCategoryValue stores the numeric category id.
        if (snapshot.has(field.getName())) {
            return snapshot.getString(field.getName(), null);
        } else {
            return null;
        }
    }

    @Override
    protected void writeCategoryValue(IFieldParams field, Category value) {
        // Only a positive id is stored, together with the parent id under "parent_" plus the field
        // name.
        if (value != null && value.id > 0) {
            snapshot.put(field.getName(), value.id);
            snapshot.put("parent_" + field.getName(), value.parentId);
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected Integer readRegionValue(IFieldParams field) {
        if (snapshot.has(field.getName())) {
            // writeRegionValue never stores an id of zero or less, so 0 here means no region, both
            // for a missing key and for a stored 0.
            return snapshot.getInt(field.getName(), 0);
        }
        return 0;
    }

    @Override
    protected void writeRegionValue(IFieldParams field, Region value) {
        if (value != null && value.id > 0) {
            snapshot.put(field.getName(), value.id);
            snapshot.put("parent_" + field.getName(), value.parentId);
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected IFieldValue readSelectValue(IFieldParams field) {
        if (snapshot.has(field.getName())) {
            // Only the numeric id is kept in the snapshot, so the value comes back as an
            // UnknownFieldValue holding that id.
            return new UnknownFieldValue(snapshot.getInt(field.getName()));
        }
        return null;
    }

    @Override
    protected void writeSelectValue(IFieldParams field, IFieldValue value) {
        // An id of zero or less counts as no selection and removes the key.
        if (value != null && value.getId() > 0) {
            snapshot.put(field.getName(), value.getId());
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected Set<IFieldValue> readMultiSelectValue(IFieldParams field) {
        // An absent key or a non-list value gives an empty set, never null; each stored int
        // becomes an UnknownFieldValue.
        if (snapshot.has(field.getName())) {
            IReadableList list = snapshot.getList(field.getName());
            if (list != null) {
                return new HashSet<>(Stream.of(list.intIterator())
                        .map(i -> (IFieldValue) new UnknownFieldValue(i))
                        .toList());
            }
        }
        return new HashSet<>();
    }

    @Override
    protected void writeMultiSelectValue(IFieldParams field, Set<IFieldValue> value) {
        // An empty or null set removes the key, so readMultiSelectValue later returns an empty
        // set.
        if (value != null && !value.isEmpty()) {
            JSONArray list = new JSONArray();

            for (IFieldValue item : value) {
                list.put(item.getId());
            }

            snapshot.put(field.getName(), list);
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected Object readUnknownValue(IFieldParams field) {
        // The raw stored object is returned without conversion; writeUnknownValue stores objects
        // as given and removes the key for null.
        return snapshot.get(field.getName());
    }

    @Override
    protected void writeUnknownValue(IFieldParams field, Object value) {
        if (value == null) {
            snapshot.remove(field.getName());
        } else {
            snapshot.put(field.getName(), value);
        }
    }

    @Override
    protected Pair<MonthYear, MonthYear> readDateRangeValue(IFieldParams field) {
        // Only range attributes with both key names are handled; any other field reads as a pair
        // of empty MonthYear values and is left untouched on write.
        if (field instanceof IRangeAttribute) {
            IRangeAttribute rangeAtt = (IRangeAttribute) field;
            String fromKey = rangeAtt.getFromFieldName();
            String toKey = rangeAtt.getToFieldName();
            if (fromKey != null && toKey != null) {
                // Months are stored as "yyyy.MM" text; for example March 2020 becomes "2020.03".
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.US);
                return new Pair<>(
                        MonthYear.parse(format, snapshot.getString(fromKey)),
                        MonthYear.parse(format, snapshot.getString(toKey)));
            }
        }

        return new Pair<>(new MonthYear(), new MonthYear());
    }

    @Override
    protected void writeDateRangeValue(IFieldParams field, Pair<MonthYear, MonthYear> value) {
        if (field instanceof IRangeAttribute) {
            IRangeAttribute rangeAtt = (IRangeAttribute) field;
            String fromKey = rangeAtt.getFromFieldName();
            String toKey = rangeAtt.getToFieldName();
            if (fromKey != null && toKey != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.US);
                // A null formatDate result removes that end's key; each end is stored or removed
                // independently of the other.
                String fromValue = value.first.formatDate(format);
                if (fromValue == null) {
                    snapshot.remove(fromKey);
                } else {
                    snapshot.put(fromKey, fromValue);
                }

                String toValue = value.second.formatDate(format);
                if (toValue == null) {
                    snapshot.remove(toKey);
                } else {
                    snapshot.put(toKey, toValue);
                }
            }
        }
    }

    @Override
    protected Pair<Number, Number> readNumbersRangeValue(
            IFieldParams field,
            Pair<IFilterRange, IFilterRange> definitions) {

        // Keys come from the filter definitions, not from the field name; if either definition or
        // its name is missing, the result is a pair of nulls.
        String fromKey = definitions.first == null ? null : definitions.first.getFilterName();
        String toKey = definitions.second == null ? null : definitions.second.getFilterName();

        if (fromKey != null && toKey != null) {
            String fromString = snapshot.getString(fromKey);
            String toString = snapshot.getString(toKey);

            return new Pair<>(
                    fromString == null ? null : Numbers.parse(fromString),
                    toString == null ? null : Numbers.parse(toString));
        } else {
            return new Pair<>(null, null);
        }
    }

    @Override
    protected void writeNumbersRangeValue(
            IFieldParams field,
            Pair<Number, Number> value,
            Pair<IFilterRange, IFilterRange> definitions) {

        String fromKey = definitions.first == null ? null : definitions.first.getFilterName();
        String toKey = definitions.second == null ? null : definitions.second.getFilterName();

        if (fromKey != null && toKey != null) {
            // A bound is stored only when it differs from the definition's value and is non-zero.
            // With a definition value of 1000, picking 1500 stores 1500, while picking 1000
            // removes the key. The comparison uses longValue, so 1000.4 also counts as 1000 and is
            // removed.
            if (value.first != null &&
                    definitions.first.getValue() != value.first.longValue() &&
                    value.first.longValue() != 0) {
                snapshot.put(fromKey, value.first);
            } else {
                snapshot.remove(fromKey);
            }

            if (value.second != null &&
                    definitions.second.getValue() != value.second.longValue() &&
                    value.second.longValue() != 0) {
                snapshot.put(toKey, value.second);
            } else {
                snapshot.remove(toKey);
            }
        }
    }

    @Override
    protected void writeFileFieldValue(IFieldParams field, FileUtils.FileUriInfo file) {
        // A null or unreadable file leaves any existing key unchanged, unlike
        // writeDocumentFieldValue, which removes it. The info is stored as JSON text that
        // readFileFieldValue parses back.
        if (file != null && file.isReadable) {
            try {
                snapshot.put(field.getName(), file.asJSON().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void writeDocumentFieldValue(IFieldParams field, FileUtils.FileUriInfo file) {
        if (file != null && file.fileUri != null) {
            // Only the URI text is stored, and readDocumentFieldValue rebuilds the info from it
            // with Uri.parse.
            snapshot.put(field.getName(), file.fileUri.toString());
        } else {
            snapshot.remove(field.getName());
        }
    }

    @Override
    protected FileUtils.FileUriInfo readFileFieldValue(IFieldParams field) {
        if (snapshot.has(field.getName())) {
            try {
                // Malformed JSON or a failed construction is caught, printed, and gives null.
                String fileJson = snapshot.getString(field.getName());
                return new FileUtils.FileUriInfo(new JSONObject(fileJson));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    protected FileUtils.FileUriInfo readDocumentFieldValue(IFieldParams field) {
        if (snapshot.has(field.getName())) {
            try {
                String uriString = snapshot.getString(field.getName());
                return new FileUtils.FileUriInfo(Uri.parse(uriString));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    //endregion
}
