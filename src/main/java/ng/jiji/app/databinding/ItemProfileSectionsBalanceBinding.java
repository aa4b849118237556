/*
 * Binds the balance row of the profile sections: a label flow layout, an icon, title and subtitle
 * text, and a background container. The background container is not a separate child but the root
 * itself, so llBackground and getRoot return the same LinearLayout. inflate builds the tree from
 * the layout resource and passes the root to bind. bind resolves each child in a fixed order and
 * throws with the first missing id.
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

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemProfileSectionsBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLimitedLayout flLabels;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Same object as rootView. bind sets it from the root rather than finding it by id, so it can
     * never be the view named in a missing-id exception.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private ItemProfileSectionsBalanceBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLimitedLayout flLabels, @NonNull AppCompatImageView ivIcon,
            @NonNull LinearLayout llBackground, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flLabels = flLabels;
        this.ivIcon = ivIcon;
        this.llBackground = llBackground;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileSectionsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSectionsBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_profile_sections_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSectionsBalanceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a null result breaks to the error path with id naming
        // the view that failed and skips every later lookup.
        missingId: {
            id = R.id.flLabels;
            FlowLimitedLayout flLabels = ViewBindings.findChildViewById(rootView, id);
            if (flLabels == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root needs no lookup and no id assignment; only the cast can fail, with
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemProfileSectionsBalanceBinding((LinearLayout) rootView, flLabels, ivIcon,
                    llBackground, tvSubtitle, tvTitle);
        }
        // For example, with flLabels and ivIcon present but tvSubtitle absent, id still holds
        // R.id.tvSubtitle here, its resource name goes into the message, and tvTitle is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
