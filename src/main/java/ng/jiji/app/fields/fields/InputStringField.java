/*
 * Holds one string that the user types into a form field, taking minimum and maximum lengths from
 * any Min and Max validators in the field params. setupView attaches a view listener: each
 * distinct keystroke goes to onValueChanged, which stores the value, checks it against the base
 * validators and then the extra ones, updates the view state, and notifies the optional listener
 * and the field. Losing focus validates the value and reports completed input. The
 * firstInteraction flag is mirrored into FieldParams when the params are of that type. While the
 * flag is set, invalid values show as UNKNOWN, and it is cleared once the value has been validated
 * or a non-empty value shown.
 */
package ng.jiji.app.fields.fields;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.inputs.IInputFieldView;
import ng.jiji.app.views.fields.inputs.IUserInputListener;
import ng.jiji.bl_entities.fields.FieldParams;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IValidator;
import ng.jiji.bl_entities.fields.ValidatorNew;
import ng.jiji.utils.texts.Strings;

/**
 * A field representing a simple single string value user may input directly.
 *
 * @param <T> view supported by field.
 */
public class InputStringField<T extends IInputFieldView> extends BaseSingleValueField<T, String> {

    /**
     * Comes from a Min validator's compareTo value and is 0 when there is none; together with
     * maxLength it decides whether the view shows length progress.
     */
    private final int minLength;
    private final int maxLength;

    private IInputFieldValueChangedListener fieldStateListener;

    private List<IValidator> extraValidators;

    /**
     * Stays true until validateValue runs or showValue displays a non-empty value; while it is
     * true, invalid text is shown as UNKNOWN instead of INVALID.
     */
    private boolean firstInteraction = true;

    public InputStringField(IFieldParams fieldAttribute, String value) {
        super(fieldAttribute);

        int minLen = 0;
        Optional<ValidatorNew.Min> minLengthValidator = findValidator(ValidatorNew.Min.class);
        if (minLengthValidator.isPresent()) {
            minLen = minLengthValidator.get().getCompareTo().intValue();
        }
        minLength = minLen;

        // Integer.MAX_VALUE means there is no upper bound.
        int maxLen = Integer.MAX_VALUE;
        Optional<ValidatorNew.Max> maxLengthValidator = findValidator(ValidatorNew.Max.class);
        if (maxLengthValidator.isPresent()) {
            maxLen = maxLengthValidator.get().getCompareTo().intValue();
        }
        maxLength = maxLen;

        setValue(value);

        // Takes the flag from FieldParams, so a field rebuilt from the same params keeps showing
        // INVALID once validation has already happened.
        if (fieldAttribute instanceof FieldParams) {
            firstInteraction = ((FieldParams) fieldAttribute).isFirstInteraction();
        }
    }

    public InputStringField(IFieldParams fieldAttribute) {
        this(fieldAttribute, null);
    }

    @Override
    protected void setupView(T view) {
        super.setupView(view);

        if (shouldShowProgress()) {
            view.showProgress(minLength, maxLength, getValue());
        }

        view.setListener(new IUserInputListener<String>() {
            @Override
            public void focusChanged(boolean hasFocus, FocusChangingAction action) {
                // Gaining focus hides any error, so the user edits without a stale message.
                if (hasFocus) {
                    showFieldError(null);
                } else {

                    // A null value is checked with findFirstValidationError alone, which leaves
                    // firstInteraction unchanged. A non-null value goes through validateValue,
                    // which ends the first interaction.
                    boolean isValid = getValue() != null
                            ? validateValue()
                            : findFirstValidationError() == null;

                    if (fieldStateListener != null) {
                        fieldStateListener.onCompletedInput(InputStringField.this, getValue(), isValid, action);
                    }
                }
            }

            @Override
            public void onValueChanged(String value) {
                String prevValue = InputStringField.this.getValue();
                // Returns early, with no state update or notification, when Strings.compare
                // reports the new text matches the stored one.
                if (Strings.compare(value, prevValue, true)) {
                    return;
                }

                InputStringField.this.setValue(value);

                boolean isValid = findFirstValidationError() == null;
                if (isValid) {
                    view.showFieldState(ValueState.OK);

                } else {
                    // Example: with Min 3, typing "ab" before any validation shows UNKNOWN; after
                    // a focus loss has validated the field, the same text shows INVALID.
                    view.showFieldState(firstInteraction ? ValueState.UNKNOWN : ValueState.INVALID);
                }

                if (fieldStateListener != null) {
                    fieldStateListener.onFieldValueChanged(InputStringField.this, value, isValid);
                }

                if (shouldShowProgress()) {
                    view.showProgress(minLength, maxLength, value);
                }

                InputStringField.this.notifyFieldValueChanged();
            }
        });
    }

