/*
 * Holds a chosen Region for a form and exposes it as an integer id. Regions come from an
 * IRegionProvider: setting the provider fills in the user's default region when none is set, and
 * setValue resolves ids through it. Choosing a new region is handed off to an
 * IFormFieldPickerDelegate, and the result comes back through updateRegion. setRegion decides
 * which regions may be stored, based on the parent-allowed flag.
 */
package ng.jiji.app.fields.fields;

import android.content.res.Resources;

import com.annimon.stream.Optional;

import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.regions.entities.Region;
import ng.jiji.regions.providers.IRegionProvider;

public class RegionField extends BaseFormField<ISelectPickerFieldView>
    implements IValueHolder<Integer>, IFieldViewPickerDelegate, IFieldViewClearbleDelegate {

    private Region region;
    private int categoryId;

    // user input allowed region types
    private boolean isParentAllowed = false;

    private IRegionProvider provider;
    private IFormFieldPickerDelegate pickerDelegate;

    RegionField(IFieldParams data) {
        super(data);
    }

    /**
     * The user's default region is loaded only if no region was set before the provider arrived,
     * so a value restored earlier is kept. Lookup errors are printed and the region stays unset.
     */
    public void setProvider(IRegionProvider provider) {
        this.provider = provider;

        if (provider != null && region == null) {
            try {
                setRegion(provider.getUserDefaultRegion());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPickerDelegate(IFormFieldPickerDelegate pickerDelegate) {
        this.pickerDelegate = pickerDelegate;
    }

    public void setParentAllowed(boolean parentAllowed) {
        isParentAllowed = parentAllowed;
    }

    @Override
    protected CharSequence getPlaceHolder() {
        // A placeholder from the attribute wins. Otherwise a "choose <title>" text is built from
        // resources, which needs an attached view; without one, null is returned.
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

    @Override
    protected void setupView(ISelectPickerFieldView view) {
        super.setupView(view);
        view.setDelegate(this);
        view.setClearDelegate(this);
    }

    @Override
    public String userReadableValue() {
        return region == null ? "" : region.name;
    }

    @Override
    public boolean readValidationError(Map<String, ? extends CharSequence> errors) {
        // Server errors keyed as "parent_" plus the field name are shown on this field before the
        // base class looks at its own key.
        String key = "parent_" + getName();
        if (errors.containsKey(key)) {
            showFieldError(errors.get(key));
            return true;
        }

        return super.readValidationError(errors);
    }

    @Override
    public void showValue() {
        withView(it -> {
            if (region == null) {
                it.clearValue();
                it.showFieldState(ValueState.UNKNOWN);
            } else {
                it.showValue(region.name);
                it.showError(null);
                it.showFieldState(ValueState.OK);
            }
        });
    }

    @Override
    public void clearValue() {
        setRegion(null);
        withView(it -> {
            it.showFieldState(ValueState.UNKNOWN);
            it.clearValue();
        });
    }

    @Override
    public void openPicker() {
        pickerDelegate.openFieldValuePicker(this);
    }

    /**
     * Encodes the parent-allowed flag as 1 when set and 0 otherwise.
     */
    public int getRequirements() {
        return isParentAllowed ? 1 : 0;
    }

    public boolean isParentAllowed() {
        return isParentAllowed;
    }

    @Override
    public CharSequence findFirstValidationError() {
        // Only an empty region can fail validation, and only when a Required validator is
        // attached; any set region passes.
        if (region == null) {
            Optional<ValidatorNew.Required> required = findValidator(ValidatorNew.Required.class);
            if (required.isPresent()) {
                return required.get().getError();
            }
        }

        return null;
    }

    @Override
    public void setValue(Integer value) {
        try {
            // A positive id is looked up in the provider. A null, zero or negative id falls back
            // to the user's default region, and without a provider the region is cleared. Lookup
            // exceptions are printed and leave the previous region in place.
            if (value != null && value > 0 && provider != null) {
                setRegion(provider.getRegion(value));
            } else if (provider != null) {
                setRegion(provider.getUserDefaultRegion());
            } else {
                setRegion(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer getValue() {
        // An empty field reports id 0, not null.
        return region == null ? 0 : region.id;
    }

    @Override
    public FieldType getType() {
        return FieldType.REGION;
    }

    public void updateRegion(Region region) {
        setRegion(region);
        showValue();
    }

    public void setRegion(Region region) {
        // Top-level regions (parentId of 0 or less) are stored only when parent regions are
        // allowed; otherwise they clear the field. For example, with the flag off, a region with
        // parentId 0 leaves region null, while one with parentId 12 is kept.
        if (isParentAllowed || region == null || region.parentId > 0) {
            this.region = region;
        } else {
            this.region = null;
        }
    }

    public Region getRegion() {
        return region;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onViewValueCleared() {
        // The field is cleared first, and only then are listeners told that the user cleared it.
        clearValue();
        notifyValueCleared();
    }
}
