/*
 * Wraps the image-crop screen's view tree and hands out typed references to its root and eight
 * child views, among them a CropImageView and several image and text views. Either inflate
 * overload reads the layout and passes its root to bind. bind looks up every required child by ID
 * and builds an instance only when all are found. If a child is missing, it throws a
 * NullPointerException naming that ID. The fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;
import ng.jiji.app.windows.crop.CropImageView;

/**
 * A view binding class for the `activity_image_crop.xml` layout file.
 */
public final class ActivityImageCropBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the given root to RelativeLayout
     * after all lookups succeed, so a root of another type fails with ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final CropImageView cropImage;
    @NonNull
    public final AppCompatImageView ivRotateLeft;
    @NonNull
    public final AppCompatImageView ivRotateRight;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvCancelCrop;
    @NonNull
    public final AppCompatTextView tvCrop;

    /**
     * Private, so an instance can only come from bind, which calls this only after every lookup
     * has returned a non-null view.
     */
    private ActivityImageCropBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView back,
            @NonNull CropImageView cropImage,
            @NonNull AppCompatImageView ivRotateLeft,
            @NonNull AppCompatImageView ivRotateRight,
            @NonNull TextView title,
            @NonNull TextView tvCancelCrop,
            @NonNull AppCompatTextView tvCrop
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.back = back;
        this.cropImage = cropImage;
        this.ivRotateLeft = ivRotateLeft;
        this.ivRotateRight = ivRotateRight;
        this.title = title;
        this.tvCancelCrop = tvCancelCrop;
        this.tvCrop = tvCrop;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the returned View is the layout root itself, not
        // the parent; a non-null parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
        // Attaching is done here by hand; with attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageCropBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so the first null result makes control
        // fall out of this block with id naming that view. For example, if crop_image is absent,
        // id still holds R.id.crop_image and the later IDs are never tried.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.back;
                AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
                if (back != null) {
                    id = R.id.crop_image;
                    CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
                    if (cropImage != null) {
                        id = R.id.ivRotateLeft;
                        AppCompatImageView ivRotateLeft = ViewBindings.findChildViewById(rootView, id);
                        if (ivRotateLeft != null) {
                            id = R.id.ivRotateRight;
                            AppCompatImageView ivRotateRight = ViewBindings.findChildViewById(rootView, id);
                            if (ivRotateRight != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = R.id.tvCancelCrop;
                                    TextView tvCancelCrop = ViewBindings.findChildViewById(rootView, id);
                                    if (tvCancelCrop != null) {
                                        id = R.id.tvCrop;
                                        AppCompatTextView tvCrop = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCrop != null) {
                                            return new ActivityImageCropBinding((RelativeLayout) rootView, appBar, back, cropImage, ivRotateLeft,
                                                    ivRotateRight, title, tvCancelCrop, tvCrop);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the integer ID to its full resource name, of the form package:type/entry, so
        // the exception message names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
