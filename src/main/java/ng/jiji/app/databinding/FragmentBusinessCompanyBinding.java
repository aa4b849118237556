/*
 * Holds the fragment_business_company layout's CoordinatorLayout root and sixteen required
 * descendants as typed fields: a save button, four TextInputLayout and TextInputEditText pairs, a
 * StateView, and two sets of LinearLayout, icon and text view whose names end in SlugLastStatus
 * and WebSiteStatus. Both inflate overloads end in bind, which looks up all sixteen ids in
 * alphabetical order of field name and constructs the object only if none is missing. bind checks
 * only that each id exists under the root, not how the views nest; for example it never verifies
 * that etName lies inside tilName.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentBusinessCompanyBinding implements ViewBinding {
    /**
     * Private and narrowed through getRoot to CoordinatorLayout, the type bind casts the given
     * view to.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton bSave;

    /**
     * Each TextInputEditText field is resolved by its own id, independently of the matching
     * TextInputLayout field.
     */
    @NonNull
    public final TextInputEditText etDescription;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputEditText etSlug;

    @NonNull
    public final TextInputEditText etWebSite;

    @NonNull
    public final AppCompatImageView ivSlugLastStatus;

    @NonNull
    public final AppCompatImageView ivWebSiteStatus;

    /**
     * The status LinearLayouts, icons and texts are found one by one, so removing any one of those
     * six ids from the layout makes bind throw.
     */
    @NonNull
    public final LinearLayout llSlugLastStatus;

    @NonNull
    public final LinearLayout llWebSiteStatus;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final TextInputLayout tilDescription;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilSlug;

    @NonNull
    public final TextInputLayout tilWebSite;

    @NonNull
    public final TextView tvSlugLastStatus;

    @NonNull
    public final TextView tvWebSiteStatus;

    /**
     * Seventeen positional parameters with long runs of one type, such as four TextInputEditText
     * and then four TextInputLayout; the call in bind must match this order exactly, since a swap
     * still compiles.
     */
    private FragmentBusinessCompanyBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton bSave,
            @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etName,
            @NonNull TextInputEditText etSlug, @NonNull TextInputEditText etWebSite,
            @NonNull AppCompatImageView ivSlugLastStatus, @NonNull AppCompatImageView ivWebSiteStatus,
            @NonNull LinearLayout llSlugLastStatus, @NonNull LinearLayout llWebSiteStatus,
            @NonNull StateView stateView, @NonNull TextInputLayout tilDescription, @NonNull TextInputLayout tilName,
            @NonNull TextInputLayout tilSlug, @NonNull TextInputLayout tilWebSite,
            @NonNull TextView tvSlugLastStatus, @NonNull TextView tvWebSiteStatus) {
        this.rootView = rootView;
        this.bSave = bSave;
        this.etDescription = etDescription;
        this.etName = etName;
        this.etSlug = etSlug;
        this.etWebSite = etWebSite;
        this.ivSlugLastStatus = ivSlugLastStatus;
        this.ivWebSiteStatus = ivWebSiteStatus;
        this.llSlugLastStatus = llSlugLastStatus;
        this.llWebSiteStatus = llWebSiteStatus;
        this.stateView = stateView;
        this.tilDescription = tilDescription;
        this.tilName = tilName;
        this.tilSlug = tilSlug;
        this.tilWebSite = tilWebSite;
        this.tvSlugLastStatus = tvSlugLastStatus;
        this.tvWebSiteStatus = tvWebSiteStatus;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusinessCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left unattached and its layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusinessCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; parent only lends layout params, and the root is added
        // below when attachToParent is true, which then needs a non-null parent to avoid
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_business_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusinessCompanyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below with its id.
        int id;
        missingId: {
            // Each id goes into the shared variable before its lookup so the error names the view
            // that failed; with both etSlug and tilName absent, etSlug is reported since it is
            // checked first.
            id = R.id.bSave;
            MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
                break missingId;
            }

            id = R.id.etDescription;
            TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.etName;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etSlug;
            TextInputEditText etSlug = ViewBindings.findChildViewById(rootView, id);
            if (etSlug == null) {
                break missingId;
            }

            id = R.id.etWebSite;
            TextInputEditText etWebSite = ViewBindings.findChildViewById(rootView, id);
            if (etWebSite == null) {
                break missingId;
            }

            id = R.id.ivSlugLastStatus;
            AppCompatImageView ivSlugLastStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSlugLastStatus == null) {
                break missingId;
            }

            id = R.id.ivWebSiteStatus;
            AppCompatImageView ivWebSiteStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivWebSiteStatus == null) {
                break missingId;
            }

            id = R.id.llSlugLastStatus;
            LinearLayout llSlugLastStatus = ViewBindings.findChildViewById(rootView, id);
            if (llSlugLastStatus == null) {
                break missingId;
            }

            id = R.id.llWebSiteStatus;
            LinearLayout llWebSiteStatus = ViewBindings.findChildViewById(rootView, id);
            if (llWebSiteStatus == null) {
                break missingId;
            }

            // Looked up under state_view, the only id here whose spelling differs from its field
            // name.
            id = R.id.state_view;
            StateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.tilDescription;
            TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
            if (tilDescription == null) {
                break missingId;
            }

            id = R.id.tilName;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }

            id = R.id.tilSlug;
            TextInputLayout tilSlug = ViewBindings.findChildViewById(rootView, id);
            if (tilSlug == null) {
                break missingId;
            }

            id = R.id.tilWebSite;
            TextInputLayout tilWebSite = ViewBindings.findChildViewById(rootView, id);
            if (tilWebSite == null) {
                break missingId;
            }

            id = R.id.tvSlugLastStatus;
            TextView tvSlugLastStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSlugLastStatus == null) {
                break missingId;
            }

            id = R.id.tvWebSiteStatus;
            TextView tvWebSiteStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvWebSiteStatus == null) {
                break missingId;
            }

            // Reached only once all sixteen lookups succeed; arguments follow the constructor's
            // order, and a root of another type fails the cast with ClassCastException.
            return new FragmentBusinessCompanyBinding((CoordinatorLayout) rootView, bSave, etDescription, etName,
                    etSlug, etWebSite, ivSlugLastStatus, ivWebSiteStatus, llSlugLastStatus, llWebSiteStatus, stateView, tilDescription,
                    tilName, tilSlug, tilWebSite, tvSlugLastStatus, tvWebSiteStatus);
        }
        // The name is in package:type/entry form, so a missing tvWebSiteStatus produces a message
        // ending in id/tvWebSiteStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
