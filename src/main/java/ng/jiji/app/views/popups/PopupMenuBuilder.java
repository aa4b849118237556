/*
 * Fluent wrapper around a platform PopupMenu that adds entries in a first group, a secondary
 * group, and as checked entries shown in bold with a check icon. Each call adds its entry to the
 * menu immediately. The click listener passed to the constructor receives every selection. items()
 * routes a list of IPopupMenuItem by its flags, and show or showWithIcons opens the menu and
 * returns it.
 */
package ng.jiji.app.views.popups;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import java.util.List;

import ng.jiji.ui_theme.R;
import ng.jiji.utils.texts.TextUtils;

public class PopupMenuBuilder {
    private Context context;
    private final PopupMenu popupMenu;

    public PopupMenuBuilder(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        this.context = context;
        popupMenu = new PopupMenu(context, anchor);
        popupMenu.setOnMenuItemClickListener(listener);
    }

    public PopupMenuBuilder first(int id, CharSequence title) {
        // Menu.FIRST as the order sorts these entries ahead of the secondary group; entries with
        // equal order keep their insertion order.
        popupMenu.getMenu().add(Menu.NONE, id, Menu.FIRST, title);
        return this;
    }

    public PopupMenuBuilder first(int id, CharSequence title, boolean condition) {
        if (condition) {
            popupMenu.getMenu().add(Menu.NONE, id, Menu.FIRST, title);
        }
        return this;
    }

    public PopupMenuBuilder first(int id, int titleResourceId) {
        popupMenu.getMenu().add(Menu.NONE, id, Menu.FIRST, titleResourceId);
        return this;
    }

    public PopupMenuBuilder second(int id, CharSequence title, boolean condition) {
        if (condition) {
            // CATEGORY_SECONDARY as the order places these entries after the first group, whenever
            // they are added.
            popupMenu.getMenu().add(Menu.NONE, id, Menu.CATEGORY_SECONDARY, title);
        }
        return this;
    }

    public PopupMenuBuilder second(int id, CharSequence title) {
        popupMenu.getMenu().add(Menu.NONE, id, Menu.CATEGORY_SECONDARY, title);
        return this;
    }

    public PopupMenuBuilder second(int id, int titleResourceId) {
        popupMenu.getMenu().add(Menu.NONE, id, Menu.CATEGORY_SECONDARY, titleResourceId);
        return this;
    }

    public PopupMenuBuilder check(int id, int titleResourceId, boolean condition) {
        Menu menu = popupMenu.getMenu();
        // The resource is resolved here because bolding needs the text, not the id.
        CharSequence title = context.getString(titleResourceId);
        // Order Menu.NONE, which is 0, sorts these entries before the Menu.FIRST group. The title
        // is bolded only when condition is true.
        MenuItem menuItem = menu.add(Menu.NONE, id, Menu.NONE, condition ? TextUtils.htmlFormat("<b>%s</b>", title) : title);
        if (condition) {
            menuItem.setChecked(true);
            menuItem.setIcon(ContextCompat.getDrawable(context, R.drawable.checked));
        }
        return this;
    }

    public PopupMenuBuilder check(int id, CharSequence title, boolean condition) {
        MenuItem menuItem = popupMenu.getMenu().add(Menu.NONE, id, Menu.NONE, condition ? TextUtils.htmlFormat("<b>%s</b>", title) : title);
        if (condition) {
            menuItem.setChecked(true);
            menuItem.setIcon(ContextCompat.getDrawable(context, R.drawable.checked));
        }
        return this;
    }

    public PopupMenuBuilder items(List<? extends IPopupMenuItem> items) {
        for (IPopupMenuItem item : items) {
            // Checked takes precedence over secondary: a checked secondary item is added with the
            // check ordering, not with CATEGORY_SECONDARY.
            if (item.isChecked()) {
                check(item.getId(), item.getTitle(), item.isChecked());
            } else if (item.isSecondary()) {
                second(item.getId(), item.getTitle());
            } else {
                first(item.getId(), item.getTitle());
            }
        }
        return this;
    }

    public PopupMenu showWithIcons() {
        popupMenu.show();
        return popupMenu;
    }

    public PopupMenu show() {
        popupMenu.show();
        return popupMenu;
    }
}
