/*
 * Holds typed references to the image-picker layout's CoordinatorLayout root and six child views:
 * an AppBarLayout, a MaterialButton, a RecyclerView, a StateView, an image view and a text view.
 * Callers get an instance through inflate or bind. bind confirms every child exists before
 * constructing the binding. Otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * A view binding class for the `activity_image_picker.xml` layout file.
 */
public final class ActivityImagePickerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to CoordinatorLayout only after all six lookups
     * succeed, so a wrong root type surfaces as ClassCastException rather than as a missing-ID
     * error.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialButton bSelect;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final AppCompatImageView toolbarIvBack;
    @NonNull
    public final TextView toolbarTvTitle;

    /**
     * Reachable only from bind, which passes every view non-null.
     */
    private ActivityImagePickerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton bSelect,
            @NonNull RecyclerView rvList,
            @NonNull StateView stateView,
            @NonNull AppCompatImageView toolbarIvBack,
            @NonNull TextView toolbarTvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bSelect = bSelect;
        this.rvList = rvList;
        this.stateView = stateView;
        this.toolbarIvBack = toolbarIvBack;
        this.toolbarTvTitle = toolbarTvTitle;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind always receives the layout root, never the
        // parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before searching, in the order app_bar, bSelect, rvList,
        // state_view, toolbar_iv_back, toolbar_tv_title. The first null lookup leaves id pointing
        // at that view when control falls out of this block.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.bSelect;
                MaterialButton bSelect = ViewBindings.findChildViewById(rootView, id);
                if (bSelect != null) {
                    id = R.id.rvList;
                    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                    if (rvList != null) {
                        id = R.id.state_view;
                        StateView stateView = ViewBindings.findChildViewById(rootView, id);
                        if (stateView != null) {
                            id = R.id.toolbar_iv_back;
                            AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarIvBack != null) {
                                id = R.id.toolbar_tv_title;
                                TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarTvTitle != null) {
                                    return new ActivityImagePickerBinding((CoordinatorLayout) rootView, appBar, bSelect, rvList,
                                            stateView, toolbarIvBack, toolbarTvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; resolves that ID to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
