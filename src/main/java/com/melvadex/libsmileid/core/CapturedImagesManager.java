/*
 * Collects the images from one capture session: the selfie list plus an optional ID front, ID back
 * and extracted image. It also keeps a response code, a reference byte array and a running capture
 * count. Capture code adds selfies and fills the single ID slots, and getAllCapturedImages
 * flattens them into one new list. The whole object can be passed as a Parcelable or serialized,
 * and the Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.melvadex.libsmileid.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class to hold a collection of images from a CameraActivity
 */
class CapturedImagesManager implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 until setCaptureSelfieResponseCode runs; it is carried through the Parcel but
	 * not interpreted here.
	 */
	private int captureSelfieResponseCode;

    //arbitrary byte array used to correlate jobs sent to the server with those returned
    private byte[] referenceID;

    // Total number of images captured over the jobs thus far, and not necessarily the size of the ArrayList
    private int numImagesCaptured;

    // The selfie images to upload
    private ArrayList<CapturedImage> selfieCapturedImages = new ArrayList<>();

    /**
     * Each ID slot holds at most one image. Setting it again replaces the previous one, and
     * setting null empties it, which makes the matching has method return false.
     */
    private CapturedImage idCardCapturedImage = null;
    private CapturedImage idCardBackCapturedImage = null;
	/**
	 * Written to the Parcel after the id back, and kept by Java serialization.
	 */
	private CapturedImage extractedImageFromIdCapData;

    CapturedImagesManager() { }

    int getCaptureSelfieResponseCode() {
        return captureSelfieResponseCode;
    }

    void setCaptureSelfieResponseCode(int captureSelfieResponseCode) {
        this.captureSelfieResponseCode = captureSelfieResponseCode;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that modifies it changes this
     * object's reference id.
     */
    byte[] getReferenceID() {
        return referenceID;
    }

    void setReferenceID(byte[] referenceID) {
        this.referenceID = referenceID;
    }

    int getNumImagesCaptured() {
        return numImagesCaptured;
    }

    void setNumImagesCaptured(int numImagesCaptured) {
        this.numImagesCaptured = numImagesCaptured;
    }

    /**
     * Returns a new list on each call, built in this order: selfies as added, then the ID front,
     * ID back and extracted image, skipping any that are null. E.g. three selfies and only an ID
     * front give four entries. Adding to the returned list leaves this object unchanged, but the
     * CapturedImage objects in it are shared.
     */
    ArrayList<CapturedImage> getAllCapturedImages() {
        ArrayList<CapturedImage> imageList = new ArrayList<>(selfieCapturedImages);
        if (idCardCapturedImage != null)
            imageList.add(idCardCapturedImage);
        if(idCardBackCapturedImage != null)
            imageList.add(idCardBackCapturedImage);
		if(extractedImageFromIdCapData != null)
			imageList.add(extractedImageFromIdCapData);
        return imageList;
    }

    public boolean hasIdCardImage() {
        return idCardCapturedImage != null;
    }

    public boolean hasIdCardBackImage() { return idCardBackCapturedImage != null; }

    /**
     * Checks the list, not numImagesCaptured, so it returns false after clearSelfiesEntry even
     * when the count is non-zero.
     */
    public boolean hasSelfies() {
        return !selfieCapturedImages.isEmpty();
    }

    /**
     * Empties only the selfie list; the ID images and numImagesCaptured stay as they are.
     */
    void clearSelfiesEntry() {
        selfieCapturedImages.clear();
    }

    void addSelfieCapData(CapturedImage imageData) {
        selfieCapturedImages.add(imageData);
    }

    public void setIdCardCapdata(CapturedImage idcardCapdata) {
        this.idCardCapturedImage = idcardCapdata;
    }

    public void setIdCardBackCapdata(CapturedImage idcardCapdataBack) { this.idCardBackCapturedImage = idcardCapdataBack; }

    /**
     * Read order must match writeToParcel field by field: response code, reference id, count,
     * selfie list, id front, id back, extracted image.
     */
    private CapturedImagesManager(Parcel in) {
        captureSelfieResponseCode = in.readInt();
        // createByteArray returns null when null was written, so a manager parcelled without a
        // reference id comes back with null, not an empty array.
        referenceID = in.createByteArray();
        numImagesCaptured = in.readInt();
        selfieCapturedImages = in.createTypedArrayList(CapturedImage.CREATOR);
        idCardCapturedImage = in.readParcelable(CapturedImage.class.getClassLoader());
        idCardBackCapturedImage = in.readParcelable(CapturedImage.class.getClassLoader());
        extractedImageFromIdCapData = in.readParcelable(CapturedImage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(captureSelfieResponseCode);
        dest.writeByteArray(referenceID);
        dest.writeInt(numImagesCaptured);
        dest.writeTypedList(selfieCapturedImages);
        dest.writeParcelable(idCardCapturedImage, flags);
        dest.writeParcelable(idCardBackCapturedImage, flags);
        dest.writeParcelable(extractedImageFromIdCapData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static final Parcelable.Creator<CapturedImagesManager> CREATOR = new Parcelable.Creator<CapturedImagesManager>() {
        @Override
        public CapturedImagesManager createFromParcel(Parcel in) {
            return new CapturedImagesManager(in);
        }

        @Override
        public CapturedImagesManager[] newArray(int size) {
            return new CapturedImagesManager[size];
        }
    };

	public CapturedImage getExtractedImageFromIdCapData() {
		return extractedImageFromIdCapData;
	}

	public void setExtractedImageFromIdCapData(CapturedImage extractedImageFromIdCapData) {
		this.extractedImageFromIdCapData = extractedImageFromIdCapData;
	}
}
