/*
 * Binds a stats switches block: five SwitchMaterial toggles and five LinearLayout panels, all
 * under a LinearLayout root. The toggles cover chat requests, contacts, received CVs, impressions
 * and visitors. inflate builds the layout and delegates to bind, and bind can also wrap an
 * existing tree. bind looks up the ten children in a fixed order and throws on the first missing
 * one, so no instance exists with a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;

public final class BlockStatsSwitchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id chat_requests, which is spelled differently from this field name, so
   * search the layout for that id rather than the field name.
   */
  @NonNull
  public final SwitchMaterial chatRequests;

  @NonNull
  public final LinearLayout chatsPanel;

  @NonNull
  public final SwitchMaterial contacts;

  @NonNull
  public final LinearLayout contactsPanel;

  @NonNull
  public final LinearLayout cvsPanel;

  @NonNull
  public final SwitchMaterial impressions;

  @NonNull
  public final LinearLayout impressionsPanel;

  /**
   * Like chatRequests, this is found by an underscored id, received_cvs.
   */
  @NonNull
  public final SwitchMaterial receivedCvs;

  @NonNull
  public final SwitchMaterial visitors;

  @NonNull
  public final LinearLayout visitorsPanel;

  private BlockStatsSwitchesBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial chatRequests, @NonNull LinearLayout chatsPanel,
      @NonNull SwitchMaterial contacts, @NonNull LinearLayout contactsPanel,
      @NonNull LinearLayout cvsPanel, @NonNull SwitchMaterial impressions,
      @NonNull LinearLayout impressionsPanel, @NonNull SwitchMaterial receivedCvs,
      @NonNull SwitchMaterial visitors, @NonNull LinearLayout visitorsPanel) {
    this.rootView = rootView;
    this.chatRequests = chatRequests;
    this.chatsPanel = chatsPanel;
    this.contacts = contacts;
    this.contactsPanel = contactsPanel;
    this.cvsPanel = cvsPanel;
    this.impressions = impressions;
    this.impressionsPanel = impressionsPanel;
    this.receivedCvs = receivedCvs;
    this.visitors = visitors;
    this.visitorsPanel = visitorsPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockStatsSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockStatsSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_stats_switches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockStatsSwitchesBinding bind(@NonNull View rootView) {
    // Find each required child; on the first one missing, report its id.
    int id;
    // When a lookup fails, the break skips the return and id still names the failed child. If
    // cvsPanel were absent, the four lookups before it would pass and the message would name
    // cvsPanel's resource.
    missingId: {
      id = R.id.chat_requests;
      SwitchMaterial chatRequests = ViewBindings.findChildViewById(rootView, id);
      if (chatRequests == null) {
        break missingId;
      }

      id = R.id.chatsPanel;
      LinearLayout chatsPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatsPanel == null) {
        break missingId;
      }

      id = R.id.contacts;
      SwitchMaterial contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.contactsPanel;
      LinearLayout contactsPanel = ViewBindings.findChildViewById(rootView, id);
      if (contactsPanel == null) {
        break missingId;
      }

      id = R.id.cvsPanel;
      LinearLayout cvsPanel = ViewBindings.findChildViewById(rootView, id);
      if (cvsPanel == null) {
        break missingId;
      }

      id = R.id.impressions;
      SwitchMaterial impressions = ViewBindings.findChildViewById(rootView, id);
      if (impressions == null) {
        break missingId;
      }

      id = R.id.impressionsPanel;
      LinearLayout impressionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (impressionsPanel == null) {
        break missingId;
      }

      id = R.id.received_cvs;
      SwitchMaterial receivedCvs = ViewBindings.findChildViewById(rootView, id);
      if (receivedCvs == null) {
        break missingId;
      }

      id = R.id.visitors;
      SwitchMaterial visitors = ViewBindings.findChildViewById(rootView, id);
      if (visitors == null) {
        break missingId;
      }

      id = R.id.visitorsPanel;
      LinearLayout visitorsPanel = ViewBindings.findChildViewById(rootView, id);
      if (visitorsPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new BlockStatsSwitchesBinding((LinearLayout) rootView, chatRequests, chatsPanel,
          contacts, contactsPanel, cvsPanel, impressions, impressionsPanel, receivedCvs, visitors,
          visitorsPanel);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
