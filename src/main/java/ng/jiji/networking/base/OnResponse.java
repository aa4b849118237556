/*
 * Callback receiving the status code and body as one JSONResponse.
 */
package ng.jiji.networking.base;

import ng.jiji.networking.requests.JSONResponse;

public interface OnResponse {

    void onFinish(JSONResponse response);
}
