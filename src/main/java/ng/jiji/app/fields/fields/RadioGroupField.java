/*
 * Backs a single-choice field drawn as a group of radio buttons. showValue loads the possible
 * values asynchronously, turns them into (id, title) pairs and hands them to the view with the
 * current id to mark as checked. A tap in the view comes back through onRadioFieldValueChanged,
 * which stores the new id, redraws and notifies listeners.
 */
package ng.jiji.app.fields.fields;

import androidx.core.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.views.fields.select.radio.IRadioFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;

public class RadioGroupField extends BaseSingleSelectionField<IRadioFieldView> {

    RadioGroupField(IFieldParams data) {
        super(data);
    }

    @Override
    protected void setupView(IRadioFieldView view) {
        super.setupView(view);
        view.setListener(this::onRadioFieldValueChanged);
    }

    @Override
    public void showValue() {
        // The view is only updated when loading the possible values succeeds; on failure the radio
        // group keeps whatever it showed before.
        withPossibleValues(res -> {
            if (res.isSuccess()) {
                List<Pair<Integer, String>> data = Stream.of(res.getResult())
                        .map(it -> new Pair<>(it.getId(), it.getTitle()))
                        .collect(Collectors.toList());
                withView(it -> it.showAllValues(data, getValueId()));
            }
        });
    }

    @Override
    public void clearValue() {
        // Listeners are notified only when a value was really set, but the view is redrawn in both
        // cases so no button stays checked.
        if (value != null) {
            value = null;
            notifyValueChanged();
        }
        showValue();
    }

    private void onRadioFieldValueChanged(int value) {
        // Any shown error is cleared on every tap, even when the same button is tapped again.
        showFieldError(null);
        // Re-selecting the current id neither redraws nor notifies listeners.
        if (getValueId() != value) {
            setValueId(value);
            showValue();
            notifyValueChanged();
        }
    }

    @Override
    public String userReadableValue() {
        String val = null;
        // Ids of 0 or below, or possible values not yet loaded, both give an empty string rather
        // than a title lookup.
        if (getValueId() > 0 && getPossibleValues() != null) {
            val = findAttrValueTitle(getValueId());
        }
        return val == null ? "" : val;
    }

    @Override
    public FieldType getType() {
        return FieldType.RADIO;
    }

}
