/*
 * Binds the profile sections layout, which holds six card views and six recycler views numbered
 * one to six, and exposes all twelve through public fields. inflate builds the tree from the
 * layout resource and passes the root to bind; bind can also be called on a root inflated
 * elsewhere. bind looks up all six cards first and then all six lists, and builds an instance only
 * when all twelve are found. Because the only constructor is private and is reached only from
 * bind, every field of an existing instance is non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemProfileSectionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * cvSection1 to cvSection6 are the cards. Each is looked up by the id of the same name before
     * any recycler view is searched.
     */
    @NonNull
    public final MaterialCardView cvSection1;

    @NonNull
    public final MaterialCardView cvSection2;

    @NonNull
    public final MaterialCardView cvSection3;

    @NonNull
    public final MaterialCardView cvSection4;

    @NonNull
    public final MaterialCardView cvSection5;

    @NonNull
    public final MaterialCardView cvSection6;

    /**
     * rvSection1 to rvSection6 are the lists. They are looked up only after all six cards have
     * been found.
     */
    @NonNull
    public final RecyclerView rvSection1;

    @NonNull
    public final RecyclerView rvSection2;

    @NonNull
    public final RecyclerView rvSection3;

    @NonNull
    public final RecyclerView rvSection4;

    @NonNull
    public final RecyclerView rvSection5;

    @NonNull
    public final RecyclerView rvSection6;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ItemProfileSectionsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cvSection1, @NonNull MaterialCardView cvSection2,
            @NonNull MaterialCardView cvSection3, @NonNull MaterialCardView cvSection4,
            @NonNull MaterialCardView cvSection5, @NonNull MaterialCardView cvSection6,
            @NonNull RecyclerView rvSection1, @NonNull RecyclerView rvSection2,
            @NonNull RecyclerView rvSection3, @NonNull RecyclerView rvSection4,
            @NonNull RecyclerView rvSection5, @NonNull RecyclerView rvSection6) {
        this.rootView = rootView;
        this.cvSection1 = cvSection1;
        this.cvSection2 = cvSection2;
        this.cvSection3 = cvSection3;
        this.cvSection4 = cvSection4;
        this.cvSection5 = cvSection5;
        this.cvSection6 = cvSection6;
        this.rvSection1 = rvSection1;
        this.rvSection2 = rvSection2;
        this.rvSection3 = rvSection3;
        this.rvSection4 = rvSection4;
        this.rvSection5 = rvSection5;
        this.rvSection6 = rvSection6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params can be generated for the root, and the result is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileSectionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to produce the root's layout params; attaching
        // is done separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileSectionsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first. A null result breaks out of this labeled block with id naming
        // the view that failed and skips every remaining lookup.
        missingId: {
            // The order is cards 1 to 6, then lists 1 to 6, so the reported id is the first
            // missing one in that sequence.
            id = R.id.cvSection1;
            MaterialCardView cvSection1 = ViewBindings.findChildViewById(rootView, id);
            if (cvSection1 == null) {
                break missingId;
            }

            id = R.id.cvSection2;
            MaterialCardView cvSection2 = ViewBindings.findChildViewById(rootView, id);
            if (cvSection2 == null) {
                break missingId;
            }

            id = R.id.cvSection3;
            MaterialCardView cvSection3 = ViewBindings.findChildViewById(rootView, id);
            if (cvSection3 == null) {
                break missingId;
            }

            id = R.id.cvSection4;
            MaterialCardView cvSection4 = ViewBindings.findChildViewById(rootView, id);
            if (cvSection4 == null) {
                break missingId;
            }

            id = R.id.cvSection5;
            MaterialCardView cvSection5 = ViewBindings.findChildViewById(rootView, id);
            if (cvSection5 == null) {
                break missingId;
            }

            id = R.id.cvSection6;
            MaterialCardView cvSection6 = ViewBindings.findChildViewById(rootView, id);
            if (cvSection6 == null) {
                break missingId;
            }

            // Reaching this point means all six cards exist; only the lists remain to be checked.
            id = R.id.rvSection1;
            RecyclerView rvSection1 = ViewBindings.findChildViewById(rootView, id);
            if (rvSection1 == null) {
                break missingId;
            }

            id = R.id.rvSection2;
            RecyclerView rvSection2 = ViewBindings.findChildViewById(rootView, id);
            if (rvSection2 == null) {
                break missingId;
            }

            id = R.id.rvSection3;
            RecyclerView rvSection3 = ViewBindings.findChildViewById(rootView, id);
            if (rvSection3 == null) {
                break missingId;
            }

            id = R.id.rvSection4;
            RecyclerView rvSection4 = ViewBindings.findChildViewById(rootView, id);
            if (rvSection4 == null) {
                break missingId;
            }

            id = R.id.rvSection5;
            RecyclerView rvSection5 = ViewBindings.findChildViewById(rootView, id);
            if (rvSection5 == null) {
                break missingId;
            }

            id = R.id.rvSection6;
            RecyclerView rvSection6 = ViewBindings.findChildViewById(rootView, id);
            if (rvSection6 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is
            // thrown here instead of the missing-id error.
            return new ItemProfileSectionsBinding((LinearLayout) rootView, cvSection1, cvSection2,
                    cvSection3, cvSection4, cvSection5, cvSection6, rvSection1, rvSection2,
                    rvSection3, rvSection4, rvSection5, rvSection6);
        }
        // For example, if cvSection1 to cvSection6 and rvSection1 and rvSection2 are found but
        // rvSection3 is not, id equals R.id.rvSection3, its resource name goes into the message,
        // and rvSection4 to rvSection6 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
