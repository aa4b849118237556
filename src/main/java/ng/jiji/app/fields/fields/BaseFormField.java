/*
 * Base state and view plumbing for a form field bound to one IFieldParams attribute and its
 * validators. attachView pushes label, placeholder, read-only flag, name and hidden state into a
 * view and then asks the subclass to show the value. Errors and visibility changes are broadcast
 * through withView to every view attached and not yet detached. Subclasses supply validation and
 * value display, and outside code receives change and clear events through listeners it sets.
 */
package ng.jiji.app.fields.fields;

import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.SafeView;
import ng.jiji.app.views.utils.ViewScroll;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IValidator;
import ng.jiji.utils.texts.TextUtils;

public abstract class BaseFormField<FieldView extends IFieldView> implements IAttributedFormField {

    /**
     * Attached views, held weakly so the field does not keep a discarded view alive; only the keys
     * are used, and the stored value is never read.
     */
    private final WeakHashMap<FieldView, Integer> observers = new WeakHashMap<>();

    /**
     * The most recently attached view; detachView clears it, and the copy constructor starts with
     * an empty one.
     */
    protected SafeView<FieldView> view = new SafeView<>(null);
    private final IFieldParams attribute;
    private boolean isHidden = false;

    public interface IFieldChangedListener {
        void onFieldValueChanged(BaseFormField<?> fieldWithNewValue);
    }

    public interface IFieldClearedListener {
        void onFieldValueCleared(BaseFormField<?> fieldFromWhichValueWasCleared);
    }
    private IFieldChangedListener valueChangedListener;
    private IFieldClearedListener valueClearedListener;
    List<? extends IValidator> validators;

    public BaseFormField(IFieldParams attribute) {
        this.attribute = attribute;
        this.validators = attribute.getValidationList();
    }

    /**
     * The copy shares the same attribute object and validator list as the source. A setName on
     * either is therefore seen by both, but updateAttribute replaces the validator list only on
     * the field it is called on. Listeners and views are not carried over.
     */
    public BaseFormField(BaseFormField<FieldView> another) {
        this.attribute = another.attribute;
        this.validators = another.validators;

        this.valueChangedListener = null;
        this.valueClearedListener = null;

        this.view = new SafeView<>(null);
    }

    public void notifyValueCleared() {
        if (valueClearedListener != null) {
            valueClearedListener.onFieldValueCleared(this);
        }
    }

    /**
     * Returns the first validator that is an instance of the class, subclasses included; it is
     * empty when there is no list or nothing matches.
     */
    public <T extends IValidator> Optional<T> findValidator(final Class<T> validatorClass) {
        return this.validators == null
                ? Optional.empty()
                : Stream.of(this.validators)
                    .filter(validatorClass::isInstance)
                    .map(validatorClass::cast)
                    .findFirst();
    }

    /**
     * Changes the existing attribute in place rather than replacing it, so every holder of the
     * same attribute object sees the new parameters; the validator list is swapped outright.
     */
    public void updateAttribute(IFieldParams newAttr) {
        getAttribute().setParamsFromAttribute(newAttr);
        validators = newAttr.getValidationList();
    }

    public String getName() {
        return getAttribute().getName();
    }

    /**
     * Renames by cloning the attribute with the new name and copying its parameters back into the
     * same object, so the attribute's identity is kept.
     */
    public void setName(String name) {
        attribute.setParamsFromAttribute(attribute.cloneWithName(name));
    }


    @Override
    public IFieldParams getAttribute() {
        return attribute;
    }

    /**
     * Runs the task on each view still in observers; with no view attached, the task never runs.
     */
    public void withView(SafeView.IViewTask<FieldView> viewTask) {
        for (FieldView v: this.observers.keySet()) {
            if (v != null)
                viewTask.run(v);
        }
    }

    @Override
    public String toString() {
        return String.format("%s = %s [%s]", getName(), userReadableValue(), getClass());
    }

    /**
     * Not a pure check: on failure the first error is also shown on the attached views. isValid
     * checks without showing anything.
     */
    @Override
    public boolean validateValue() {
        CharSequence error = findFirstValidationError();
        if (error == null) {
            return true;
        } else {
            showFieldError(error);
            return false;
        }
    }

    public abstract CharSequence findFirstValidationError();

    /**
     * Example: title "Area" with unit "sqm" gives "Area (sqm)"; without a unit the title is used
     * alone.
     */
    protected CharSequence getLabel() {
        return getAttribute().getUnit() != null
            ? String.format("%s (%s)", getAttribute().getTitle(), getAttribute().getUnit())
            : getAttribute().getTitle();
    }

    /**
     * Falls back to the plain title when no placeholder is set; a set placeholder is passed
     * through TextUtils.html.
     */
    protected CharSequence getPlaceHolder() {
        return this.attribute.getPlaceholder() == null ? this.attribute.getTitle() : TextUtils.html(this.attribute.getPlaceholder());
    }

    protected void setupView(FieldView view) {
        view.showLabel(getLabel());
        view.showPlaceholder(getPlaceHolder());
        view.setViewReadOnly(attribute.isReadOnly());
        view.setFieldName(attribute.getName());
        view.setHidden(isHidden);
    }

    /**
     * The view is registered and configured before showValue runs, so the subclass can display its
     * value on it.
     */
    @SuppressWarnings({"unchecked"})
    public final void attachView(IFieldView view) throws ClassCastException {
        this.view = new SafeView<>((FieldView) view);
        this.observers.put((FieldView)view, 1);
        setupView((FieldView) view);
        showValue();
    }

    abstract public void showValue();

    /**
     * Clears both the current view and all observers, so later errors and visibility changes reach
     * no view until attachView is called again.
     */
    public final FieldView detachView() {
        IFieldView view = this.view.get();
        this.view.clear();
        this.observers.clear();
        //noinspection unchecked
        return (FieldView) view;
    }



    @Override
    public boolean readValidationError(Map<String,? extends CharSequence> validationErrors) {
        if (validationErrors.containsKey(getName())) {
            showFieldError(validationErrors.get(getName()));
            return true;
        } else
            return false;
    }

    public void showFieldError(final CharSequence errorMessage) {
        withView(v-> v.showError(errorMessage));
    }

    /**
     * Kept in isHidden so that a view attached later gets the same state through setupView.
     */
    public void setViewHidden(boolean hidden) {
        this.isHidden = hidden;
        withView(v -> v.setHidden(isHidden));
    }


    public boolean isValid() {
        return null == this.findFirstValidationError();
    }

    public void setValueChangedListener( IFieldChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setValueClearedListener( IFieldClearedListener listener) {
        this.valueClearedListener = listener;
    }

    /**
     * Scrolls only when the current view is an Android View; returns false when none is attached
     * or it is some other type.
     */
    public boolean scrollIntoView() {
        IFieldView v = view.get();
        if (v instanceof View) {
            ViewScroll.scrollIntoView((View)v);
            return true;
        }
        return false;
    }

    public void notifyFieldValueChanged() {
        if (valueChangedListener != null) {
            valueChangedListener.onFieldValueChanged(this);
        }
    }

    void notifyFieldValueCleared() {
        if (valueClearedListener != null) {
            valueClearedListener.onFieldValueCleared(this);
        }
    }

}
