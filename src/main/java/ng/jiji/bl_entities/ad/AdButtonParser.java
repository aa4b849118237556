/*
 * Converts contact buttons between their JSON form and AdButton objects, reading and writing the
 * same text and type keys.
 */
package ng.jiji.bl_entities.ad;

import ng.jiji.bl_entities.ad.contact_buttons.AdButton;
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class AdButtonParser {
    private static class Param {
        private static final String TEXT = "text";
        private static final String TYPE = "type";
    }
    
    static AdButton parse(final JSONObject source) {
        if (source == null) {
            return null;
        }

        AdButtonType type = AdButtonType.Companion.parse(JSON.optString(source, Param.TYPE));
        // A missing or unrecognised type gives null instead of a button, so such an entry is
        // dropped rather than shown with an unknown type.
        if (type == null) {
            return null;
        }

        return new AdButton(type, JSON.optString(source, Param.TEXT), false);
    }

    static JSONObject toJSON(AdButton button) {
        final JSONObject result = new JSONObject();
        // putOpt leaves out null values, so a button without text yields an object with no text
        // key; any exception is printed and the partly filled object is still returned.
        try {
            result.putOpt(Param.TEXT, button.getText());
            result.putOpt(Param.TYPE, button.getType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
