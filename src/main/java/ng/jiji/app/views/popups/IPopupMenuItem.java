/*
 * Describes one popup menu entry: its id, its title, and whether it is checked or placed in the
 * secondary group.
 */
package ng.jiji.app.views.popups;

public interface IPopupMenuItem {
    int getId();
    CharSequence getTitle();

    boolean isChecked();
    boolean isSecondary();
}
