/*
 * Builds and shows a lightweight dropdown list of arbitrary items anchored to a view. Callers
 * configure it fluently, with withItems followed by an item adapter and a click listener, and then
 * call show. show inflates one row per item through the adapter, places splitter rows between the
 * rows and opens a PopupWindow. When the anchor sits in the lower half of the screen, the list is
 * shifted up above it. A row tap dismisses the popup and hands the row's item, kept in the view
 * tag, to the listener.
 */
package ng.jiji.app.views.popups;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import java.util.List;

import ng.jiji.app.R;

public class PopupList<Item> implements View.OnClickListener {

    public interface IItemListAdapter<Item> {
        int getItemLayout(Item item, int position);
        void bind(View view, Item item, int position);
    }

    public interface IItemClickListener<Item> {
        void onClick(Item item);
    }

    private boolean matchAnchorWidth = false;

    private final Context context;

    private IItemListAdapter<Item> itemListAdapter;
    private IItemClickListener<Item> listener;

    private List<Item> items;
    private PopupWindow popup;

    private final int splitterLayout = R.layout.popup_splitter_item;

    private PopupList(Context context) {
        this.context = context;
    }

    public static <Item> PopupList<Item> withItems(Context context, List<Item> items) {
        return new PopupList<Item>(context).items(items);
    }

    public PopupList<Item> items(List<Item> items) {
        this.items = items;
        return this;
    }

    public PopupList<Item> matchAnchorWidth(boolean value) {
        this.matchAnchorWidth = value;
        return this;
    }

    public PopupList<Item> customItemListAdapter(IItemListAdapter<Item> itemListAdapter) {
        this.itemListAdapter = itemListAdapter;
        return this;
    }

    public PopupList<Item> listener(IItemClickListener<Item> listener) {
        this.listener = listener;
        return this;
    }

    public void show(View anchor) {
        show(anchor, 0, 0);
    }

    public void show(View anchor, int xOffset, int yOffset) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        view = inflater.inflate(R.layout.popup_container, null, false);

        // A width of 0 means the anchor is not laid out yet; in that case the frame keeps its
        // layout width.
        if (matchAnchorWidth && anchor.getWidth() > 0) {
            View frame = view.findViewById(R.id.popup_frame);
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.width = anchor.getWidth();
            frame.setLayoutParams(params);
        }

        LinearLayout listContainer = view.findViewById(R.id.list_container);

        for (int i = 0; i < items.size(); ++i) {
            Item item = items.get(i);

            // customItemListAdapter must be set before show. The row layout can differ per item
            // and position.
            View itemView = inflater.inflate(itemListAdapter.getItemLayout(item, i), listContainer, false);
            itemView.setTag(item);
            itemView.setOnClickListener(this);

            itemListAdapter.bind(itemView, item, i);

            // A splitter goes before every row except the first, so n items give n-1 splitters.
            if (i > 0) {
                listContainer.addView(
                    inflater.inflate(splitterLayout, listContainer, false)
                );
            }

            listContainer.addView(itemView);
        }

        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        // Because the popup is not focusable, the window underneath keeps input focus while the
        // list is open.
        popup.setFocusable(false);
        popup.setOutsideTouchable(true);

        PopupWindowCompat.setWindowLayoutType(
                popup,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        );

        try {
            int[] point = new int[2] ;
            point[0] = 0 ;
            point[1] = 0 ;
            anchor.getLocationInWindow(point);

            // anchor in the lower half of the screen: open the list above it
            if (point[1] + anchor.getHeight() / 2f > context.getResources().getDisplayMetrics().heightPixels / 2f) {
                // The offset moves up by the anchor height plus an estimated list height of 32dp
                // per item plus a 10dp margin. For example, 3 items at density 2 with a 48px
                // anchor give -48 - 192 - 20 = -260 px.
                yOffset -= anchor.getHeight();
                yOffset -= (int) (items.size() * context.getResources().getDisplayMetrics().density * 32f);
                yOffset -= context.getResources().getDisplayMetrics().density * 10f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The offsets are measured from the anchor's bottom start corner.
        popup.showAsDropDown(anchor, xOffset, yOffset, Gravity.START | Gravity.TOP);
    }

    @Override
    public void onClick(View v) {
        // The item stored in the row tag during show is cast back to Item.
        popup.dismiss();

        if (listener != null) {
            listener.onClick((Item) v.getTag());
        }
    }
}
