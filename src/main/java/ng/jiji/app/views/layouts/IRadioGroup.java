/*
 * The contract for a single-choice group driven by view ids, with a listener and a configurable
 * checkable view class.
 */
package ng.jiji.app.views.layouts;

import android.widget.Checkable;

public interface IRadioGroup {
	void setOnCheckedChangeListener(IOnCheckedChangeListener listener);
	void check(int id);
	void clearCheck();
	int getCheckedId();
	void setCheckableViewClass(Class<? extends Checkable> checkableClass);
}
