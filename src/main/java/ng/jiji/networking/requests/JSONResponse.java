/*
 * Holds a status, optional JSON data and a message; withData sets status 200 for non-null data and
 * 500 for null.
 */
package ng.jiji.networking.requests;

import org.json.JSONObject;

public class JSONResponse {
    public int statusCode;
    public JSONObject data;
    public String msg;

    public JSONResponse() {
        statusCode = 500;
        data = null;
        msg = "";
    }

    public JSONResponse(int status, JSONObject data) {
        this.statusCode = status;
        this.data = data;
        this.msg = "";
    }

    public static JSONResponse withData(JSONObject data) {
        return new JSONResponse(data == null ? 500 : 200, data);
    }
}
