/*
 * Checked exception that carries an integer error code and a failed tag along with an optional
 * message; when the caller gives no code it is 0, and the failed tag starts as an empty string.
 */
package com.melvadex.libsmileid.exception;

public class SIDException extends Exception {
    private int errorCode;
    private String failedTag= "";
    private int serverErroCode;
    public SIDException(String s) {
        super(s);
        errorCode = 0;
        failedTag = "";
    }

    /**
     * With no message argument, the no-argument super constructor runs, so getMessage() returns
     * null.
     */
    public SIDException(int errorCode) {
        this.errorCode = errorCode;
        failedTag = "";
    }

    public SIDException(int errorCode, String s) {
        super(s);
        this.errorCode= errorCode;
        failedTag = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getFailedTag() {
        return failedTag;
    }

    public void setFailedTag(String failedTag) {
        this.failedTag = failedTag;
    }
}
