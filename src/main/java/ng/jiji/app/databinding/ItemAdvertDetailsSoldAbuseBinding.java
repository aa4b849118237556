/*
 * Binds the two buttons of item_advert_details_sold_abuse, bAbuse and bSold, under a FrameLayout
 * root. inflate reads the layout and hands it to bind. bind finds bAbuse and then bSold, and
 * throws NullPointerException naming the first one that is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_sold_abuse.xml</code>
 */
public final class ItemAdvertDetailsSoldAbuseBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MaterialButton bAbuse;

    public final MaterialButton bSold;

    private ItemAdvertDetailsSoldAbuseBinding(FrameLayout rootView, MaterialButton bAbuse,
            MaterialButton bSold) {
        this.rootView = rootView;
        this.bAbuse = bAbuse;
        this.bSold = bSold;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root gets no layout params from a container and is not attached.
     */
    public static ItemAdvertDetailsSoldAbuseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdvertDetailsSoldAbuseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_sold_abuse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both buttons are missing, the message names bAbuse because it is checked first. A root
     * that is not a ViewGroup makes both searches return null and gives the same message.
     */
    public static ItemAdvertDetailsSoldAbuseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bAbuse;
            MaterialButton bAbuse = ViewBindings.findChildViewById(rootView, id);
            if (bAbuse == null) {
                break missingId;
            }

            id = R.id.bSold;
            MaterialButton bSold = ViewBindings.findChildViewById(rootView, id);
            if (bSold == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after both buttons are found, and any other root type
            // throws ClassCastException here.
            return new ItemAdvertDetailsSoldAbuseBinding((FrameLayout) rootView, bAbuse, bSold);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
