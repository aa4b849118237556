package ng.jiji.networking.base;

import ng.jiji.utils.interfaces.IBaseResponse;

public final class INetworkRequestCallbackDefaults {

    /**
     * Forwards a generic response to the typed callback method.
     * @param result A response object.
     */
    public static <TObject> void onResult(INetworkRequestCallback<TObject> self, IBaseResponse result) {
        // Unchecked cast: the result must be a NetworkResponse of the matching type, or a
        // ClassCastException follows.
        self.onResult((NetworkResponse<TObject>) result);
    }
}
