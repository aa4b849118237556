/*
 * Binds the bottom clear-confirmation dialog layout: a LinearLayout root with cancel and yes
 * buttons, a close icon, a message and a title. inflate builds the tree from
 * R.layout.dialog_bottom_confirm_clear and passes its root to bind. bind looks each of the five
 * views up by id and constructs the binding only when all are found, so callers can use every
 * field without null checks. When a view is absent, bind throws a NullPointerException naming that
 * view's resource id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomConfirmClearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both buttons share the MaterialButton type, so they differ only in which id bind found them
     * by.
     */
    @NonNull
    public final MaterialButton bCancel;

    @NonNull
    public final MaterialButton bYes;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private DialogBottomConfirmClearBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton bCancel, @NonNull MaterialButton bYes,
            @NonNull AppCompatImageView ivClose, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bCancel = bCancel;
        this.bYes = bYes;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomConfirmClearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomConfirmClearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the root is not attached during inflation; when
        // attachToParent is true the next line attaches it and then requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_bottom_confirm_clear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomConfirmClearBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // The order is bCancel, bYes, ivClose, tvMessage, tvTitle, and the first absent view in
        // that order is the one reported; e.g. with bYes and tvMessage both missing, the message
        // names bYes.
        missingId: {
            id = R.id.bCancel;
            MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
            if (bCancel == null) {
                break missingId;
            }

            id = R.id.bYes;
            MaterialButton bYes = ViewBindings.findChildViewById(rootView, id);
            if (bYes == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws a ClassCastException if
            // the root is not a LinearLayout.
            return new DialogBottomConfirmClearBinding((LinearLayout) rootView, bCancel, bYes,
                    ivClose, tvMessage, tvTitle);
        }
        // The int id is turned into its package:type/entry name so the message shows which layout
        // id is missing; an id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
