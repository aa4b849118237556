package com.melvadex.libsmileid.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON Utility class.
 */
public class JsonUtils {

    /**
     * Converts an object to a JSON string.
     *
     * @param jsObject
     *            : object to convert
     * @return : JSON string, or null if the object is null
     */
    public String convertObjectToJSONString(Object jsObject) {	
        // Stays null for a null input, so callers get null rather than the string "null" that Gson
        // writes for a null value.
        String json = null;
        if (jsObject != null) {
            Gson gson = new Gson();
            json = gson.toJson(jsObject);
        }
        return json;
    }

    /**
     * Generate a json file with pretty print format.
     *
     * @param path the json file path.
     * @param json the json string.
     * @throws SIDJsonParseException if the file could not be written
     */
    public void jsonWrite(String path, String json)
            throws SIDJsonParseException {
        try {
            // FileWriter replaces any existing content at path rather than appending to it.
            FileWriter file = new FileWriter(path);
            // The string is parsed before writing, so a malformed json string fails in the parse
            // step with an unchecked Gson exception, which the IOException catch below does not
            // convert.
            file.write(prettyFormatString(json));
            file.flush();
            file.close();

        } catch (IOException e) {
            // Every IOException, including failing to open the path, is reported as code 37, which
            // isFatalFailure treats as fatal.
            throw new SIDJsonParseException(SIDError.DATA_PACKAGING_FAILED_JSON_PARSING_FAILED);
        }
    }

    /**
     * Format the json string in pretty print format.
     *
     * @param json
     *            The json string.
     * @return The pretty print format that is friendly to read.
     */
    private String prettyFormatString(String json) {
        // Gson only indents a parsed tree, so the string is parsed into a JsonElement first and
        // then written back out.
        final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(json);
        return GSON.toJson(je);
    }

    /**
     * Get an integer from given json object
     *
     * @param jsObject: json object
     * @param key : json key
     * @return the value, or 0 if missing or not an integer
     */
    public int getInt(JSONObject jsObject, String key) {
        int intValue = 0;
        try {
            // jsObject must not be null; only JSONException is caught. A missing key returns 0
            // without an exception, while a present but non-numeric value throws and is logged.
            if (jsObject.has(key)) {
                intValue = jsObject.getInt(key);
            }
        } catch (JSONException e) {
            SIDLog.i("MelvaDex: ", "JsonUtils : getInt() : An error occurred " + e.getMessage());
        }
        return intValue;
    }

    /**
     * Get a long from given json object
     *
     * @param jsObject: json object
     * @param key : json key
     * @return the value, or 0 if missing or not a long
     */
    public long getLong(JSONObject jsObject, String key) {
        long longValue = 0;
        try {
            if (jsObject.has(key)) {
                longValue = jsObject.getLong(key);
            }
        } catch (JSONException e) {
            SIDLog.i("MelvaDex: ", "JsonUtils : getLong() : An error occurred " + e.getMessage());
        }
        return longValue;
    }

    /**
     * Get string from given json object
     *
     * @param jsObject: json object
     * @param key : json key
     * @return the value, or null if missing
     */
    public String getString(JSONObject jsObject, String key) {
        String stringValue = null;
        try {
            if (jsObject.has(key)) {
                // getString converts non-string values to their text, so a number 5 comes back as
                // "5" rather than failing.
                stringValue = jsObject.getString(key);
            }
        } catch (JSONException e) {
            SIDLog.i("MelvaDex: ", "JsonUtils : getString() : An error occurred " + e.getMessage());
        }
        return stringValue;
    }

    /**
     * Get a double from given json object
     *
     * @param jsObject: json object
     * @param key : json key
     * @return the value, or 0.0 if missing or not a double
     */
    public double getDouble(JSONObject jsObject, String key) {
        double doubleValue = 0.0;
        try {
            if (jsObject.has(key)) {
                doubleValue = jsObject.getDouble(key);
            }
        } catch (JSONException e) {
            SIDLog.i("MelvaDex: ", "JsonUtils : getDouble() : An error occurred " + e.getMessage());
        }
        return doubleValue;
    }

    /**
     * Get a JSON array from given json object
     *
     * @param jsObject: json object
     * @param key : json key
     * @return the array, or null if missing or not an array
     */
    public JSONArray getJsonArray(JSONObject jsObject, String key) {
        JSONArray jsonArr = null;
        try {
            if (jsObject.has(key)) {
                // A present value that is not an array throws here, so the method returns null for
                // both a missing key and a wrong type.
                jsonArr = jsObject.getJSONArray(key);
            }
        } catch (JSONException e) {
            SIDLog.i("MelvaDex: ", "JsonUtils : getJsonArray() : An error occurred " + e.getMessage());
        }
        return jsonArr;
    }
}
