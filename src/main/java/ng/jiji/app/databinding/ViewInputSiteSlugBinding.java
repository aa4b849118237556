/*
 * Binds the site slug input layout and exposes an HtmlTextView, an image view and a status text.
 * inflate adds the layout's views to the given parent and binds the parent, which becomes the root
 * that getRoot returns. bind checks domain, edit_btn and status in that order and throws on the
 * first one absent, so every field of a built instance is set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class ViewInputSiteSlugBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView domain;

  @NonNull
  public final AppCompatImageView editBtn;

  @NonNull
  public final TextView status;

  private ViewInputSiteSlugBinding(@NonNull View rootView, @NonNull HtmlTextView domain,
      @NonNull AppCompatImageView editBtn, @NonNull TextView status) {
    this.rootView = rootView;
    this.domain = domain;
    this.editBtn = editBtn;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputSiteSlugBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the parameter when parent is null, before the inflater
    // is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_site_slug, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputSiteSlugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.domain;
      HtmlTextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      AppCompatImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ViewInputSiteSlugBinding(rootView, domain, editBtn, status);
    }
    // With domain present but edit_btn missing, id is left at R.id.edit_btn and the message reads
    // Missing required view with ID: ng.jiji.app:id/edit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
