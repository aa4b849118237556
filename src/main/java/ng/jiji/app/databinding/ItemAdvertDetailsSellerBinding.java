/*
 * Gives typed access to every view of item_advert_details_seller: several text views, an avatar, a
 * feedback button, two cards, a RecyclerView and a ConstraintLayout barrier under a FrameLayout
 * root. inflate reads the layout, attaches it if asked, and forwards the root to bind. bind
 * resolves fourteen required child IDs in a fixed order. It then either builds the instance
 * through the private constructor or throws NullPointerException naming the first ID it failed to
 * find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_seller.xml</code>
 */
public final class ItemAdvertDetailsSellerBinding implements ViewBinding {
    /**
     * Root frame returned by getRoot(). Unlike the other fields, it is not looked up by ID but
     * cast from the view passed to bind.
     */
    private final FrameLayout rootView;

    public final MaterialButton bLeaveFeedback;

    /**
     * A ConstraintLayout Barrier positions other views and draws nothing. It is still required
     * here, so removing it from the layout makes bind throw.
     */
    public final Barrier barrier3;

    public final MaterialCardView cvViewAds;

    public final MaterialCardView cvViewAllOpinions;

    /**
     * bind sets no adapter on this list, so whoever uses the binding must attach one before any
     * rows appear.
     */
    public final RecyclerView rvOpinions;

    public final TextView tvFeedbackTitle;

    public final TextView tvLastSeen;

    public final TextView tvName;

    public final TextView tvUserRegistered;

    public final AppCompatTextView tvUserResponseTime;

    public final AppCompatTextView tvVerifiedId;

    public final TextView tvViewAds;

    public final TextView tvViewFeedbacks;

    public final AvatarImageView vAvatar;

    /**
     * Only bind calls this constructor. Several parameters share a type (six TextView, two
     * MaterialCardView, two AppCompatTextView), so a swapped argument in the call inside bind
     * would compile yet wire the wrong views.
     */
    private ItemAdvertDetailsSellerBinding(FrameLayout rootView, MaterialButton bLeaveFeedback,
            Barrier barrier3, MaterialCardView cvViewAds, MaterialCardView cvViewAllOpinions,
            RecyclerView rvOpinions, TextView tvFeedbackTitle, TextView tvLastSeen, TextView tvName,
            TextView tvUserRegistered, AppCompatTextView tvUserResponseTime,
            AppCompatTextView tvVerifiedId, TextView tvViewAds, TextView tvViewFeedbacks,
            AvatarImageView vAvatar) {
        this.rootView = rootView;
        this.bLeaveFeedback = bLeaveFeedback;
        this.barrier3 = barrier3;
        this.cvViewAds = cvViewAds;
        this.cvViewAllOpinions = cvViewAllOpinions;
        this.rvOpinions = rvOpinions;
        this.tvFeedbackTitle = tvFeedbackTitle;
        this.tvLastSeen = tvLastSeen;
        this.tvName = tvName;
        this.tvUserRegistered = tvUserRegistered;
        this.tvUserResponseTime = tvUserResponseTime;
        this.tvVerifiedId = tvVerifiedId;
        this.tvViewAds = tvViewAds;
        this.tvViewFeedbacks = tvViewFeedbacks;
        this.vAvatar = vAvatar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemAdvertDetailsSellerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding whether or not the root was attached. When attachToParent is false, the
     * caller must add getRoot() to a container itself.
     */
    public static ItemAdvertDetailsSellerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_seller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fourteen lookups run top to bottom, each overwriting id before it searches, so the first
     * absent view stops the scan and later ones are never checked. Example: with tvName gone from
     * the layout, tvLastSeen is found, id becomes R.id.tvName, the search returns null, and the
     * message ends with id/tvName even if vAvatar is also missing.
     */
    public static ItemAdvertDetailsSellerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bLeaveFeedback;
            MaterialButton bLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
            if (bLeaveFeedback == null) {
                break missingId;
            }

            id = R.id.barrier3;
            // The barrier is found through the same descendant search as ordinary views, so it
            // must carry this ID in the layout.
            Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
            if (barrier3 == null) {
                break missingId;
            }

            id = R.id.cvViewAds;
            MaterialCardView cvViewAds = ViewBindings.findChildViewById(rootView, id);
            if (cvViewAds == null) {
                break missingId;
            }

            id = R.id.cvViewAllOpinions;
            MaterialCardView cvViewAllOpinions = ViewBindings.findChildViewById(rootView, id);
            if (cvViewAllOpinions == null) {
                break missingId;
            }

            id = R.id.rvOpinions;
            RecyclerView rvOpinions = ViewBindings.findChildViewById(rootView, id);
            if (rvOpinions == null) {
                break missingId;
            }

            id = R.id.tvFeedbackTitle;
            TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTitle == null) {
                break missingId;
            }

            id = R.id.tvLastSeen;
            TextView tvLastSeen = ViewBindings.findChildViewById(rootView, id);
            if (tvLastSeen == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUserRegistered;
            TextView tvUserRegistered = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRegistered == null) {
                break missingId;
            }

            id = R.id.tvUserResponseTime;
            AppCompatTextView tvUserResponseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUserResponseTime == null) {
                break missingId;
            }

            id = R.id.tvVerifiedId;
            AppCompatTextView tvVerifiedId = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifiedId == null) {
                break missingId;
            }

            id = R.id.tvViewAds;
            TextView tvViewAds = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAds == null) {
                break missingId;
            }

            id = R.id.tvViewFeedbacks;
            TextView tvViewFeedbacks = ViewBindings.findChildViewById(rootView, id);
            if (tvViewFeedbacks == null) {
                break missingId;
            }

            id = R.id.vAvatar;
            // A view with this ID that is not an AvatarImageView makes the assignment throw
            // ClassCastException instead of reaching the missing-ID path.
            AvatarImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all fourteen children are found, so a
            // wrong root type surfaces as ClassCastException.
            return new ItemAdvertDetailsSellerBinding((FrameLayout) rootView, bLeaveFeedback,
                    barrier3, cvViewAds, cvViewAllOpinions, rvOpinions, tvFeedbackTitle, tvLastSeen,
                    tvName, tvUserRegistered, tvUserResponseTime, tvVerifiedId, tvViewAds, tvViewFeedbacks, vAvatar);
        }
        // This line is reached only through a break, with id left at the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
