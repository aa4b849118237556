/*
 * Declares the consent flow's three steps as constants, in order.
 */
package com.melvadex.java.network;

/**
 * The three calls of the BVN TOTP consent flow.
 */
enum ConsentStep {
    REQUEST_MODES,
    SELECT_MODE,
    CONFIRM_OTP
}
