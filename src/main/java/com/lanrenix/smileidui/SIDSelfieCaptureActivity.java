/*
 * Runs a selfie capture screen: onCreate applies the theme and layout, reads whether agent mode
 * may be offered, styles the camera overlay and prompts from sidSelfieCaptureConfig, then builds a
 * SmartSelfieManager if permissions are held. The manager reports face states, which become prompt
 * text, and a finished bitmap, which goes to a review screen under request code 222.
 * onActivityResult then moves on to ID capture (333), returns OK, or rebuilds the camera for a
 * retake. Agent mode swaps to the back camera by stopping the manager and building a new one after
 * a delay, and both result methods below put currentTag into the result intent before finish.
 */
package com.lanrenix.smileidui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.melvadex.libsmileid.core.CameraSourcePreview;
import com.melvadex.libsmileid.core.SelfieCaptureConfig;
import com.melvadex.libsmileid.core.SmartSelfieManager;
import com.melvadex.libsmileid.core.captureCallback.FaceState;
import com.melvadex.libsmileid.core.captureCallback.OnFaceStateChangeListener;

public class SIDSelfieCaptureActivity
        extends BaseSIDActivity
        implements OnFaceStateChangeListener, SmartSelfieManager.OnCompleteListener {

    private TextView mTvTips;
    private TextView mTvPrompt;
    private SmartSelfieManager mSmartSelfieManager;
    private CameraSourceContainer mCameraSourceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme and the night-mode override come before super.onCreate so they are in place
        // when the base class runs and the layout inflates.
        setTheme(R.style.SmileTheme_NoActionBar);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sid_selfie_capture_activity);
        // initVars must run before initView, because initView reads mAgentModeAllowed to decide
        // whether the agent toggle and tooltip appear.
        initVars();
        initView();

        if (permissionGranted(PERMISSIONS)) {
            initSmartSelfieCamera(false);
        } else {
            // Without permissions no manager is created, so the lifecycle hooks below see a null
            // mSmartSelfieManager and skip it; the screen finishes cancelled with code 1011.
            cancelledResult(1011, "Required permissions not granted");
        }
    }

    /**
     * Builds a fresh manager from getCaptureConfig, which reads mIsAgentMode at call time, so a
     * rebuild after toggling picks the other camera; isSwitched is passed when the screen is
     * already resumed, where onResume will not fire again, so resume is called here directly.
     */
    private void initSmartSelfieCamera(boolean isSwitched) {
        mSmartSelfieManager = new SmartSelfieManager(getCaptureConfig());
        mSmartSelfieManager.setOnCompleteListener(this);
        mSmartSelfieManager.setOnFaceStateChangeListener(this);
        setBrightnessToMax(this);
        mSmartSelfieManager.captureSelfie(currentTag);
        if (isSwitched) {
            mSmartSelfieManager.resume();
        }
    }

    /**
     * mAgentModeAllowed comes from the launching intent and defaults to false; mIsAgentMode
     * follows the switch and selects the back camera when true.
     */
    private boolean mAgentModeAllowed = false;
    private boolean mIsAgentMode = false;

    private void initVars() {
        Intent intent = getIntent();
        // With no intent, agent mode stays disallowed.
        if (intent == null)
            return;
        mAgentModeAllowed = intent.getBooleanExtra(IntentHelper.AGENT_MODE_ALLOWED, false);
    }

    @Override
    protected View initView() {
        mTvPrompt = findViewById(R.id.tvPrompt);
        mTvTips = findViewById(R.id.tvTips);

        setCameraSourcePreview();

        // Every path returns null, so callers get no view back.
        if (!mAgentModeAllowed)
            return null;

        setToggle();
        setToolTip();

        // After two seconds the tooltip flag on IntentHelper is cleared and the tooltip hidden;
        // the flag lives on IntentHelper rather than this instance, so the cleared value is what
        // later setToolTip calls read.
        new Handler().postDelayed(() -> {
            IntentHelper.SHOW_TOOLTIP = false;
            setToolTip();
        }, 2000);

        return null;
    }

    private void setToolTip() {
        // The triangle and the card follow the same flag so they show and hide together.
        findViewById(R.id.ivTriangle).setVisibility(IntentHelper.SHOW_TOOLTIP ? View.VISIBLE : View.GONE);
        findViewById(R.id.cvTooltip).setVisibility(IntentHelper.SHOW_TOOLTIP ? View.VISIBLE : View.GONE);
    }

    private void setToggle() {
        CardView cvAgentMode = findViewById(R.id.cvAgentMode);
        cvAgentMode.setVisibility(View.VISIBLE);
        TextView tvAgentMode = findViewById(R.id.tvAgentMode);
        Switch agentModeToggle = findViewById(R.id.sAgentMode);
        // Toggling also dismisses the tooltip at once instead of waiting for the timer, then
        // restarts capture on the chosen camera.
        agentModeToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cvAgentMode.setSelected(isChecked);
            tvAgentMode.setSelected(isChecked);
            tvAgentMode.setText(isChecked ? "Disable Agent Mode" : "Enable Agent Mode");
            IntentHelper.SHOW_TOOLTIP = false;
            setToolTip();
            switchAgentMode(isChecked);
        });
    }

    private void switchAgentMode(boolean checked) {
        mIsAgentMode = checked;
        // Pause then stop ends the current manager, and the new one is built only after a 500 ms
        // delay rather than straight after stop.
        mSmartSelfieManager.pause();
        mSmartSelfieManager.stop();
        new Handler().postDelayed(() -> {
            initSmartSelfieCamera(true);
        }, 500);
    }

    private SelfieCaptureConfig getCaptureConfig() {
        // Capture is automatic (manual off) with a screen flash on shutter, drawing into the
        // cspCamera preview from the layout.
        return new SelfieCaptureConfig.Builder(this)
                .setCameraType(mIsAgentMode ? SelfieCaptureConfig.BACK_CAMERA : SelfieCaptureConfig.FRONT_CAMERA)
                .setPreview(findViewById(R.id.cspCamera))
                .setManualSelfieCapture(false)
                .setFlashScreenOnShutter(true)
                .build();
    }

    public void backPressed(View view) {
        super.onBackPressed();
    }

    @Override
    public void onComplete(Bitmap imageBitmap) {
        // A null bitmap is ignored and the screen stays as it is.
        if (imageBitmap != null) {
            Bundle bundle = new Bundle();
            // The bitmap travels as a Parcelable under this key, and the review screen's answer
            // comes back to onActivityResult as request 222.
            bundle.putParcelable("com.lanrenix.smileidui.BITMAP", imageBitmap);
            navigate(SIDReviewActivity.class, true, 222,
                    bundle);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any manager error ends the screen cancelled with code 999 and the throwable's message,
        // which may be null.
        cancelledResult(999, e.getMessage());
    }

    @Override
    public void onFaceStateChange(FaceState faceState) {
        String prompt;
        // Each state maps to a configurable prompt; DO_SMILE_MORE and DO_SMILE share one text, and
        // any state not listed falls to the default prompt.
        switch (faceState) {
            case NO_FACE_FOUND:
                prompt = sidSelfieCaptureConfig.getPromptFaceNotFound();
                break;
            case FACE_TOO_CLOSE:
                prompt = sidSelfieCaptureConfig.getPromptFaceTooClose();
                break;
            case DO_MOVE_CLOSER:
                prompt = sidSelfieCaptureConfig.getPromptMoveCloser();
                break;
            case DO_SMILE_MORE:
            case DO_SMILE:
                prompt = sidSelfieCaptureConfig.getPromptDoSmile();
                break;
            case CAPTURING:
                prompt = sidSelfieCaptureConfig.getPromptCapturing();
                break;
            case COMPATIBILITY_MODE:
                prompt = sidSelfieCaptureConfig.getPromptCompatibilityMode();
                break;
            case TOO_DARK:
                prompt = sidSelfieCaptureConfig.getPromptTooDark();
                break;
            case BLURRY:
                prompt = sidSelfieCaptureConfig.getPromptBlurry();
                break;
            case IDLE:
                prompt = sidSelfieCaptureConfig.getPromptIdle();
                break;
            default:
                prompt = sidSelfieCaptureConfig.getPromptDefault();
        }
        mTvPrompt.setText(prompt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCapture();
    }

    private void resumeCapture() {
        if (permissionGranted(PERMISSIONS)) {
            // waitingForResult keeps the manager paused while another screen is expected to
            // return, so the camera does not restart underneath it.
            if (mSmartSelfieManager != null && !waitingForResult) {
                mSmartSelfieManager.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The same permission check as onResume, so pause is only called when a manager could have
        // been created.
        if (permissionGranted(PERMISSIONS)) {
            if (mSmartSelfieManager != null) {
                mSmartSelfieManager.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSmartSelfieManager != null) {
            mSmartSelfieManager.stop();
        }
    }

    private void setBrightnessToMax(Activity activity) {
        // Set screen brightness to max
        WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
        // 1F is full brightness for this window, and keep-screen-on stops the display sleeping
        // during capture.
        layout.screenBrightness = 1F;
        activity.getWindow().setAttributes(layout);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setCameraSourcePreview() {
        mCameraSourceContainer = findViewById(R.id.cscCamera);
        // Overlay sizes and progress thickness are given in dp and converted to pixels; colours,
        // alpha and dotting pass through unchanged.
        mCameraSourceContainer.setOverlayHeight(Utils.dpToPx(this,
                sidSelfieCaptureConfig.getOverlayHeight()));
        mCameraSourceContainer.setOverlayWidth(Utils.dpToPx(this,
                sidSelfieCaptureConfig.getOverlayWidth()));
        mCameraSourceContainer.setCapturedProgressStateColor(
                sidSelfieCaptureConfig.getCapturedProgressColor());
        mCameraSourceContainer.setCapturingProgressStateColor(
                sidSelfieCaptureConfig.getCapturingProgressColor());
        mCameraSourceContainer.setProgressWidth(
                Utils.dpToPx(this, sidSelfieCaptureConfig.getOverlayThickness()));
        mCameraSourceContainer.setOverlayColor(sidSelfieCaptureConfig.getOverlayColor());
        mCameraSourceContainer.setOverlayAlpha(sidSelfieCaptureConfig.getOverlayAlpha());
        mCameraSourceContainer.setOverlayDotted(sidSelfieCaptureConfig.isOverlayDotted());

        // An empty style string leaves the TextView with its layout styling.
        if (!sidSelfieCaptureConfig.getPromptStyle().isEmpty()) {
            setStyle(mTvPrompt, sidSelfieCaptureConfig.getPromptStyle());
        }
        if (!sidSelfieCaptureConfig.getTipStyle().isEmpty()) {
            setStyle(mTvTips, sidSelfieCaptureConfig.getTipStyle());
        }
    }

    @Override
    protected void setResultOkay() {
        Intent resultIntent = new Intent();
        // The extra repeats RESULT_OK next to the tag so the caller can match the result to the
        // capture it started.
        resultIntent.putExtra("com.lanrenix.smileidui.SELFIE_REQUEST_RESULT", Activity.RESULT_OK);
        resultIntent.putExtra("com.lanrenix.smileidui.SELFIE_REQUEST_RESULT_TAG", currentTag);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void cancelledResult(int requestResult, String errorMessage) {
        Intent resultIntent = new Intent();
        // requestResult carries the specific code (1011, 999 or 888) while the activity result
        // itself is always RESULT_CANCELED.
        resultIntent.putExtra("com.lanrenix.smileidui.SELFIE_REQUEST_RESULT", requestResult);
        resultIntent.putExtra("com.lanrenix.smileidui.SELFIE_REQUEST_RESULT_TAG", currentTag);
        resultIntent.putExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE", errorMessage);
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // review screen
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    // captureType alone decides: SELFIE_AND_ID_CAPTURE goes on to ID capture under
                    // request 333, while SELFIE and ID_CAPTURE_AND_SELFIE finish OK from here.
                    switch (captureType) {
                        case SELFIE_AND_ID_CAPTURE:
                            navigate(SIDIDCaptureActivity.class, true,
                                    333);
                            break;
                        case SELFIE:
                        case ID_CAPTURE_AND_SELFIE:
                            setResultOkay();
                            break;
                    }
                } else {
                    // Any non-OK review result is a retake: the old manager is stopped and a new
                    // one built and resumed.
                    if (mSmartSelfieManager != null) {
                        mSmartSelfieManager.stop();
                    }
                    initSmartSelfieCamera(true);
                }
                break;
            // ID capture screen
            case 333:
                if (resultCode == Activity.RESULT_OK) {
                    if (captureType == CaptureType.ID_CAPTURE_AND_SELFIE || captureType == CaptureType.SELFIE_AND_ID_CAPTURE) {
                        setResultOkay();
                    }
                } else {
                    // Falls back to "User Cancelled" when the ID screen returns no message, then
                    // finishes with code 888.
                    String errorMessage = "User Cancelled";
                    if (data != null && data.hasExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE")) {
                        errorMessage = data.getStringExtra("com.lanrenix.smileidui.SMILE_REQUEST_RESULT_ERROR_MESSAGE");
                    }
                    cancelledResult(888, errorMessage);
                }
        }
    }
}
