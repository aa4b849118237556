/*
 * Binds the auction agreement-signing screen: a scroll view with text content, an expandable
 * content panel, a floating scroll-down button, a sign area with a checkbox and sign button,
 * bottom decoration views and a swipe layout, under a FrameLayout root. The inflate overloads
 * build the tree from the agreement layout and call bind. bind resolves eleven children one after
 * another and constructs the holder only when all are found. Any missing child stops the sequence
 * and raises an exception that names its resource.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ng.jiji.app.R;

public final class FragmentAuctionSignAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox agreeCheckbox;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Also a plain View. Its exact class in the layout is not checked here, only that a view with
   * this id exists.
   */
  @NonNull
  public final View bottomPanel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout expandContentPanel;

  @NonNull
  public final FloatingActionButton scrollDown;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A TextView rather than a Button; any click behavior has to be attached to it as a listener.
   */
  @NonNull
  public final TextView signButton;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textContent;

  private FragmentAuctionSignAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox agreeCheckbox, @NonNull View bottomLine, @NonNull View bottomPanel,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout expandContentPanel,
      @NonNull FloatingActionButton scrollDown, @NonNull ScrollView scrollView,
      @NonNull TextView signButton, @NonNull LinearLayout signLayout,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.bottomLine = bottomLine;
    this.bottomPanel = bottomPanel;
    this.contentLayout = contentLayout;
    this.expandContentPanel = expandContentPanel;
    this.scrollDown = scrollDown;
    this.scrollView = scrollView;
    this.signButton = signButton;
    this.signLayout = signLayout;
    this.swipe = swipe;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionSignAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the root keeps no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionSignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout root that bind needs. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_auction_sign_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionSignAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The eleven lookups run in field order. Each null check jumps straight to the error path,
      // so the later ids are not searched.
      id = R.id.agreeCheckbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expandContentPanel;
      ConstraintLayout expandContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (expandContentPanel == null) {
        break missingId;
      }

      id = R.id.scrollDown;
      FloatingActionButton scrollDown = ViewBindings.findChildViewById(rootView, id);
      if (scrollDown == null) {
        break missingId;
      }

      // The scroll view is required together with the content and scroll-down views. Removing any
      // one of them from the layout makes bind fail.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signButton;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.signLayout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Reached only after all eleven views are found. The root must be a FrameLayout for the cast
      // to succeed.
      return new FragmentAuctionSignAgreementBinding((FrameLayout) rootView, agreeCheckbox,
          bottomLine, bottomPanel, contentLayout, expandContentPanel, scrollDown, scrollView,
          signButton, signLayout, swipe, textContent);
    }
    // For example, if textContent alone is missing, the ten earlier lookups pass, id stays at
    // R.id.textContent, and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
