package ng.jiji.networking.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;

/**
 * Base class of the {@link android.os.Handler} that converts returned message
 * into the JSON API request runnable.
 * @param <TObject>
 */
public class ObjectCallbackHandler<TObject> extends Handler {

    /**
     * May be null, in which case every message is dropped.
     */
    final private INetworkRequestCallback<TObject> callback;

    /**
     * Constructor that creates new {@link ObjectCallbackHandler} for main thread
     * analyze result on JSON API request.
     *
     * As argument, constructor get callback method for the handler
     *
     * @param callback - callback to be launched after handling message from the background task
     */
    public ObjectCallbackHandler(INetworkRequestCallback<TObject> callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        // Other message kinds, such as upload progress, are ignored; the payload must be a
        // NetworkResponse of TObject.
        if(callback!=null && message.what == BaseNetworkRequestTask.MSG_NOTIFY_RESULT) {
            callback.onResult((NetworkResponse<TObject>) message.obj);
        }
    }
}
