/*
 * Holds two flags, whether AES and whether RSA is supported, serialized by Gson under the names
 * AESCapable and RSACapable; the no-argument constructor sets both to false.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

class SecurityCaps {
    @SerializedName("AESCapable")
    private boolean AESCapable;
    @SerializedName("RSACapable")
    private boolean RSACapable;

    SecurityCaps() {
        this.AESCapable = false;
        this.RSACapable = false;
    }

    SecurityCaps(boolean AES, boolean RSA) {
        this.AESCapable = AES;
        this.RSACapable = RSA;
    }

    boolean isAESCapable() {
        return AESCapable;
    }

    void setAESCapable(boolean AESCapable) {
        this.AESCapable = AESCapable;
    }

    boolean isRSACapable() {
        return RSACapable;
    }

    void setRSACapable(boolean RSACapable) {
        this.RSACapable = RSACapable;
    }
}
