/*
 * First step: checks the typed BVN and runs consentInit on a background thread. It then either
 * shows the server's error in a dialog, keeping the user here, or moves on to the contact method
 * screen.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;

/**
 * Activity that handles the logic and interaction with the user to input the BVN
 */
public class ConsentBVNNumberActivity extends BaseBVNConsentActivity {

    private String bvnNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_bvn_number);

    }

    public void continueToContactMethod(View view) {

        EditText etBvnNumber = findViewById(R.id.et_bvn_number);
        if (TextUtils.isEmpty(etBvnNumber.getText())) {
            Toast.makeText(this, "Please enter your BVN number", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bvnNumber = etBvnNumber.getText().toString();

            // matches() must cover the whole input, so exactly eleven digits pass; a ten-digit
            // entry or one containing a space is rejected.
            if (!bvnNumber.matches("\\d{11}$")) {
                Toast.makeText(this, "Please enter a valid BVN number", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        showDialog(true);
        new Thread(() -> {
            try {
                BVNConsentResponse consentResponse = consentInit(bvnNumber);
                runOnUiThread(() -> {
                    // A reply with error text keeps the user here to correct the number. A null
                    // reply goes to proceedAfterInitialConsent, which ends the flow with
                    // INIT_CONSENT_ERROR.
                    if (consentResponse != null && !TextUtils.isEmpty(consentResponse.getError())) {
                        showDialog(false);
                        showErrorDialog(getString(R.string.alert_title_error), consentResponse.getError());
                    } else {
                        proceedAfterInitialConsent(consentResponse, bvnNumber);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }
}
