/*
 * Final step: shows where the code was sent and submits the typed OTP on a background thread. On
 * success it returns RESULT_OK with the configuration, session id and BVN, and that result unwinds
 * through the earlier screens. A server error message is shown in a dialog instead. Retry reruns
 * consentInit and opens a fresh contact method screen on top of this one.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;

/**
 * Activity that handles the logic and interaction with the user to verify the OTP sent to their
 * respective methods
 */
public class ConsentOTPVerificationActivity extends BaseBVNConsentActivity {

    private BVNConsentResponse bvnConsentResponse;
    private String bvNumber;
    private String selectedContactValue;
    private String selectedContactKey;
    private String currentSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateIntentValues();
        setContentView(R.layout.activity_consent_otp);

        // Here this extra holds the contact screen's mode-selection reply, whose signature and
        // timestamp sign the OTP submission.
        bvnConsentResponse = getIntent().getParcelableExtra(BVN_INITIAL_RESPONSE);
        bvNumber = getIntent().getStringExtra(USER_BVN_NUMBER);
        selectedContactValue = getIntent().getStringExtra(USER_CONTACT_VALUE);
        selectedContactKey = getIntent().getStringExtra(USER_CONTACT_METHOD);
        currentSessionId = getIntent().getStringExtra(BVN_SESSION_ID);

        TextView promptTextView = findViewById(R.id.tv_bvn_number_prompt);
        promptTextView.setText(String.format("Enter the OTP sent to %s", selectedContactValue));
        TextView hintTextView = findViewById(R.id.tv_bvn_number_hint);

        String otpHintText = getString(R.string.bvn_hint_otp_text);
        Spannable otpSpannable = new SpannableString(otpHintText);
        // Colours the hint from "Try" to the end. The resource text must contain "Try", since
        // indexOf returns -1 otherwise and setSpan rejects a negative start.
        otpSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_600)), otpHintText.indexOf("Try"), otpHintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTextView.setText(otpSpannable);
    }

    /**
     * Starts consent again from the BVN. Its contact screen's eventual result comes back through
     * onActivityResult and closes this screen too.
     */
    public void onRetry(View view) {
        showDialog(true);
        new Thread(() -> {
            try {
                BVNConsentResponse initialResponse = consentInit(bvNumber);
                // Skips the UI update when the screen is already closing, for example when
                // consentInit has called finishWithError.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(() -> {
                    proceedAfterInitialConsent(initialResponse, bvNumber);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void verifyOTP(View view) {
        EditText etOTP = findViewById(R.id.et_otp_number);
        if (TextUtils.isEmpty(etOTP.getText())) {
            Toast.makeText(this, R.string.bvn_consent_error_empty_otp, Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog(true);
        new Thread(() -> {
            try {
                BVNConsentResponse finalResponse = consentOTPVerify(bvnConsentResponse, currentSessionId, bvNumber, selectedContactKey, etOTP.getText().toString());
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(() -> {
                    // Same split as the BVN screen: error text keeps the user here to retry the
                    // code, and anything else proceeds.
                    if (finalResponse != null && !TextUtils.isEmpty(finalResponse.getError())) {
                        showDialog(false);
                        showErrorDialog(getString(R.string.alert_title_error), finalResponse.getError());
                    } else {
                        proceedAfterFinalConsent(finalResponse, bvNumber);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Closing with RESULT_OK lets the contact and number screens forward this intent unchanged to
     * the caller.
     */
    public void proceedAfterFinalConsent(BVNConsentResponse finalResponse, String bvNumber) {
        showDialog(false);
        Intent intent = new Intent();
        populateIntentWithConfig(intent, true);
        intent.putExtra(BVN_SESSION_ID, currentSessionId);
        intent.putExtra(USER_BVN_NUMBER, bvNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

}
