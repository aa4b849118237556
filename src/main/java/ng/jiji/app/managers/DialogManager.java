/*
 * Builds and shows confirmation dialogs after a boost payment, a top-ad payment or a balance
 * recharge, each with buttons that route to another page. Texts come from string resources looked
 * up through the application context. Each dialog is built on the callbacks object itself, cast to
 * Context, so that object must be a Context or every show call fails with a ClassCastException.
 * Button handlers go back through callbacks.getRouter(), so navigation happens when the user taps,
 * not when the dialog is built.
 */
package ng.jiji.app.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.model.PickerOrigin;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.ui.balance.BalanceFragment;
import ng.jiji.app.ui.my_ads.MyAdsFragment;
import ng.jiji.app.ui.post_ad.PostAdFragment;
import ng.jiji.app.ui.pro_sales.ProSalesFragment;
import ng.jiji.app.views.dialogs.DetailedConfirmDialog;
import ng.jiji.bl_entities.premium_services.PremiumServiceItem;
import ng.jiji.utils.texts.TextUtils;

public class DialogManager {

    /**
     * Serves both as the dialog's Context, by cast, and as the source of the router used in button
     * handlers.
     */
    @NonNull private final NavigateCallbacks callbacks;
    @NonNull private final Context appContext;

    public DialogManager(@NonNull NavigateCallbacks callbacks) {
        this.callbacks = callbacks;
        this.appContext = callbacks.getApplicationContext();
    }

    /**
     * Resolves the resource and lets Context.getString fill its format placeholders from params.
     */
    private String getString(@StringRes int stringId, Object... params) {
        return appContext.getString(stringId, params);
    }

    public void showBoostPaymentSuccessful(@NonNull PremiumServiceItem service) {
        // The label is the upper-cased resource text; the dialog has only this one button, which
        // opens a new post-ad page with a null argument.
        String goMyAds = getString(R.string.post_new_ad).toUpperCase();
        new DetailedConfirmDialog.Builder((Context) callbacks, false)
            .title(getString(R.string.you_re_all_set))
            .text(getString(R.string.boost_payment_processed_tmpl, service.getFullTitle()))
            .yesButton(
                    goMyAds,
                    v -> callbacks.getRouter().open(PostAdFragment.Companion.makePageRequest(null))
            ).show();
    }

    /**
     * Picks title, body and buttons from the service amount, origin and count. Only the sign of
     * count matters: with count > 0 and a non-null origin the text depends on the origin,
     * otherwise a generic paid message is used.
     */
    public void showTopPaymentSuccessful(@NonNull PremiumServiceItem service, PickerOrigin origin, int count) {
        final String dialogTitle, dialogContent;
        int startedTops = service.getAmount();
        // Any amount other than one, zero included, adds an activate-tops button.
        boolean showActivateTops = startedTops != 1;
        boolean showGoToAdd = true;
        if (count > 0 && origin != null) {
            // default is written first but still catches only origins not named below, so every
            // origin other than POSTAD and RENEWAD gets the top-ad wording.
            switch (origin) {
                default:
                    // The bundle text counts the tops left after the one just used: amount 5 shows
                    // 4.
                    dialogTitle = getString(R.string.congrats);
                    dialogContent = startedTops <= 1 ? getString(R.string.single_top_activated_after_topad) :
                            getString(R.string.top_activated_from_tops_bundle_after_topad, String.valueOf(startedTops - 1));
                    break;
                case POSTAD:
                    dialogTitle = getString(R.string.congrats);
                    dialogContent = startedTops <= 1 ? getString(R.string.single_top_activated_after_postad) :
                            getString(R.string.top_activated_from_tops_bundle_after_postad, String.valueOf(startedTops - 1));
                    break;
                case RENEWAD:
                    dialogTitle = getString(R.string.congrats);
                    dialogContent = startedTops <= 1 ? getString(R.string.single_top_activated_after_renew) :
                            getString(R.string.top_activated_from_tops_bundle_after_renew, String.valueOf(startedTops - 1));
                    // After a renewal the post-ad button is dropped, so the buttons come from the
                    // branches further down.
                    showGoToAdd = false;
                    break;
            }
        } else {
            dialogTitle = getString(R.string.you_re_all_set);
            dialogContent = startedTops <= 1 ? getString(R.string.single_top_activated_after_topad) :
                    getString(R.string.tops_payment_processed_tmpl, service.getFullTitle());
        }

        DetailedConfirmDialog.Builder builder = new DetailedConfirmDialog.Builder((Context) callbacks, false)
            .title(dialogTitle)
            .text(dialogContent);
        // Example: POSTAD with amount 3 gives Post new ad as yes and Activate tops as no; RENEWAD
        // with amount 1 gives only an OK button that closes the dialog without navigating.
        if (showGoToAdd) {
            builder.yesButton(
                    getString(R.string.post_new_ad).toUpperCase(),
                    v -> callbacks.getRouter().open(PostAdFragment.Companion.makePageRequest(null))
            );
            if (showActivateTops) {
                builder.noButton(
                        getString(R.string.activate_tops),
                        v -> callbacks.getRouter().open(MyAdsFragment.Companion.makePageRequest(null, null))
                );
            }
        } else if (showActivateTops) {
            builder.yesButton(
                    getString(R.string.activate_tops),
                    v -> callbacks.getRouter().open(MyAdsFragment.Companion.makePageRequest(null, null))
            );
        } else {
            builder.yesButton(
                    getString(R.string.ok_upper),
                    v -> {}
            );
        }
        builder.show();
    }


    /**
     * A null _title or _text falls back to a resource string parsed as HTML; passed values are
     * shown as given.
     */
    public void showBalanceRecharged(PickerOrigin origin, @Nullable CharSequence _title, @Nullable CharSequence _text) {
        CharSequence dialogTitle = _title;
        if (dialogTitle == null) {
            dialogTitle = TextUtils.html(getString(R.string.recharge_balance_title));
        }
        CharSequence dialogContent = _text;
        if (dialogContent == null) {
            dialogContent = TextUtils.html(getString(R.string.balance_recharged_text));
        }

        new DetailedConfirmDialog.Builder((Context) callbacks, false)
            .title(dialogTitle)
            .text(dialogContent)
            .yesButton(getString(R.string.ok_upper), v -> {
                // Only PRO_SALES uses ROLLBACK_TO_SIMILAR; the delivery origin and every other
                // origin, null included, open their page with CLEAR_HISTORY.
                if (origin == PickerOrigin.DELIVERY_RECHARGE_BALANCE) {
                    callbacks.getRouter().openWithAnim(RequestBuilder.makeDelivery(), NavigationParams.CLEAR_HISTORY());
                } else if (origin == PickerOrigin.PRO_SALES) {
                    callbacks.getRouter().openWithAnim(
                            ProSalesFragment.Companion.makePageRequest(), NavigationParams.ROLLBACK_TO_SIMILAR()
                    );
                } else {
                    callbacks.getRouter().openWithAnim(BalanceFragment.Companion.makePageRequest(), NavigationParams.CLEAR_HISTORY());
                }
            })
            .show();
    }

}
