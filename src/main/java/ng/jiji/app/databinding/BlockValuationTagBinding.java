/*
 * Wraps the block_valuation_tag layout, whose root is a single TextView that also serves as the
 * text field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockValuationTagBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private BlockValuationTagBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BlockValuationTagBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static BlockValuationTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.block_valuation_tag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static BlockValuationTagBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so both fields hold the same object; a root of any other
    // type fails this cast.
    TextView text = (TextView) rootView;

    return new BlockValuationTagBinding((TextView) rootView, text);
  }
}
