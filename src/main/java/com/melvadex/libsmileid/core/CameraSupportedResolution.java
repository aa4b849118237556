package com.melvadex.libsmileid.core;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class captures the camera resolutions supported by a camera. If the resolution set includes a
 * resolution of high enough resolution to take a [document] image, this is indicated.
 */
class CameraSupportedResolution {

  private boolean supportsIdCapture = false;
  private List<Resolution> resolutionList;

  public CameraSupportedResolution(Camera camera) {
    if (camera == null) {
      throw new IllegalArgumentException("Supplied camera object cannot be null");
    }
    populateResolutions(camera);
  }

  /**
   * Translates the list of camera resolutions supported by the device to a java class model.
   *
   * @param camera camera whose picture sizes are read
   */
  private void populateResolutions(Camera camera) {
    Camera.Parameters parameters = camera.getParameters();
    resolutionList = new ArrayList<>();

    // The raw parameter is a comma-separated list of "WxH" entries.
    String sizesString = parameters.get("picture-size-values");
    String[] sizeArray = sizesString.split(",");

    if (sizeArray.length == 0)
      return;

    for (String sizeString : sizeArray) {
      String[] sizeElements = sizeString.split("x");
      if (sizeElements.length > 0) {
        int height = Integer.parseInt(sizeElements[1]);
        int width = Integer.parseInt(sizeElements[0]);
        // One size over 800 on either side is enough to mark the camera as able to capture an ID.
        if (width > 800 || height > 800) supportsIdCapture = true;
        resolutionList.add(new Resolution(width, height));
      }
    }
    // Sorts ascending by height through Resolution.compareTo, which getOptimalResolution depends
    // on.
    Collections.sort(resolutionList);
  }

  /**
   * Capture ID capability
   *
   * @return whether the device's camera supports resolution good enough for ID image.
   */
  public boolean supportsIDCapture() {
    return supportsIdCapture;
  }

  List<Resolution> getResolutions() {
    return resolutionList;
  }

  /**
   * Returns the first resolution, in ascending order of height, whose height is greater than 800
   * and not equal to its width.
   *
   * @return optimal resolution, or null if none matches
   */
  public Resolution getOptimalResolution() {
    // Because the list is sorted, this returns the smallest qualifying height. Square sizes are
    // skipped.
    for (Resolution res : resolutionList) {
      if (res.height > 800 && res.height != res.width) return res;
    }
    return null;
  }

  /**
   * Models the resolution.
   */
  public static class Resolution implements Comparable {
    private int width;
    private int height;

    Resolution(int width, int height) {
      this.width = width;
      this.height = height;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Resolution that = (Resolution) o;

      return width == that.width &&
          height == that.height;
    }

    @Override
    public int hashCode() {
      int result = width;
      result = 31 * result + height;
      return result;
    }

    /**
     * Orders by height only. Equal heights compare as 0 even when the widths differ.
     */
    @Override
    public int compareTo(Object comparator) {
      Resolution compare = (Resolution) comparator;
      if (this.height > compare.height) {
        return 1;
      } else if (this.height < compare.height) {
        return -1;
      } else {
        return 0;
      }
    }
  }
}
