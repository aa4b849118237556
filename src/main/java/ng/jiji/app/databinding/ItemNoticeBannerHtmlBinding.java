/*
 * Binds the item_notice_banner_html layout, whose root is a single TextView. The same view object
 * is exposed both as the root and as tvBody. inflate builds the view and hands it to bind, which
 * performs no child lookups.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemNoticeBannerHtmlBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBody;

  /**
   * rootView and tvBody receive the same instance when built through bind.
   */
  private ItemNoticeBannerHtmlBinding(@NonNull TextView rootView, @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBannerHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBannerHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent afterwards only on request. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_banner_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBannerHtmlBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as tvBody, so it is taken by cast rather than by a child lookup. A
    // root that is not a TextView throws ClassCastException.
    TextView tvBody = (TextView) rootView;

    return new ItemNoticeBannerHtmlBinding((TextView) rootView, tvBody);
  }
}
