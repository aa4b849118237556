/*
 * Radio-group selection field. The view reports a tapped id to onRadioFieldValueChanged, which
 * stores it through setValueId and notifies the parent listener only when the id differs.
 * showValue obtains the possible values, picks the first option when nothing is selected, and
 * passes the view (id, title) pairs together with the current id.
 */
package ng.jiji.app.fields.fields;

import androidx.core.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.views.fields.select.radio.IRadioFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;

public class BaseRadioGroupField extends BaseSingleSelectionField<IRadioFieldView> {

    public BaseRadioGroupField(IFieldParams attribute) {
        super(attribute);
    }

    @Override
    protected void setupView(IRadioFieldView view) {
        super.setupView(view);
        view.setListener(this::onRadioFieldValueChanged);
    }


    @Override
    public void showValue() {
        withPossibleValues(r -> {
            if (r.isSuccess()) {
                List<? extends IFieldValue> attrValues = r.getResult();
                List<Pair<Integer, String>> list = Stream.of(attrValues)
                        .map(a -> new Pair<>(a.getId(), a.getTitle()))
                        .collect(Collectors.toList());
                // With no selection (getValueId() is -1, or any id <= 0) and a non-empty list, the
                // first option becomes the value, so the group always has one checked item; no
                // change notification is sent for this default.
                if (getValueId() <= 0 && !attrValues.isEmpty())
                    setValue(attrValues.get(0));
                withView(v -> v.showAllValues(list, getValueId()));
            }
        });
    }

    @Override
    public void clearValue() {
        setValue((IFieldValue) null);
        showValue();
        notifyValueChanged();
    }

    @Override
    public String userReadableValue() {
        String title = null;
        if (getValueId() > 0 && getPossibleValues() != null)
            title = findAttrValueTitle(getValueId());
        return title == null ? "" : title;
    }

    private void onRadioFieldValueChanged(int id) {
        showFieldError(null);
        // Repeated taps on the already selected option still clear the error but do not notify the
        // listener again.
        if (getValueId() != id) {
            setValueId(id);
            notifyValueChanged();
        }
    }

    @Override
    public FieldType getType() {
        return FieldType.RADIO;
    }

}
