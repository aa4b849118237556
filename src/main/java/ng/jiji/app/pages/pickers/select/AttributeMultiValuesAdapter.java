/*
 * Shows attribute values for multi-select and filters them by typed text. allValues holds the full
 * unfiltered list, and the inherited itemList holds what is displayed. setItems and setFilter
 * rebuild itemList through filterValues and then animateItems, which diffs the old list against
 * the new one. Without a filter, popular values are grouped under header rows. With a filter,
 * values matching at the start come first, then values matching anywhere else. Check state comes
 * from a shared set of value ids read at bind time.
 */
package ng.jiji.app.pages.pickers.select;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.views.adapters.BaseItemAdapter;

class AttributeMultiValuesAdapter extends BaseItemAdapter<SelectAdapterItem, AttrValueViewHolder> {

    /**
     * Source list for filtering. setItems must run before appendItems, which adds to it.
     */
    private List<SelectAdapterItem> allValues;
    /**
     * Last applied trimmed filter. It is null until setFilter runs, and filterValues treats null
     * as no filter.
     */
    private String prevSearch;
    /**
     * Shared with the constructor's caller and never copied, so changes from either side are seen
     * by both.
     */
    private final Set<Integer> checkedIds;

    AttributeMultiValuesAdapter(Set<Integer> checkedIds, View.OnClickListener listener) {
        super(listener);
        this.checkedIds = checkedIds;
    }

    /**
     * Replaces the set's contents in place without notifying, so visible rows show the new state
     * only when rebound.
     */
    public void setCheckedIds(Collection<Integer> checked) {
        checkedIds.clear();
        checkedIds.addAll(checked);
    }

    /**
     * Copies the items so later changes to the caller's list do not affect filtering.
     */
    @Override
    public void setItems(List<? extends SelectAdapterItem> items) {
        allValues = new ArrayList<>(items);
        applyFilterAndSetItems();
    }

    /**
     * Only the new batch is filtered and appended. With no filter, the batch is grouped by
     * popularity on its own.
     */
    @Override
    public void appendItems(List<? extends SelectAdapterItem> items) {
        allValues.addAll(items);
        super.appendItems(filterValues(items, prevSearch));
    }

    /**
     * Null becomes an empty string and whitespace is trimmed. An equal filter returns early. The
     * first call with an empty string still differs from the initial null and refilters.
     */
    void setFilter(String textFilter) {
        String filter = textFilter == null ? "" : textFilter.trim();
        if (filter.equals(prevSearch))
            return;

        prevSearch = filter;

        applyFilterAndSetItems();
    }

    /**
     * The old list is kept so the diff can compare it with the new one.
     */
    private void applyFilterAndSetItems() {
        List<SelectAdapterItem> oldItems = itemList;
        itemList = filterValues(allValues, prevSearch);
        animateItems(oldItems, itemList);
    }

    /**
     * Grouping applies only when some, but not all, values are popular. For example, 3 popular out
     * of 10 gives a header, 3 rows, a header, and 7 rows, 12 items in all, which fits the size
     * plus 2 capacity.
     */
    private List<? extends SelectAdapterItem> groupValuesByPopularity(List<? extends SelectAdapterItem> items) {
        List<SelectAdapterItem> popularValues = Stream.<SelectAdapterItem>of(items).filter(o -> o.value.isPopular()).toList();
        if (!popularValues.isEmpty() && popularValues.size() < items.size()) {
            List<SelectAdapterItem> otherItems = Stream.<SelectAdapterItem>of(items).filterNot(o -> o.value.isPopular()).toList();
            List<SelectAdapterItem> groupedItems = new ArrayList<>(items.size() + 2);
            groupedItems.add(new SelectAdapterItem(R.string.select_popular_values_title));
            groupedItems.addAll(popularValues);
            groupedItems.add(new SelectAdapterItem(R.string.select_other_values_title));
            groupedItems.addAll(otherItems);

            return groupedItems;
        }
        return items;
    }

