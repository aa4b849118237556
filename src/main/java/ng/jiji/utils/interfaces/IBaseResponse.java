/*
 * Read side of a request outcome, a result plus a Status, where success means exactly S_OK.
 */
package ng.jiji.utils.interfaces;

public interface IBaseResponse<TObject> {

    default boolean isSuccess() {
        return getStatus() == Status.S_OK;
    }

    TObject getResult();

    Status getStatus();
}
