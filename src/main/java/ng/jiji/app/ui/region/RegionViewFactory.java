/*
 * Creates and binds list rows for a region picker. viewType sorts each leaf into three kinds by
 * its region's class: MyLocation is 1, HeaderRegion is 2, and anything else is 0.
 * createItemViewHolder inflates the matching layout for each kind, and bindItemViewHolder
 * dispatches on the holder's class. Rows read the chosen region, the search text and the current
 * path, which are set through the setters. Those must be updated before the list is rebound for a
 * change to show.
 */
package ng.jiji.app.ui.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.ui.region.cells.MyLocationRegionViewHolder;
import ng.jiji.app.views.recyclerview.CheckableTextViewHolder;
import ng.jiji.app.views.recyclerview.IItemViewHolderFactory;
import ng.jiji.regions.entities.Region;
import ng.jiji.utils.texts.TextUtils;

public class RegionViewFactory implements IItemViewHolderFactory<CheckableTextViewHolder, RegionLeaf> {

    private final LayoutInflater inflater;
    /**
     * Leaves on the path to the level being shown; a HashSet makes the per-row membership check
     * cheap. setCurrentPath replaces its contents with a copy of the given items.
     */
    private final Set<RegionLeaf> currentPath = new HashSet<>();
    private RegionLeaf chosenRegion;
    private String search;

    public RegionViewFactory(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setChosenItem(RegionLeaf chosenRegion) {
        this.chosenRegion = chosenRegion;
    }

    @Override
    public void setSearchedText(String search) {
        this.search = search;
    }

    /**
     * Returns the live set, not a copy, so changes made by callers affect the next bind.
     */
    @Override
    public Collection<RegionLeaf> getCurrentPath() {
        return currentPath;
    }

    @Override
    public void setCurrentPath(Collection<RegionLeaf> currentPathItems) {
        currentPath.clear();
        currentPath.addAll(currentPathItems);
    }

    @Override
    public int viewType(int adapterPosition, RegionLeaf item) {

        // MyLocation is tested first. These numbers must match the checks in createItemViewHolder,
        // or a row gets the wrong layout.
        return  (item.getRegion() instanceof MyLocation) ? 1  :
                (item.getRegion() instanceof HeaderRegion) ? 2 :
                    0;
    }

    @Override
    public CheckableTextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new MyLocationRegionViewHolder(inflater.inflate(MyLocationRegionViewHolder.LAYOUT, parent, false));
        } else if (viewType == 2) {
            return new RegionSplitterViewHolder(inflater.inflate(RegionSplitterViewHolder.LAYOUT, parent, false));
        }

        return new CheckableTextViewHolder(inflater.inflate(CheckableTextViewHolder.LAYOUT, parent, false));
    }

    @Override
    public void bindItemViewHolder(CheckableTextViewHolder holder, final RegionLeaf item, int adapterPosition) {

        // Dispatch uses the holder's class and, for my-location rows, the region's class as well.
        // A MyLocationRegionViewHolder bound to any other region falls through to the last branch.
        if (holder instanceof RegionSplitterViewHolder) {

            boolean popular = item.getRegion().isPopular();

            // The header title comes from the popular flag and is uppercased with the device's
            // default locale.
            holder.setTitle(JijiApp.app().getString(popular ? R.string.popular : R.string.other).toUpperCase());
            holder.setParent(false, false);
            holder.itemView.setBackgroundResource(R.color.neutral5);
            ((RegionSplitterViewHolder) holder).showShadow(adapterPosition > 0);

        } else if (holder instanceof MyLocationRegionViewHolder &&
                item.getRegion() instanceof MyLocation) {

            MyLocation mylocation = (MyLocation) item.getRegion();

            String notFound = JijiApp.app().getString(R.string.not_found);
            // Shows the name when the location is found or a name exists. The not-found text
            // appears only for an unfound location whose name is null.
            holder.setTitle((mylocation.isFound() || mylocation.name != null)
                    ? mylocation.name : notFound);
            holder.setParent(false, false);
            holder.itemView.setBackgroundResource(R.drawable.ripple_white_llgreen_stroke1_wblue);
            View iconDetected = holder.itemView.findViewById(R.id.iconDetected);
            View iconMyLocation = holder.itemView.findViewById(R.id.icon);

            // The two icons swap: the detected icon shows when the location is found, and the
            // plain location icon shows otherwise.
            iconMyLocation.setVisibility(mylocation.isFound() ? View.GONE : View.VISIBLE);
            iconDetected.setVisibility(mylocation.isFound() ? View.VISIBLE : View.GONE);


        } else {
            // With search text, TextUtils.highlightedText marks the matched part; null or empty
            // search shows the plain name.
            if (search == null || search.isEmpty()) {
                holder.setTitle(item.getRegion().name);
            } else {
                holder.setTitle(TextUtils.highlightedText(item.getRegion().name, search));
            }

            final Region region = item.getRegion();
            // A foundAds value below zero is not passed to the holder.
            if (region.foundAds >= 0) {
                holder.setCountAds(region.foundAds);
            }

            // Selectable parents are drawn as plain checkable rows, never expanded. Other rows are
            // marked as parents when they have children and are activated when on the current
            // path. Only a childless row can show as checked: a row with id 12 and two children
            // stays unchecked even if the chosen region's id is 12.
            if (region.isSelectableParent()) {
                holder.setParent(false, false);
                // Compares ids rather than leaf objects, so a chosen leaf built separately, such
                // as one from the provider's getParentItem fallback, still matches its row.
                holder.setChecked(chosenRegion != null && chosenRegion.getRegion().id == item.getRegion().id);
            } else {
                boolean inCurrentPath = currentPath.contains(item);

                final boolean hasChildren = item.childRegions != null && !item.childRegions.isEmpty();
                holder.setParent(hasChildren, inCurrentPath);
                holder.itemView.setActivated(inCurrentPath);
                holder.setChecked(!hasChildren && chosenRegion != null && chosenRegion.getRegion().id == item.getRegion().id);
            }
            holder.setHighlighted(item.getRegion().isSelectableParent());
            holder.setIcon(0);
            // The background is set again on every bind because holders are reused across items.
            holder.itemView.setBackgroundResource(R.drawable.ripple_white_llgreen_stroke1_wblue);
        }
    }



    /**
     * Header row holder. It extends CheckableTextViewHolder so it fits the factory's single holder
     * type and can take setTitle and setParent.
     */
    static class RegionSplitterViewHolder extends CheckableTextViewHolder {

        private static final int LAYOUT = R.layout.item_picker_splitter;

        RegionSplitterViewHolder(View itemView) {
            super(itemView);
        }

        // Splitters show no shadow; the flag is ignored.
        void showShadow(boolean show) {
        }
    }
}
