package ng.jiji.app.fields.fields;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ng.jiji.app.fields.delegates.IAttributeValuesProvider;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.select.ILoadableFieldView;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.interfaces.BaseResponse;
import ng.jiji.utils.interfaces.IBaseRequestCallback;
import ng.jiji.utils.interfaces.Status;

/**
 * Base class for fields that select values from a list.
 * The possible values are either set directly or loaded through a values provider.
 *
 * @param <T> view type {@link ILoadableFieldView} or its subclass
 */
public abstract class BaseSelectionField<T extends ILoadableFieldView>
        extends BaseFormField<T>
        implements IFieldViewPickerDelegate {

    private List<? extends IFieldValue> possibleValues;

    private IFormFieldPickerDelegate pickerDelegate;
    private IAttributeValuesProvider valuesProvider;
    private IBaseRequestCallback<List<? extends IFieldValue>> pendingValuesTask;

    BaseSelectionField(IFieldParams ad) {
        super(ad);
    }

    /**
     * Implements logic for opening a picker (dialog, modal screen)
     */
    public void setPickerDelegate(IFormFieldPickerDelegate pickerDelegate) {
        this.pickerDelegate = pickerDelegate;
    }

    /**
     * Implements logic for providing possible values
     */
    public void setValuesProvider(IAttributeValuesProvider valuesProvider) {
        this.valuesProvider = valuesProvider;
    }

    /**
     * Set list of all possible values. If not set a provider must be set for the field
     */
    public void setPossibleValues(List<? extends IFieldValue> attrValues) {
        // An empty list is stored as null so later checks treat it the same as "not loaded".
        if (attrValues == null || attrValues.isEmpty())
            this.possibleValues = null;
        else
            this.possibleValues = attrValues;

        // A caller waiting in withPossibleValues without a provider is answered here with the raw
        // list, even when it is null or empty, and only once.
        if (pendingValuesTask != null) {
            pendingValuesTask.onResult(new BaseResponse<>(attrValues, Status.S_OK));
            pendingValuesTask = null;
        }
    }

    @Override
    public void openPicker() {
        if (pickerDelegate != null) {
            pickerDelegate.openFieldValuePicker(this);
        }
    }

    /**
     * Obtains possible values
     */
    public void withPossibleValues(IBaseRequestCallback<List<? extends IFieldValue>> callback) {
        withPossibleValues(false, callback);
    }

    /**
     * Updates possible values
     */
    public void updatePossibleValues(Function1<List<? extends IFieldValue>,
                                               List<? extends IFieldValue>> l) {
        // The function receives null when no values are stored, and whatever it returns is stored
        // as is, without the empty-to-null rule of setPossibleValues.
        possibleValues = l.invoke(possibleValues);
    }

    /**
     * Obtains possible values. If values are not provided uses {@link IAttributeValuesProvider}
     * @param extraLoad reload the values even if they are already present
     */
    public void withPossibleValues(boolean extraLoad, IBaseRequestCallback<List<? extends IFieldValue>> callback) {
        // Loads when forced or when nothing is stored; otherwise answers at once with the stored
        // list.
        if (extraLoad || possibleValues == null || possibleValues.isEmpty()) {
            withView(v -> {
                v.showLoadingState(true);
            });
            if (valuesProvider != null) {
                // The loading state is turned off for failures as well, but only a successful
                // result replaces the stored values.
                valuesProvider.getFieldValues(getAttribute(), r -> {
                    withView(v -> {
                        v.showLoadingState(false);
                    });
                    if (r.isSuccess())
                        setPossibleValues(r.getResult());
                    callback.onResult(r);
                });
            } else {
                // Without a provider the callback waits for the next setPossibleValues; a second
                // call before that replaces it, so the first never gets an answer.
                pendingValuesTask = callback;
            }
        } else {
            callback.onResult(new BaseResponse<>(possibleValues, Status.S_OK));
        }
    }

    @Nullable
    public List<? extends IFieldValue> getPossibleValues() {
        return possibleValues;
    }


    @Nullable
    String findAttrValueTitle(int id) {
        String title = null;
        // Ids <= 0 mean user-entered or unset values and never match a listed value.
        if (id > 0 && possibleValues != null) {
            Optional<? extends IFieldValue> attrValue = Stream.of(possibleValues)
                    .filter(it -> it.getId() == id).findFirst();
            if (attrValue.isPresent())
                title = attrValue.get().getTitle();
        }
        return title;
    }

    /**
     * Obtains the value with all the attributes (title) from the list of possible values
     * @param value
     * object or user-entered data value (id <= 0)
     * @return real object from possible values (title present)
     */
    IFieldValue revealRealAttrValue(IFieldValue value) {
        IFieldValue realValue = null;
        // Returns null whenever no list is stored, even for a non-null value.
        if (getPossibleValues() == null)
            return null;
        else if (value.getId() > 0) {
            IFieldValue v = findAttrValue(value.getId());
            realValue = v != null ? v : value;
        } else {
            // Values without an id are matched by name; with no match the given value is kept.
            realValue = Stream.of(getPossibleValues())
                    .filter(v -> v.getName().equals(value.getName()))
                    .findFirst().map(v -> (IFieldValue) v)
                    .orElse(value);
        }
        return realValue;
    }


    @Nullable
    IFieldValue findAttrValue(int id) {
        if (id > 0 && possibleValues != null) {
            return Stream.of(possibleValues)
                    .filter(it -> it.getId() == id)
                    .findFirst()
                    .orElse(null);
        }
        return null;
    }

    public boolean isRequired() {
        return findValidator(ValidatorNew.Required.class).isPresent();
    }

    public void updatePossibleValuesSavingState() {
        // Clears first, then redraws once values are available; the single-selection subclass
        // replaces this to keep the selection.
        clearValue();
        withPossibleValues((r) -> {
            showValue();
        });
    }

    public abstract boolean isValueEmpty();

}
