/*
 * Gives typed access to a FrameLayout root with a card, a close icon and a title from the
 * item_pro_sales_performance layout. inflate builds the tree and hands it to bind. bind looks up
 * the three children by id and throws on the first one missing, so fields of a returned instance
 * are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemProSalesPerformanceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cvPerformance;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only by bind, after all three views have been found.
     */
    private ItemProSalesPerformanceBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView cvPerformance, @NonNull AppCompatImageView ivClose,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvPerformance = cvPerformance;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProSalesPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProSalesPerformanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes inflate return the layout root, which bind requires. A true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pro_sales_performance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProSalesPerformanceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in order cvPerformance, ivClose, tvTitle, and the first one absent ends
        // the block with id naming it. If ivClose and tvTitle were both missing, the error would
        // report ivClose.
        missingId: {
            id = R.id.cvPerformance;
            MaterialCardView cvPerformance = ViewBindings.findChildViewById(rootView, id);
            if (cvPerformance == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemProSalesPerformanceBinding((FrameLayout) rootView, cvPerformance, ivClose,
                    tvTitle);
        }
        // The failed id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
