/*
 * Binds the profile alerts header layout and exposes its title and toggle text views through one
 * object. inflate builds the tree from the layout resource and passes the root to bind. bind looks
 * up both text views in order and throws, naming the id, if either is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemProfileAlertsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToggle;

    private ItemProfileAlertsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvToggle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvToggle = tvToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params derived from the parent;
        // addView below does the attach only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileAlertsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the error path reports the first view not found,
        // with tvTitle checked before tvToggle.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvToggle;
            TextView tvToggle = ViewBindings.findChildViewById(rootView, id);
            if (tvToggle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ItemProfileAlertsBinding((LinearLayout) rootView, tvTitle, tvToggle);
        }
        // If tvTitle is present but tvToggle is not, id holds R.id.tvToggle and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
