/*
 * Lists the consent failure kinds, each with a numeric code and a readable message that callers
 * can read through the getters.
 */
package com.melvadex.libsmileid.core.consent.util;

public enum BVNConsentError {
    CONFIG_ERROR_PARTNER_NAME_MISSING(777, "Missing partner name"),
    CONFIG_ERROR_PARTNER_LOGO_MISSING(778, "Missing partner logo"),
    CONFIG_ERROR_CANNOT_LAUNCH(779, "An error has occurred, cannot launch consent"),
    USER_INPUT_DECLINED(780, "User declined"),
    NETWORK_ERROR(781, "Network error"),
    AUTH_SMILE_ERROR(782, "Auth Smile failed"),
    INIT_CONSENT_ERROR(783, "Error initiating consent"),
    CONTACT_METHOD_ERROR(784, "BVN Contact Method Error"),
    CONTACT_METHODS_INVALID_ERROR(785, "Contact methods no longer valid"),
    CONFIRM_CONSENT_ERROR(786, "Error Confirming consent"),
    USER_CANCELLED(789, "User cancelled");

    /**
     * Each constant passes its code and message here once, when the enum is loaded.
     */
    BVNConsentError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    private int errorCode;
    private String errorMessage;


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
