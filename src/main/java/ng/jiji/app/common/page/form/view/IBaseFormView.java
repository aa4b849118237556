/*
 * Combines the base page view with the form-field picker delegate into one view type.
 */
package ng.jiji.app.common.page.form.view;

import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;

public interface IBaseFormView extends IBasePageView, IFormFieldPickerDelegate {
}
