package ng.jiji.networking.tasks;

import ng.jiji.networking.http.HttpStatus;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.interfaces.OnComplete;

import org.json.JSONObject;

/**
 * An object that can push a given data of parametrized type to network
 *
 * In particular, the class must provide a method that will transform the
 * given data into a JSON object,
 * and a method that will put the JSON object to network.
 * In addition, the objects provides abstraction over a callback to notify,
 * if the data uploaded successfully or not.
 *
 * @param <DataT> A type of data to be uploaded
 */
public abstract class UploadDataTask<DataT> implements Runnable {

    private final DataT data;
    private final OnComplete completion;

    public UploadDataTask(DataT data, OnComplete completion) {
        this.data = data;
        this.completion = completion;
    }

    private void fail(Throwable e) {
        if (completion == null) return;
        completion.onFailure(e);
    }

    private void success() {
        if (completion == null) return;
        completion.onSuccess();
    }

    /**
     * Converts the given data to a JSON object
     *
     * @param data A source data
     * @return A data transformed into a JSON object
     *
     * @throws Exception When something goes wrong while preparing the data
     */
    protected abstract JSONObject prepareData(DataT data) throws Exception;

    /**
     * Sends the given JSON object to a target destination
     *
     * @param data A JSON object to be sent to a target destination
     * @return An instance of JSONResponse, that contains detailed info
     *   about sending results
     *
     * @throws Exception When something goes wrong while putting data to network
     */
    protected abstract JSONResponse sendData(JSONObject data) throws Exception;

    /**
     * Called when data has been just prepared to be uploaded
     *
     * <p>It may be useful, when subclasses need to perform intermediate
     * actions specified by given formatted data
     * </p>
     * @param data Formatted data
     */
    protected void onWillSendData(JSONObject data) { }

    /**
     * Called when data has been just sent and response is ready to be checked
     *
     * <p>It may be useful, when subclasses need to perform intermediate
     * actions specified by response info
     * </p>
     * @param response Raw response
     */
    protected void onReceiveResponse(JSONResponse response) { }

    /**
     * Parses the given response and provides a throwable
     * to notify, if uploading failed for some reason
     *
     * @param response A response info
     * @return A throwable object, specifying the cause of failure
     *   or {@code null}, if uploading succeeded.
     */
    protected Throwable parseResponse(JSONResponse response) {
        // Only 200 counts as success; other 2xx codes fail.
        if (response.statusCode == HttpStatus.SUCCESS) {
            return null;
        } else if (response.statusCode == HttpStatus.UNPROCESSEBLE_ENTITY) {
            // 422 is given its own exception type so callers can tell a rejected payload apart
            // from other failures.
            return new WrongSchemeException("Upload data error.");
        } else {
            return new Exception("Upload data error.");
        }
    }

    @Override
    public final void run() {
        // Null data counts as success and nothing is sent.
        if (data == null) {
            success();
            return;
        }

        try {
            // The hooks run in this order: prepare, onWillSendData, send, onReceiveResponse,
            // parseResponse. An exception at any step goes to onFailure.
            JSONObject formatted = prepareData(data);
            onWillSendData(formatted);

            JSONResponse response = sendData(formatted);
            onReceiveResponse(response);

            Throwable error = parseResponse(response);
            if (error == null) {
                success();
            } else {
                fail(error);
            }
        } catch (Exception e) {
            // Exceptions thrown by hooks and by sendData are reported rather than propagated, so
            // run() never throws a checked exception.
            fail(e);
        }
    }



    /**
     * Unchecked, so parseResponse can return it as a plain Throwable.
     */
    public static class WrongSchemeException extends RuntimeException {
        public WrongSchemeException(String message) {
            super(message);
        }
    }
}
