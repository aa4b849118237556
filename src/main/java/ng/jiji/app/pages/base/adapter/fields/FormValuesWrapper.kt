/*
 * Sorts a FormValues snapshot into one map per Value subtype at construction and merges them back
 * into a new FormValues on demand. The split happens once, so later changes to the source
 * FormValues are not seen, and the wrapper offers no way to change its maps. Rebuilding regroups
 * keys by type: all strings come first, then numbers, booleans, selections and the rest in the
 * order the loops run. Each group keeps its source order.
 */
package ng.jiji.app.pages.base.adapter.fields

class FormValuesWrapper(formValues: FormValues) {

    private val strValues: MutableMap<String, Value.Str> = mutableMapOf()
    private val numValues: MutableMap<String, Value.Num> = mutableMapOf()
    private val boolValues: MutableMap<String, Value.Bool> = mutableMapOf()
    private val selValues: MutableMap<String, Value.Sel> = mutableMapOf()
    private val stringSelValues: MutableMap<String, Value.StringSel> = mutableMapOf()
    private val multiSelValues: MutableMap<String, Value.MultiSel> = mutableMapOf()
    private val rangeValues: MutableMap<String, Value.Range> = mutableMapOf()
    private val multiGroupValues: MutableMap<String, Value.MultiGroup> = mutableMapOf()
    private val deliveryOptionsValues: MutableMap<String, Value.DeliveryOptions> = mutableMapOf()
    private val bulkPricesValues: MutableMap<String, Value.BulkPrices> = mutableMapOf()
    private val dateRangeValues: MutableMap<String, Value.DateRange> = mutableMapOf()

    init {
        // Each key goes to at most one map, chosen by the value's runtime type, and the same Value
        // object is stored there.
        for (key in formValues.values.keys) {
            when (val value = formValues.values.getValue(key)) {
                is Value.Str -> strValues[key] = value
                is Value.Num -> numValues[key] = value
                is Value.Bool -> boolValues[key] = value
                is Value.Sel -> selValues[key] = value
                is Value.StringSel -> stringSelValues[key] = value
                is Value.MultiSel -> multiSelValues[key] = value
                is Value.Range -> rangeValues[key] = value
                is Value.MultiGroup -> multiGroupValues[key] = value
                is Value.DeliveryOptions -> deliveryOptionsValues[key] = value
                is Value.BulkPrices -> bulkPricesValues[key] = value
                is Value.DateRange -> dateRangeValues[key] = value
            }
        }
    }

    /**
     * The loop order sets the key order: from a source holding a: Num then b: Str, the result
     * holds b before a. Keys cannot clash across maps, since each came from a distinct source key.
     */
    fun toFormValues(): FormValues {
        val formValues = FormValues()
        for (key in strValues.keys) formValues.set(key, strValues.getValue(key))
        for (key in numValues.keys) formValues.set(key, numValues.getValue(key))
        for (key in boolValues.keys) formValues.set(key, boolValues.getValue(key))
        for (key in selValues.keys) formValues.set(key, selValues.getValue(key))
        for (key in stringSelValues.keys) formValues.set(key, stringSelValues.getValue(key))
        for (key in multiSelValues.keys) formValues.set(key, multiSelValues.getValue(key))
        for (key in rangeValues.keys) formValues.set(key, rangeValues.getValue(key))
        for (key in multiGroupValues.keys) formValues.set(key, multiGroupValues.getValue(key))
        for (key in deliveryOptionsValues.keys) formValues.set(key, deliveryOptionsValues.getValue(key))
        for (key in bulkPricesValues.keys) formValues.set(key, bulkPricesValues.getValue(key))
        for (key in dateRangeValues.keys) formValues.set(key, dateRangeValues.getValue(key))
        return formValues
    }
}
