/*
 * Loadable field view that renders a list of (integer id, text) options with one preselected id
 * and reports the chosen id to a listener.
 */
package ng.jiji.app.views.fields.select.radio;

import androidx.core.util.Pair;

import java.util.List;

import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.select.ILoadableFieldView;

public interface IRadioFieldView extends ILoadableFieldView {

	void showAllValues(List<Pair<Integer, String>> values, int selectedValue);
	void setListener(OnValueChangedListener<Integer> listener);

}
