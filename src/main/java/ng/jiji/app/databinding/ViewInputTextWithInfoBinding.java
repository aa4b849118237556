/*
 * Keeps direct references to a card, two text views and a focus-handling edit text, each looked up
 * once. The two-argument inflate adds the layout's views straight into the given parent and then
 * passes that parent to bind, so the parent itself becomes the root. bind finds the four children
 * in a fixed order and builds the object only if every one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package ng.jiji.app.databinding;

import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewInputTextWithInfoBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent, not a new view created
   * from the layout.
   */
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView cvInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorText;

  @androidx.annotation.NonNull
  public final ng.jiji.app.views.edittext.MaterialEditTextFocusHandled text;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvInfo;

  private ViewInputTextWithInfoBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView cvInfo,
      @androidx.annotation.NonNull android.widget.TextView errorText,
      @androidx.annotation.NonNull ng.jiji.app.views.edittext.MaterialEditTextFocusHandled text,
      @androidx.annotation.NonNull android.widget.TextView tvInfo) {
    this.rootView = rootView;
    this.cvInfo = cvInfo;
    this.errorText = errorText;
    this.text = text;
    this.tvInfo = tvInfo;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewInputTextWithInfoBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull android.view.ViewGroup parent) {
    // The parent cannot be null, because the layout's views are added directly into it and it then
    // serves as the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the new views to the parent, so bind
    // has to search under the parent.
    inflater.inflate(R.layout.view_input_text_with_info, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewInputTextWithInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    // Each step stores its id before searching, so after a break id holds exactly the id that
    // failed. For example, if cvInfo and error_text are found but text is not, id ends as
    // R.id.text and tvInfo is never searched.
    missingId: {
      id = R.id.cvInfo;
      com.google.android.material.card.MaterialCardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.error_text;
      android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.text;
      ng.jiji.app.views.edittext.MaterialEditTextFocusHandled text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      android.widget.TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ViewInputTextWithInfoBinding(rootView, cvInfo,
          errorText, text, tvInfo);
    }
    // The numeric id is turned into its resource name so the message shows the layout id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
