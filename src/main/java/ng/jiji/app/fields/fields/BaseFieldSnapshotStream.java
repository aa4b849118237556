/*
 * Copies values between form fields and a snapshot of type Snapshot, in either direction. read and
 * write switch on each field's type to pick a typed hook, and move the value through the field's
 * IValueHolder cast, or for category and region fields through their own getters. Every hook here
 * returns null or ignores its input, so a subclass overrides only the hooks for the types its
 * snapshot stores. An unoverridden type reads as null into the field and is skipped on write. The
 * list methods apply read or write one field at a time, keyed either by each field's own attribute
 * or by a parallel descriptor list.
 */
package ng.jiji.app.fields.fields;

import androidx.core.util.Pair;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import ng.jiji.bl_entities.fields.HoursMinutes;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.IFilterRange;
import ng.jiji.bl_entities.fields.MonthYear;
import ng.jiji.categories.entities.Category;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.collections.Triple;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.location.AddressLocation;

public abstract class BaseFieldSnapshotStream<Snapshot> implements IFieldSnapshotStream {


    /**
     * Target of every read and write; it is final, so one stream instance always works on the same
     * snapshot, shared by all calls.
     */
    protected final Snapshot snapshot;


    public BaseFieldSnapshotStream(Snapshot snapshot) {
        this.snapshot = snapshot;
    }


    @Override
    public void writeList(Collection<? extends BaseFormField<?>> fields) {
        for (BaseFormField<?> field: fields) {
            write(field.getAttribute(), field);
        }
    }

    /**
     * Pairs descriptors and fields by index instead of using each field's own attribute, so a
     * field can be written under a different descriptor. Lists of unequal length are cut to the
     * shorter one: with 3 descriptors and 5 fields, only the first 3 fields are written and the
     * last 2 are skipped without error.
     */
    public void writeList(List<? extends IFieldParams> fieldParams, List<? extends BaseFormField<?>> fields) {
        for (int i = 0, l = Math.min(fieldParams.size(), fields.size()); i < l; i++) {
            write(fieldParams.get(i), fields.get(i));
        }
    }

    @Override
    public void readList(Collection<? extends BaseFormField<?>> fields) {
        for (BaseFormField<?> field: fields) {
            read(field.getAttribute(), field);
        }
    }

    /**
     * Same index pairing as the write variant; fields past the end of the shorter list keep their
     * current values.
     */
    public void readList(List<? extends IFieldParams> fieldParams, List<? extends BaseFormField<?>> fields) {
        for (int i = 0, l = Math.min(fieldParams.size(), fields.size()); i < l; i++) {
            read(fieldParams.get(i), fields.get(i));
        }
    }

    /**
     * Unchecked cast: every field passed here must implement IValueHolder or a ClassCastException
     * is thrown. T is inferred at the call site and not checked until the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getValue(BaseFormField<?> field) {
        return (T) (((IValueHolder)field).getValue());
    }

    /**
     * Has the same IValueHolder requirement; the value is handed over without a type check, so a
     * hook returning the wrong type for the field is not caught here.
     */
    protected <T> void setValue(BaseFormField<?> field, T value) {
        //noinspection unchecked
        ((IValueHolder)field).setValue(value);
    }


    @SuppressWarnings("unchecked")
    public void read(BaseFormField<?> field) {
        read(field.getAttribute(), field);
    }

