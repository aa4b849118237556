/*
 * Holds a list of ads with a separate found count; the two-argument constructor lets the count
 * differ from the list size, while the list-only constructor derives it from the list.
 */
package ng.jiji.bl_entities.ad_list;

import java.util.List;

import ng.jiji.bl_entities.ad.AdItem;

public class BaseAdList {
    private List<AdItem> items;
    private int found;

    public BaseAdList(){}

    public BaseAdList(List<AdItem> items){
        this.items = items;
        // A null list counts as zero found.
        found = items==null ? 0 : items.size();
    }

    public BaseAdList(List<AdItem> items, int found){
        this.items = items;
        this.found = found;
    }

    public void setItems(List<AdItem> items){
        this.items = items;
    }

    public void setFound(int found){
        this.found = found;
    }

    public List<AdItem> getItems() {
        return items;
    }

    public int getFound() {
        return found;
    }
}
