/*
 * Serializable record of one captured frame: its number, raw bytes, smile value, timestamp string,
 * box edges, size, the int field aExif, a ProcessResult and a flag for a vision exception. Most
 * accessors are package-private; the width and height setters and the ProcessResult accessors are
 * public. Beyond storing values, the class only builds a log-friendly string.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.coreNative.ProcessResult;

import java.io.Serializable;

public class FrameData implements Serializable {

    /**
     * Set explicitly so Java serialization uses 1 instead of an ID computed from the class shape,
     * which changes whenever the class does.
     */
    private static final long serialVersionUID = 1L;
    private int frameNum;
    /**
     * The constructor and setter keep the caller's array itself, and the getter returns that same
     * array.
     */
    private byte[] frameBytes;
    private double smileValue = 0.0;
    private String dateTime;
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * Width and height are set to 0 explicitly; the edge fields get the same 0 from the int
     * default.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Serializing a frame needs this object to be Serializable as well, unless the field is null.
     */
    private ProcessResult processResult;
    private boolean visionExceptionThrown;

    private int aExif;

    public FrameData() {
    }

    /**
     * Leaves the edges, size, aExif and ProcessResult at their defaults.
     */
    public FrameData(int frameNum, byte[] frameBytes, double smileValue, String dateTime) {
        this.frameNum = frameNum;
        this.frameBytes = frameBytes;
        this.smileValue = smileValue;
        this.dateTime = dateTime;
    }

    String getDateTime() {
        return dateTime;
    }

    void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    int getFrameNum() {
        return frameNum;
    }

    void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    byte[] getFrameBytes() {
        return frameBytes;
    }

    void setFrameBytes(byte[] frameBytes) {
        this.frameBytes = frameBytes;
    }

    double getSmileValue() {
        return smileValue;
    }

    void setSmileValue(double smileValue) {
        this.smileValue = smileValue;
    }

    int getLeft() {
        return left;
    }

    void setLeft(int left) {
        this.left = left;
    }

    int getRight() {
        return right;
    }

    void setRight(int right) {
        this.right = right;
    }

    int getTop() {
        return top;
    }

    void setTop(int top) {
        this.top = top;
    }

    int getBottom() {
        return bottom;
    }

    void setBottom(int bottom) {
        this.bottom = bottom;
    }

    int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    int getAExif() {
        return aExif;
    }

    void setAExif(int aExif) {
        this.aExif = aExif;
    }

    /**
     * Despite the brightness name, these two methods read and write the processResult field.
     */
    public ProcessResult getBrightnessValues() {
        return processResult;
    }

    public void setBrightnessValues(ProcessResult processResult) {
        this.processResult = processResult;
    }

    /**
     * The flag has no getter; in this class only toString reads it.
     */
    public void setVisionExceptionThrown(boolean visionExceptionThrown) {
        this.visionExceptionThrown = visionExceptionThrown;
    }

    @Override
    public String toString() {
        // Leaves frameBytes out, so the log text holds no image data.
        return "FrameData{" +
                "frameNum=" + frameNum +
                ", smileValue=" + smileValue +
                ", dateTime='" + dateTime + '\'' +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", width=" + width +
                ", height=" + height +
                ", aExif=" + aExif +
                ",exceptionThrown" + visionExceptionThrown +
                ", processResult=" + processResult +
                '}';
    }
}
