/*
 * Wraps a function as a LiveData Observer that hands each new value to it; equality and hashing
 * follow the wrapped function, so two wrappers of one function compare equal.
 */
package ng.jiji.app.ui.advert

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class AdvertFragmentObserver(private val function: (arg: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun onChanged(v: Any?) {
        function.invoke(v)
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
