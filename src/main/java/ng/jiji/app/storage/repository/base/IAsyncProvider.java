/*
 * Contract for asynchronous item sources; results arrive through ResultCallback, which
 * BaseRemoteProvider calls twice per accepted request.
 */
package ng.jiji.app.storage.repository.base;

import java.util.List;

import ng.jiji.utils.interfaces.IJSONSerializableItem;

public interface IAsyncProvider<T extends IJSONSerializableItem> {
    void getNextItems(ResultCallback<T> clb);

    interface ResultCallback<T> {
        void onResult(List<T> newItems, ProviderResponse response);
    }
}
