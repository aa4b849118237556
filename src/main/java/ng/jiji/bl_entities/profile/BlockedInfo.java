/*
 * Describes a block state: a reason, an action type and a title, read from JSON or given directly.
 * The type decides whether the client should redirect, show a message, or handle an unrecognised
 * action, and toJSON writes the fields back under the same keys.
 */
package ng.jiji.bl_entities.profile;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class BlockedInfo {
    public static final class Param {
        public static final String REASON = "reason";
        public static final String TYPE = "type";
        /**
         * Package-private, unlike the other keys.
         */
        static final String TITLE = "title";
    }

    public static final class ActionType {
        public static final String PAGE_REDIRECT = "redirect";
        public static final String SHOW_MESSAGE = "message";
    }

    
    private final String reason;
    private final String type;
    private final String title;

    /**
     * A null JSON object leaves all fields null, so every is...Required check returns false.
     */
    public BlockedInfo(JSONObject raw) {
        if (raw == null) {
            reason = null;
            type = null;
            title = null;
        } else {
            reason = JSON.optString(raw, Param.REASON);
            type = JSON.optString(raw, Param.TYPE);
            // When "title" is absent or JSON null, isNull is true, so the title is read from the
            // "message" key instead.
            title = JSON.optString(raw, raw.isNull(Param.TITLE) ? "message" : Param.TITLE);
        }
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so an instance built from null JSON serializes to {}.
            json.putOpt(Param.REASON, reason)
                    .putOpt(Param.TYPE, type)
                    .putOpt(Param.TITLE, title);
        } catch (Exception ignore) {
        }
        return json;
    }

    public BlockedInfo(String reason, String type, String title) {
        this.reason = reason;
        this.type = type;
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isRedirectRequired() {
        return ActionType.PAGE_REDIRECT.equals(type);
    }

    public boolean isMessageAlertRequired() {
        return ActionType.SHOW_MESSAGE.equals(type);
    }

    /**
     * Null type gives false; only a non-null type other than "redirect" and "message" counts as
     * unknown.
     */
    public boolean isUnknownActionRequired() {
        return type != null
                && !isMessageAlertRequired()
                && !isRedirectRequired();
    }
}
