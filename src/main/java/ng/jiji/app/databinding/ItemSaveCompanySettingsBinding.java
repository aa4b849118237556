/*
 * Binds the item_save_company_settings layout, a FrameLayout root with a single MaterialButton,
 * bSave. Both inflate overloads end in bind, which looks up bSave by id and either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemSaveCompanySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  private ItemSaveCompanySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bSave) {
    this.rootView = rootView;
    this.bSave = bSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveCompanySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveCompanySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params at inflation. Attaching is a
    // separate addView, so it happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_save_company_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveCompanySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      // Since bSave is the only required child, reaching this line means its lookup succeeded.
      return new ItemSaveCompanySettingsBinding((FrameLayout) rootView, bSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
