/*
 * Lets the user pick a rental category and exposes it as an integer category id. Categories are
 * resolved through an ICategoryProvider, and picking is handed to an IFormFieldPickerDelegate. The
 * field also follows category changes from elsewhere in the form through onCategoryIdChanged. A
 * configurable fixed parent category is treated as "nothing chosen" when shown.
 */
package ng.jiji.app.fields.fields;

import android.content.res.Resources;

import com.annimon.stream.Optional;

import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.ICategoryIdChangedListener;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.rentaltype.IRentalTypeFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.categories.entities.Category;
import ng.jiji.categories.providers.ICategoryProvider;

public class RentalTypeField extends BaseFormField<IRentalTypeFieldView>
    implements IValueHolder<Integer>, IFieldViewPickerDelegate, ICategoryIdChangedListener {

    private ICategoryProvider provider;
    private Category category;
    /**
     * Stays at -1 unless set; only positive ids take part in the check inside showValue.
     */
    private int fixedParentCategoryId = -1;

    private IFormFieldPickerDelegate pickerDelegate;

    RentalTypeField(IFieldParams data) {
        super(data);
    }

    public void setProvider(ICategoryProvider provider) {
        this.provider = provider;
    }

    public void setPickerDelegate(IFormFieldPickerDelegate pickerDelegate) {
        this.pickerDelegate = pickerDelegate;
    }

    @Override
    protected CharSequence getPlaceHolder() {
        // An attribute placeholder wins. Otherwise a "choose <title>" text is built from resources
        // when a view is attached; without one, null is returned.
        String ph = getAttribute().getPlaceholder();
        if (ph != null) {
            return ph;
        }

        if (view.get() != null) {
            Resources res = view.get().getRootView().getResources();
            ph = String.format("%s %s", res.getString(R.string.choose),
                    getAttribute().getTitle());
        }
        return ph;
    }

    public void setFixedParentCategoryId(int fixedParentCategoryId) {
        this.fixedParentCategoryId = fixedParentCategoryId;
    }

    @Override
    protected void setupView(IRentalTypeFieldView view) {
        super.setupView(view);
        view.setDelegate(this);
    }

    @Override
    public String userReadableValue() {
        return category == null ? "" : category.name;
    }

    @Override
    public boolean readValidationError(Map<String, ? extends CharSequence> errors) {
        // An error under the "parent_" plus field name key is shown here before the base class
        // checks its own key.
        CharSequence error = errors.get("parent_" + getName());
        if (error != null) {
            showFieldError(error);
            return true;
        }

        return super.readValidationError(errors);
    }

    @Override
    public void showValue() {
        withView(v -> {
            // The fixed parent category counts as no choice. For example, with
            // fixedParentCategoryId 30, a category with id 30 shows as empty with UNKNOWN state,
            // while id 31 shows its name with OK state.
            if (category == null || fixedParentCategoryId > 0 && category.id == fixedParentCategoryId) {
                v.clearValue();
                v.showFieldState(ValueState.UNKNOWN);
            } else {
                v.showValue(category.name);
                v.showFieldState(ValueState.OK);
            }
        });
    }

    @Override
    public void clearValue() {
        setCategory(null);
        withView(v -> {
            v.clearValue();
            v.showFieldState(ValueState.UNKNOWN);
        });
    }

    @Override
    public void openPicker() {
        // Any old error is hidden before the picker opens.
        showFieldError(null);
        pickerDelegate.openFieldValuePicker(this);
    }

    @Override
    public CharSequence findFirstValidationError() {
        // Only an empty category can fail validation, and only when a Required validator is
        // attached.
        if (category == null) {
            Optional<ValidatorNew.Required> required = findValidator(ValidatorNew.Required.class);
            if (required.isPresent()) {
                return required.get().getError();
            }
        }
        return null;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public void setValue(Integer categoryId) {
        // A positive id is looked up through the provider. Any exception during lookup is printed
        // and falls through to clearing the category, as a null, zero or negative id does.
        if (categoryId != null && categoryId > 0) {
            try {
                setCategory(provider.getCategory(categoryId));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setCategory(null);
    }

    @Override
    public Integer getValue() {
        return category == null ? 0 : category.id;
    }

    @Override
    public FieldType getType() {
        return FieldType.CATEGORY;
    }

    @Override
    public void onCategoryIdChanged(int newCatId) {
        // The new id is resolved and shown at once, so the view follows category changes made
        // elsewhere in the form.
        setValue(newCatId);
        showValue();
    }

}
