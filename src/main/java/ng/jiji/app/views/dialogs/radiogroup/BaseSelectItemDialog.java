/*
 * Provides a full-screen dialog for picking a single item, with the logic kept in a presenter. The
 * constructor passes the items and preset choice to the presenter, while subclasses bind the views
 * in bindSubviews during onCreate. On each onStart the presenter calls back showItems and
 * setButtonEnabled. Picks go from the item picker to the presenter, which enables the button. A
 * click on the button asks the presenter to submit: it either shows the required-field error or
 * calls onSubmit, which dismisses.
 */
package ng.jiji.app.views.dialogs.radiogroup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.dialogs.BaseFullScreenDialog;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.fields.checkablelist.singleselect.ISingleSelectItemView;
import ng.jiji.app.views.fields.factory.FormFieldBuilder;

/**
 * BaseSelectItemDialog allows to set possible values, display them
 * and allows user to choose one. Underlying view is built by the item view factory
 * provided by a sub-class.
 */
public abstract class BaseSelectItemDialog<Item> extends BaseFullScreenDialog
    implements BaseSelectItemDialogPresenter.IView<Item>, View.OnClickListener {
    // application context, passed to the presenter
    protected Context appContext;

    // subviews, bound by sub-classes in bindSubviews()
    protected TextView titleView;
    protected TextView button;
    protected TextView errorView;
    // container for item views
    protected FrameLayout itemsParentView;

    /**
     * Created lazily by getPresenter, because the constructor needs it before any view exists.
     */
    protected ISelectItemDialogPresenter<Item> presenter;

    // temporary variables, used until subviews are available
    protected CharSequence dialogTitle, buttonTitle;

    /**
     * appContext is assigned before getPresenter, because the default presenter is built from it.
     */
    protected BaseSelectItemDialog(Context context, List<Item> items, Item chosenItem) {
        super(context);
        this.appContext = context.getApplicationContext();
        getPresenter().setItems(items, chosenItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Subclasses must bind titleView, button, errorView and itemsParentView here. present,
        // setButtonEnabled and showNoItemChosenError use these views without null checks.
        bindSubviews();  // implemented by sub-classes
    }

    protected abstract void bindSubviews();

    protected abstract ICheckableItemViewFactory<Item> getItemViewFactory();

    /**
     * Subclasses can override this to supply a different presenter.
     */
    protected ISelectItemDialogPresenter<Item> getPresenter() {
        if (presenter == null) {
            presenter = new BaseSelectItemDialogPresenter<>(appContext, this);
        }
        return presenter;
    }

    @Override
    protected void onStart() {
        // Each time the dialog is shown, the picker is rebuilt from the stored items. The button
        // is enabled only when an item is already chosen.
        getPresenter().present();
    }

    public BaseSelectItemDialog<Item> setButtonTitle(CharSequence buttonTitle) {
        this.buttonTitle = buttonTitle;
        if (button != null) {
            button.setText(buttonTitle);
        }
        return this;
    }

    public BaseSelectItemDialog<Item> setDialogTitle(CharSequence dialogTitle) {
        this.dialogTitle = dialogTitle;
        if (titleView != null) {
            titleView.setText(dialogTitle);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Other clicks are ignored here. Submission still depends on the presenter's check that an
        // item is chosen.
        if (v.getId() == R.id.button) {
            getPresenter().submit();
        }
    }

    // --- Dialog Presenter Delegate ---
    @Override
    public void onSubmit(Item chosenItem) {
        // The chosen item is not used here; the dialog only closes.
        dismiss();
    }

    @Override
    public void showItems(List<Item> items, Item chosenItem) {
        // A new picker replaces any earlier one on every call. The presenter is its listener, so
        // each pick updates the chosen item and the button state.
        ISingleSelectItemView itemPicker = FormFieldBuilder.customItemPickerView(getContext(), getItemViewFactory());
        itemPicker.setListener(getPresenter());
        itemsParentView.removeAllViews();
        itemsParentView.addView((View) itemPicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemPicker.showAllItems(items, chosenItem);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    @Override
    public void showNoItemChosenError() {
        // Sets the required-field message only; the error view is not cleared when a later pick
        // succeeds.
        errorView.setText(errorView.getContext().getString(R.string.field_required));
    }

}
