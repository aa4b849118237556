/*
 * Serializable holder pairing a file name with a FullFrameInfo and a nonce step number. equals and
 * hashCode cover all three fields with null-tolerant checks, so two instances holding the same
 * values match in hash-based collections.
 */
package com.melvadex.libsmileid.core;

import java.io.Serializable;

/**
 * Data to be attached to the non-pictures.
 */
class CapData implements Serializable {

  private static final long serialVersionUID = 1L;

  private String filename;

  private FullFrameInfo fullFrameInfo;

  /**
   * Not set by the constructor, so it stays 0 until setNonceStep is called.
   */
  private int nonceStep;

  CapData(String filename, FullFrameInfo fullFrameInfo) {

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
    if (this == o) {
      return true;
    }
    // Using instanceof rather than a getClass check lets a subclass instance compare equal to a
    // CapData.
    if (!(o instanceof CapData)) {
      return false;
    }

    CapData capData = (CapData) o;

    if (nonceStep != capData.nonceStep) {
      return false;
    }
    if (filename != null ? !filename.equals(capData.filename) : capData.filename != null) {
      return false;
    }
    return fullFrameInfo != null ?
        fullFrameInfo.equals(capData.fullFrameInfo) : capData.fullFrameInfo == null;
  }

  @Override
  public int hashCode() {
    // Combines the same three fields that equals compares using a multiplier of 31, with a null
    // field contributing 0.
    int result = nonceStep;
    result = 31 * result + (filename != null ? filename.hashCode() : 0);
    result = 31 * result + (fullFrameInfo != null ? fullFrameInfo.hashCode() : 0);
    return result;
  }
}
