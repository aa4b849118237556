/*
 * Parses the description of the delivery order form. The "fields" array becomes a list of
 * DynamicFormAttribute, and the "groups" array becomes a list of sections, each with a title, a
 * button text and the names of its fields. getJSONArray throws if either array is missing, so a
 * reply without them fails to parse instead of giving empty lists.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.pages.profile.delivery.DeliveryFieldGroupsResponse;
import ng.jiji.bl_entities.fields.DynamicFormAttribute;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryOrderFieldsResponse {

    /**
     * These fields are package-private and are also set through the constructor; the getters
     * return the same list instances.
     */
    List<IFieldParams> fieldParams;
    List<DeliveryFieldGroupsResponse> groups;

    public DeliveryOrderFieldsResponse(List<IFieldParams> fieldParams, List<DeliveryFieldGroupsResponse> groups) {
        this.fieldParams = fieldParams;
        this.groups = groups;
    }

    public List<IFieldParams> getFieldParams() {
        return fieldParams;
    }

    public List<DeliveryFieldGroupsResponse> getGroups() {
        return groups;
    }

    static class Parser implements IObjectParser<DeliveryOrderFieldsResponse> {
        @Override
        public DeliveryOrderFieldsResponse parse(String value, List<HttpHeader> headers) throws Exception {

            JSONObject obj = new JSONObject(value);

            List<IFieldParams> fieldParamsList = new ArrayList<>();
            JSONArray fieldsAry = obj.getJSONArray("fields");
            for (int i = 0; i < fieldsAry.length(); i++) {
                DynamicFormAttribute pp = new DynamicFormAttribute(fieldsAry.optJSONObject(i));

                // Whatever data type the server sent for the "pickup_time" field is replaced with
                // "date_time". Every other field keeps its server-sent type.
                if ("pickup_time".equals(pp.getName())) {
                    pp.setDataType("date_time");
                }

                fieldParamsList.add(pp);
            }

            List<DeliveryFieldGroupsResponse> groups = new ArrayList<>();
            JSONArray groupsAry = obj.getJSONArray("groups");
            for (int i = 0; i < groupsAry.length(); i++) {
                // Entries that are not JSON objects come back null from parseGroup and are
                // dropped, so groups can be shorter than the array.
                DeliveryFieldGroupsResponse group = parseGroup(groupsAry.optJSONObject(i));
                if (group != null) {
                    groups.add(group);
                }
            }

            return new DeliveryOrderFieldsResponse(fieldParamsList, groups);
        }

        /**
         * A missing "group_fields" array is handed to JSON.parseStringList as null; a missing
         * title or button goes through JSON.optString.
         */
        private DeliveryFieldGroupsResponse parseGroup(JSONObject json) {
            if (json == null) return null;
            return new DeliveryFieldGroupsResponse(JSON.optString(json, "title"),
                    JSON.optString(json, "button"),
                    JSON.parseStringList(json.optJSONArray("group_fields")));
        }
    }
}
