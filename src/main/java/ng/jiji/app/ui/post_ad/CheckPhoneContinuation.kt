/*
 * Holds the resume state of PostAdViewModel.checkPhone: each time it is resumed, it saves the
 * outcome in result, marks the label and calls checkPhone again with a null first argument and
 * this object, returning whatever checkPhone returns.
 */
package ng.jiji.app.ui.post_ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CheckPhoneContinuation(
    private val model: PostAdViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var savedState0: Any? = null
    var savedState1: Any? = null
    var savedState2: Any? = null
    var savedState3: Any? = null

    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells checkPhone that it is being resumed
        label = label or Int.MIN_VALUE
        return model.checkPhone(null, this)
    }
}
