/*
 * Binds the simple row of the profile sections, giving direct access to its icon, its count and
 * title text views, and its background container. The background container is the root
 * LinearLayout itself, so llBackground and getRoot return the same view. inflate creates the tree
 * from the layout resource and hands it to bind. bind looks up the icon, count and title in that
 * order and throws with the first missing id.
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

public final class ItemProfileSectionsSimpleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Assigned from the root in bind instead of being found by id; it exists whenever the root is
     * a LinearLayout.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    private ItemProfileSectionsSimpleBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llBackground,
            @NonNull TextView tvCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llBackground = llBackground;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileSectionsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSectionsSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate the root's layout params; the attach happens in the
        // next step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile_sections_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSectionsSimpleBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so the error path below reports exactly the view whose
        // lookup returned null.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root needs no lookup, so no id is set; a non-LinearLayout root fails here with
            // ClassCastException.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemProfileSectionsSimpleBinding((LinearLayout) rootView, ivIcon,
                    llBackground, tvCount, tvTitle);
        }
        // For example, if ivIcon and tvCount are found but tvTitle is not, id holds R.id.tvTitle
        // and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
