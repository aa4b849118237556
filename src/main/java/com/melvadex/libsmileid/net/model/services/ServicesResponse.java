/*
 * Turns a services payload into a list of countries with their id types and, when present, a list
 * of bank codes. fromSIDResponse keeps the payload and parses it once. It passes the same
 * JSONObject to setCountries and setBankCodes, which each fill their list as a side effect and
 * return the object unchanged. A list stays null when its section is missing from the payload.
 */
package com.melvadex.libsmileid.net.model.services;

import android.text.TextUtils;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesResponse implements JsonResponse<ServicesResponse> {
    private String rawJsonString;
    private JSONObject countriesJson;
    private JSONObject bankCodesJson;
    private List<Country> countries;
    private List<BankCode> bankCodes;

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }


    @Override
    public ServicesResponse fromSIDResponse(SIDResponse response) throws JSONException {
        if (response == null || TextUtils.isEmpty(response.getPayload())) return null;
        rawJsonString = response.getPayload();
        JSONObject jsonObject = new JSONObject(rawJsonString);
        // Because setCountries returns its argument, countriesJson holds the whole response object
        // and not only the id_types part.
        countriesJson = setCountries(jsonObject);
        // setBankCodes runs only when bank_codes is a JSON array; otherwise bankCodes and
        // bankCodesJson stay null.
        if (jsonObject.optJSONArray("bank_codes") != null) bankCodesJson = setBankCodes(jsonObject);
        return this;
    }

    public JSONObject getCountriesJson() {
        return countriesJson;
    }

    public JSONObject getBankCodesJson() {
        return bankCodesJson;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<BankCode> getBankCodes() {
        return bankCodes;
    }


    /**
     * Sets countries list
     *
     * @param jsonObject response object containing available countries and associated id types
     * @return the same json object that was passed in
     */
    private JSONObject setCountries(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Without an id_types object, countries stays null rather than becoming an empty list.
            JSONObject idTypes = jsonObject.optJSONObject("id_types");
            if (idTypes != null) {
                countries = new ArrayList<>();
                Iterator<String> iterator = idTypes.keys();
                Country country;
                while (iterator.hasNext()) {
                    country = new Country();
                    String key = iterator.next();
                    // Each key of id_types is stored as the country's code.
                    country.setCode(key);

                    JSONObject idTypeObj = idTypes.optJSONObject(key);
                    Iterator<String> idTypeIterator = idTypeObj.keys();
                    // Each id type becomes its own single-entry map in this list. Example:
                    // {"NG":{"BVN":["a","b"]}} gives a Country with code NG and params [{BVN=[a,
                    // b]}].
                    List<Map<String, List<String>>> idTypeList = new ArrayList<>();

                    while (idTypeIterator.hasNext()) {
                        String idTypeKey = idTypeIterator.next();
                        Map<String, List<String>> idParams = new HashMap<>();
                        JSONArray idArray = idTypeObj.optJSONArray(idTypeKey);
                        List<String> jsonArrayToList = new ArrayList<>();

                        for (int i = 0; i < idArray.length(); i++) {
                            // optString converts each array entry to text, and the original order
                            // is kept.
                            jsonArrayToList.add(idArray.optString(i));
                        }
                        idParams.put(idTypeKey, jsonArrayToList);
                        idTypeList.add(idParams);
                    }

                    country.setIdTypesParams(idTypeList);
                    countries.add(country);
                }
            }
        }
        return jsonObject;
    }

    private JSONObject setBankCodes(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.bankCodes = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("bank_codes");
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not objects are skipped. A missing name or code becomes "".
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    BankCode code = new BankCode(object.optString("name"), object.optString("code"));
                    this.bankCodes.add(code);
                }
            }
        }
        return jsonObject;
    }

    @Override
    public String getTag() {
        return this.getClass().getName();
    }


}
