/*
 * Base for data binders that inflate their own views; it holds one LayoutInflater and derives its
 * Context from it, so both constructors give subclasses the same inflate and getContext helpers.
 */
package ng.jiji.app.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataBinder<ViewHolder extends RecyclerView.ViewHolder, Item> implements IDataBinder<ViewHolder, Item> {

    private final LayoutInflater inflater;

    protected DataBinder(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    protected DataBinder(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    protected View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches holder views itself; the parent only
        // supplies layout parameters.
        return inflater.inflate(layoutId, parent, false);
    }

    protected Context getContext() {
        return inflater.getContext();
    }
}
