/*
 * Plain holder for a job configuration saved per tag. Boxed fields let null mean a value was not
 * supplied.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.SIDMetadata;

public class SIDConfigCache {
    private String tag;
    private Integer jobType;
    /**
     * Holds the ordinal of SIDConfig.Mode, as SIDTagManager.saveConfig stores it. Reordering that
     * enum changes which mode a saved value maps to.
     */
    private Integer mode;
    private GeoInfos geoInfos;
    private SIDMetadata sidMetadata;
    private Boolean useIdCard;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getJobType() {
        return jobType;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public GeoInfos getGeoInfos() {
        return geoInfos;
    }

    public void setGeoInfos(GeoInfos geoInfos) {
        this.geoInfos = geoInfos;
    }

    public SIDMetadata getSidMetadata() {
        return sidMetadata;
    }

    public void setSidMetadata(SIDMetadata sidMetadata) {
        this.sidMetadata = sidMetadata;
    }

    public Boolean isUseIdCard() {
        return useIdCard;
    }

    public void setUseIdCard(Boolean useIdCard) {
        this.useIdCard = useIdCard;
    }

    @Override
    public String toString() {
        // Returns Object's default class-and-hash string, not the field values.
        return super.toString();
    }
}
