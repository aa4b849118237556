package com.melvadex.libsmileid.net.model.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A country the services endpoint supports, with each id type's required parameters.
 */
public class Country {
    private String code;
    private List<Map<String, List<String>>> idTypesParams = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Map<String, List<String>>> getIdTypesParams() {
        return idTypesParams;
    }

    public void setIdTypesParams(List<Map<String, List<String>>> idTypesParams) {
        this.idTypesParams = idTypesParams;
    }
}
