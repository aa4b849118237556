/*
 * Select field like a static select, except that id 0 is a real choice and only negative ids mean
 * "no value", so an empty field reports -1. The id lookups used by the selection base class are
 * overridden to accept 0. Picks flow through onSelectValuePicked, which stores, validates, redraws
 * and notifies. A second constructor adds extra validators after those set up by the base class.
 */
package ng.jiji.app.fields.fields;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.fields.delegates.ISelectPickerListener;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.IValidator;
import ng.jiji.bl_entities.fields.UnknownFieldValue;

public class ZeroBasedStaticSelectField<T extends ISelectPickerFieldView>
        extends BaseSelectionField<T>
        implements IValueHolder<IFieldValue>, IFieldViewPickerDelegate, ISelectPickerListener {

    private IFieldValue value;

    public ZeroBasedStaticSelectField(IFieldParams data) {
        super(data);
    }

    /**
     * Extra validators are appended to a new list that starts with the base class's own
     * validators. A null or empty list keeps the base validators unchanged.
     */
    public ZeroBasedStaticSelectField(IFieldParams data, List<? extends IValidator> validators) {
        super(data);

        if (validators != null && !validators.isEmpty()) {
            List<IValidator> allvalidators = new ArrayList<>(this.validators);
            allvalidators.addAll(validators);
            this.validators = allvalidators;
        }
    }

    @Override
    protected void setupView(T view) {
        super.setupView(view);
        view.setDelegate(this);
    }

    @Override
    public final void setValue(IFieldValue value) {
        // An UnknownFieldValue with id 0 or above is resolved against the possible values, so a
        // placeholder with id 0 becomes the real entry for 0.
        if (value instanceof UnknownFieldValue && !(value.getId() < 0 || getPossibleValues() == null)) {
            this.setValue(findAttrValue(value.getId()));
        } else this.value = value;
    }

    @Override
    String findAttrValueTitle(int valueId) {
        String val = null;
        // Unlike the base lookup, id 0 is searched too; negative ids return null without a search.
        if (valueId >= 0) {
            Optional<? extends IFieldValue> attrValue = Stream.of(getPossibleValues())
                    .filter(it -> it.getId() == valueId).findFirst();

            if (attrValue.isPresent()) {
                val = attrValue.get().getTitle();
            }
        }

        return val;
    }

    @Override
    IFieldValue revealRealAttrValue(IFieldValue value) {
        // Ids of 0 or above are matched by id. A negative id falls back to matching by name, so a
        // value known only by name can still be resolved.
        if (value.getId() >= 0) {
            return findAttrValue(value.getId());
        } else {
            return Stream.of(getPossibleValues())
                    .filter(it -> it.getName().equals(value.getName()))
                    .findFirst().orElse(null);
        }
    }

    @Override
    IFieldValue findAttrValue(int valueId) {
        // Negative ids and a list that is not loaded both give null.
        if (valueId < 0 || getPossibleValues() == null) {
            return null;
        } else {
            return Stream.of(getPossibleValues())
                    .filter(it -> it.getId() == valueId)
                    .findFirst()
                    .orElse(null);
        }
    }

    public void updateValue(IFieldValue value) {
        setValue(value);
        showValue();
    }

    @Override
    public void showValue() {
        withView(it -> {
            if (value == null) {
                it.clearValue();
                it.showFieldState(ValueState.UNKNOWN);
            } else {
                it.showValue(value.getTitle());
                it.showFieldState(ValueState.OK);
            }
        });
    }

    @Override
    public void clearValue() {
        this.value = null;

        withView(it -> {
            it.clearValue();
            it.showFieldState(ValueState.UNKNOWN);
        });
    }

    @Override
    public String userReadableValue() {
        return value == null ? "" : value.getTitle();
    }

    @Override
    public void openPicker() {
        showFieldError(null);
        super.openPicker();
    }

    public int getValueId() {
        // -1 marks an empty field because 0 is a valid choice. For example, a stored "None" entry
        // with id 0 returns 0, and isValueEmpty is false.
        return value == null ? -1 : value.getId();
    }

    @Override
    public void onSelectValuePicked(int attributeId, IFieldValue newVal) {
        // the same item was picked again
        if ((value == null && newVal == null)
                || (value != null && value.isEqual(newVal))) {
            return;
        }

        showFieldError(null);

        // Only a null pick or a negative id clears the field here; a pick with id 0 and a name is
        // stored like any other.
        if (newVal == null || newVal.getId() < 0) {
            updateValue(null);
        } else if (newVal.getName() != null && !newVal.getName().isEmpty()) {
            setValue(newVal);

            // The new value is stored either way, but the view is updated here only when
            // validation passes.
            if (validateValue()) {
                withView(it -> {
                    it.showError(null);
                    it.showFieldState(newVal.getId() >= 0 ?
                            ValueState.OK : ValueState.UNKNOWN);

                    it.showValue(value.getTitle());
                });
            }
        }

        // Reached on every pick except an exact repeat, including picks with an empty name that
        // changed nothing.
        notifyFieldValueChanged();
    }

    @Override
    public IFieldValue getValue() {
        // The stored id is resolved again against the possible values, so the result is null when
        // the list is not loaded.
        return findAttrValue(getValueId());
    }

    @Override
    public FieldType getType() {
        return FieldType.SELECT;
    }

    @Override
    public CharSequence findFirstValidationError() {
        return null;
    }

    @Override
    public boolean isValueEmpty() {
        // Empty only when no value is stored, since a stored value's id is checked against -1
        // here.
        return getValueId() < 0;
    }

}
