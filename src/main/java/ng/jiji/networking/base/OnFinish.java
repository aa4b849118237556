/*
 * Callback receiving a response's JSON body and its mapped status.
 */
package ng.jiji.networking.base;

import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public interface OnFinish {

    void onFinish(JSONObject jsonObject, Status status);
}
