/*
 * Binds the main screen layout, whose FrameLayout root is exposed both through getRoot and as
 * activityView. bind checks seven children in order: a FrameLayout, a TopBar, a TextView, two
 * NoticeBannerViews, a BottomTabBarView and a SupportButtonView. It constructs the binding only
 * when all seven are present. The first missing child is reported by resource name in a
 * NullPointerException. inflate reads the layout and then calls bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.BottomTabBarView;
import ng.jiji.app.ui.view.NoticeBannerView;
import ng.jiji.app.ui.view.SupportButtonView;
import ng.jiji.app.views.bars.TopBar;

/**
 * A view binding class for the `activity_main.xml` layout file.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same object as activityView.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by ID; bind sets it to the root itself, so it and getRoot() are the same view.
     */
    @NonNull
    public final FrameLayout activityView;

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TopBar topbar;
    @NonNull
    public final TextView tvSudoSuName;
    /**
     * Both banners share the NoticeBannerView type and are told apart only by their IDs, so
     * swapping those IDs in the layout would swap these two fields without any error.
     */
    @NonNull
    public final NoticeBannerView vBottomNoticeBanner;
    @NonNull
    public final BottomTabBarView vBottomTabBar;
    @NonNull
    public final SupportButtonView vSupportButton;
    @NonNull
    public final NoticeBannerView vTopNoticeBanner;

    /**
     * Private; only bind calls it, passing the root for both rootView and activityView.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityView,
            @NonNull FrameLayout flContainer,
            @NonNull TopBar topbar,
            @NonNull TextView tvSudoSuName,
            @NonNull NoticeBannerView vBottomNoticeBanner,
            @NonNull BottomTabBarView vBottomTabBar,
            @NonNull SupportButtonView vSupportButton,
            @NonNull NoticeBannerView vTopNoticeBanner
    ) {
        this.rootView = rootView;
        this.activityView = activityView;
        this.flContainer = flContainer;
        this.topbar = topbar;
        this.tvSudoSuName = tvSudoSuName;
        this.vBottomNoticeBanner = vBottomNoticeBanner;
        this.vBottomTabBar = vBottomTabBar;
        this.vSupportButton = vSupportButton;
        this.vTopNoticeBanner = vTopNoticeBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root is what bind receives; parent, when
        // non-null, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so the first null lookup, checked in the order
        // flContainer, topbar, tvSudoSuName, vBottomNoticeBanner, vBottomTabBar, vSupportButton,
        // vTopNoticeBanner, drops control out of this block with id naming that view.
        missingId: {
            // The cast comes before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before any missing-ID check.
            FrameLayout activityView = (FrameLayout) rootView;
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer != null) {
                id = R.id.topbar;
                TopBar topbar = ViewBindings.findChildViewById(rootView, id);
                if (topbar != null) {
                    id = R.id.tvSudoSuName;
                    TextView tvSudoSuName = ViewBindings.findChildViewById(rootView, id);
                    if (tvSudoSuName != null) {
                        id = R.id.vBottomNoticeBanner;
                        NoticeBannerView vBottomNoticeBanner = ViewBindings.findChildViewById(rootView, id);
                        if (vBottomNoticeBanner != null) {
                            id = R.id.vBottomTabBar;
                            BottomTabBarView vBottomTabBar = ViewBindings.findChildViewById(rootView, id);
                            if (vBottomTabBar != null) {
                                id = R.id.vSupportButton;
                                SupportButtonView vSupportButton = ViewBindings.findChildViewById(rootView, id);
                                if (vSupportButton != null) {
                                    id = R.id.vTopNoticeBanner;
                                    NoticeBannerView vTopNoticeBanner = ViewBindings.findChildViewById(rootView, id);
                                    if (vTopNoticeBanner != null) {
                                        return new ActivityMainBinding(activityView, activityView, flContainer, topbar,
                                                tvSudoSuName, vBottomNoticeBanner, vBottomTabBar, vSupportButton,
                                                vTopNoticeBanner);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the first missing ID to its resource name so the exception message names the
        // view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
