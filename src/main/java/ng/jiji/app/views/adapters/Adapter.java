/*
 * Base RecyclerView adapter that keeps the Context it was built with and a table of IDataBinder
 * instances keyed by view type, which subclasses look up when creating and binding holders.
 */
package ng.jiji.app.views.adapters;

import android.content.Context;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    /**
     * SparseArray maps int view types to binders without boxing the keys; adding a binder for an
     * existing type replaces the earlier one.
     */
    private final SparseArray<IDataBinder> viewBinders = new SparseArray<>();

    public Adapter(Context context) {
        this.context = context;
    }

    /**
     * The cast is unchecked: the caller's expected binder type must match what was registered for
     * viewType, or a ClassCastException appears at the call site.
     */
    protected <Binder extends IDataBinder> Binder getViewBinder(int viewType) {
        return (Binder) viewBinders.get(viewType);
    }

    public final void addViewBinder(int viewType, IDataBinder binder) {
        viewBinders.put(viewType, binder);
    }

    public Context getContext() {
        return context;
    }
}
