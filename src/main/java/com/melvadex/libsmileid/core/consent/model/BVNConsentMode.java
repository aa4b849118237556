package com.melvadex.libsmileid.core.consent.model;

import java.io.Serializable;

/**
 * One way to receive the BVN consent OTP: key is the channel ("sms", "email"), value the masked
 * address it goes to; selected marks the user's pick in the list.
 */
public class BVNConsentMode implements Serializable {
    private final String key;
    private final String value;
    private boolean selected;

    public BVNConsentMode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
