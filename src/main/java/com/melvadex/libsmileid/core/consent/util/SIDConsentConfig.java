/*
 * Holds a host (an Activity, an AppCompatActivity, a framework Fragment or a support Fragment) and
 * a request code, then launches ConsentActivity for a result from that host. show fills in
 * defaults for the tag, country and id type, checks the partner name, privacy link and logo,
 * stores the values in fields and passes them to the activity as Intent extras. Each constructor
 * sets only one host field, and both the launch and the Context lookup pick the host from
 * whichever field is non-null.
 */
package com.melvadex.libsmileid.core.consent.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.melvadex.libsmileid.core.consent.ConsentActivity;

import java.util.Calendar;

public class SIDConsentConfig {
    private  int requestCode;
    private  Activity activity;
    private  AppCompatActivity appCompatActivity;
    private  Fragment appFragment;
    private androidx.fragment.app.Fragment fragment;
    /**
     * Format pattern for default tags; the %s receives a formatted time.
     */
    private  final String USER_TAG = "USER_TAG_%s";
    /**
     * -1 means no logo was given, and show rejects it.
     */
    private  int partnerLogoRes = -1;
    private  String tag;
    private  String partnerName = null;
    private  String privacyLink = null;
    private   boolean isProduction = false;
    private String idtype;

    public SIDConsentConfig(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public SIDConsentConfig(Fragment fragment, int requestCode) {
        this.appFragment = fragment;
        this.requestCode = requestCode;
    }

    public SIDConsentConfig(AppCompatActivity context, int requestCode) {
        this.appCompatActivity = context;
        this.requestCode = requestCode;
    }

    public SIDConsentConfig(androidx.fragment.app.Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public void show(String consentTag,
                     String partnerName,
                     int partnerLogoRes,
                     boolean isProduction,
                     String privacyLink, String country, String idType) {

        // An empty tag becomes a generated "USER_TAG_" tag, an empty country becomes "NG", and an
        // empty id type becomes "BVN_MFA".
        if (TextUtils.isEmpty(consentTag)){
            consentTag = getDefaultTag();
        }
        if (TextUtils.isEmpty(country)){
            country = "NG";
        }
        if (TextUtils.isEmpty(idType)){
            idType = "BVN_MFA";
        }

        if (TextUtils.isEmpty(consentTag)) {
            consentTag = getDefaultTag();
        }

        if (TextUtils.isEmpty(idType)) {
            throw new IllegalStateException("id type is required");
        }
        // An empty or null partner name stops the launch with an IllegalStateException.
        if (TextUtils.isEmpty(partnerName)) {
            throw new IllegalStateException("Partner name is required");
        }

        if (TextUtils.isEmpty(privacyLink)) {
            throw new IllegalStateException("Privacy link is required");
        } else if (!(privacyLink.startsWith("http://") || privacyLink.startsWith("https://"))) {
            privacyLink = "http://" + privacyLink;
        }

        if (!URLUtil.isValidUrl(privacyLink)) {
            throw new IllegalStateException("Please enter a valid url");
        }

        // The fields are stored before the logo check, so a call that then throws still leaves
        // these values in place.
        this.partnerLogoRes = partnerLogoRes;
        this.tag = consentTag;
        this.privacyLink = privacyLink;
        this.partnerName = partnerName;
        this.isProduction = isProduction;
        this.idtype = idType;

        if (partnerLogoRes == -1) {
            throw new IllegalStateException("Partner logo is missing");
        }

        if (partnerName == null) {
            throw new IllegalStateException("Partner name is missing");
        }

        // The Intent is built against the Context found for the current host.
        Intent intent = new Intent(getCurrentIntent(), ConsentActivity.class);

        // ConsentActivity receives all settings under these fixed extra keys, including the
        // request code.
        intent.putExtra("TAG", tag);
        intent.putExtra("PARTNER_LOGO", partnerLogoRes);
        intent.putExtra("PARTNER_NAME", partnerName);
        intent.putExtra("PRIVACY_LINK", privacyLink);
        intent.putExtra("IS_PRODUCTION", isProduction);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putExtra("COUNTRY", country);
        intent.putExtra("ID_TYPE", idType);


        // Hosts are tried in the order: plain Activity, support Fragment, framework Fragment,
        // AppCompatActivity; with no host set, nothing is launched.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null){
            fragment.startActivityForResult(intent, requestCode);
        } else if (appFragment != null) {
            appFragment.startActivityForResult(intent, requestCode);
        } else if (appCompatActivity != null){
            appCompatActivity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Returns the AppCompatActivity if set, else the support Fragment's context, else the plain
     * Activity, else the framework Fragment's activity, and throws if none of the four is set.
     */
    private Context getCurrentIntent() {
        Context currentIntent;
        if (appCompatActivity == null) {
            if (fragment != null) {
                currentIntent = fragment.getContext();
            } else {
                currentIntent = activity;
                if (activity == null) {
                    if (appFragment == null) {
                        throw new IllegalArgumentException("please supply either an instance of AppCompatActivity or Support Fragment to proceed");
                    }
                    currentIntent = appFragment.getActivity();
                }
            }

        } else {
            currentIntent = appCompatActivity;
        }
        return currentIntent;
    }

    /**
     * Builds "USER_TAG_" followed by month_day_hour_minute_second; "hh" is a 12-hour clock, so
     * morning and evening times can give the same tag.
     */
    private String getDefaultTag() {
        return  String.format(USER_TAG,
                    DateFormat.format("MM_dd_hh_mm_ss",
                            Calendar.getInstance().getTime()).toString());
    }
}
