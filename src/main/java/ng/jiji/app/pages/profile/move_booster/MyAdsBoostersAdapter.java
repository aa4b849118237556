/*
 * Turns the editable-ad list into booster-choice rows and gives the source advert its own layout.
 * The page sets the source id, and getItemLayout picks a layout for each item.
 * onCreateItemViewHolder builds an EditAdBoostersHolder for either booster layout, and
 * onBindItemViewHolder fills it. All other items go to the parent adapter.
 */
package ng.jiji.app.pages.profile.move_booster;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.adapters.cells.EditAdBoostersHolder;
import ng.jiji.app.pages.profile.profile_ads.EditableAdsAdapter;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;
import ng.jiji.bl_entities.list_item.IListItem;

public class MyAdsBoostersAdapter extends EditableAdsAdapter {

    /**
     * Id of the advert the booster moves from. It stays 0 until the page sets it, so no row gets
     * the source layout unless an item has id 0.
     */
    private long sourceAdvertId = 0L;

    public MyAdsBoostersAdapter(View.OnClickListener clickL) {
        super(clickL);
    }

    /**
     * Rebinds all rows only when the id really changes, because a new id can move the source
     * layout to a different row.
     */
    void setBoosterSourceAdvertId(long advertId){
        if (advertId != sourceAdvertId) {
            sourceAdvertId = advertId;
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getItemLayout(IListItem item) {
        if (item instanceof AdEditableItem) {
            if (item.getId() == sourceAdvertId) {
                return EditAdBoostersHolder.LAYOUT_SOURCE;
            }
            return EditAdBoostersHolder.LAYOUT;
        }
        return super.getItemLayout(item);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof EditAdBoostersHolder) {
            // The cast holds because only AdEditableItem rows get the booster layouts that create
            // this holder type.
            final AdEditableItem advert = (AdEditableItem) itemList.get(position);
            ((EditAdBoostersHolder) vh).fillAd(advert);
        } else {
            super.onBindItemViewHolder(vh, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int layout) {
        if (layout == EditAdBoostersHolder.LAYOUT || layout == EditAdBoostersHolder.LAYOUT_SOURCE) {
            return new EditAdBoostersHolder(inflate(layout, parent), listener);
        } else {
            return super.onCreateItemViewHolder(parent, layout);
        }
    }
}
