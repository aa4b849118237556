/*
 * Second step of the flow: lists the contact modes from the init reply and records the user's
 * pick. It sends that pick on a background thread, then opens the OTP screen with the server's
 * reply. The selection is stored by onModeClicked, and the continue button refuses to proceed
 * until one exists. The OTP screen's result returns here and is forwarded by the base
 * onActivityResult.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.bvn.ui.views.ConsentModeAdapter;
import com.melvadex.libsmileid.core.consent.model.BVNConsentMode;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;
import com.melvadex.libsmileid.core.consent.util.BVNConsentError;
import com.melvadex.libsmileid.core.consent.util.RecyclerViewMargin;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that handles the logic and interaction with the user to select a contact method
 */
public class ConsentBVNContactMethodActivity extends BaseBVNConsentActivity implements ConsentModeAdapter.ConsentModeClickListener {


    private BVNConsentResponse bvnConsentResponse;
    private List<BVNConsentMode> availableModes;
    RecyclerView rvContactMethods;
    private String bvNumber;
    private String currentSessionId;
    private String selectedMethodKey;
    private String selectedMethodValue;
    ConsentModeAdapter consentModeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_bvn_contact_method);

        // These extras are written by proceedAfterInitialConsent.
        bvnConsentResponse = getIntent().getParcelableExtra(BVN_INITIAL_RESPONSE);
        bvNumber = getIntent().getStringExtra(USER_BVN_NUMBER);
        currentSessionId = getIntent().getStringExtra(BVN_SESSION_ID);

        // An empty list stands in when no response arrived, so the adapter still gets a list.
        availableModes = new ArrayList<>();
        if (bvnConsentResponse != null) {
            availableModes = bvnConsentResponse.getModes();
        }


        rvContactMethods = findViewById(R.id.rv_contact_methods);
        rvContactMethods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewMargin decoration = new RecyclerViewMargin(60, 1);
        rvContactMethods.addItemDecoration(decoration);
        consentModeAdapter = new ConsentModeAdapter(availableModes, this, this);
        rvContactMethods.setAdapter(consentModeAdapter);

        TextView invalidTextView = findViewById(R.id.tv_bvn_contact_method_invalid);
        SpannableString spannableString = new SpannableString("I am no longer using any of these options");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        invalidTextView.setText(spannableString);
    }


    /**
     * Handler for the "no longer using these options" link; it ends the whole flow with
     * CONTACT_METHODS_INVALID_ERROR.
     */
    public void onContactMethodsInvalid(View view) {
        finishWithError(BVNConsentError.CONTACT_METHODS_INVALID_ERROR);
    }

    /**
     * Button handler; the three-argument call inside it resolves to the base class network method.
     */
    public void selectContactMethod(View view) {

        if (selectedMethodKey == null) {
            Toast.makeText(this, "Please select a contact mode to continue", Toast.LENGTH_SHORT).show();
            return;
        }

        showDialog(true);
        // The network call blocks, so it runs off the main thread. The result is posted back
        // because proceeding touches the dialog and starts an activity.
        new Thread(() -> {
            try {
                BVNConsentResponse consentResponse = ConsentBVNContactMethodActivity.this.selectContactMethod(bvnConsentResponse, bvNumber, selectedMethodKey);
                runOnUiThread(() -> {
                    proceedAfterContactSelection(consentResponse);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    @Override
    public void onModeClicked(int position) {
        // Indexes the response's own mode list, the same list handed to the adapter, so adapter
        // positions line up. The key is sent to the server and the value is shown on the OTP
        // screen.
        selectedMethodKey=bvnConsentResponse.getModes().get(position).getKey();
        selectedMethodValue=bvnConsentResponse.getModes().get(position).getValue();
    }


    /**
     * The mode-selection reply becomes the OTP screen's BVN_INITIAL_RESPONSE and supplies the
     * signature for the OTP submission. The session id stays the one from init.
     */
    private void proceedAfterContactSelection(BVNConsentResponse initialResponse) {
        showDialog(false);
        if (initialResponse != null) {
            Intent intent = new Intent(this, ConsentOTPVerificationActivity.class);
            populateIntentWithConfig(intent);
            intent.putExtra(BVN_INITIAL_RESPONSE, initialResponse);
            intent.putExtra(USER_BVN_NUMBER, bvNumber);
            intent.putExtra(BVN_SESSION_ID, currentSessionId);
            intent.putExtra(USER_CONTACT_METHOD, selectedMethodKey);
            intent.putExtra(USER_CONTACT_VALUE, selectedMethodValue);

            startActivityForResult(intent, requestCode);
        } else {
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
        }
    }


}
