/*
 * Gives typed access to the item_pro_sales_period layout: a LinearLayout root, a
 * MaterialRadioButton and a TextView. The root is exposed twice, through getRoot and through
 * llBackground. inflate builds the tree and passes it to bind. bind finds the two children and
 * throws if either is missing.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ItemProSalesPeriodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView; bind takes it from the root instead of searching for it.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final MaterialRadioButton rbSelect;

    @NonNull
    public final TextView tvTitle;

    private ItemProSalesPeriodBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBackground, @NonNull MaterialRadioButton rbSelect,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.rbSelect = rbSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesPeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root, which bind needs to use as
        // llBackground.
        View root = inflater.inflate(R.layout.item_pro_sales_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesPeriodBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root itself is used here because findChildViewById only searches the root's
            // descendants and would never match the root. The cast throws ClassCastException if
            // rootView is not a LinearLayout.
            LinearLayout llBackground2 = (LinearLayout) rootView;

            // Only rbSelect and tvTitle can fail, so only those two ids can reach the error path
            // below.
            id = R.id.rbSelect;
            MaterialRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelect == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and llBackground2 are the same view, cast twice to the same type.
            return new ItemProSalesPeriodBinding((LinearLayout) rootView, llBackground2, rbSelect,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
