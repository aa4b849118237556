/*
 * Defines the shared contract for form field views: showing validation state, error, label and
 * placeholder, hiding, enabling, read-only mode and clearing. Optional features have empty default
 * methods, and setFieldName tags the view returned by getRootView.
 */
package ng.jiji.app.views.fields;

import android.view.View;

import androidx.annotation.DrawableRes;

import ng.jiji.app.R;

public interface IFieldView {

    default void setFieldName(String name) {
        // A null or empty name leaves the existing tag and content description unchanged.
        if (name != null && !name.isEmpty()) {
            getRootView().setTag(R.id.attr_name, name);
            getRootView().setContentDescription(name);
        }
    }

    default void setStartIcon(@DrawableRes int iconRes) {
    }

    void showFieldState(ValueState valueState);

    void showError(CharSequence errorText);

    void showLabel(CharSequence labelText);

    default void showPlaceholder(CharSequence placeholder) {
    }

    void setHidden(boolean hidden);

    void setViewEnabled(boolean enabled);

    void setViewReadOnly(boolean readonly);

    void clearValue();

    View getRootView();

    default void setAppearanceSettings(AppearanceSettings appearanceSettings) {
    }

}
