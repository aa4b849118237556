/*
 * Turns field definitions into form fields, either one at a time through createField or in bulk
 * through createFields, which is what BaseForm.Builder calls.
 */
package ng.jiji.app.fields.form;

import java.util.LinkedHashMap;
import java.util.List;

import ng.jiji.app.fields.fields.BaseFormField;

public interface IFieldFactory<FieldType> {

    BaseFormField<?> createField(FieldType definition);

    /**
     * Keeps definition order and drops definitions for which createField returns null. A repeated
     * definition keeps its first position, but its field is replaced by the last one created.
     */
    default LinkedHashMap<FieldType, ? extends BaseFormField<?>> createFields(List<FieldType> definitions) {
        LinkedHashMap<FieldType, BaseFormField<?>> fields = new LinkedHashMap<>();
        for (FieldType definition: definitions) {
            BaseFormField<?> field = createField(definition);
            if (field != null) {
                fields.put(definition, field);
            }
        }
        return fields;
    }

}
