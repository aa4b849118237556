/*
 * The card view is the whole content view and is driven by the lifecycle: onCreate builds it, each
 * onResume starts capture under the session tag, each onPause pauses it. Its callbacks finish the
 * screen. The first front completion either switches the same view to the back and resets it, or
 * ends the screen. Errors, closing and a missing camera permission end it as cancelled, with a
 * numeric code and a message under separate extras.
 */
package com.lanrenix.smileidui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.melvadex.libsmileid.core.SmartCardView;
import com.melvadex.libsmileid.core.captureCallback.IDCardState;
import com.melvadex.libsmileid.exception.SIDException;

/**
 * Captures the front of the ID card of the session's tag (and then its back, when the session asks
 * for both sides) with the card view; a finished capture answers RESULT_OK, an error or closing the
 * view answers RESULT_CANCELED with a message.
 */
public class SIDIDCaptureActivity extends BaseSIDActivity implements SmartCardView.SmartCardViewCallBack {
    private SmartCardView mSmartCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built and set before the permission check, so mSmartCardView exists for
        // onResume and onPause even when the screen is about to finish.
        setContentView(initView());
        if (!permissionGranted(PERMISSIONS)) {
            // Without camera permission the screen answers cancelled with code 1011 and a fixed
            // message.
            cancelledResult(1011, "Required permissions not granted");
        }
    }

    @Override
    protected View initView() {
        mSmartCardView = new SmartCardView(this);
        mSmartCardView.setListener(this);
        return mSmartCardView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Capture starts only with permission and while no screen opened through navigate is
        // pending; the base onActivityResult clears the flag, and it runs before onResume on
        // return.
        if (permissionGranted(PERMISSIONS) && !waitingForResult) {
            try {
                // A SIDException from starting ends the screen as cancelled with code 999 and the
                // exception's message.
                mSmartCardView.startCapture(currentTag);
            } catch (SIDException e) {
                cancelledResult(999, e.getMessage());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSmartCardView != null) {
            mSmartCardView.pauseCapture();
        }
    }

    @Override
    public void onSmartCardViewFrontComplete(Bitmap bitmap, boolean foundFace) {
        // The flag is read from the launching intent each time. With both sides requested, the
        // view is switched to the back and reset, so the next completion arrives at
        // onSmartCardViewBackComplete instead.
        if (getIntent().getBooleanExtra(IntentHelper.CAPTURE_BOTH_SIDES, false)) {
            mSmartCardView.setIDBackCapture();
            mSmartCardView.resetCapture();
        } else {
            setResultOkay();
        }
    }

    @Override
    public void onSmartCardViewBackComplete(Bitmap bitmap) {
        setResultOkay();
    }

    @Override
    public void onIDCardStateChange(IDCardState idCardState) {
    }

    @Override
    public void onSmartCardViewError(Exception exception) {
        cancelledResult(999, exception.getMessage());
    }

    @Override
    public void onSmartCardViewClosed() {
        cancelledResult(888, "User Cancelled");
    }

    @Override
    protected void setResultOkay() {
        // Only the session tag goes back; neither bitmap is put in the result.
        setResult(Activity.RESULT_OK, new Intent().putExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_TAG", currentTag));
        finish();
    }

    @Override
    protected void cancelledResult(int requestResult, String errorMessage) {
        // The code and the message travel under separate keys; callers that only read the message
        // still get the reason.
        Intent data = new Intent()
                .putExtra("com.lanrenix.smileidui.SELFIE_REQUEST_RESULT", requestResult)
                .putExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE", errorMessage);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }
}
