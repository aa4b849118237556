/*
 * Single-method callback receiving a response typed to a chosen IBaseResponse subtype for one
 * result type.
 */
package ng.jiji.utils.interfaces;

public interface IRequestCallback<TObject, TBaseResponse extends IBaseResponse<TObject>> {

    void onResult(TBaseResponse response);
}
