/*
 * Date field that keeps a java.util.Date internally and exchanges it with the form as a string in
 * the DateFormat built by DateFormatter. The isNow flag marks that the user has not picked a date:
 * the view receives it with the value, and userReadableValue then formats the current time.
 * Picking a date in the view stores it, clears isNow and redraws.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.time.IDayTimeFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.utils.dates.DateFormatter;

public class DateField extends BaseFormField<IDayTimeFieldView>
        implements IValueHolder<String> {


    private boolean isNow = true;
    private Date value = null;
    private final DateFormat dateFormat;

    public DateField(IFieldParams a, String format) {
        super(a);
        dateFormat = new DateFormatter(format).getLocalDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void setupView(IDayTimeFieldView view) {
        super.setupView(view);
        view.setListener(d -> {
            value = d;
            isNow = false;
            showValue();
        });
    }


    @Override
    public void showValue() {
        withView(v -> {
            v.showValue(value, isNow);
            // This field has no validation, so showing a value also clears any error and marks the
            // state OK.
            v.showError(null);
            v.showFieldState(ValueState.OK);
        });
    }

    @Override
    public void clearValue() {
        value = null;
        isNow = true;
        showValue();
    }

    @Override
    public String userReadableValue() {
        return SimpleDateFormat.getDateTimeInstance().format(isNow ? new Date() : value);
    }

    @Nullable
    @Override
    public CharSequence findFirstValidationError() {
        return null;
    }


    @Override
    public FieldType getType() {
        return FieldType.INPUT_STRING;
    }


    @Override
    public void setValue(String val) {
        if (val != null && !val.isEmpty()) {
            try {
                // An unparsable string is only printed, and the previous date stays. isNow is not
                // changed here, so userReadableValue keeps using the current time while the flag
                // is set.
                value = dateFormat.parse(val);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            value = null;
        }

    }

    @Override
    public String getValue() {
        // Returns null while no date is stored, even when isNow is set, so the current time is
        // never sent as the value.
        return value == null ? null : dateFormat.format(value);
    }

}
