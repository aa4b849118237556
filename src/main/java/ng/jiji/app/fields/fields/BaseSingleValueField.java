package ng.jiji.app.fields.fields;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IValidator;

/**
 * This is the simplest value holder field, which just keeps the ValueType in {@link IValueHolder#setValue}
 * and {@link IValueHolder#getValue}.
 *
 * @param <ValueType> data type that holder keeps
 */
abstract class BaseSingleValueField<FieldView extends IFieldView, ValueType>
        extends BaseFormField<FieldView>
        implements IValueHolder<ValueType> {

    private ValueType value;

    BaseSingleValueField(IFieldParams attr) {
        super(attr);
    }

    @Nullable
    @Override
    public CharSequence findFirstValidationError() {
        // The first failing validator's error wins; null means the value passes or no validators
        // exist.
        return validators == null ? null : Stream.of(validators)
                .filter(v -> !v.validate(value))
                .map(IValidator::getError).findFirst().orElse(null);
    }

    @Override
    public void clearValue() {
        this.value = null;
    }

    @Override
    public void setValue(ValueType value) {
        this.value = value;
    }

    @Override
    public final ValueType getValue() {
        return value;
    }

}
