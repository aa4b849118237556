/*
 * Holds the resume state of PostAdViewModel.getAttributeValues: each time it is resumed, it stores
 * the outcome, sets the label's sign bit and calls getAttributeValues again with two null
 * arguments and this object, returning its result.
 */
package ng.jiji.app.ui.post_ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetAttributeValuesContinuation(
    private val model: PostAdViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var savedState0: Any? = null
    var savedState1: Any? = null
    var savedState2: Any? = null

    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells getAttributeValues that it is being resumed
        label = label or Int.MIN_VALUE
        return model.getAttributeValues(null, null, this)
    }
}
