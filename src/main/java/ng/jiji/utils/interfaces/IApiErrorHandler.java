/*
 * Contract for handling an API Status with its JSON data, optionally given a click listener for
 * reloading.
 */
package ng.jiji.utils.interfaces;

import android.view.View;

import org.json.JSONObject;

public interface IApiErrorHandler {
    boolean handleError(Status status, JSONObject data);
    boolean handleError(Status status, JSONObject data, View.OnClickListener reloadCallback);
}
