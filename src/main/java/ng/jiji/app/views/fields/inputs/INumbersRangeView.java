/*
 * Contract for a range field with an optional slider bounded by long limits, whose chosen from and
 * to values go to a slider listener.
 */
package ng.jiji.app.views.fields.inputs;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.ranges.ISliderListener;

public interface INumbersRangeView extends IFieldView {
	
	void setSliderLimits( long min, long max, Number from, Number to );
	
	void setListener( ISliderListener listener );
	
	void setSliderVisible( boolean visible );
	
	void showValues( Number from, Number to );
}