    /**
     * Matching is case-insensitive on the title. For filter "sam", "Samsung" (index 0) goes before
     * "Galaxy Sam" (index 7), and each group keeps its original order. Filtered results never
     * contain headers, and no match gives an empty list.
     */
    private List<SelectAdapterItem> filterValues(List<? extends SelectAdapterItem> values, String textFilter) {
        if (values == null || values.isEmpty()) {
            return new ArrayList<>();
        }

        if (textFilter != null && !textFilter.isEmpty()) {
            List<SelectAdapterItem> startsWithList = new ArrayList<>();
            List<SelectAdapterItem> filteredList = new ArrayList<>();

            final String filter = textFilter.toLowerCase();
            for (SelectAdapterItem item : values) {
                String title = item.value.getTitle().toLowerCase();
                int index = title.indexOf(filter);
                if (index == 0) {
                    startsWithList.add(item);
                } else if (index > 0) {
                    filteredList.add(item);
                }
            }

            if (!filteredList.isEmpty()) {
                startsWithList.addAll(filteredList);
            }

            return startsWithList;
        } else {
            return new ArrayList<>(groupValuesByPopularity(values));
        }
    }

    /**
     * A nonzero nameResId marks a header row. Layout ids double as view types, which
     * onCreateItemViewHolder compares against.
     */
    @Override
    protected int getItemLayout(SelectAdapterItem item) {
        return item.nameResId != 0 ? AttrValueSplitterViewHolder.LAYOUT : AttrValueViewHolder.LAYOUT;
    }

    @Override
    protected AttrValueViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AttrValueViewHolder.LAYOUT) {
            View view = inflate(AttrValueViewHolder.LAYOUT, parent);
            return new AttrValueViewHolder(view, listener);
        } else if (viewType == AttrValueSplitterViewHolder.LAYOUT) {
            View view = inflate(AttrValueSplitterViewHolder.LAYOUT, parent);
            return new AttrValueSplitterViewHolder(view);
        }
        return super.onCreateItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(AttrValueViewHolder holder, int position) {
        SelectAdapterItem item = getItemAt(position);

        // The splitter test must come first, because the splitter subclasses AttrValueViewHolder.
        if (holder instanceof AttrValueSplitterViewHolder) {
            ((AttrValueSplitterViewHolder) holder).fill(item.nameResId);
        } else {

            holder.fill(
                    item.value,
                    prevSearch,
                    checkedIds.contains(item.value.getId()),
                    (position % 2) == 1);
        }
    }

    /**
     * Ids are positions, so they change whenever filtering reorders the rows.
     */
    @Override
    protected long getItemId(int position, SelectAdapterItem item) {
        return position;
    }

    /**
     * If either list is null or empty, it falls back to a full refresh. Otherwise rows match by
     * header resource id and value equality. areContentsTheSame always returns false, so every
     * matched row is rebound and picks up the new highlight.
     */
    private void animateItems(List<? extends SelectAdapterItem> oldItems, List<? extends SelectAdapterItem> newItems) {
        if (oldItems == null || oldItems.isEmpty() || newItems == null || newItems.isEmpty()) {
            this.notifyDataSetChanged();
        } else {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    SelectAdapterItem oldItem = oldItems.get(oldItemPosition);
                    SelectAdapterItem newItem = newItems.get(newItemPosition);

                    if (oldItem.nameResId != newItem.nameResId)
                        return false;
                    return Objects.equals(oldItem.value, newItem.value);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return false;
                }
            }).dispatchUpdatesTo(this);
        }
    }

    /**
     * Header row that reuses the value row's views. It passes a null click listener.
     */
    private static class AttrValueSplitterViewHolder extends AttrValueViewHolder {

        static final int LAYOUT = R.layout.item_attr_value_splitter;

        AttrValueSplitterViewHolder(View v) {
            super(v, null);
        }

        /**
         * Clears the count and unchecks the label, then shows the header text from the string
         * resource.
         */
        void fill(int nameResId) {
            countAds.setVisibility(View.VISIBLE);
            countAds.setText(null);
            countAds.setChecked(false);

            title.setVisibility(View.VISIBLE);
            title.setText(nameResId);
            title.setEnabled(true);
        }
    }
}
