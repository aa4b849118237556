/*
 * Binds the invite-friends row of the profile sections and gives direct access to its icon, its
 * title and its background container. The background container is the root LinearLayout itself, so
 * llBackground and getRoot hold the same view. inflate creates the tree from the layout resource
 * and hands it to bind. bind looks up the icon and then the title, and throws with the first
 * missing id.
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

public final class ItemProfileSectionsInviteFriendsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Assigned from the root in bind and never found by id, so it exists whenever the root cast
     * succeeds.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvTitle;

    private ItemProfileSectionsInviteFriendsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llBackground,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llBackground = llBackground;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileSectionsInviteFriendsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSectionsInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below when
        // requested.
        View root = inflater.inflate(R.layout.item_profile_sections_invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSectionsInviteFriendsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it identifies the child that was not
        // found.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // No id is assigned here because the root needs no lookup; only the cast can fail,
            // with ClassCastException for a non-LinearLayout root.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemProfileSectionsInviteFriendsBinding((LinearLayout) rootView, ivIcon,
                    llBackground, tvTitle);
        }
        // If ivIcon is found but tvTitle is not, id holds R.id.tvTitle and its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
