package com.lanrenix.smileidui;

/**
 * What a capture session takes, and in which order.
 */
public enum CaptureType {
    SELFIE,
    ID_CAPTURE,
    SELFIE_AND_ID_CAPTURE,
    ID_CAPTURE_AND_SELFIE
}
