/*
 * Turns the menu_agent_company_visit layout into one object holding its four required child views.
 * Both inflate overloads build the view tree and pass its root to bind, which looks each child up
 * by ID and either builds the binding or throws, naming the first child it could not find. Code
 * that already holds an inflated root can call bind directly. Every field is set once in the
 * private constructor, so a binding exists only when all four lookups succeeded.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuAgentCompanyVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Button title;

  @NonNull
  public final ImageButton togglePage;

  @NonNull
  public final View topShadow;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private MenuAgentCompanyVisitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull Button title, @NonNull ImageButton togglePage,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.togglePage = togglePage;
    this.topShadow = topShadow;
  }

  /**
   * The return type is narrowed from the interface's View to LinearLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAgentCompanyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes may not be applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAgentCompanyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on every call, so the inflater never attaches. The parent is
    // passed only so the root gets matching layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.menu_agent_company_visit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAgentCompanyVisitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      Button title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_page;
      ImageButton togglePage = ViewBindings.findChildViewById(rootView, id);
      if (togglePage == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MenuAgentCompanyVisitBinding((LinearLayout) rootView, back, title, togglePage,
          topShadow);
    }
    // By this point id holds the last ID tried. getResourceName turns that number into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
