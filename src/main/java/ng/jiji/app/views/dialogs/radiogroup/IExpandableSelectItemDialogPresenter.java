package ng.jiji.app.views.dialogs.radiogroup;

/**
 * Interface providing methods needed for chose-value dialogs
 * which may provide more details about a chosen value.
 *
 * @param <Item> type of the value
 */
public interface IExpandableSelectItemDialogPresenter<Item> extends ISelectItemDialogPresenter<Item> {

    // details text for the chosen value
    String getDetails();

}
