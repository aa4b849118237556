/*
 * allValues keeps every value given. Each setItems call or filter change rebuilds the shown list
 * from it with filterValues and hands that list to the base adapter.
 */
package ng.jiji.app.pages.pickers.select;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.views.adapters.BaseItemAdapter;

/**
 * Single-select list of attribute values. The optional "any" row stays first while no filter is
 * typed; the row whose value id is the chosen one is shown checked.
 */
class AttributeValuesAdapter extends BaseItemAdapter<SelectAdapterItem, AttrValueViewHolder> {

    private final int chosenValueId;
    private final SelectAdapterItem nullItem;
    private List<SelectAdapterItem> allValues = new ArrayList<>();
    private String filter = "";

    AttributeValuesAdapter(int chosenValueId, SelectAdapterItem nullItem, View.OnClickListener listener) {
        super(listener);
        this.chosenValueId = chosenValueId;
        this.nullItem = nullItem;
    }

    @Override
    public void setItems(List<? extends SelectAdapterItem> items) {
        // Copied, so later changes to the caller's list do not alter what filtering sees.
        allValues = new ArrayList<>(items);
        super.setItems(filterValues());
    }

    void setFilter(String textFilter) {
        String newFilter = textFilter == null ? "" : textFilter.trim().toLowerCase();
        // Input is trimmed and lower-cased first, so " Red " and "red" count as the same filter
        // and skip a rebuild.
        if (newFilter.equals(filter))
            return;
        filter = newFilter;
        super.setItems(filterValues());
    }

    // A case-insensitive substring match on the title, in input order.
    private List<SelectAdapterItem> filterValues() {
        List<SelectAdapterItem> result = new ArrayList<>();
        if (filter.isEmpty() && nullItem != null) {
            result.add(nullItem);
        }
        for (SelectAdapterItem item : allValues) {
            String title = item.value.getTitle();
            // A value without a title is shown only while the filter is empty.
            if (filter.isEmpty() || (title != null && title.toLowerCase().contains(filter))) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected int getItemLayout(SelectAdapterItem item) {
        return AttrValueViewHolder.LAYOUT;
    }

    @Override
    protected AttrValueViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // This is the adapter's only layout; any other view type is left to the base class.
        if (viewType == AttrValueViewHolder.LAYOUT) {
            return new AttrValueViewHolder(inflate(AttrValueViewHolder.LAYOUT, parent), listener);
        }
        return super.onCreateItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(AttrValueViewHolder holder, int position) {
        SelectAdapterItem item = getItemAt(position);
        // Stripes follow the shown position, so hiding the "any" row shifts them: the first value
        // sits on an odd position with that row and on an even one without it. Checked compares
        // ids, so a chosenValueId that matches no value checks no row.
        holder.fill(item.value, filter, item.value.getId() == chosenValueId, (position % 2) == 1);
    }
}
