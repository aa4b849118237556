/*
 * Gives typed access to a FrameLayout root and nine child views from the item_pro_sales_block
 * layout, so callers do not look up views themselves. Both inflate overloads build the view tree
 * and pass it to bind. bind can also wrap a tree that already exists: it finds each child by id
 * and then calls the private constructor. bind throws instead of returning when any child is
 * absent, so every public field is set once and is never null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemProSalesBlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cvBackground;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final AppCompatTextView tvAlert;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSecondValueDisplay;

    @NonNull
    public final TextView tvValueDisplay;

    /**
     * Private, so the only way to get an instance is through bind, which has already null-checked
     * every argument.
     */
    private ItemProSalesBlockBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cvBackground,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivIcon,
            @NonNull LinearLayout llAction, @NonNull TextView tvAction,
            @NonNull AppCompatTextView tvAlert, @NonNull TextView tvLabel,
            @NonNull TextView tvSecondValueDisplay, @NonNull TextView tvValueDisplay) {
        this.rootView = rootView;
        this.cvBackground = cvBackground;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.llAction = llAction;
        this.tvAction = tvAction;
        this.tvAlert = tvAlert;
        this.tvLabel = tvLabel;
        this.tvSecondValueDisplay = tvSecondValueDisplay;
        this.tvValueDisplay = tvValueDisplay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout params from the XML are not resolved against any
        // container and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here because inflate would otherwise return the parent instead of
        // the layout root, and bind needs the layout root. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_pro_sales_block, parent, false);
        // A true attachToParent needs a non-null parent. The root is appended after the parent's
        // existing children, before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesBlockBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this labeled block to the shared error path below, with
        // id still holding the lookup that failed. Views are checked in a fixed order, so if both
        // tvAlert and tvLabel were absent, the error would name tvAlert.
        missingId: {
            id = R.id.cvBackground;
            // findChildViewById searches below rootView, not rootView itself. A null result means
            // the tree given to bind has no view with this id.
            MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llAction;
            LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvAlert;
            AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvSecondValueDisplay;
            TextView tvSecondValueDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondValueDisplay == null) {
                break missingId;
            }

            id = R.id.tvValueDisplay;
            TextView tvValueDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvValueDisplay == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast requires the bound root to be
            // a FrameLayout and throws ClassCastException otherwise.
            return new ItemProSalesBlockBinding((FrameLayout) rootView, cvBackground, ivArrow,
                    ivIcon, llAction, tvAction, tvAlert, tvLabel, tvSecondValueDisplay,
                    tvValueDisplay);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // ends with something like id/ivArrow rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
