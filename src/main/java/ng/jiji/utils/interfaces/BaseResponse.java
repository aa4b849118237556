/*
 * Holds a request's result and its Status, both fixed at construction, and reports success only
 * when the status is S_OK.
 */
package ng.jiji.utils.interfaces;

public class BaseResponse<TObject> implements IBaseResponse<TObject> {

    private final TObject result;
    private final Status status;

    public BaseResponse(TObject result, Status status) {
        this.result = result;
        this.status = status;
    }

    @Override
    public TObject getResult() {
        return result;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public boolean isSuccess() {
        // Same test as the interface default; a null status counts as failure.
        return status == Status.S_OK;
    }
}
