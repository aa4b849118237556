/*
 * Base RecyclerView holder that carries its own view type number and a flag set once it joins a
 * RecyclerView. The lifecycle hooks do nothing here, so subclasses may override them.
 */
package ng.jiji.app.views.cells;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TypedViewHolder extends RecyclerView.ViewHolder {

    public int viewType;
    private boolean isAddedToRecyclerView = false;

    public TypedViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }


    public int getViewType() {
        return viewType;
    }

    public void setShownByRecyclerView(int position){

    }

    public void setAddedToRecycleView(){
        // Nothing in this class clears the flag again.
        isAddedToRecyclerView = true;
    }

    public boolean isAddedToRecyclerView() {
        return isAddedToRecyclerView;
    }

    public void setDetachedFromWindow(){

    }

    public void setRecycledByRecycleView() {

    }

    public void setVisible(boolean visible){
        // GONE rather than INVISIBLE, so a hidden item takes no space.
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
