/*
 * Binds the request-help row of the profile sections and exposes its icon, title and subtitle text
 * and its background container. The background container is the root LinearLayout itself, so
 * llBackground and getRoot refer to the same view. inflate builds the tree from the layout
 * resource and passes the root to bind. bind finds the icon, subtitle and title in that order and
 * throws, naming the first id it could not find.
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

public final class ItemProfileSectionsRequestHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Same object as rootView. bind takes it from the root without an id lookup, so it is never
     * the cause of a missing-id exception.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private ItemProfileSectionsRequestHelpBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llBackground,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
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
    public static ItemProfileSectionsRequestHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSectionsRequestHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching yields parent-derived layout params for
        // the root; addView below attaches only if asked.
        View root = inflater.inflate(R.layout.item_profile_sections_request_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSectionsRequestHelpBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was searched
        // for, skipping later lookups.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root stands in as the background, so no id is assigned and only the cast can
            // fail.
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

            return new ItemProfileSectionsRequestHelpBinding((LinearLayout) rootView, ivIcon,
                    llBackground, tvSubtitle, tvTitle);
        }
        // For example, if ivIcon resolves but tvSubtitle does not, id equals R.id.tvSubtitle, its
        // resource name is put into the message, and tvTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
