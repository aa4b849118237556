/*
 * Wraps the item_advert_details_media_video layout: a preview image, a play background image, and
 * the root frame, exposed both by getRoot() and as flBackground. inflate reads the layout and
 * passes its root to bind. bind checks the two image IDs in order and throws NullPointerException
 * naming the first one that is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_media_video.xml</code>
 */
public final class ItemAdvertDetailsMediaVideoBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flBackground;

    public final ImageView ivPreview;

    public final ImageView vPlayBackground;

    private ItemAdvertDetailsMediaVideoBinding(FrameLayout rootView, FrameLayout flBackground,
            ImageView ivPreview, ImageView vPlayBackground) {
        this.rootView = rootView;
        this.flBackground = flBackground;
        this.ivPreview = ivPreview;
        this.vPlayBackground = vPlayBackground;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    public static ItemAdvertDetailsMediaVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdvertDetailsMediaVideoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_media_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAdvertDetailsMediaVideoBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, unlike in the image fields. A root that is not a
            // FrameLayout throws ClassCastException even when both images exist, and no missing-ID
            // message is produced.
            FrameLayout flBackground = (FrameLayout) rootView;

            // Lookups run in this order, so when both images are absent the error names ivPreview.
            id = R.id.ivPreview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.vPlayBackground;
            ImageView vPlayBackground = ViewBindings.findChildViewById(rootView, id);
            if (vPlayBackground == null) {
                break missingId;
            }

            return new ItemAdvertDetailsMediaVideoBinding((FrameLayout) rootView, flBackground,
                    ivPreview, vPlayBackground);
        }
        // getResourceName turns the numeric ID into its full package:type/entry resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
