/*
 * Shows a single-choice PopupMenu over a list of arbitrary items and reports the picked item to an
 * OnItemSelectedListener. Configure it with withItems, and optionally custom titles or a
 * disabled-item predicate, then call showWithIcons. That call adds one menu entry per item, marks
 * the chosen item bold with a check icon and opens the menu. Menu item ids are list indices, which
 * onMenuItemClick maps back to the item.
 */
package ng.jiji.app.views.popups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import com.annimon.stream.function.Predicate;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.select.OnItemSelectedListener;
import ng.jiji.utils.texts.TextUtils;

public class PopupMenuItemSelector<Item> implements PopupMenu.OnMenuItemClickListener {

    public interface IItemTitleProvider<Item> {
        CharSequence getItemTitle(Item item, boolean isChecked);
    }

    private final PopupMenu popupMenu;

    private final OnItemSelectedListener<Item> listener;

    private IItemTitleProvider<Item> itemTitleProvider;

    private List<? extends Item> items;
    private Item chosenItem;

    private final Drawable checkDrawable;
    private Predicate<Item> disabledFunction = null;

    public PopupMenuItemSelector(Context context, View anchor, OnItemSelectedListener<Item> listener) {
        this.listener = listener;

        // The styled PopupMenu constructor exists from API 22; older devices get the default
        // style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupMenu = new PopupMenu(context, anchor, Gravity.NO_GRAVITY, R.attr.popupMenuStyle, R.style.PopupMenuStyle);
        } else {
            popupMenu = new PopupMenu(context, anchor);
        }
        popupMenu.setOnMenuItemClickListener(this);

        checkDrawable = ContextCompat.getDrawable(context, R.drawable.item_check);
    }

    public PopupMenuItemSelector<Item> withCustomTitles(IItemTitleProvider<Item> provider) {
        this.itemTitleProvider = provider;
        return this;
    }

    public PopupMenuItemSelector<Item> withDisabledItems(Predicate<Item> disabledFunction) {
        this.disabledFunction = disabledFunction;
        return this;
    }

    public PopupMenuItemSelector<Item> withItems(List<? extends Item> items, Item chosenItem) {
        this.items = items;
        this.chosenItem = chosenItem;
        return this;
    }

    private CharSequence getItemTitle(Item item, boolean selected) {
        if (itemTitleProvider != null) {
            return itemTitleProvider.getItemTitle(item, selected);
        } else if (item == null) {
            // A null item gets an empty title unless a custom title provider handles it.
            return "";
        } else {
            // Default titles are parsed as HTML, and the chosen item is wrapped in bold.
            return selected
                    ? TextUtils.htmlFormat("<b>%s</b>", item.toString())
                    : TextUtils.html(item.toString());
        }
    }

    public PopupMenu showWithIcons() {

        // menu item ids are the item indices, resolved back in onMenuItemClick
        for (int i = 0; i < items.size(); ++i) {
            Item item = items.get(i);
            // The chosen item is matched by reference, so an equal but distinct object is not
            // marked as chosen.
            MenuItem menuItem = popupMenu.getMenu().add(Menu.NONE, i, Menu.FIRST, getItemTitle(item, item == chosenItem));
            if (item == chosenItem) {
                menuItem.setChecked(true);
                menuItem.setIcon(checkDrawable);
            }

            // Disabled entries still appear but cannot be selected.
            if (disabledFunction != null && disabledFunction.test(item)) {
                menuItem.setEnabled(false);
            }
        }

        popupMenu.show();

        return popupMenu;
    }

    /**
     * This opens the menu without adding entries, so it shows only what the menu already holds.
     */
    public PopupMenu show() {
        popupMenu.show();

        return popupMenu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            // Exceptions from the index lookup or from the listener are printed and swallowed, and
            // the click is always reported as handled.
            listener.onItemSelected(items.get(item.getItemId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
