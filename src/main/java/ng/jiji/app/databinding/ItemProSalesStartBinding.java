/*
 * Gives typed access to the item_pro_sales_start layout's FrameLayout root and its single
 * MaterialButton. inflate builds the tree and bind finds the button, throwing if it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemProSalesStartBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton bStart;

    private ItemProSalesStartBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton bStart) {
        this.rootView = rootView;
        this.bStart = bStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so inflate returns the layout root. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pro_sales_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesStartBinding bind(@NonNull View rootView) {
        // There is only one required view, so there is no labeled block: a failed lookup throws
        // right here, naming bStart's resource.
        int id = R.id.bStart;
        MaterialButton bStart = ViewBindings.findChildViewById(rootView, id);
        if (bStart == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemProSalesStartBinding((FrameLayout) rootView, bStart);
    }
}
