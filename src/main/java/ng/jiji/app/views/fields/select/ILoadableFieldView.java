/*
 * Field view that can be told whether its content is still loading.
 */
package ng.jiji.app.views.fields.select;

import ng.jiji.app.views.fields.IFieldView;

public interface ILoadableFieldView extends IFieldView {

	void showLoadingState(boolean loading);

}
