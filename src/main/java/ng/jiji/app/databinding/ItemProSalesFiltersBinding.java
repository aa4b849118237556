/*
 * Gives typed access to the views in the item_pro_sales_filters layout: a LinearLayout root
 * holding two MaterialCardViews, three image views, a RecyclerView and two TextViews. inflate
 * creates the tree and passes it to bind, which resolves every child by id before building the
 * instance. If any child is missing, bind throws and nothing is returned, so all fields of an
 * existing instance are non-null and fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemProSalesFiltersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cvOrder;

    @NonNull
    public final MaterialCardView cvPromotion;

    @NonNull
    public final AppCompatImageView ivOrderArrow;

    @NonNull
    public final AppCompatImageView ivOrderIcon;

    @NonNull
    public final AppCompatImageView ivPromotionArrow;

    @NonNull
    public final RecyclerView rvPerformance;

    @NonNull
    public final TextView tvOrderTitle;

    @NonNull
    public final TextView tvPromotionTitle;

    /**
     * Parameters arrive in the same order bind looks them up. Several share a type, so a
     * mismatched argument order would still compile.
     */
    private ItemProSalesFiltersBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cvOrder, @NonNull MaterialCardView cvPromotion,
            @NonNull AppCompatImageView ivOrderArrow, @NonNull AppCompatImageView ivOrderIcon,
            @NonNull AppCompatImageView ivPromotionArrow, @NonNull RecyclerView rvPerformance,
            @NonNull TextView tvOrderTitle, @NonNull TextView tvPromotionTitle) {
        this.rootView = rootView;
        this.cvOrder = cvOrder;
        this.cvPromotion = cvPromotion;
        this.ivOrderArrow = ivOrderArrow;
        this.ivOrderIcon = ivOrderIcon;
        this.ivPromotionArrow = ivPromotionArrow;
        this.rvPerformance = rvPerformance;
        this.tvOrderTitle = tvOrderTitle;
        this.tvPromotionTitle = tvPromotionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form gives a detached root with no parent layout params applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout's root rather than the parent,
        // and bind receives the view it expects.
        View root = inflater.inflate(R.layout.item_pro_sales_filters, parent, false);
        // Attaching needs a non-null parent. The root is added as the parent's last child before
        // binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesFiltersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup leaves its id in id and breaks out of this block to the error below.
        // For example, a layout lacking only rvPerformance passes five lookups, then stops with id
        // set to R.id.rvPerformance.
        missingId: {
            id = R.id.cvOrder;
            MaterialCardView cvOrder = ViewBindings.findChildViewById(rootView, id);
            if (cvOrder == null) {
                break missingId;
            }

            id = R.id.cvPromotion;
            MaterialCardView cvPromotion = ViewBindings.findChildViewById(rootView, id);
            if (cvPromotion == null) {
                break missingId;
            }

            id = R.id.ivOrderArrow;
            AppCompatImageView ivOrderArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderArrow == null) {
                break missingId;
            }

            id = R.id.ivOrderIcon;
            AppCompatImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderIcon == null) {
                break missingId;
            }

            id = R.id.ivPromotionArrow;
            AppCompatImageView ivPromotionArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPromotionArrow == null) {
                break missingId;
            }

            id = R.id.rvPerformance;
            // The RecyclerView is only located here; this class sets no adapter or layout manager
            // on it.
            RecyclerView rvPerformance = ViewBindings.findChildViewById(rootView, id);
            if (rvPerformance == null) {
                break missingId;
            }

            id = R.id.tvOrderTitle;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            id = R.id.tvPromotionTitle;
            TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotionTitle == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new ItemProSalesFiltersBinding((LinearLayout) rootView, cvOrder, cvPromotion,
                    ivOrderArrow, ivOrderIcon, ivPromotionArrow, rvPerformance, tvOrderTitle,
                    tvPromotionTitle);
        }
        // The resource name makes the NullPointerException name the missing view instead of
        // showing a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
