/*
 * Gives typed access to the image edit-preview layout: a FrameLayout root plus fourteen child
 * views, including a ViewPager, several image and text views, and an embedded snackbar container.
 * inflate reads the layout and hands its root to bind. bind checks the fourteen IDs in a fixed
 * order and constructs the binding only when all are found. Along the way it wraps the snackbar
 * container in its own SnackbarContainerBinding. The root also serves as activityView, so both
 * getRoot and that field reach the same FrameLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;

/**
 * A view binding class for the `activity_image_edit_preview.xml` layout file.
 */
public final class ActivityImageEditPreviewBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same object here and to activityView.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by ID: bind assigns the root itself, so this is never a separate child view.
     */
    @NonNull
    public final FrameLayout activityView;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final LinearLayout deletePhoto;
    @NonNull
    public final LinearLayout editToolbar;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final AppCompatImageView ivNext;
    @NonNull
    public final AppCompatImageView ivPreview;
    @NonNull
    public final AppCompatImageView ivRotateLeft;
    @NonNull
    public final AppCompatImageView ivRotateRight;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView rotate;
    @NonNull
    public final TextView setMainPhoto;
    /**
     * Holds a nested binding, not a View. bind finds the container view by ID and passes it to
     * SnackbarContainerBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final SnackbarContainerBinding snackbarContainer;
    @NonNull
    public final TextView toolbarTvTitle;

    /**
     * Private; only bind calls it, passing the root twice, once as rootView and once as
     * activityView.
     */
    private ActivityImageEditPreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityView,
            @NonNull AppBarLayout appBar, @NonNull AppCompatImageView back,
            @NonNull LinearLayout deletePhoto, @NonNull LinearLayout editToolbar,
            @NonNull TextView footerText, @NonNull AppCompatImageView ivNext,
            @NonNull AppCompatImageView ivPreview,
            @NonNull AppCompatImageView ivRotateLeft,
            @NonNull AppCompatImageView ivRotateRight,
            @NonNull ViewPager pager,
            @NonNull TextView rotate, @NonNull TextView setMainPhoto,
            @NonNull SnackbarContainerBinding snackbarContainer,
            @NonNull TextView toolbarTvTitle
    ) {
        this.rootView = rootView;
        this.activityView = activityView;
        this.appBar = appBar;
        this.back = back;
        this.deletePhoto = deletePhoto;
        this.editToolbar = editToolbar;
        this.footerText = footerText;
        this.ivNext = ivNext;
        this.ivPreview = ivPreview;
        this.ivRotateLeft = ivRotateLeft;
        this.ivRotateRight = ivRotateRight;
        this.pager = pager;
        this.rotate = rotate;
        this.setMainPhoto = setMainPhoto;
        this.snackbarContainer = snackbarContainer;
        this.toolbarTvTitle = toolbarTvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageEditPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageEditPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so inflate returns the layout root that bind expects;
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_image_edit_preview, parent, false);
        // Manual attach requires a non-null parent; passing null with true throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageEditPreviewBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in this fixed order, and id is set before each search. On the first null
        // result, control drops out of the block with id naming that view, and no later lookups
        // run.
        missingId: {
            // The cast comes before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before a missing-ID error can be reported.
            FrameLayout activityView = (FrameLayout) rootView;
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.back;
                AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
                if (back != null) {
                    id = R.id.delete_photo;
                    LinearLayout deletePhoto = ViewBindings.findChildViewById(rootView, id);
                    if (deletePhoto != null) {
                        id = R.id.edit_toolbar;
                        LinearLayout editToolbar = ViewBindings.findChildViewById(rootView, id);
                        if (editToolbar != null) {
                            id = R.id.footer_text;
                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                            if (footerText != null) {
                                id = R.id.ivNext;
                                AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
                                if (ivNext != null) {
                                    id = R.id.ivPreview;
                                    AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
                                    if (ivPreview != null) {
                                        id = R.id.ivRotateLeft;
                                        AppCompatImageView ivRotateLeft = ViewBindings.findChildViewById(rootView, id);
                                        if (ivRotateLeft != null) {
                                            id = R.id.ivRotateRight;
                                            AppCompatImageView ivRotateRight = ViewBindings.findChildViewById(rootView, id);
                                            if (ivRotateRight != null) {
                                                id = R.id.pager;
                                                ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                                                if (pager != null) {
                                                    id = R.id.rotate;
                                                    TextView rotate = ViewBindings.findChildViewById(rootView, id);
                                                    if (rotate != null) {
                                                        id = R.id.set_main_photo;
                                                        TextView setMainPhoto = ViewBindings.findChildViewById(rootView, id);
                                                        if (setMainPhoto != null) {
                                                            id = R.id.snackbar_container;
                                                            View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
                                                            if (snackbarContainer != null) {
                                                                // The nested bind runs as soon as the container is
                                                                // found, before toolbar_tv_title is checked, so it
                                                                // happens even when this method later throws for
                                                                // that ID.
                                                                SnackbarContainerBinding scBinding = SnackbarContainerBinding.bind(snackbarContainer);
                                                                // id changes only after the nested bind, so a
                                                                // failure reported below for the last lookup names
                                                                // toolbar_tv_title, not snackbar_container.
                                                                id = R.id.toolbar_tv_title;
                                                                TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbarTvTitle != null) {
                                                                    return new ActivityImageEditPreviewBinding(activityView, activityView, appBar, back,
                                                                            deletePhoto, editToolbar, footerText, ivNext, ivPreview,
                                                                            ivRotateLeft, ivRotateRight, pager, rotate, setMainPhoto, scBinding, toolbarTvTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the integer in id to its resource name, so the message shows, for example, the
        // name of pager rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
