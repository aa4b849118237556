/*
 * Feeds company visit records into an Android list and picks one of two row layouts per row:
 * detailed or compact. A row is detailed when the gallery list style is on or when it is the
 * selected row. setListStyle, setCompanyList, selectCompany and setSelectedIndex each change that
 * shared state and then call notifyDataSetChanged so the list redraws. The click listener passed
 * in is set on every row view and handed to every holder.
 */
package ng.jiji.app.pages.agent.visit_companies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.agent.entities.CompanyVisitInfo;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;

public class CarCompaniesAdapter extends BaseAdapter {

    /**
     * View-tag key under which each row view keeps its holder, apart from the plain tag that
     * carries the company id.
     */
    private static final int TAG_ITEM_VIEW_HOLDER = R.id.viewholder_tag;

    private final View.OnClickListener listener;
    private final LayoutInflater inflater;
    private List<CompanyVisitInfo> companyInfoList;

    private boolean isExpandedView;

    /**
     * Position of the one row drawn detailed in compact mode; it is not checked against the list
     * size, so a value past the end simply matches no row.
     */
    private int selectedIndex = 0;

    /**
     * activePage becomes the initial selected position; the adapter starts in compact mode with an
     * empty list.
     */
    public CarCompaniesAdapter(Context context, View.OnClickListener listener, int activePage) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.companyInfoList = new ArrayList<>();

        isExpandedView = false;
        this.selectedIndex = activePage;
    }

    /**
     * Only GALLERY turns on detailed rows for all positions; any other style falls back to per-row
     * selection.
     */
    public void setListStyle(PageRequest.ListStyle listStyle) {
        isExpandedView = listStyle == PageRequest.ListStyle.GALLERY;
        notifyDataSetChanged();
    }


    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up at the
     * next redraw.
     */
    public void setCompanyList(final List<CompanyVisitInfo> companyList) {
        this.companyInfoList = companyList;
        notifyDataSetChanged();
    }

    /**
     * Two types let the list recycle a detailed view only for detailed rows and a compact view
     * only for compact rows.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, in compact mode with selectedIndex 2, position 2 gets type 1 and positions
        // 0, 1 and 3 get type 0.
        return (isExpandedView || position == selectedIndex) ? 1 : 0;
    }

    @Override
    public int getCount() {
        return companyInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return companyInfoList.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseCompanyVisitInfoViewHolder holder;

        boolean expanded = getItemViewType(position) == 1;

        if (convertView == null) {
            final int layoutId
                    = expanded
                        ? CompanyVisitInfoViewHolder.LAYOUT
                        : CompanyVisitInfoCompactViewHolder.LAYOUT
            ;
            // A recycled convertView already has the layout for this type, so only a new view is
            // inflated.
            convertView = inflater.inflate(layoutId, parent, false);
        }

        convertView.setOnClickListener(this.listener);

        // The holder is reused only when the stored tag has the matching holder class; a missing
        // tag or one of the other class gets a new holder bound to this view.
        if (expanded) {
            holder = convertView.getTag(TAG_ITEM_VIEW_HOLDER) instanceof CompanyVisitInfoViewHolder
                    ? (CompanyVisitInfoViewHolder) convertView.getTag(TAG_ITEM_VIEW_HOLDER)
                    : new CompanyVisitInfoViewHolder(convertView, listener);
        } else {
            holder = convertView.getTag(TAG_ITEM_VIEW_HOLDER) instanceof CompanyVisitInfoCompactViewHolder
                    ? (CompanyVisitInfoCompactViewHolder) convertView.getTag(TAG_ITEM_VIEW_HOLDER)
                    : new CompanyVisitInfoCompactViewHolder(convertView, listener);
        }


        convertView.setTag(TAG_ITEM_VIEW_HOLDER, holder);

        CompanyVisitInfo info = companyInfoList.get(position);
        try {
            // If filling throws, the trace is printed and the view is still returned, possibly
            // showing another row's stale data.
            convertView.setTag(info.id);
            holder.fill(info);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Returns the new position only when the selection actually moved; if the id is absent or
     * already selected it returns -1 and does not redraw.
     */
    public int selectCompany(long id) {
        int selectedPosition = -1;
        for (int i = 0; i < companyInfoList.size(); i++) {
            if (companyInfoList.get(i).id == id) {
                if (selectedIndex != i) {
                    selectedIndex = i;
                    notifyDataSetChanged();
                    return selectedIndex;
                }
                break;
            }
        }
        return selectedPosition;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public List<CompanyVisitInfo> getCompanyInfoList() {
        return companyInfoList;
    }
}
