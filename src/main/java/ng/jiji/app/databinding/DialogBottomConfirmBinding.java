/*
 * Binds the bottom confirm dialog layout: a LinearLayout root with a close icon, an image, one
 * action button, a message and a title. inflate builds the tree from
 * R.layout.dialog_bottom_confirm and passes its root to bind. bind looks each of the five views up
 * by id and calls the private constructor only when all are present, so no field of an instance is
 * null. If a view is missing, bind throws a NullPointerException carrying that id's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain ImageView, unlike ivImage, so only ImageView members are reachable through
     * it without a cast.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivImage;

    /**
     * The only button in this layout; a second choice such as cancelling has no view of its own
     * here apart from ivClose.
     */
    @NonNull
    public final MaterialButton mbAction;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private DialogBottomConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull AppCompatImageView ivImage, @NonNull MaterialButton mbAction,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.mbAction = mbAction;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is done by hand below
        // and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomConfirmBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Lookups run as ivClose, ivImage, mbAction, tvMessage, tvTitle, so with several views
        // absent the earliest in that order is reported; e.g. with ivImage and tvTitle both
        // missing, the message names ivImage.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.mbAction;
            MaterialButton mbAction = ViewBindings.findChildViewById(rootView, id);
            if (mbAction == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogBottomConfirmBinding((LinearLayout) rootView, ivClose, ivImage,
                    mbAction, tvMessage, tvTitle);
        }
        // getResourceName yields the package:type/entry name of the failing id and throws
        // Resources.NotFoundException if that id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
