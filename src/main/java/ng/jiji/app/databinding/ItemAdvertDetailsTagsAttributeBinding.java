/*
 * Binds item_advert_details_tags_attribute: a FlexboxLayout flTags and a title text view tvTitle
 * inside a LinearLayout root. inflate builds the layout, attaches it if asked, and passes its root
 * to bind. bind looks up flTags and then tvTitle, and throws NullPointerException naming whichever
 * it fails to find first.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_tags_attribute.xml</code>
 */
public final class ItemAdvertDetailsTagsAttributeBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * FlexboxLayout comes from the Google flexbox library and wraps its children onto new lines.
     * This class adds no children to it.
     */
    public final FlexboxLayout flTags;

    public final TextView tvTitle;

    private ItemAdvertDetailsTagsAttributeBinding(LinearLayout rootView, FlexboxLayout flTags,
            TextView tvTitle) {
        this.rootView = rootView;
        this.flTags = flTags;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAdvertDetailsTagsAttributeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdvertDetailsTagsAttributeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_tags_attribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both lookups search below rootView only. When rootView is not a ViewGroup, each returns null
     * and the error names flTags.
     */
    public static ItemAdvertDetailsTagsAttributeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.flTags;
            FlexboxLayout flTags = ViewBindings.findChildViewById(rootView, id);
            if (flTags == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after both children resolve, and another root
            // type throws ClassCastException here.
            return new ItemAdvertDetailsTagsAttributeBinding((LinearLayout) rootView, flTags,
                    tvTitle);
        }
        // id still holds the ID that failed, either flTags or tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
