/*
 * Builds Android views for form fields: for each field it picks an IFieldView from the attribute's
 * input type and data type, attaches that view to the field, and collects the view roots in input
 * order. A field gets no view when its input type is null or unmapped, or when attaching throws
 * ClassCastException, so the returned list can be shorter than the input. Both createFieldView
 * overloads are protected, so subclasses can change or extend the mapping.
 */
package ng.jiji.app.fields;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collection;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.IFieldViewFactory;
import ng.jiji.app.fields.fields.IAttributedFormField;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.factory.FormFieldBuilder;
import ng.jiji.app.views.fields.inputs.TextInputView;
import ng.jiji.app.views.fields.time.DateFieldView;
import ng.jiji.bl_entities.fields.IFieldParams;

public class DefaultFieldViewFactory implements IFieldViewFactory {

    /**
     * Used to create or inflate every view this factory makes.
     */
    protected final Context context;

    public DefaultFieldViewFactory(Context context){
        this.context = context;
    }

    protected IFieldView createFieldView(IAttributedFormField field) {
        String inputType = field.getAttribute().getInputType();
        // A null input type means the field has no view. The check also keeps the null out of the
        // string switch, where it would throw NullPointerException.
        if (inputType == null) {
            return null;
        } else {
            return createFieldView(inputType, field.getAttribute().getDataType(), field.getAttribute());
        }
    }

    @Override
    public List<View> createAndBindFieldViews(Collection<? extends IAttributedFormField> fields){
        // Fields that produce null are removed by withoutNulls, and the rest keep the collection's
        // order.
        return Stream.of(fields)
                .map(f -> {
                    IFieldView fv = createFieldView(f);
                    if (fv == null) {
                        return null;
                    }
                    try{
                        // attachView throws ClassCastException when the view class doesn't fit the
                        // field. The error is sent to Crashlytics and only that field is skipped,
                        // so the rest of the form still renders.
                        f.attachView( fv );
                    } catch (ClassCastException e){
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return null;
                    }
                    // The root view, not the IFieldView wrapper, is what goes into the layout.
                    return fv.getRootView();
                })
                .withoutNulls()
                .collect(Collectors.toList());
    }

    protected IFieldView createFieldView(String inputType, String dataType, IFieldParams attribute){
        // Input types not matched here fall through to the final null.
        switch (inputType) {
            case "input":
                // A missing data type is treated as plain text, which also keeps the null out of
                // the inner switch.
                if (dataType == null) {
                    dataType = "str";
                }
                switch (dataType) {
                    // Both unknown data types and "str" break out to the plain text input below,
                    // so ("input", "xyz") gives a text input while ("input", "str_email") gives an
                    // email input.
                    default:
                        break;
                    case "str":
                        break;
                    case "int":
                    case "integer":
                    case "float":
                    case "real":
                    case "double":
                        return FormFieldBuilder.numberInput(context);
                    case "str_email":
                        return FormFieldBuilder.email(context);
                    case "str_phone":
                        return FormFieldBuilder.phone(context);
                    case "bool":
                    case "boolean":
                        return FormFieldBuilder.checkbox(context);
                    case "date_time":
                        return FormFieldBuilder.dateTime(context);
                    case "geo_coordinates":
                        return FormFieldBuilder.map(context);
                }
                return FormFieldBuilder.textInput(context);
            case "textarea":
            case "description":
                return FormFieldBuilder.multilineTextInput(context);
            case "single_select":
            case "region":
            case "single_select_extend":
            case "category":
                return FormFieldBuilder.select(context);
            case "multi_select":
            case "multiselect":
                return FormFieldBuilder.multiSelect(context);
            case "radio":
                return FormFieldBuilder.radio(context);
            case "user_rating":
                // The root of the inflated layout is cast directly to IFieldView.
                return (IFieldView) LayoutInflater.from(context).inflate(R.layout.view_segmented_button, null);
            case "input_extend":
                // Gives the same checkbox view as an "input" field with a boolean data type.
                return FormFieldBuilder.checkbox(context);
            case "label":
                return FormFieldBuilder.label(context);
            case "file":
                return FormFieldBuilder.file(context);
            case "document":
                return FormFieldBuilder.document(context);
            case "person_name":{
                // Built directly instead of through FormFieldBuilder so its keyboard can be set:
                // text class with the person-name variation.
                TextInputView fieldView = new TextInputView(context);
                fieldView.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME    //person name variation
                                        | InputType.TYPE_CLASS_TEXT);  //base type
                return fieldView;
            }
            case "date": {
                return new DateFieldView(context);
            }
            case "price" : {
                return FormFieldBuilder.price(context);
            }
            case "title": {
                // Same view as a plain "input"/"str" field.
                return FormFieldBuilder.textInput(context);
            }
            case "date_range" : {
                return FormFieldBuilder.dateRange(context);
            }
            case "input_info": {
                return FormFieldBuilder.textInputWithInfo(context);
            }
            case "input_status": {
                return FormFieldBuilder.textInputWithStatus(context);
            }
            case "address":{
                return FormFieldBuilder.address(context);
            }
            case "days_of_week":{
                return FormFieldBuilder.daysOfWeek(context);
            }
            case "hours_range":{
                return FormFieldBuilder.hoursRange(context);
            }
        }
        // Unmapped input types return null, and createAndBindFieldViews then leaves the field out.
        return null;
    }
}
