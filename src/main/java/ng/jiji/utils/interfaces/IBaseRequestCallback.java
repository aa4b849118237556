/*
 * Narrows IRequestCallback so the callback receives an IBaseResponse carrying the same result
 * type.
 */
package ng.jiji.utils.interfaces;

public interface IBaseRequestCallback<TObject> extends IRequestCallback<TObject, IBaseResponse<TObject>> {

    @Override
    void onResult(IBaseResponse<TObject> response);
}
