/*
 * Keeps each filter name's selected values, where addValue toggles one value in or out and an
 * empty value clears the list.
 */
package ng.jiji.app.model

class Params {
    private val values = HashMap<String, ArrayList<String>>()

    fun addValue(filterName: String, value: String) {
        var vals = values[filterName]
        if (vals == null) {
            vals = ArrayList()
        }
        // Example: adding "a" twice leaves an empty list, and the key stays in the map even once
        // emptied.
        if (value.isEmpty()) {
            vals.clear()
        } else if (vals.contains(value)) {
            vals.remove(value)
        } else {
            vals.add(value)
        }
        values[filterName] = vals
    }

    /**
     * Returns the live map, so changes made by callers alter this state.
     */
    fun getValues(): HashMap<String, ArrayList<String>> {
        return values
    }

    fun getValues(filterName: String): List<String>? {
        return values[filterName]
    }

    fun clear() {
        values.clear()
    }

}
