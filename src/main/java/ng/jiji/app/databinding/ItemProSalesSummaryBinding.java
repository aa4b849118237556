/*
 * Gives typed access to the item_pro_sales_summary layout: a FrameLayout root, three LinearLayouts
 * and nine TextViews. inflate creates the tree and hands it to bind. bind resolves all twelve
 * children by id in a fixed order, then calls the private constructor. The first missing child
 * makes bind throw with that child's resource name, so an instance exists only when every field is
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemProSalesSummaryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llPerformance;

    @NonNull
    public final LinearLayout llPeriod;

    @NonNull
    public final LinearLayout llStats;

    @NonNull
    public final TextView tvClicksTitle;

    @NonNull
    public final TextView tvClicksValue;

    @NonNull
    public final TextView tvConversionsTitle;

    @NonNull
    public final TextView tvConversionsValue;

    @NonNull
    public final TextView tvImpressionsTitle;

    @NonNull
    public final TextView tvImpressionsValue;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvSpentTitle;

    @NonNull
    public final TextView tvSpentValue;

    /**
     * Twelve views of only two types are passed by position. Swapping two TextView arguments would
     * compile and quietly bind the wrong views, so the order must match bind's call.
     */
    private ItemProSalesSummaryBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llPerformance, @NonNull LinearLayout llPeriod,
            @NonNull LinearLayout llStats, @NonNull TextView tvClicksTitle,
            @NonNull TextView tvClicksValue, @NonNull TextView tvConversionsTitle,
            @NonNull TextView tvConversionsValue, @NonNull TextView tvImpressionsTitle,
            @NonNull TextView tvImpressionsValue, @NonNull TextView tvPeriod,
            @NonNull TextView tvSpentTitle, @NonNull TextView tvSpentValue) {
        this.rootView = rootView;
        this.llPerformance = llPerformance;
        this.llPeriod = llPeriod;
        this.llStats = llStats;
        this.tvClicksTitle = tvClicksTitle;
        this.tvClicksValue = tvClicksValue;
        this.tvConversionsTitle = tvConversionsTitle;
        this.tvConversionsValue = tvConversionsValue;
        this.tvImpressionsTitle = tvImpressionsTitle;
        this.tvImpressionsValue = tvImpressionsValue;
        this.tvPeriod = tvPeriod;
        this.tvSpentTitle = tvSpentTitle;
        this.tvSpentValue = tvSpentValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, giving a detached root whose layout params
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so it returns the layout root rather than the parent,
        // which is what bind and the FrameLayout cast need.
        View root = inflater.inflate(R.layout.item_pro_sales_summary, parent, false);
        // Attaching requires a non-null parent. The root goes after the parent's existing
        // children, and only then is bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesSummaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All twelve lookups must succeed before the return is reached. If only tvSpentValue were
        // missing, eleven lookups would pass, id would end as R.id.tvSpentValue, and the break
        // would send control to the error below naming it.
        missingId: {
            // findChildViewById searches every level below rootView, so views nested inside the
            // LinearLayouts are still found from the root.
            id = R.id.llPerformance;
            LinearLayout llPerformance = ViewBindings.findChildViewById(rootView, id);
            if (llPerformance == null) {
                break missingId;
            }

            id = R.id.llPeriod;
            LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
            if (llPeriod == null) {
                break missingId;
            }

            id = R.id.llStats;
            LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
            if (llStats == null) {
                break missingId;
            }

            id = R.id.tvClicksTitle;
            TextView tvClicksTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvClicksTitle == null) {
                break missingId;
            }

            id = R.id.tvClicksValue;
            TextView tvClicksValue = ViewBindings.findChildViewById(rootView, id);
            if (tvClicksValue == null) {
                break missingId;
            }

            id = R.id.tvConversionsTitle;
            TextView tvConversionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConversionsTitle == null) {
                break missingId;
            }

            id = R.id.tvConversionsValue;
            TextView tvConversionsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvConversionsValue == null) {
                break missingId;
            }

            id = R.id.tvImpressionsTitle;
            TextView tvImpressionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImpressionsTitle == null) {
                break missingId;
            }

            id = R.id.tvImpressionsValue;
            TextView tvImpressionsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvImpressionsValue == null) {
                break missingId;
            }

            id = R.id.tvPeriod;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tvSpentTitle;
            TextView tvSpentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpentTitle == null) {
                break missingId;
            }

            id = R.id.tvSpentValue;
            TextView tvSpentValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSpentValue == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The cast requires a FrameLayout
            // root and throws ClassCastException otherwise.
            return new ItemProSalesSummaryBinding((FrameLayout) rootView, llPerformance, llPeriod,
                    llStats, tvClicksTitle, tvClicksValue, tvConversionsTitle, tvConversionsValue,
                    tvImpressionsTitle, tvImpressionsValue, tvPeriod, tvSpentTitle, tvSpentValue);
        }
        // The failed id becomes its resource name so the exception names the missing view, for
        // example one ending in id/tvPeriod.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
