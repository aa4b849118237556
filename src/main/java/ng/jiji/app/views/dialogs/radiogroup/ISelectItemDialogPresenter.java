package ng.jiji.app.views.dialogs.radiogroup;

import java.util.List;

import ng.jiji.app.views.fields.OnValueChangedListener;

/**
 * Interface providing methods needed for chose-value dialogs.
 *
 * @param <Item> type of the value
 */
public interface ISelectItemDialogPresenter<Item> extends OnValueChangedListener<Item> {

    /**
     * The preset item may be null, which leaves the choose button disabled.
     */
    void setItems(List<Item> items, Item presetItem);
    void present();

    Item getChosenItem();

    void submit();

}
