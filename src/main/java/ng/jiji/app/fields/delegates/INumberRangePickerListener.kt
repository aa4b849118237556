/*
 * Callback that receives a picked number range for an attribute, where either bound may be null.
 */
package ng.jiji.app.fields.delegates

interface INumberRangePickerListener {
    fun onNumberRangePicked(attrId: Int, minValue: Int?, maxValue: Int?)
}
