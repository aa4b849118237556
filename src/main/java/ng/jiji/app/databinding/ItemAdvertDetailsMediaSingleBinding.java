/*
 * Holds typed references to the views of the item_advert_details_media_single layout: a photo
 * image, a background image and the root frame. Either inflate overload reads the layout and hands
 * the root to bind. bind looks up each required child by ID and throws an exception naming the
 * first one it cannot find. Callers can also call bind directly on a view that has already been
 * inflated.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_media_single.xml</code>
 */
public final class ItemAdvertDetailsMediaSingleBinding implements ViewBinding {
    /**
     * Root of the layout. rlBackground points to this same view, so both fields name one object.
     */
    private final FrameLayout rootView;

    public final ImageView ivPhoto;

    public final AppCompatImageView ivPhotoBackground;

    public final FrameLayout rlBackground;

    private ItemAdvertDetailsMediaSingleBinding(FrameLayout rootView, ImageView ivPhoto,
            AppCompatImageView ivPhotoBackground, FrameLayout rlBackground) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivPhotoBackground = ivPhotoBackground;
        this.rlBackground = rlBackground;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemAdvertDetailsMediaSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdvertDetailsMediaSingleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, while still giving the parent
        // so the root takes its layout params from it. Attaching is done by hand below, so a null
        // parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.item_advert_details_media_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAdvertDetailsMediaSingleBinding bind(View rootView) {
        int id;
        // id always holds the last ID tried, so breaking out of this block leaves the missing
        // view's ID for the message below.
        missingId: {
            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ivPhotoBackground;
            AppCompatImageView ivPhotoBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoBackground == null) {
                break missingId;
            }

            // The root view itself serves as rlBackground instead of coming from a child lookup. A
            // root that is not a FrameLayout fails here with ClassCastException, and only after
            // both image lookups pass.
            FrameLayout rlBackground = (FrameLayout) rootView;

            return new ItemAdvertDetailsMediaSingleBinding((FrameLayout) rootView, ivPhoto,
                    ivPhotoBackground, rlBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
