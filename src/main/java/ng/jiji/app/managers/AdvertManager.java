/*
 * Drives the ad top (boost) actions from a screen that implements NavigateCallbacks. openSingleTop
 * fetches payment history and then opens the premium services page for one ad. topAd asks the
 * server whether a top can be activated and asks the user to confirm before calling topAdNoCheck.
 * topAdNoCheck performs the top, may update the local AdItem badge, and reports the outcome
 * through OnTopResult. All three response handlers return early when callbacks is null, and the
 * first two also return when the screen is finishing.
 */
package ng.jiji.app.managers;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.managers.adcontacts.AdItemReferral;
import ng.jiji.app.model.PickerOrigin;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.premium.services.PremiumServicesFragment;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.badge.PremiumBadgeParams;
import ng.jiji.bl_entities.response.BaseApiResponse;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class AdvertManager {

    /**
     * Also cast to Context for dialogs and strings in topAd, so the object passed in must be an
     * Android Context as well.
     */
    private final NavigateCallbacks callbacks;

    public AdvertManager(NavigateCallbacks callbacks) {
        this.callbacks = callbacks;
    }


    /**
     * The response body is not read; only the status and handleError decide whether navigation
     * goes ahead. When backTo is null, the premium page leads back to this ad's own page, built
     * with the MY_ADS referral.
     */
    public void openSingleTop(final AdItem ad, final PageRequest backTo) {
        JijiApp.app().api.profilePaymentsHistory((response, status) -> {
            if (callbacks == null || callbacks.isFinishing()) {
                return;
            }
            if (status != Status.S_ERROR) {
                if (callbacks.handleError(status, response)) {
                    return;
                }
            }

            PageRequest adPageRequest = AdvertFragment.Companion.makePageRequest(ad, "", AdItemReferral.MY_ADS.getName());

            callbacks.getRouter().open(PremiumServicesFragment.Companion.makePageRequest(PickerOrigin.TOPAD,
                    ad.getId(),
                    (backTo == null) ? adPageRequest : backTo));
        });
    }

    /**
     * Delivers the top outcome: message and topsLeft come from the server response, and
     * recommended comes from its values.items array. When the check declines, message is null,
     * topsLeft is 0 and recommended is an empty array.
     */
    public interface OnTopResult {
        void onTopResult(AdItem item, String message, int topsLeft, JSONArray recommended);
    }

    /**
     * Shows a confirmation only when the availability check succeeds and can_activate is true; the
     * top itself runs from the Continue button. Otherwise res gets the empty result at once and no
     * dialog is shown.
     */
    public void topAd(AdItem ad, OnTopResult res) {
        final Context context = (Context) callbacks;

        JijiApp.app().api.checkAvailableTops(ad.getId(), new AvailableTopsResponse.Parser(), response -> {
            if (callbacks == null || callbacks.isFinishing()) {
                return;
            }

            if (response.isSuccess() && ((AvailableTopsResponse) response.getResult()).canActivateTop) {
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) callbacks)
                        .setIcon(R.drawable.boost5)
                        .setPositiveButton(R.string.action_continue, (dialog, which) -> topAdNoCheck(ad, res))
                        .setNegativeButton(R.string.cancel, null);
                // An ad that is already topped is offered its next count; for example, topsCount 2
                // gives the title "3X Top" and passes 3 into the description string.
                if (ad.isTop()) {
                    int nextTops = ad.getTopsCount() + 1;
                    builder
                            .setTitle(nextTops + "X Top")
                            .setMessage(context.getString(R.string.you_activate_description, nextTops));
                } else {
                    builder
                            .setTitle(R.string.top_ad)
                            .setMessage(R.string.my_ads_use_top_message);
                }
                builder.show();
            } else {
                res.onTopResult(ad, null, 0, new JSONArray());
            }
        });
    }

    /**
     * The progress indicator shown here is hidden in the callback before error handling, so it is
     * cleared even when handleError takes over; an exception while hiding it is printed and
     * ignored.
     */
    private void topAdNoCheck(final AdItem ad, final OnTopResult res) {
        callbacks.progressShow(R.string.loading);
        JijiApp.app().api.userAdvertTopAd((int) ad.getId(), (result, status) -> {
            if (callbacks == null) {
                return;
            }
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callbacks.handleError(status, result)) {
                return;
            }

            // These defaults stand when the body is null: an empty message, 0 tops and null
            // recommended. A body without "message" gets a fixed error text instead.
            int tops = 0;
            String message = "";
            JSONArray recommended = null;
            if (result != null) {
                message = (result.has("message")) ? JSON.optString(result, "message") : "Error! Try again later";
                JSONObject values = result.optJSONObject("values");
                if (values != null) {
                    tops = values.optInt("tops_left");
                    recommended = values.optJSONArray("items");
                    // The local ad is marked as topped only when values.items is non-empty; an
                    // exception thrown there is printed and does not stop the callback.
                    if (recommended != null && recommended.length() > 0) {
                        try {
                            onTopAd(ad);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            res.onTopResult(ad, message, tops, recommended);
        });
    }

    /**
     * Increments the count and relabels the badge. From 2 tops on (for example 3) the label reads
     * "3X TOP ad"; a first top gets the plain "TOP ad" label and the top slug, plus default
     * premium badge params if the ad has none. The ad is flagged as top in both cases.
     */
    private void onTopAd(AdItem ad) {
        ad.setTopsCount(ad.getTopsCount() + 1);
        if (ad.getTopsCount() >= 2) {
            ad.getBadge().setLabel(ad.getTopsCount() + "X TOP ad");
        } else {
            ad.getBadge().setLabel("TOP ad");
            ad.getBadge().setSlug("top");
            if (ad.getBadgeParams() == null) {
                ad.setBadgeParams(new PremiumBadgeParams(
                        "top",
                        "TOP ad",
                        "#C8822C",
                        "#ffaf45",
                        "top",
                        "#ffffff"
                ));
            }
        }
        ad.setTop(true);
    }



    /**
     * Parses the availability check; a missing can_activate key reads as false, following org.json
     * optBoolean.
     */
    private static class AvailableTopsResponse extends BaseApiResponse {
        private AvailableTopsResponse(JSONObject response) {
            super(response);
            this.canActivateTop = response.optBoolean("can_activate");
        }

        boolean canActivateTop;

        private static class Parser implements IObjectParser<AvailableTopsResponse> {
            @Override
            public AvailableTopsResponse parse(String value, List<HttpHeader> headers) throws Exception {
                return new AvailableTopsResponse(new JSONObject(value));
            }
        }
    }

}
