/*
 * Binds the catch-coin game layout, whose root is a FrameLayout, to eleven typed views including
 * the app's GameView canvas. Both inflate overloads pass the unattached layout root to bind. Bind
 * looks up each required view by ID in a fixed order and builds the instance only if every lookup
 * succeeds. The first missing view ends the search and surfaces as a NullPointerException naming
 * that view's resource ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.ui.games.catch_coin.GameView;

public final class ActivityGameCatchCoinBinding implements ViewBinding {
  /**
   * The root FrameLayout returned by getRoot; resultLayout is a separate FrameLayout found beneath
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView coinsBest;

  @NonNull
  public final ImageView countdown1;

  @NonNull
  public final ImageView countdown2;

  @NonNull
  public final TextView finalScore;

  /**
   * The app's GameView; the view with ID game_canvas must be that class or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final GameView gameCanvas;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView restart;

  @NonNull
  public final ImageView resultLabel;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final ImageView volume;

  private ActivityGameCatchCoinBinding(@NonNull FrameLayout rootView, @NonNull TextView coins,
      @NonNull TextView coinsBest, @NonNull ImageView countdown1, @NonNull ImageView countdown2,
      @NonNull TextView finalScore, @NonNull GameView gameCanvas, @NonNull ImageView logo,
      @NonNull ImageView restart, @NonNull ImageView resultLabel,
      @NonNull FrameLayout resultLayout, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.coins = coins;
    this.coinsBest = coinsBest;
    this.countdown1 = countdown1;
    this.countdown2 = countdown2;
    this.finalScore = finalScore;
    this.gameCanvas = gameCanvas;
    this.logo = logo;
    this.restart = restart;
    this.resultLabel = resultLabel;
    this.resultLayout = resultLayout;
    this.volume = volume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCatchCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCatchCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_game_catch_coin, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCatchCoinBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching; a failed search breaks out with id still naming the
    // missing view.
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coins_best;
      TextView coinsBest = ViewBindings.findChildViewById(rootView, id);
      if (coinsBest == null) {
        break missingId;
      }

      id = R.id.countdown1;
      ImageView countdown1 = ViewBindings.findChildViewById(rootView, id);
      if (countdown1 == null) {
        break missingId;
      }

      id = R.id.countdown2;
      ImageView countdown2 = ViewBindings.findChildViewById(rootView, id);
      if (countdown2 == null) {
        break missingId;
      }

      id = R.id.final_score;
      TextView finalScore = ViewBindings.findChildViewById(rootView, id);
      if (finalScore == null) {
        break missingId;
      }

      id = R.id.game_canvas;
      GameView gameCanvas = ViewBindings.findChildViewById(rootView, id);
      if (gameCanvas == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.restart;
      ImageView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.result_label;
      ImageView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.result_layout;
      FrameLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast to FrameLayout, which
      // throws ClassCastException if the layout root is another type.
      return new ActivityGameCatchCoinBinding((FrameLayout) rootView, coins, coinsBest, countdown1,
          countdown2, finalScore, gameCanvas, logo, restart, resultLabel, resultLayout, volume);
    }
    // For instance, with every view present except volume, ten lookups pass, the last one breaks,
    // and the message ends with volume's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
