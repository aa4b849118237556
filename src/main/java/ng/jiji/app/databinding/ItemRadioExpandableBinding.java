/*
 * Binds a radio option row whose root is a CheckableHolderLayout holding a radio button, its text,
 * and a CheckedOnlyVisibleFrame for form fields. inflate builds the tree from the layout resource
 * and passes the root to bind. bind finds form_fields, radio and text in that order and throws,
 * naming the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.CheckableHolderLayout;
import ng.jiji.app.views.layouts.CheckedOnlyVisibleFrame;

public final class ItemRadioExpandableBinding implements ViewBinding {
    /**
     * Typed as CheckableHolderLayout rather than LinearLayout; getRoot returns it with that type,
     * and bind's cast fails for any other root type.
     */
    @NonNull
    private final CheckableHolderLayout rootView;

    /**
     * Found by the id form_fields, even though the field name is formFields.
     */
    @NonNull
    public final CheckedOnlyVisibleFrame formFields;

    @NonNull
    public final RadioButton radio;

    @NonNull
    public final TextView text;

    private ItemRadioExpandableBinding(@NonNull CheckableHolderLayout rootView,
            @NonNull CheckedOnlyVisibleFrame formFields, @NonNull RadioButton radio,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.formFields = formFields;
        this.radio = radio;
        this.text = text;
    }

    @Override
    @NonNull
    public CheckableHolderLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioExpandableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioExpandableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params come from it; attaching is done by
        // addView below when requested.
        View root = inflater.inflate(R.layout.item_radio_expandable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioExpandableBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a null result breaks out with id naming the failed view
        // and skips the remaining lookups.
        missingId: {
            id = R.id.form_fields;
            CheckedOnlyVisibleFrame formFields = ViewBindings.findChildViewById(rootView, id);
            if (formFields == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a CheckableHolderLayout; otherwise
            // ClassCastException is thrown here.
            return new ItemRadioExpandableBinding((CheckableHolderLayout) rootView, formFields,
                    radio, text);
        }
        // For example, if form_fields is found but radio is not, id still equals R.id.radio, its
        // resource name goes into the message, and text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
