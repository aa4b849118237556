/*
 * Builds form fields from parameter objects, dropping any for which createFormField returns null.
 */
package ng.jiji.app.fields.fields;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.bl_entities.fields.IFieldParams;

public interface IFormFieldFactory {

	BaseFormField<?> createFormField(IFieldParams fieldParams);

	default LinkedHashMap<IFieldParams, BaseFormField<?>> createFieldsMap(Collection<? extends IFieldParams> attributes) {
		// Insertion order follows the input; each field is keyed by its own getAttribute(), and a
		// later field with an equal key replaces the earlier value while keeping the first
		// position.
		LinkedHashMap<IFieldParams, BaseFormField<?>> result = new LinkedHashMap<>(attributes.size());

		Stream.of(attributes)
				.map(this::createFormField)
				.withoutNulls()
				.forEach(field -> result.put(field.getAttribute(), field));

		return result;
	}

	default List<BaseFormField<?>> createFieldsList(Collection<? extends IFieldParams> fieldParams) {
		return Stream.of(fieldParams)
				.map(this::createFormField)
				.withoutNulls()
				.collect(Collectors.toList());
	}

	default IFormFieldPickerDelegate getFieldPickerDelegate() {
		// Null by default; factories whose fields need pickers override it.
		return null;
	}
}
