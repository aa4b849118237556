/*
 * Gives typed access to a stats counters block with five metrics: chats, contacts, CVs,
 * impressions and visitors. Each metric is made of a LinearLayout panel, a count TextView and a
 * label TextView, all inside a LinearLayout root. An instance comes either from inflate, which
 * builds the layout and passes its root to bind, or from bind on a view tree already built. bind
 * checks the fifteen children in a fixed order and stops at the first missing one, so a
 * constructed binding has all fields set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * Fields are immutable references into one inflated tree. The binding reads nothing from them
 * itself, so any text or visibility is set by whoever holds the instance.
 */
public final class BlockStatsCountersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatsCountLabel;

  @NonNull
  public final LinearLayout chatsCountPanel;

  @NonNull
  public final TextView chatsLabel;

  @NonNull
  public final TextView contactsCountLabel;

  @NonNull
  public final LinearLayout contactsCountPanel;

  @NonNull
  public final TextView contactsLabel;

  @NonNull
  public final TextView cvsCountLabel;

  @NonNull
  public final LinearLayout cvsCountPanel;

  @NonNull
  public final TextView cvsLabel;

  @NonNull
  public final TextView impressionsCountLabel;

  @NonNull
  public final LinearLayout impressionsCountPanel;

  @NonNull
  public final TextView impressionsLabel;

  @NonNull
  public final TextView visitorsCountLabel;

  @NonNull
  public final LinearLayout visitorsCountPanel;

  @NonNull
  public final TextView visitorsLabel;

  private BlockStatsCountersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatsCountLabel, @NonNull LinearLayout chatsCountPanel,
      @NonNull TextView chatsLabel, @NonNull TextView contactsCountLabel,
      @NonNull LinearLayout contactsCountPanel, @NonNull TextView contactsLabel,
      @NonNull TextView cvsCountLabel, @NonNull LinearLayout cvsCountPanel,
      @NonNull TextView cvsLabel, @NonNull TextView impressionsCountLabel,
      @NonNull LinearLayout impressionsCountPanel, @NonNull TextView impressionsLabel,
      @NonNull TextView visitorsCountLabel, @NonNull LinearLayout visitorsCountPanel,
      @NonNull TextView visitorsLabel) {
    this.rootView = rootView;
    this.chatsCountLabel = chatsCountLabel;
    this.chatsCountPanel = chatsCountPanel;
    this.chatsLabel = chatsLabel;
    this.contactsCountLabel = contactsCountLabel;
    this.contactsCountPanel = contactsCountPanel;
    this.contactsLabel = contactsLabel;
    this.cvsCountLabel = cvsCountLabel;
    this.cvsCountPanel = cvsCountPanel;
    this.cvsLabel = cvsLabel;
    this.impressionsCountLabel = impressionsCountLabel;
    this.impressionsCountPanel = impressionsCountPanel;
    this.impressionsLabel = impressionsLabel;
    this.visitorsCountLabel = visitorsCountLabel;
    this.visitorsCountPanel = visitorsCountPanel;
    this.visitorsLabel = visitorsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockStatsCountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockStatsCountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout attributes become
    // LayoutParams for that parent type. The explicit addView then attaches it, and it throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.block_stats_counters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockStatsCountersBinding bind(@NonNull View rootView) {
    // Find each required child; on the first one missing, report its id.
    int id;
    // id always holds the last id tried, so when a lookup returns null the break leaves it
    // pointing at the missing child. For example, if only contactsLabel is absent, the five
    // lookups before it succeed and the message names contactsLabel's resource.
    missingId: {
      id = R.id.chatsCountLabel;
      TextView chatsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatsCountLabel == null) {
        break missingId;
      }

      id = R.id.chatsCountPanel;
      // Panels and their TextViews are looked up independently by id from the root, so each lookup
      // succeeds or fails on its own id alone.
      LinearLayout chatsCountPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatsCountPanel == null) {
        break missingId;
      }

      id = R.id.chatsLabel;
      TextView chatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatsLabel == null) {
        break missingId;
      }

      id = R.id.contactsCountLabel;
      TextView contactsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsCountLabel == null) {
        break missingId;
      }

      id = R.id.contactsCountPanel;
      LinearLayout contactsCountPanel = ViewBindings.findChildViewById(rootView, id);
      if (contactsCountPanel == null) {
        break missingId;
      }

      id = R.id.contactsLabel;
      TextView contactsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsLabel == null) {
        break missingId;
      }

      id = R.id.cvsCountLabel;
      TextView cvsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvsCountLabel == null) {
        break missingId;
      }

      id = R.id.cvsCountPanel;
      LinearLayout cvsCountPanel = ViewBindings.findChildViewById(rootView, id);
      if (cvsCountPanel == null) {
        break missingId;
      }

      id = R.id.cvsLabel;
      TextView cvsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvsLabel == null) {
        break missingId;
      }

      id = R.id.impressionsCountLabel;
      TextView impressionsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (impressionsCountLabel == null) {
        break missingId;
      }

      id = R.id.impressionsCountPanel;
      LinearLayout impressionsCountPanel = ViewBindings.findChildViewById(rootView, id);
      if (impressionsCountPanel == null) {
        break missingId;
      }

      id = R.id.impressionsLabel;
      TextView impressionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (impressionsLabel == null) {
        break missingId;
      }

      id = R.id.visitorsCountLabel;
      TextView visitorsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (visitorsCountLabel == null) {
        break missingId;
      }

      id = R.id.visitorsCountPanel;
      LinearLayout visitorsCountPanel = ViewBindings.findChildViewById(rootView, id);
      if (visitorsCountPanel == null) {
        break missingId;
      }

      id = R.id.visitorsLabel;
      TextView visitorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (visitorsLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new BlockStatsCountersBinding((LinearLayout) rootView, chatsCountLabel,
          chatsCountPanel, chatsLabel, contactsCountLabel, contactsCountPanel, contactsLabel,
          cvsCountLabel, cvsCountPanel, cvsLabel, impressionsCountLabel, impressionsCountPanel,
          impressionsLabel, visitorsCountLabel, visitorsCountPanel, visitorsLabel);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never see a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