    @Override
    public boolean validateValue() {
        // Clearing the flag first makes every later invalid keystroke show as INVALID. Writing it
        // back to FieldParams keeps it for fields rebuilt from those params.
        firstInteraction = false;
        if (getAttribute() instanceof FieldParams) {
            ((FieldParams) getAttribute()).setFirstInteraction(firstInteraction);
        }
        return super.validateValue();
    }

    private boolean shouldShowProgress() {
        // Example: Min 3 with no Max gives true; with no length validators it gives false and
        // progress is never shown.
        return minLength > 0 || maxLength < Integer.MAX_VALUE;
    }

    @Override
    public void showValue() {
        withView(view -> {
            // A null or empty value resets the view to UNKNOWN without validating, so an untouched
            // field shows no error.
            if (getValue() == null || getValue().isEmpty()) {
                view.clearValue();
                view.showFieldState(ValueState.UNKNOWN);

            } else {
                firstInteraction = false;
                if (getAttribute() instanceof FieldParams) {
                    ((FieldParams) getAttribute()).setFirstInteraction(firstInteraction);
                }

                view.showValue(getValue());

                // Only a valid result changes the state here, setting it to OK.
                boolean isValid = validateValue();
                if (isValid) {
                    view.showFieldState(ValueState.OK);
                }
            }

            if (shouldShowProgress()) {
                view.showProgress(minLength, maxLength, getValue());
            }
        });
    }

    @Override
    public void clearValue() {
        super.clearValue();

        withView(view -> {
            view.clearValue();
            view.showFieldState(ValueState.UNKNOWN);
            // Progress is reset here with a null value, without checking shouldShowProgress.
            view.showProgress(minLength, maxLength, null);
        });
    }

    public void setInputListener(IInputFieldValueChangedListener fieldStateListener) {
        this.fieldStateListener = fieldStateListener;
    }

    public void setLabel(String label) {
        withView(view -> view.showLabel(label));
    }

    @Override
    public String userReadableValue() {
        return getValue() == null ? "" : getValue();
    }

    /**
     * Validators added here run only when the params' own validators all pass. Returns this so
     * calls can be chained.
     */
    public InputStringField<T> withCustomValidator(IValidator customValidator) {
        if (extraValidators == null) {
            extraValidators = new ArrayList<>();
        }
        extraValidators.add(customValidator);
        return this;
    }

    public boolean isFirstInteraction() {
        return firstInteraction;
    }

    @Override
    public CharSequence findFirstValidationError() {
        CharSequence knownError = super.findFirstValidationError();
        if (knownError != null) {
            return knownError;
        }

        if (extraValidators != null) {
            // Returns the error of the first extra validator, in the order added, that rejects the
            // current value, or null when all of them accept it.
            return Stream.of(extraValidators).filterNot(v -> v.validate(getValue())).map(IValidator::getError).findFirst().orElse(null);
        }

        return null;
    }

    @Override
    public FieldType getType() {
        return FieldType.INPUT_STRING;
    }

    /** Focus on this field's input */
    public void focusInput() {
        withView(IInputFieldView::focusInput);
    }

    /**
     * Both callbacks have empty defaults, so a listener overrides only what it needs.
     * onFieldValueChanged fires on each distinct text change and onCompletedInput on focus loss.
     */
    public interface IInputFieldValueChangedListener {

        @SuppressWarnings("UnusedParameters")
        default void onFieldValueChanged(InputStringField<?> field, String value, boolean isValid) {}

        @SuppressWarnings("UnusedParameters")
        default void onCompletedInput(InputStringField<?> field, String value, boolean isValid, FocusChangingAction focusChangingAction) {}
    }
}
