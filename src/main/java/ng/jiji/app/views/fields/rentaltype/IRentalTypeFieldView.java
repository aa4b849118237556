/*
 * Contract for a field view that shows a text value and sends taps to a picker delegate.
 */
package ng.jiji.app.views.fields.rentaltype;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;

public interface IRentalTypeFieldView extends IFieldView {

	void showValue(String value);
	void setDelegate(IFieldViewPickerDelegate delegate);

}
