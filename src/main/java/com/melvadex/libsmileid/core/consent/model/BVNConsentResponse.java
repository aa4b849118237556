/*
 * Carries the result of a consent request: a message, a success flag, a session id, the contact
 * modes, a signature, a timestamp, an error and a code. It is Parcelable so it can travel in an
 * Intent or Bundle between Android components. The write method, the Parcel constructor and
 * readFromParcel must all handle the fields in the same order (message, success, session id,
 * modes, signature, timestamp, error, code); changing one without the others misaligns every field
 * read after that point.
 */
package com.melvadex.libsmileid.core.consent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BVNConsentResponse implements Parcelable {

    private String message;
    private boolean success;
    private String session_id;
    /**
     * Set through setModes by the custom deserializer, which builds this list from the raw JSON.
     */
    private List<BVNConsentMode> modes;
    private String signature;
    private String timestamp;
    private String error;
    private String code;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSession_id() {
        return session_id;
    }


    public List<BVNConsentMode> getModes() {
        return modes;
    }


    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getError() {
        return error;
    }

    public String getCode() {
        return code;
    }


    public void setModes(List<BVNConsentMode> modes) {
        this.modes = modes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // A Parcel has no boolean write here, so the flag is stored as a byte 1 or 0 and read back
        // as "not zero".
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.session_id);
        dest.writeList(this.modes);
        dest.writeString(this.signature);
        dest.writeString(this.timestamp);
        dest.writeString(this.error);
        dest.writeString(this.code);
    }

    /**
     * Refills an existing instance from a parcel, reading the fields in the same order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.message = source.readString();
        this.success = source.readByte() != 0;
        this.session_id = source.readString();
        // readList adds items into the list it is given, so a fresh list is created first.
        this.modes = new ArrayList<BVNConsentMode>();
        source.readList(this.modes, BVNConsentMode.class.getClassLoader());
        this.signature = source.readString();
        this.timestamp = source.readString();
        this.error = source.readString();
        this.code = source.readString();
    }

    public BVNConsentResponse() {
    }

    /**
     * Used by CREATOR when Android rebuilds the object from a parcel.
     */
    protected BVNConsentResponse(Parcel in) {
        this.message = in.readString();
        this.success = in.readByte() != 0;
        this.session_id = in.readString();
        this.modes = new ArrayList<BVNConsentMode>();
        in.readList(this.modes, BVNConsentMode.class.getClassLoader());
        this.signature = in.readString();
        this.timestamp = in.readString();
        this.error = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<BVNConsentResponse> CREATOR = new Parcelable.Creator<BVNConsentResponse>() {
        @Override
        public BVNConsentResponse createFromParcel(Parcel source) {
            return new BVNConsentResponse(source);
        }

        @Override
        public BVNConsentResponse[] newArray(int size) {
            return new BVNConsentResponse[size];
        }
    };
}
