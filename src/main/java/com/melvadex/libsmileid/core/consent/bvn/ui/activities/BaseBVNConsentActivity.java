/*
 * Shared base for the BVN consent screens: onCreate reads configuration extras from the launching
 * intent, builds a network client for the production or test environment, and builds a Gson that
 * parses consent replies with a custom deserializer. Three network steps are defined. consentInit
 * authenticates and then starts consent, selectContactMethod sends the chosen contact mode, and
 * consentOTPVerify submits the code. Each step blocks, so the shown callers run it on a background
 * thread. On failure a step calls finishWithError and returns null. Screens launch each other with
 * startActivityForResult, and onActivityResult forwards the child's result upward, so one outcome
 * unwinds the whole chain back to the caller.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvadex.java.network.SIDHttpNet;
import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponseDeserializer;
import com.melvadex.libsmileid.core.consent.util.BVNConsentError;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;
import com.melvadex.libsmileid.utils.AppData;

import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * Base activity consisting of logic shared across the BVN consent activities
 */
public class BaseBVNConsentActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by every screen in the flow. populateIntentWithConfig writes the
     * configuration keys and populateIntentValues reads them back, so renaming one breaks the
     * hand-off between screens.
     */
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final String COUNTRY = "COUNTRY";
    public static final String ID_TYPE = "ID_TYPE";
    public static final String IS_PRODUCTION = "IS_PRODUCTION";
    public static final String PRIVACY_LINK = "PRIVACY_LINK";
    public static final String PARTNER_NAME = "PARTNER_NAME";
    public static final String PARTNER_LOGO = "PARTNER_LOGO";
    public static final String ERROR_VALUE = "ERROR_VALUE";
    public static final String TAG = "TAG";
    /**
     * Every consent request sends this country and job type, whatever the COUNTRY extra says.
     */
    public static final String NG_COUNTRY = "NG";
    public static final String BVN_MFA_TYPE = "BVN_MFA";


    /**
     * Keys for data carried forward from step to step: the server response, the session id, the
     * BVN and the chosen contact method.
     */
    public static final String BVN_MODE_SELECTION_RESPONSE = "BVN_MODE_SELECTION_RESPONSE";
    public static final String BVN_INITIAL_RESPONSE = "BVN_INITIAL_RESPONSE";
    public static final String BVN_CONFIRMATION_RESPONSE = "BVN_CONFIRMATION_RESPONSE";
    public static final String BVN_SESSION_ID = "BVN_SESSION_ID";
    public static final String USER_BVN_NUMBER = "USER_BVN_NUMBER";
    public static final String USER_CONTACT_VALUE = "USER_CONTACT_VALUE";
    public static final String USER_CONTACT_METHOD = "USER_CONTACT_METHOD";
    public static final String IS_OTP_CONFIRMED = "IS_OTP_CONFIRMED";

    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String SIGNATURE = "SIGNATURE";
    SIDHttpNet sidHttpNet;
    private Gson gson;
    private ProgressDialog progressDialog;
    /**
     * Configuration copied from the launching intent and forwarded unchanged to the next screen
     * and to the result.
     */
    protected String partnerName, privacyLink, country, idType, currentTag;
    /**
     * -1 means no logo and matches the default used when reading PARTNER_LOGO.
     */
    protected int partnerLogoRes = -1;
    protected boolean isProduction;
    protected SIDNetData data;
    /**
     * Reused as the request code for the next screen and echoed in error results.
     */
    protected int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before SIDNetData is built because isProduction picks the environment; reading
        // extras afterwards would leave every session on TEST.
        populateIntentValues();
        data = new SIDNetData(this, isProduction ? SIDNetData.Environment.PROD : SIDNetData.Environment.TEST);
        sidHttpNet = new SIDHttpNet(data.getLambdaUrl());

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every parse of a consent reply in the three network steps goes through this
        // deserializer.
        gsonBuilder.registerTypeAdapter(BVNConsentResponse.class, new BVNConsentResponseDeserializer());
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Dismisses any dialog already shown before opening a new one, so repeated show(true) calls
     * never stack spinners.
     */
    protected void showDialog(boolean show) {
        if (show) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.consent_loading_dialog), true);

        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }
    }

    public void backPressed(View view) {
        super.onBackPressed();
    }

    /**
     * Single OK button that just dismisses.
     */
    protected void showErrorDialog(@NonNull String title, @NonNull String message) {
        this.showErrorDialog(title, message, getString(R.string.alert_positive), null, null, null);
    }

    /**
     * Both buttons, with plain dismiss behaviour.
     */
    protected void showErrorDialog(@NonNull String title, @NonNull String message, @NonNull String positiveButton, @Nullable String negativeButton) {
        this.showErrorDialog(title, message, positiveButton, null, negativeButton, null);
    }

    protected void showErrorDialog(@NonNull String title, @NonNull String message, @NonNull String positiveButton, @Nullable DialogInterface.OnClickListener OnPositive, @Nullable String negativeButton, @Nullable DialogInterface.OnClickListener OnNegative) {
        AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setTitle(title)
                .setMessage(message);
        // A null or empty label leaves that button out, and a missing listener falls back to
        // dismissing the dialog.
        if (!TextUtils.isEmpty(positiveButton)) {
            if (OnPositive == null) {
                OnPositive = (dialog, which) -> dialog.dismiss();
            }
            alert.setPositiveButton(positiveButton, OnPositive);
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            if (OnNegative == null) {
                OnNegative = (dialog, which) -> dialog.dismiss();
            }
            alert.setNegativeButton(negativeButton, OnNegative);
        }
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's result code and intent up unchanged and closes this screen. For
        // example, RESULT_OK from the OTP screen flows through the contact screen and the number
        // screen to the original caller.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Two calls in order. Authentication yields the signature and timestamp, then consent init
     * sends the BVN with them. Auth failures end the flow with AUTH_SMILE_ERROR and init failures
     * with INIT_CONSENT_ERROR. A non-null result can still carry an error string, which callers
     * check.
     */
    protected BVNConsentResponse consentInit(String bvn) {
        SIDResponse authSmileResponse;
        AuthSmileResponse response;
        SIDResponse consentInitResponse;
        try {
            authSmileResponse = sidHttpNet.doAuth(true, -1, "", "", data.getPartnerId(), data.getAuthToken(), NG_COUNTRY,BVN_MFA_TYPE, isProduction, true, false, false);
        } catch (TimeoutException e) {
            finishWithError(BVNConsentError.AUTH_SMILE_ERROR);
            return null;
        }
        // A null or unsuccessful auth reply is treated the same as a timeout.
        if (authSmileResponse != null && authSmileResponse.isSuccess()) {
            try {
                response = new AuthSmileResponse(AppData.getInstance(this), currentTag).fromSIDResponse(authSmileResponse);
            } catch (JSONException | SIDException e) {
                finishWithError(BVNConsentError.AUTH_SMILE_ERROR);
                return null;
            }
        } else {
            finishWithError(BVNConsentError.AUTH_SMILE_ERROR);
            return null;
        }

        if (response == null) {
            finishWithError(BVNConsentError.AUTH_SMILE_ERROR);
            return null;
        }

        try {
            consentInitResponse = sidHttpNet.consentInit(response.getSignature(), response.getTimestamp(), NG_COUNTRY, BVN_MFA_TYPE, bvn, data.getPartnerId());
        } catch (TimeoutException e) {
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
            return null;
        }
        if (consentInitResponse == null) {
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
            return null;
        } else {
            // The payload is parsed without a success check; callers inspect getError instead.
            return gson.fromJson(consentInitResponse.getPayload(), BVNConsentResponse.class);
        }
    }

    /**
     * Reuses the signature, timestamp and session id of the given init response. Unlike
     * consentInit, it rejects a parsed reply whose isSuccess is false.
     */
    protected BVNConsentResponse selectContactMethod(BVNConsentResponse initialResponse, String bvn, String selectedContactKey) {
        SIDResponse sidResponse;
        try {
            sidResponse = sidHttpNet.consentSelectMode(initialResponse.getSignature(), initialResponse.getTimestamp(), NG_COUNTRY, BVN_MFA_TYPE, bvn, data.getPartnerId(), initialResponse.getSession_id(), selectedContactKey);
        } catch (TimeoutException e) {
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
            return null;
        }
        if (sidResponse == null) {
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
            return null;
        } else {
            BVNConsentResponse bvnConsentResponse = gson.fromJson(sidResponse.getPayload(), BVNConsentResponse.class);
            if (!bvnConsentResponse.isSuccess()) {
                finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
                return null;
            }
            return bvnConsentResponse;
        }
    }

    /**
     * Signs with the signature and timestamp of the response it is given. In the flow that is the
     * mode-selection reply. Failures end with CONFIRM_CONSENT_ERROR.
     */
    protected BVNConsentResponse consentOTPVerify(BVNConsentResponse initialResponse, String bvnSessionId, String bvNumber, String contactMethodKey, String userOTP) {

        SIDResponse sidResponse;
        try {

            sidResponse = sidHttpNet.consentSubmitOTP(initialResponse.getSignature(), initialResponse.getTimestamp(), NG_COUNTRY, BVN_MFA_TYPE, bvNumber, data.getPartnerId(), bvnSessionId, contactMethodKey, userOTP);
        } catch (TimeoutException e) {
            finishWithError(BVNConsentError.CONFIRM_CONSENT_ERROR);
            return null;
        }
        if (sidResponse == null) {
            finishWithError(BVNConsentError.CONFIRM_CONSENT_ERROR);
            return null;
        } else {
            return gson.fromJson(sidResponse.getPayload(), BVNConsentResponse.class);
        }
    }

    /**
     * Returns RESULT_CANCELED with the configuration, the error and the request code. Parent
     * screens then forward it through onActivityResult.
     */
    protected void finishWithError(BVNConsentError error) {
        Intent data = new Intent();
        populateIntentWithConfig(data);
        data.putExtra(ERROR_VALUE, error);
        data.putExtra(REQUEST_CODE, requestCode);
        setResult(RESULT_CANCELED, data);
        finish();
    }


    /**
     * Opens the contact method screen with the init reply, its session id and the BVN. A null
     * reply ends the flow with INIT_CONSENT_ERROR.
     */
    protected void proceedAfterInitialConsent(BVNConsentResponse consentResponse, String bvNumber) {
        showDialog(false);
        if (consentResponse != null) {
            Intent intent = new Intent(this, ConsentBVNContactMethodActivity.class);
            populateIntentWithConfig(intent);
            intent.putExtra(BVN_INITIAL_RESPONSE, consentResponse);
            intent.putExtra(BVN_SESSION_ID, consentResponse.getSession_id());
            intent.putExtra(USER_BVN_NUMBER, bvNumber);
            startActivityForResult(intent, requestCode);
        } else {
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
        }
    }

    /**
     * With no extras every field keeps its default. isProduction stays false, so TEST is used,
     * partnerLogoRes stays -1 and requestCode stays 0, not -1.
     */
    protected void populateIntentValues() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentTag = bundle.getString(TAG);
            partnerLogoRes = bundle.getInt(PARTNER_LOGO, -1);
            partnerName = getIntent().getStringExtra(PARTNER_NAME);
            privacyLink = getIntent().getStringExtra(PRIVACY_LINK);
            isProduction = getIntent().getBooleanExtra(IS_PRODUCTION, false);
            requestCode = getIntent().getIntExtra(REQUEST_CODE, -1);
            country = getIntent().getStringExtra(COUNTRY);
            idType = getIntent().getStringExtra(ID_TYPE);
        }
    }

    /**
     * Copies the configuration into the intent so the next screen's populateIntentValues restores
     * the same values. It returns the same intent for chaining.
     */
    protected Intent populateIntentWithConfig(Intent data) {
        return this.populateIntentWithConfig(data, false);
    }

    protected Intent populateIntentWithConfig(Intent data, boolean isOTPRequired) {
        data.putExtra(TAG, currentTag);
        data.putExtra(PARTNER_NAME, partnerName);
        data.putExtra(PRIVACY_LINK, privacyLink);
        data.putExtra(IS_PRODUCTION, isProduction);
        data.putExtra(REQUEST_CODE, requestCode);
        data.putExtra(COUNTRY, country);
        data.putExtra(ID_TYPE, idType);
        data.putExtra(PARTNER_LOGO, partnerLogoRes);
        return data;
    }
}
