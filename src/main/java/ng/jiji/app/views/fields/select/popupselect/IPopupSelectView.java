/*
 * Field view for items of type Item that shows a title and accepts a selection delegate.
 */
package ng.jiji.app.views.fields.select.popupselect;

import ng.jiji.app.views.fields.IFieldView;

public interface IPopupSelectView<Item> extends IFieldView {

	void showValue(String title);

	void setDelegate(IPopupSelectionFieldDelegate<Item> delegate);

}
