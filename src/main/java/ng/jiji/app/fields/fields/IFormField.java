/*
 * Base form field contract: value display, clearing, validation, view attachment and scrolling.
 */
package ng.jiji.app.fields.fields;

import ng.jiji.app.views.fields.IFieldView;

public interface IFormField {

	void clearValue();
	String userReadableValue();

	void showValue();

	boolean validateValue();

	void attachView(IFieldView view);

	IFieldView detachView();

	boolean scrollIntoView();
}