    /**
     * Dispatches on the field's type value, not its Java class, so SELECT and RADIO share one
     * hook, as do the three string-like types. The descriptor selects what is read from the
     * snapshot. Each branch stores the hook's result straight into the field, null included, so
     * any read that reaches a hook overwrites the field's previous value.
     */
    public void read(IFieldParams descriptor, BaseFormField<?> field) {
        switch (field.getType()) {
            case SELECT:
            case RADIO:
                setValue(field, readSelectValue(descriptor));
                break;
            case MULTI_SELECT:
                setValue(field, readMultiSelectValue(descriptor));
                break;
            case INPUT_NUMBER:
                setValue(field, readNumberValue(descriptor));
                break;
            case INPUT_STRING:
            case PACKAGES:
            case INPUT_STRING_STATUS:
                setValue(field, readStringValue(descriptor));
                break;
            case CATEGORY:
                setValue(field, readCategoryValue(descriptor));
                break;
            case REGION:
                setValue(field, readRegionValue(descriptor));
                break;
            case CHECKBOX:
                setValue(field, readCheckboxValue(descriptor));
                break;
            case ADDRESS:
                setValue(field, readAddressValue(descriptor));
                break;
            case LOCATION:
                setValue(field, readLocationValue(descriptor));
                break;
            case NUMBER_RANGE:
                // The hook also gets the field's own range parameters; the field must be a
                // NumbersRangeField here, or the cast throws.
                setValue(field, readNumbersRangeValue(descriptor, ((NumbersRangeField)field).getRangeParams()));
                break;
            case DATE_RANGE:
                setValue(field, readDateRangeValue(descriptor));
                break;
            case HOURS_RANGE:
                setValue(field, readHoursRangeValue(descriptor));
                break;
            case DAYS_OF_WEEK:
                setValue(field, readDaysOfWeekField(descriptor));
                break;
            case FILE:
                setValue(field, readFileFieldValue(descriptor));
                break;
            case DOCUMENT:
                setValue(field, readDocumentFieldValue(descriptor));
                break;
            // Price reads need two more descriptors, the field's price-type and price-period
            // attributes, and the hook returns one three-part value for all of them.
            case PRICE: {
                PriceField priceField = (PriceField)field;
                setValue(field, readPriceValue(descriptor, priceField.getPriceTypeAttribute(), priceField.getPricePeriodAttribute()));
                break;
            }
            case UNKNOWN:
                setValue(field, readUnknownValue(descriptor));
                break;
            // Reached only for a type value that no case lists; the message names the field's
            // class rather than the type value.
            default:
                throw new RuntimeException("Unknown field class: " + field.getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    public void write(BaseFormField<?> field) {
        write(field.getAttribute(), field);
    }

    /**
     * Mirror of read. Each case takes the field's value with getValue and casts it to the type the
     * hook expects, so a stored value of another type fails here with ClassCastException. Category
     * and region fields are written from their own getters instead of from the value holder.
     */
    public void write(IFieldParams attribute, BaseFormField<?> field) {
        switch (field.getType()) {
            case SELECT:
            case RADIO:
                //noinspection unchecked
                writeSelectValue(attribute, (IFieldValue)getValue(field));
                break;
            case MULTI_SELECT:
                //noinspection unchecked
                writeMultiSelectValue(attribute, (Set<IFieldValue>)getValue(field));
                break;
            case INPUT_NUMBER:
                writeNumberValue(attribute, (Number)getValue(field));
                break;
            case INPUT_STRING:
            case PACKAGES:
            case INPUT_STRING_STATUS:
                writeStringValue(attribute, (String)getValue(field));
                break;
            case CATEGORY:
                writeCategoryValue(attribute, ((CategoryField)field).getCategory());
                break;
            case REGION:
                writeRegionValue(attribute, ((RegionField)field).getRegion());
                break;
            case CHECKBOX:
                // The primitive parameter cannot hold null, so a null checkbox value is written
                // as false.
                writeCheckboxValue(attribute, Boolean.TRUE.equals(getValue(field)));
                break;
            case ADDRESS:
                writeAddressValue(attribute, (AddressLocation) getValue(field));
                break;
            case LOCATION:
                writeLocationValue(attribute, (AddressLocation) getValue(field));
                break;
            case NUMBER_RANGE:
                // The Pair cast is unchecked, so wrong element types inside the pair pass here and
                // only fail where the hook uses them.
                writeNumbersRangeValue(attribute, (Pair<Number, Number>) getValue(field), ((NumbersRangeField)field).getRangeParams());
                break;
            case DATE_RANGE:
                writeDateRangeValue(attribute, (Pair<MonthYear, MonthYear>) getValue(field));
                break;
            case HOURS_RANGE:
                writeHoursRangeValue(attribute, (Pair<HoursMinutes, HoursMinutes>) getValue(field));
                break;
            case DAYS_OF_WEEK:
                // Days of the week travel as a boolean array, passed to the hook as is, including
                // null.
                writeDaysOfWeekField(attribute, (boolean[])getValue(field));
                break;
            case FILE:
                writeFileFieldValue(attribute, (FileUtils.FileUriInfo) getValue(field));
                break;
            case DOCUMENT:
                writeDocumentFieldValue(attribute, (FileUtils.FileUriInfo) getValue(field));
                break;
            case PRICE: {
                PriceField priceField = (PriceField)field;
                // Unlike readPriceValue, the value comes last here, after both extra attributes.
                writePriceValue(attribute, priceField.getPriceTypeAttribute(), priceField.getPricePeriodAttribute(), (Triple<Long, Integer, String>)getValue(field));
                break;
            }
            case UNKNOWN:
                writeUnknownValue(attribute, getValue(field));
                break;
            default:
                throw new RuntimeException("Unknown field class: " + field.getClass().getSimpleName());
        }
    }

    /**
     * Default hooks from here to the end: every read returns null and every write ignores its
     * arguments, so subclasses override matching pairs for the types they support.
     */
    protected IFieldValue readSelectValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeSelectValue(IFieldParams attribute, IFieldValue fieldValue) {
    }

    protected Set<IFieldValue> readMultiSelectValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeMultiSelectValue(IFieldParams attribute, Set<IFieldValue> value) {
    }

    protected Number readNumberValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeNumberValue(IFieldParams attribute, Number value) {
    }

    protected String readStringValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeStringValue(IFieldParams attribute, String value) {
    }

    /**
     * The category read yields a String while the write takes a Category, and the region pair
     * below does the same with Integer and Region, so the two sides of a type need not share one
     * representation.
     */
    protected String readCategoryValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeCategoryValue(IFieldParams attribute, Category category) {
    }

    protected Integer readRegionValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeRegionValue(IFieldParams attribute, Region region) {
    }

    protected Boolean readCheckboxValue(IFieldParams descriptor) {
        return null;
    }

    /**
     * Takes a primitive, so this hook never sees null; write maps a null checkbox value to false
     * before calling it.
     */
    protected void writeCheckboxValue(IFieldParams attribute, boolean value) {
    }

    protected void writeAddressValue(IFieldParams attribute, AddressLocation value) {
    }

    protected AddressLocation readAddressValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeLocationValue(IFieldParams attribute, AddressLocation value) {
    }

    protected AddressLocation readLocationValue(IFieldParams descriptor) {
        return null;
    }

    /**
     * Receives the same range parameters that read passes from NumbersRangeField.getRangeParams.
     */
    protected Pair<Number, Number> readNumbersRangeValue(IFieldParams descriptor, Pair<IFilterRange, IFilterRange> rangeDescriptor) {
        return null;
    }

    protected void writeNumbersRangeValue(IFieldParams attribute, Pair<Number, Number> value, Pair<IFilterRange, IFilterRange> rangeDescriptor) {
    }

    protected Pair<MonthYear, MonthYear> readDateRangeValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeDateRangeValue(IFieldParams attribute, Pair<MonthYear, MonthYear> value) {
    }

    protected Pair<HoursMinutes, HoursMinutes> readHoursRangeValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeHoursRangeValue(IFieldParams attribute, Pair<HoursMinutes, HoursMinutes> value) {
    }

    protected boolean[] readDaysOfWeekField(IFieldParams descriptor) {
        return null;
    }

    protected void writeDaysOfWeekField(IFieldParams attribute, boolean[] value) {
    }

    protected FileUtils.FileUriInfo readFileFieldValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeFileFieldValue(IFieldParams attribute, FileUtils.FileUriInfo value) {
    }

    protected FileUtils.FileUriInfo readDocumentFieldValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeDocumentFieldValue(IFieldParams attribute, FileUtils.FileUriInfo value) {
    }

    /**
     * Two extra descriptors accompany the price descriptor; the default ignores all three.
     */
    protected Triple<Long, Integer, String> readPriceValue(IFieldParams descriptor, IFieldParams priceTypeDescriptor, IFieldParams pricePeriodDescriptor) {
        return null;
    }

    protected void writePriceValue(IFieldParams attribute, IFieldParams priceTypeAttribute, IFieldParams pricePeriodAttribute, Triple<Long, Integer, String> triple) {
    }

    /**
     * Hooks for UNKNOWN fields carry an untyped Object, since no value type is known for them.
     */
    protected Object readUnknownValue(IFieldParams descriptor) {
        return null;
    }

    protected void writeUnknownValue(IFieldParams attribute, Object objectValue) {
    }

}
