/*
 * Holds a named form as an ordered map from field keys to BaseFormField instances and runs each
 * whole-form operation across that map. These operations are saving and loading values through
 * MapSnapshotStream, local and server-side validation, and attaching views. Validation results go
 * to an optional IFieldsErrorTracker, which the Builder sets after creating the fields through an
 * IFieldFactory. Iteration follows the map's insertion order; with the default
 * IFieldFactory.createFields, that is the order in which keys were added to the builder.
 */
package ng.jiji.app.fields.form;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.MapSnapshotStream;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.utils.json.IMap;
import ng.jiji.utils.json.IReadableMap;
import ng.jiji.utils.json.IWritableMap;

public class BaseForm<FieldType> {

    private final String formName;

    protected final LinkedHashMap<FieldType, ? extends BaseFormField<?>> fields;

    /**
     * Optional; when null, validation still runs but nothing is reported.
     */
    private IFieldsErrorTracker errorTracker;


    public BaseForm(String formName, LinkedHashMap<FieldType, ? extends BaseFormField<?>> fields) {
        this.formName = formName;
        this.fields = fields;
    }

    public void setErrorTracker(IFieldsErrorTracker errorTracker) {
        this.errorTracker = errorTracker;
    }

    /**
     * Returns null for a key that has no field, including a definition the factory returned no
     * field for.
     */
    public BaseFormField<?> getField(FieldType fieldParams) {
        return fields.get(fieldParams);
    }

    /**
     * Each field writes its own entry into the given map through the snapshot stream; the cast
     * means the map must also implement IMap, or a ClassCastException is thrown.
     */
    public void saveValues(IWritableMap outMap) {
        new MapSnapshotStream((IMap) outMap).writeList(fields.values());
    }

    public void loadValues(IReadableMap inMap) {
        new MapSnapshotStream((IMap) inMap).readList(fields.values());
    }

    /**
     * validateValue is called on every field with no early stop. The tracker is told only when at
     * least one field fails, and those failures are flagged as found locally.
     */
    public List<? extends BaseFormField<?>> validate() {
        List<? extends BaseFormField<?>> invalidFields = Stream.of(fields.values())
                .filterNot(BaseFormField::validateValue)
                .toList();
        if (errorTracker != null && !invalidFields.isEmpty()) {
            errorTracker.trackValidationErrors(formName, invalidFields, true);
        }
        return invalidFields;
    }

    /**
     * Each field's readValidationError checks the server error map. If no field matches but errors
     * exist, the error keys are reported as unknown instead. An empty map reports nothing, and
     * when some fields match, the unmatched keys are not reported. Example: errors {"title":
     * "..."} with no field returning true yields an empty list and one unknown-fields report.
     */
    public List<? extends BaseFormField<?>> readRemoteValidationErrors(Map<String, String> errors) {
        List<? extends BaseFormField<?>> invalidFields = Stream.of(fields.values())
                .filter(field -> field.readValidationError(errors))
                .toList();
        if (errorTracker != null) {
            if (!invalidFields.isEmpty()) {
                errorTracker.trackValidationErrors(formName, invalidFields, false);
            } else if (!errors.isEmpty()) {
                errorTracker.trackUnknownValidationErrorFields(formName, errors.keySet());
            }
        }
        return invalidFields;
    }

    /**
     * Keys for which the bindings return null leave their fields without a view.
     */
    public void attachFieldViews(IFieldViewBindings<FieldType> bindings) {
        for (Map.Entry<FieldType, ? extends BaseFormField<?>> entry : fields.entrySet()) {
            IFieldView view = bindings.viewForField(entry.getKey());
            if (view != null) {
                entry.getValue().attachView(view);
            }
        }
    }

    public static class Builder<FType> {
        private final String formName;
        private IFieldFactory<FType> factory;
        private IFieldsErrorTracker errorTracker;
        private List<FType> types;

        public Builder(String formName) {
            this.formName = formName;
        }

        public Builder<FType> factory(IFieldFactory<FType> factory) {
            this.factory = factory;
            return this;
        }

        /**
         * The first list passed is kept as is when it is an ArrayList, so later field or fields
         * calls append to the caller's own list. Any other list type is copied first so that it
         * can be appended to.
         */
        public Builder<FType> fields(List<FType> types) {
            if (this.types == null) {
                if (types instanceof ArrayList) {
                    this.types = types;
                } else {
                    this.types = new ArrayList<>(types);
                }
            } else {
                this.types.addAll(types);
            }
            return this;
        }

        public Builder<FType> field(FType type) {
            if (types == null) {
                types = new ArrayList<>();
            }
            this.types.add(type);
            return this;
        }

        public Builder<FType> errorTracker(IFieldsErrorTracker errorTracker) {
            this.errorTracker = errorTracker;
            return this;
        }

        /**
         * The tracker is set after construction, so build works whether or not errorTracker was
         * called; the factory and a key list must have been supplied beforehand.
         */
        public BaseForm<FType> build() {
            BaseForm<FType> form = new BaseForm<>(formName, factory.createFields(types));
            form.setErrorTracker(errorTracker);
            return form;
        }

    }

}
