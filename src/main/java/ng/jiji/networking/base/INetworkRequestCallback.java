package ng.jiji.networking.base;

import ng.jiji.utils.interfaces.IRequestCallback;

/**
 * Typed callback that receives a NetworkResponse carrying the parsed object.
 */
public interface INetworkRequestCallback<TObject> extends IRequestCallback<TObject, NetworkResponse<TObject>> {

    /**
     * Receives the network response.
     * @param response A response object.
     */
    void onResult(NetworkResponse<TObject> response);
}
