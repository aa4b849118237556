/*
 * Turns a message handled on the main looper into a callback, reading the JSON body from the
 * message object and the HTTP status code from arg1. Each constructor sets one callback and leaves
 * the other null, so only that one fires.
 */
package ng.jiji.networking.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ng.jiji.networking.http.HttpStatus;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class DefaultRequestTaskHandler extends Handler {

    private final OnFinish onFinish;
    private final OnResponse onResponse;

    public DefaultRequestTaskHandler(OnFinish onFinish) {
        super(Looper.getMainLooper());
        this.onFinish = onFinish;
        this.onResponse = null;
    }

    public DefaultRequestTaskHandler(OnResponse onResponse) {
        super(Looper.getMainLooper());
        this.onResponse = onResponse;
        this.onFinish = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any payload that is not a JSONObject, including null, is passed on as a null object.
        final JSONObject object = (msg.obj instanceof JSONObject) ? (JSONObject)msg.obj : null;
        final int statusCode = msg.arg1;

        Status status;
        if (onFinish != null) {
            // A code that HttpStatus counts as success maps to S_OK; any other code is translated
            // to an API status.
            status = HttpStatus.isSuccess(statusCode)
                    ? Status.S_OK
                    : HttpStatus.apiStatusForErrorCode(statusCode);
            onFinish.onFinish(object, status);
        }

        if (onResponse != null) {
            final JSONResponse response = new JSONResponse(statusCode, object);
            onResponse.onFinish(response);
        }
    }
}
