/*
 * Describes one saved full frame: orientation, image length and width taken from EXIF as strings,
 * timestamp, smile value and file name. The Gson keys match the field names, and the fields travel
 * through a Parcel in one fixed order. equals and hashCode cover all six fields, so two instances
 * count as equal only when every field matches.
 */
package com.melvadex.libsmileid.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.annotations.SerializedName;

class FullFrameInfo implements Parcelable {

    @SerializedName("orientation")
    private int orientation;
    /**
     * Size strings start as "0" and keep that value until setExifData is given a non-null
     * ExifInterface.
     */
    @SerializedName("imageLength")
    private String imageLength = "0";
    @SerializedName("imageWidth")
    private String imageWidth = "0";
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("smileValue")
    private double smileValue;
    @SerializedName("fileName")
    private String fileName;

    /**
     * Orientation stays 0 and both sizes stay "0" until set.
     */
    FullFrameInfo(double sValue, String fileName, String dateTime) {
        this.smileValue = sValue;
        this.dateTime = dateTime;
        this.fileName = fileName;
    }

    /**
     * Reads int, three strings, double, string, the same order writeToParcel writes them;
     * reordering either side mixes up the fields.
     */
    protected FullFrameInfo(Parcel in) {
        orientation = in.readInt();
        imageLength = in.readString();
        imageWidth = in.readString();
        dateTime = in.readString();
        smileValue = in.readDouble();
        fileName = in.readString();
    }

    /**
     * Orientation is always stored, but the sizes change only when exif is non-null; getAttribute
     * returns null for a missing tag, so a size can become null, which equals and hashCode handle.
     */
    void setExifData(int orientation, ExifInterface exif) {
        this.orientation = orientation;
        if (exif != null) {
            this.imageLength = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            this.imageWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    double getSmileValue() {
        return smileValue;
    }

    void setSmileValue(double smileValue) {
        this.smileValue = smileValue;
    }

    int getOrientation() {
        return orientation;
    }

    void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    String getDateTime() {
        return dateTime;
    }

    void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    String getImageLength() {
        return imageLength;
    }

    void setImageLength(String imageLength) {
        this.imageLength = imageLength;
    }

    String getImageWidth() {
        return imageWidth;
    }

    void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FullFrameInfo)) return false;

        FullFrameInfo that = (FullFrameInfo) o;

        if (orientation != that.orientation) return false;
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, unlike ==.
        if (Double.compare(that.smileValue, smileValue) != 0) return false;
        if (imageLength != null ? !imageLength.equals(that.imageLength) : that.imageLength != null)
            return false;
        if (imageWidth != null ? !imageWidth.equals(that.imageWidth) : that.imageWidth != null)
            return false;
        if (dateTime != null ? !dateTime.equals(that.dateTime) : that.dateTime != null)
            return false;
        return fileName != null ? fileName.equals(that.fileName) : that.fileName == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each field in with a factor of 31, using 0 for a null string.
        result = orientation;
        result = 31 * result + (imageLength != null ? imageLength.hashCode() : 0);
        result = 31 * result + (imageWidth != null ? imageWidth.hashCode() : 0);
        result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
        // XORs the high and low 32 bits of the double's bit pattern, as Double.hashCode does, so
        // it agrees with the Double.compare test in equals.
        temp = Double.doubleToLongBits(smileValue);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orientation);
        dest.writeString(this.imageLength);
        dest.writeString(this.imageWidth);
        dest.writeString(this.dateTime);
        dest.writeDouble(this.smileValue);
        dest.writeString(this.fileName);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances through the Parcel constructor;
     * newArray returns an array whose entries are all null.
     */
    public static final Parcelable.Creator<FullFrameInfo> CREATOR = new Parcelable.Creator<FullFrameInfo>() {

        @Override
        public FullFrameInfo createFromParcel(Parcel source) {
            return new FullFrameInfo(source);
        }

        @Override
        public FullFrameInfo[] newArray(int size) {
            return new FullFrameInfo[size];
        }
    };
}
