package ng.jiji.app.views.dialogs.radiogroup;

import android.content.Context;

import java.util.List;

/**
 * Implements basic logic of list-chose views: Base Dialog.
 *
 * All view-dependent actions are delegated to the associated View
 * which must implement IView: showItems(), setButtonEnabled(boolean),
 * showNoItemChosenError() and onSubmit().
 *
 * Only the application context is kept in the presenter.
 *
 * @param <View> the underlying view implementing IView
 */
public class BaseSelectItemDialogPresenter<View extends BaseSelectItemDialogPresenter.IView<Item>, Item>
    implements ISelectItemDialogPresenter<Item> {

    /**
     * Implemented by the dialog; the presenter drives all view changes through these methods.
     */
    public interface IView<Item> {

        void showItems(List<Item> items, Item chosenItem);
        void setButtonEnabled(boolean enable);
        void showNoItemChosenError();
        void onSubmit(Item chosenItem);

    }

    protected final Context appContext;
    protected final View view;

    protected List<Item> items;
    private Item chosenItem;

    public BaseSelectItemDialogPresenter(Context appCtx, View view) {
        this.appContext = appCtx;
        this.view = view;
    }

    @Override
    public void setItems(List<Item> items, Item presetItem) {
        this.items = items;
        this.chosenItem = presetItem;
    }

    @Override
    public void present() {
        view.showItems(items, chosenItem);
        // The button is enabled only when an item is chosen, including a preset one.
        view.setButtonEnabled(chosenItem != null);
    }

    // --- Item Pick Listener ---

    @Override
    public void onValueChanged(Item item) {
        chosenItem = item;
        view.setButtonEnabled(item != null);
    }

    protected boolean validate() {
        // A null choice shows the error and blocks submit.
        if (chosenItem == null) {
            view.showNoItemChosenError();
            return false;
        }
        return true;
    }

    @Override
    public Item getChosenItem() {
        return chosenItem;
    }

    @Override
    public void submit() {
        if (validate()) {
            view.onSubmit(chosenItem);
        }
    }

}
