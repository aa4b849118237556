package androidx.lifecycle;

import javax.inject.Inject;

/**
 * Drops one ViewModel from the screen's ViewModelStore when its page leaves the navigation
 * history, so reopening the page starts with a fresh one. The store offers no remove, so the
 * entry is replaced by an empty placeholder: replacing clears the old ViewModel, and the next
 * ViewModelProvider.get for the key sees a different class and creates a new instance.
 */
public class ViewModelStoreManager {

    private final ViewModelStoreOwner owner;

    @Inject
    public ViewModelStoreManager(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public void clearViewModel(String key) {
        if (key == null) {
            return;
        }
        ViewModelStore store = owner.getViewModelStore();
        if (store.get(key) != null) {
            store.put(key, new ClearedViewModel());
        }
    }

    private static final class ClearedViewModel extends ViewModel {
    }
}
