/*
 * Holds one captured image's file name, its frame metadata and a nonce step. It can be passed on
 * as a Parcelable or through Java serialization. Equality and hashing use all three fields, with
 * null-safe checks for the two references.
 */
package com.melvadex.libsmileid.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Class to hold an image, along with metadata about the image
 */
class CapturedImage implements Serializable, Parcelable {
    /**
     * Java serialization of this object also serializes fullFrameInfo, so that object must be
     * serializable at run time or writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    private String filename;
    private FullFrameInfo fullFrameInfo;
    /**
     * Not set by the constructor, so it is 0 until setNonceStep is called.
     */
    private int nonceStep;

    CapturedImage(String filename, FullFrameInfo fullFrameInfo) {
        this.filename = filename;
        this.fullFrameInfo = fullFrameInfo;
    }

    FullFrameInfo getFrameInfo() {
        return fullFrameInfo;
    }

    void setFrameInfo(FullFrameInfo fullFrameInfo) {
        this.fullFrameInfo = fullFrameInfo;
    }

    String getFilename() {
        return filename;
    }

    void setFilename(String filename) {
        this.filename = filename;
    }

    int getNonceStep() {
        return nonceStep;
    }

    void setNonceStep(int nonceStep) {
        this.nonceStep = nonceStep;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CapturedImage))
            return false;

        CapturedImage that = (CapturedImage) o;

        if (nonceStep != that.nonceStep)
            return false;
        if (filename != null ? !filename.equals(that.filename) : that.filename != null)
            return false;
        return fullFrameInfo != null ? fullFrameInfo.equals(that.fullFrameInfo) : that.fullFrameInfo == null;

    }

    @Override
    public int hashCode() {
        int result = nonceStep;
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + (fullFrameInfo != null ? fullFrameInfo.hashCode() : 0);
        return result;
    }

    /**
     * Reads in the exact order writeToParcel writes: nonceStep, filename, then frame info.
     * Changing one side without the other misreads every later field.
     */
    protected CapturedImage(Parcel in) {
        nonceStep = in.readInt();
        filename = in.readString();
        fullFrameInfo = in.readParcelable(FullFrameInfo.class.getClassLoader());
    }

    @Override
public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nonceStep);
        dest.writeString(filename);
        dest.writeParcelable(fullFrameInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CapturedImage> CREATOR = new Parcelable.Creator<CapturedImage>() {
        @Override
        public CapturedImage createFromParcel(Parcel in) {
            return new CapturedImage(in);
        }

        @Override
        public CapturedImage[] newArray(int size) {
            return new CapturedImage[size];
        }
    };
}
