package com.melvadex.libsmileid.utils;

import com.melvadex.libsmileid.exception.SIDException;

/**
 * Captured data could not be written or read as JSON; the code is one of SIDError's.
 */
public class SIDJsonParseException extends SIDException {
    public SIDJsonParseException(int errorCode) {
        super(errorCode);
    }
}
