/*
 * Binds the eleven views of the view_attach_doc layout to typed final fields. This binding has no
 * root view of its own: inflate adds the layout's views straight into the given parent, and bind
 * then searches beneath that parent, so getRoot returns the parent container. bind stops at the
 * first child it cannot find and throws, so a returned binding never has a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ViewAttachDocBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view that
   * came from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout addDocLayout;

  @NonNull
  public final TextView attachedDocLabel;

  @NonNull
  public final AppCompatImageView clearDocBtn;

  @NonNull
  public final MaterialCardView cvAdd;

  @NonNull
  public final ConstraintLayout docAddedLayout;

  @NonNull
  public final View docBackground;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final AppCompatImageView ivAddIcon;

  @NonNull
  public final TextView text;

  private ViewAttachDocBinding(@NonNull View rootView, @NonNull ConstraintLayout addDocLayout,
      @NonNull TextView attachedDocLabel, @NonNull AppCompatImageView clearDocBtn,
      @NonNull MaterialCardView cvAdd, @NonNull ConstraintLayout docAddedLayout,
      @NonNull View docBackground, @NonNull TextView errorText, @NonNull TextView fileName,
      @NonNull TextView footnote, @NonNull AppCompatImageView ivAddIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.addDocLayout = addDocLayout;
    this.attachedDocLabel = attachedDocLabel;
    this.clearDocBtn = clearDocBtn;
    this.cvAdd = cvAdd;
    this.docAddedLayout = docAddedLayout;
    this.docBackground = docBackground;
    this.errorText = errorText;
    this.fileName = fileName;
    this.footnote = footnote;
    this.ivAddIcon = ivAddIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttachDocBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with a clear message instead of later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent, and the returned view is not kept by the binding.
    inflater.inflate(R.layout.view_attach_doc, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAttachDocBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still names the missing view for the error message.
    missingId: {
      id = R.id.add_doc_layout;
      ConstraintLayout addDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDocLayout == null) {
        break missingId;
      }

      id = R.id.attached_doc_label;
      TextView attachedDocLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachedDocLabel == null) {
        break missingId;
      }

      id = R.id.clear_doc_btn;
      AppCompatImageView clearDocBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearDocBtn == null) {
        break missingId;
      }

      id = R.id.cvAdd;
      MaterialCardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.doc_added_layout;
      ConstraintLayout docAddedLayout = ViewBindings.findChildViewById(rootView, id);
      if (docAddedLayout == null) {
        break missingId;
      }

      id = R.id.doc_background;
      View docBackground = ViewBindings.findChildViewById(rootView, id);
      if (docBackground == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      AppCompatImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      // text is checked last; if several views are absent, only the first one in this order is
      // reported.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewAttachDocBinding(rootView, addDocLayout, attachedDocLabel, clearDocBtn, cvAdd,
          docAddedLayout, docBackground, errorText, fileName, footnote, ivAddIcon, text);
    }
    // getResourceName turns the integer ID into its package:type/name form, so a missing
    // error_text is reported under the id type with the name error_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
