/*
 * Gives typed access to the image-preview layout: a RelativeLayout root, an image view, a
 * FrameLayout, three ImageButtons, a ViewPager, a RecyclerView, a Button and an embedded snackbar
 * container bound through SnackbarContainerBinding. inflate builds the view tree and passes its
 * root to bind. bind looks up the nine children in a fixed order and builds the binding only if
 * all exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ng.jiji.app.R;

/**
 * A view binding class for the `activity_image_preview.xml` layout file.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the root to RelativeLayout only after all nine lookups
     * succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final FrameLayout menu;
    @NonNull
    public final ImageButton menuPreviewNext;
    @NonNull
    public final ImageButton menuPreviewPrev;
    @NonNull
    public final ImageButton menuSave;
    @NonNull
    public final ViewPager pager;
    /**
     * A nested binding rather than a View: bind finds the container by ID and wraps it with
     * SnackbarContainerBinding.bind before storing it here.
     */
    @NonNull
    public final SnackbarContainerBinding snackbarContainer;
    @NonNull
    public final RecyclerView thumbs;
    @NonNull
    public final Button title;

    /**
     * Private; only bind calls it, and only after every lookup has returned a non-null view.
     */
    private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView back,
            @NonNull FrameLayout menu,
            @NonNull ImageButton menuPreviewNext,
            @NonNull ImageButton menuPreviewPrev,
            @NonNull ImageButton menuSave,
            @NonNull ViewPager pager,
            @NonNull SnackbarContainerBinding snackbarContainer,
            @NonNull RecyclerView thumbs,
            @NonNull Button title
    ) {
        this.rootView = rootView;
        this.back = back;
        this.menu = menu;
        this.menuPreviewNext = menuPreviewNext;
        this.menuPreviewPrev = menuPreviewPrev;
        this.menuSave = menuSave;
        this.pager = pager;
        this.snackbarContainer = snackbarContainer;
        this.thumbs = thumbs;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root, not the parent, is what bind receives;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so when one returns null, control leaves this
        // block with id naming that view, and none of the later views are looked up.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back != null) {
                id = R.id.menu;
                FrameLayout menu = ViewBindings.findChildViewById(rootView, id);
                if (menu != null) {
                    id = R.id.menu_preview_next;
                    ImageButton menuPreviewNext = ViewBindings.findChildViewById(rootView, id);
                    if (menuPreviewNext != null) {
                        id = R.id.menu_preview_prev;
                        ImageButton menuPreviewPrev = ViewBindings.findChildViewById(rootView, id);
                        if (menuPreviewPrev != null) {
                            id = R.id.menu_save;
                            ImageButton menuSave = ViewBindings.findChildViewById(rootView, id);
                            if (menuSave != null) {
                                id = R.id.pager;
                                ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                                if (pager != null) {
                                    id = R.id.snackbar_container;
                                    View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (snackbarContainer != null) {
                                        // The nested bind runs before thumbs and title are
                                        // checked, so it happens even if this method later throws
                                        // for one of them.
                                        SnackbarContainerBinding scBinding = SnackbarContainerBinding.bind(snackbarContainer);
                                        id = R.id.thumbs;
                                        RecyclerView thumbs = ViewBindings.findChildViewById(rootView, id);
                                        if (thumbs != null) {
                                            id = R.id.title;
                                            Button title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // A root that is not a RelativeLayout fails here
                                                // with ClassCastException, after all lookups have
                                                // passed.
                                                return new ActivityImagePreviewBinding((RelativeLayout) rootView, back,
                                                        menu, menuPreviewNext, menuPreviewPrev, menuSave, pager, scBinding, thumbs, title);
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
        // Resolves the first missing ID to its resource name so the exception message names the
        // view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
