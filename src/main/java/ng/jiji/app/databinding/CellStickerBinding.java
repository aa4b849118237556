/*
 * Wraps the cell_sticker layout: a FrameLayout root, also exposed as sticker, that holds a
 * required SVGImageView looked up by ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.svg.SVGImageView;

public final class CellStickerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout sticker;

  public final SVGImageView svgView;

  private CellStickerBinding(FrameLayout rootView, FrameLayout sticker, SVGImageView svgView) {
    this.rootView = rootView;
    this.sticker = sticker;
    this.svgView = svgView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CellStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellStickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.cell_sticker, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CellStickerBinding bind(View rootView) {
    // The root is cast first and also serves as the sticker field, so rootView and sticker in the
    // built binding are the same object.
    FrameLayout sticker = (FrameLayout) rootView;

    // The SVG view is searched for under the root; if it is absent, binding stops with an
    // exception naming its resource ID instead of returning a binding with a null field.
    SVGImageView svgView = ViewBindings.findChildViewById(rootView, R.id.svg_view);
    if (svgView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.svg_view)));
    }

    return new CellStickerBinding(sticker, sticker, svgView);
  }
}
