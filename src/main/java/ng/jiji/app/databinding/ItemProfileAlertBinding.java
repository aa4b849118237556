/*
 * Wraps one inflated profile alert row and holds direct references to its close icon, background
 * container, title and content text and dot view, so callers skip repeated lookups. Either inflate
 * builds the tree from the layout resource and hands the root to bind, or a caller passes an
 * already inflated root straight to bind. bind finds the five children in a fixed order and builds
 * an instance only when every one is present. The first absent id ends the search with an
 * exception that names it.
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

public final class ItemProfileAlertBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so a root of any other type fails
     * with ClassCastException instead of the missing-id error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDot;

    private ItemProfileAlertBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llBackground, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vDot) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llBackground = llBackground;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vDot = vDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing from which to generate the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout params for the root are generated from it;
        // attaching is left to the addView step below, which runs only when requested.
        View root = inflater.inflate(R.layout.item_profile_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileAlertBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to the error path. id is set before
        // each lookup, so after a break it still holds the id that was not found.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Unlike in the section rows, the background here is a child found by id, not the root
            // itself.
            id = R.id.llBackground;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vDot;
            View vDot = ViewBindings.findChildViewById(rootView, id);
            if (vDot == null) {
                break missingId;
            }

            return new ItemProfileAlertBinding((LinearLayout) rootView, ivClose, llBackground,
                    tvContent, tvTitle, vDot);
        }
        // The numeric id becomes its resource name for the message. For example, if ivClose and
        // llBackground resolve but tvContent does not, id equals R.id.tvContent and tvTitle and
        // vDot are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
