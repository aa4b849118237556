/*
 * Gives typed access to a FrameLayout root and six child views from the item_pro_sales_block_error
 * layout, including a MaterialButton. Both inflate overloads create the tree and hand it to bind.
 * bind finds each child by id and throws on the first one that is missing, so a returned instance
 * always has every field filled.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemProSalesBlockErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton bAction;

    @NonNull
    public final MaterialCardView cvBackground;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvAlert;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValueDisplay;

    /**
     * Reachable only from bind, after each view has been confirmed non-null.
     */
    private ItemProSalesBlockErrorBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton bAction, @NonNull MaterialCardView cvBackground,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAlert,
            @NonNull TextView tvLabel, @NonNull TextView tvValueDisplay) {
        this.rootView = rootView;
        this.bAction = bAction;
        this.cvBackground = cvBackground;
        this.ivIcon = ivIcon;
        this.tvAlert = tvAlert;
        this.tvLabel = tvLabel;
        this.tvValueDisplay = tvValueDisplay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesBlockErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesBlockErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves layout params. Attaching happens separately below, so the value
        // handed to bind is always this layout's own root.
        View root = inflater.inflate(R.layout.item_pro_sales_block_error, parent, false);
        // A null parent combined with attachToParent true cannot be attached, so callers pass a
        // real container when asking for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesBlockErrorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run top to bottom, and the first null jumps past the return. If bAction is
        // missing, no later lookup runs and the error names bAction even when other views are also
        // absent.
        missingId: {
            id = R.id.bAction;
            MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
            if (bAction == null) {
                break missingId;
            }

            id = R.id.cvBackground;
            MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            id = R.id.tvValueDisplay;
            TextView tvValueDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvValueDisplay == null) {
                break missingId;
            }

            // The cast succeeds only when the bound root is a FrameLayout; another root type
            // throws ClassCastException here.
            return new ItemProSalesBlockErrorBinding((FrameLayout) rootView, bAction, cvBackground,
                    ivIcon, tvAlert, tvLabel, tvValueDisplay);
        }
        // Converts the failed id into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
