/*
 * A FrameLayout page that inflates a layout holding a RecyclerView with a LinearLayoutManager and
 * drives it through an ItemAdapter. setup must be called before setItems, updateItems or scrollTo,
 * since those use the adapter it creates.
 */
package ng.jiji.app.views.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.checkablelist.multiselect.OnItemCheckedListener;

public class RecyclerViewPagerPage<Item, VH extends RecyclerView.ViewHolder> extends FrameLayout {

    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private ItemAdapter<Item, VH> adapter;

    public RecyclerViewPagerPage(Context context) {
        super(context);

        inflate(context, R.layout.page_recycle_view, this);

        recyclerView = findViewById(R.id.list);

        manager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(manager);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

        // Turning off change animations keeps rows refreshed by updateItems from cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        recyclerView.setItemAnimator(itemAnimator);
    }

    public void setup(IItemViewHolderFactory<VH, Item> factory,
                      OnItemCheckedListener<Item> itemCheckedListener) {
        adapter = new ItemAdapter<>(factory, itemCheckedListener);
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<? extends Item> items, boolean animate) {
        adapter.setItemList(items, animate);
        // Each new list is shown from its first row.
        recyclerView.scrollToPosition(0);
    }

    public void updateItems(Set<? extends Item> items) {
        adapter.updateItemViews(items);
    }

    public void scrollTo(Item item) {
        int position = adapter.getItemPosition(item);
        if (position >= 0) {
            Resources res = getContext().getResources();
            int screenHeight = res.getDisplayMetrics().heightPixels;
            // Places the row between a quarter and a half of the screen height below the top; with
            // a 1920-pixel screen, 1920 / 4 = 480 plus a random 0 to 480, giving 480 to 960. The
            // first quarter uses integer division.
            int offset = Math.round(screenHeight / 4 + ((float) Math.random() * screenHeight / 4));
            manager.scrollToPositionWithOffset(position, offset);
        }
    }

    public void scrollToTop() {
        manager.scrollToPosition(0);
    }
}
