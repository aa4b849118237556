/*
 * Holds the resume state of PostAdViewModel.checkPhones: each time it is resumed, it stores the
 * outcome in result, sets the label's sign bit and re-enters checkPhones with this object, passing
 * its return value back.
 */
package ng.jiji.app.ui.post_ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CheckPhonesContinuation(
    private val model: PostAdViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var savedState0: Any? = null

    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells checkPhones that it is being resumed
        label = label or Int.MIN_VALUE
        return model.checkPhones(this)
    }
}
