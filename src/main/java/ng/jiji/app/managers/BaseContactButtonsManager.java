/*
 * Supplies the default contact buttons for ad and job lists and maps each button type to its label
 * string resource. The buttons are shared static instances, so every list returned holds the same
 * AdButton objects.
 */
package ng.jiji.app.managers;

import java.util.Arrays;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType;

public class BaseContactButtonsManager {

    private static final AdButton topAd = new AdButton(AdButtonType.TOP_AD);
    private static final AdButton viewJob = new AdButton(AdButtonType.VIEW_JOB_DETAILS);
    private static final AdButton apply = new AdButton(AdButtonType.APPLY);
    private static final AdButton showPhone = new AdButton(AdButtonType.SHOW_PHONE);
    private static final AdButton chat = new AdButton(AdButtonType.CHAT);

    /**
     * Returns chat then show-phone as a fixed-size list from Arrays.asList.
     */
    public static List<AdButton> getDefaultButtonTypesForAdsList(int adsCount) {
        return Arrays.asList(chat, showPhone);
    }

    public static AdButton getDefaultTopAdButton() {
        return topAd;
    }

    /**
     * Returns view-details then apply, also as a fixed-size list that cannot grow or shrink.
     */
    public static List<AdButton> getDefaultButtonTypesForJobsList() {
        return Arrays.asList(viewJob, apply);
    }

    /**
     * Returns 0, which is not a valid resource id, for any type not listed here, including null.
     * For example, SHOW_PHONE maps to the call label rather than a show-phone text.
     */
    public static int getTextResId(AdButtonType type) {
        if (type == AdButtonType.SHOW_PHONE) {
            return R.string.call;
        } else if (type == AdButtonType.DETAILS) {
            return R.string.view_ad_details;
        } else if (type == AdButtonType.MAKE_OFFER) {
            return R.string.make_offer;
        } else if (type == AdButtonType.CHAT) {
            return R.string.chat;
        } else if (type == AdButtonType.VIEW_JOB_DETAILS) {
            return R.string.view_job_details;
        } else if (type == AdButtonType.APPLY) {
            return R.string.apply;
        } else if (type == AdButtonType.LOGIN_TO_APPLY) {
            return R.string.login_to_apply;
        } else if (type == AdButtonType.CALL_ME_BACK) {
            return R.string.call_me_back;
        } else if (type == AdButtonType.SHOW_SIMILAR) {
            return R.string.show_similar;
        } else if (type == AdButtonType.TOP_AD) {
            return R.string.premium_packages_top_ad;
        } else if (type == AdButtonType.REQUEST_CALLBACK) {
            return R.string.request_callback;
        } else if (type == AdButtonType.WHATSAPP) {
            return R.string.whats_app;
        } else {
            return 0;
        }
    }

}
