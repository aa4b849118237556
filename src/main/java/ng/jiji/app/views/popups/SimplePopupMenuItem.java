/*
 * Immutable menu item that holds an id, a title and secondary and checked flags, and returns them
 * through the IPopupMenuItem getters. The shorter constructors set the flags they leave out to
 * false.
 */
package ng.jiji.app.views.popups;

public class SimplePopupMenuItem implements IPopupMenuItem {

    private int id;
    private boolean isSecond;
    private boolean isChecked;
    private CharSequence title;

    public SimplePopupMenuItem(int id, CharSequence title) {
        this(id, title, false, false);
    }

    public SimplePopupMenuItem(int id, CharSequence title, boolean isSecond) {
        this(id, title, isSecond, false);
    }

    public SimplePopupMenuItem(int id, CharSequence title, boolean isSecond, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.isSecond = isSecond;
        this.isChecked = isChecked;
    }
    @Override
    public boolean isSecondary() {
        return isSecond;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public int getId() {
        return id;
    }
}
