/*
 * Wraps the inspection-date-picker layout, whose only required child is a RecyclerView under a
 * FrameLayout root. inflate builds the tree and passes it to bind. bind returns a binding if the
 * RecyclerView is found, and otherwise throws a NullPointerException naming its ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * A view binding class for the `activity_inspection_date_picker.xml` layout file.
 */
public final class ActivityInspectionDatePickerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityInspectionDatePickerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInspectionDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInspectionDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind gets the layout root; parent only supplies layout
        // params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_inspection_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInspectionDatePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The FrameLayout cast happens only once the RecyclerView is found; a root of
                // another type throws ClassCastException here.
                return new ActivityInspectionDatePickerBinding((FrameLayout) rootView, recyclerView);
            }
        }
        // With a single lookup, id can only be R.id.recyclerView at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
