/*
 * Form field whose value is a Category, exposed to the form as an Integer id, with 0 when nothing
 * is chosen. Ids are turned into Category objects by the ICategoryProvider in setValue and in
 * chooseCategory. chooseCategory is the path used after picking: it also refreshes the view,
 * clears the error and informs the ICategoryChosenListener. openPicker calls the
 * IFormFieldPickerDelegate without a null check, so the delegate must be set first. When
 * fixedParentCategoryId is positive, selecting that category is displayed as an empty choice.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.categories.ICategoryChosenListener;
import ng.jiji.categories.entities.Category;
import ng.jiji.categories.providers.ICategoryProvider;

public class CategoryField extends BaseFormField<ISelectPickerFieldView>
        implements IValueHolder<Integer>, IFieldViewPickerDelegate {

    private String adTitle;

    private int fixedParentCategoryId = -1;
    private Category category;

    private ICategoryProvider provider;
    private IFormFieldPickerDelegate pickerDelegate;
    private ICategoryChosenListener listener;

    CategoryField(IFieldParams a) {
        super(a);
    }


    public void setProvider(ICategoryProvider provider) {
        this.provider = provider;
    }

    public void setPickerDelegate(IFormFieldPickerDelegate pickerDelegate) {
        this.pickerDelegate = pickerDelegate;
    }

    public void setListener(ICategoryChosenListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    protected CharSequence getPlaceHolder() {
        String placeholder = getAttribute().getPlaceholder();
        // Without an attribute placeholder, one is built from the "choose" string resource and the
        // field title joined by a space. This needs an attached view to reach resources; with no
        // view it returns null.
        if (placeholder == null && view.get() != null) {
            placeholder = String.format("%s %s",
                    view.get().getRootView().getResources().getString(R.string.choose),
                    getAttribute().getTitle()
            );
        }
        return placeholder;
    }

    @Override
    protected void setupView(ISelectPickerFieldView view) {
        super.setupView(view);
        view.setDelegate(this);
    }

    @Override
    public String userReadableValue() {
        return category == null ? "" : category.name;
    }


    @Override
    public boolean readValidationError(Map<String, ? extends CharSequence> map) {
        // A server error keyed "parent_" plus the field name, for example "parent_category" for
        // name "category", takes precedence. The default lookup runs only when that key is absent.
        CharSequence error = map.get("parent_" + getName());
        if (error != null) {
            showFieldError(error);
            return true;
        }
        return super.readValidationError(map);
    }

    /**
     * Shows the view state depending on the {@link #category}
     */
    @Override
    public void showValue() {
        withView(v -> {
            // Selecting the fixed parent itself counts as no choice. With fixedParentCategoryId 5
            // and category.id 5, the view is cleared and left UNKNOWN, while getValue still
            // returns 5.
            if (category == null || (fixedParentCategoryId > 0 && category.id == fixedParentCategoryId)) {
                v.clearValue();
                v.showFieldState(ValueState.UNKNOWN);
            } else {
                v.showValue(category.name);
                v.showFieldState(ValueState.OK);
            }
        });
    }



    public void updateCategory(Category c) {
        setCategory(c);
        showValue();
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
        showFieldError(null);
        pickerDelegate.openFieldValuePicker(this);
    }

    public int getFixedParentCategoryId() {
        return fixedParentCategoryId;
    }

    public void setLoadingState(boolean b) {
        withView(v -> {
            v.showLoadingState(b);
        });
    }

    public void setFixedParentCategoryId(int categoryId) {
        this.fixedParentCategoryId = categoryId;
    }

    @Nullable
    @Override
    public CharSequence findFirstValidationError() {
        // Only emptiness is checked, so the fixed parent category passes a Required validator.
        if (category == null) {
            Optional<ValidatorNew.Required> v = findValidator(ValidatorNew.Required.class);
            if (v.isPresent())
                return v.get().getError();
            else
                return null;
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
    public void setValue(Integer id) {
        // Null or non-positive ids, and ids the provider throws on, all leave category null, so
        // getValue then returns 0.
        if (id != null && id > 0) {
            try {
                setCategory(provider.getCategory(id));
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

    public void chooseCategory(int id) {
        // If the provider throws, the error is only printed: the current category, the view and
        // the listener are left untouched.
        try {
            Category c = provider.getCategory(id);
            updateCategory(c);
            showFieldError(null);
            if (listener != null)
                listener.onCategoryChosen(c);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String s) {
        this.adTitle = s;
    }
}
