/*
 * Turns a consent response JSON object into a BVNConsentResponse. Plain Gson fills the simple
 * fields, and the "modes" array is then rebuilt by hand as one BVNConsentMode per array element.
 */
package com.melvadex.libsmileid.core.consent.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BVNConsentResponseDeserializer implements JsonDeserializer<BVNConsentResponse> {
    @Override
    public BVNConsentResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A new Gson instance has none of the caller's registered adapters, so it parses this type
        // by reflection instead of calling back into this deserializer.
        Gson gson = new Gson();
        BVNConsentResponse response = gson.fromJson(json.getAsJsonObject(), BVNConsentResponse.class);
        List<BVNConsentMode> modes = new ArrayList<>();
        // Modes are only read when success is true; otherwise the response ends up with an empty
        // list.
        if (response.isSuccess()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("modes");
            if(jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // each mode object holds a single key/value pair
                    BVNConsentMode mode = null;
                    for(Map.Entry<String, JsonElement> data : jsonArray.get(i).getAsJsonObject().entrySet()){
                        mode = new BVNConsentMode(data.getKey(), data.getValue().getAsString());
                    }
                    if(mode != null) {
                        modes.add(mode);
                    }
                }
            }
        }
        // Always sets a non-null list, replacing anything Gson parsed into modes by itself.
        response.setModes(modes);
        return response;
    }
}
