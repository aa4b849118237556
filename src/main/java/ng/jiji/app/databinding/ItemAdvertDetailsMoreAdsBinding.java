/*
 * Binds item_advert_details_more_ads: a MaterialCardView, an image inside the same tree, and a
 * title text under a LinearLayout root. inflate reads the layout, optionally attaches it, and
 * passes the root to bind. bind resolves cvStyle, ivStyle and tvTitle in that order. It returns a
 * binding whose fields are all non-null, or throws NullPointerException with the resource name of
 * the first ID it could not resolve.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_more_ads.xml</code>
 */
public final class ItemAdvertDetailsMoreAdsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialCardView cvStyle;

    public final AppCompatImageView ivStyle;

    public final TextView tvTitle;

    private ItemAdvertDetailsMoreAdsBinding(LinearLayout rootView, MaterialCardView cvStyle,
            AppCompatImageView ivStyle, TextView tvTitle) {
        this.rootView = rootView;
        this.cvStyle = cvStyle;
        this.ivStyle = ivStyle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAdvertDetailsMoreAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdvertDetailsMoreAdsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_more_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only beneath rootView, never rootView itself.
     * ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so a bare view
     * reports cvStyle as missing.
     */
    public static ItemAdvertDetailsMoreAdsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cvStyle;
            // The result type follows the assignment. A view with this ID but of another class
            // throws ClassCastException here rather than reaching the missing-ID path.
            MaterialCardView cvStyle = ViewBindings.findChildViewById(rootView, id);
            if (cvStyle == null) {
                break missingId;
            }

            id = R.id.ivStyle;
            AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, after all three children are found, so a wrong root
            // type shows up as ClassCastException, not as a missing ID.
            return new ItemAdvertDetailsMoreAdsBinding((LinearLayout) rootView, cvStyle, ivStyle,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
