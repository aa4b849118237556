/*
 * Holds a string and, on every assignment, notifies java.util.Observable observers with the new
 * value, even when the value is unchanged.
 */
package ng.jiji.app.utils

import java.io.Serializable
import java.util.Observable

class ObservableString(value: String = "") : Observable(), Serializable {

    var value: String = value
        set(value) {
            field = value
            // setChanged must come before notifyObservers, otherwise Observable skips the
            // notification.
            setChanged()
            notifyObservers(value)
        }

}
