package com.lanrenix.smileidui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * Common part of the capture screens: the session's tag, capture type and selfie config from the
 * intent, the camera permission check, moving on to the next screen and the results.
 */
public abstract class BaseSIDActivity extends AppCompatActivity {
    protected static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    protected String currentTag;
    protected CaptureType captureType = CaptureType.SELFIE;
    protected SIDSelfieCaptureConfig sidSelfieCaptureConfig;
    /** Set while a screen started from here has not answered yet. */
    protected boolean waitingForResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        currentTag = intent.getStringExtra(IntentHelper.TAG);
        CaptureType type = (CaptureType) intent.getSerializableExtra(IntentHelper.CAPTURE_TYPE);
        if (type != null) {
            captureType = type;
        }
        sidSelfieCaptureConfig = intent.getParcelableExtra(IntentHelper.SELFIE_CAPTURE_CONFIG);
        if (sidSelfieCaptureConfig == null) {
            sidSelfieCaptureConfig = new SIDSelfieCaptureConfig.Builder().build();
        }
    }

    protected abstract View initView();

    protected abstract void setResultOkay();

    protected abstract void cancelledResult(int requestResult, String errorMessage);

    protected boolean permissionGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void navigate(Class<?> screen, boolean forResult, int requestCode) {
        navigate(screen, forResult, requestCode, null);
    }

    /** Opens the next screen of the session, passing the session's extras and any given ones. */
    protected void navigate(Class<?> screen, boolean forResult, int requestCode, @Nullable Bundle extras) {
        Intent intent = new Intent(this, screen)
                .putExtra(IntentHelper.TAG, currentTag)
                .putExtra(IntentHelper.CAPTURE_TYPE, captureType)
                .putExtra(IntentHelper.SELFIE_CAPTURE_CONFIG, sidSelfieCaptureConfig)
                .putExtra(IntentHelper.CAPTURE_BOTH_SIDES, getIntent().getBooleanExtra(IntentHelper.CAPTURE_BOTH_SIDES, false));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (forResult) {
            waitingForResult = true;
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        waitingForResult = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Applies the text appearance style of the given name; an unknown name changes nothing. */
    protected void setStyle(TextView textView, String styleName) {
        int style = getResources().getIdentifier(styleName, "style", getPackageName());
        if (style != 0) {
            TextViewCompat.setTextAppearance(textView, style);
        }
    }
}
