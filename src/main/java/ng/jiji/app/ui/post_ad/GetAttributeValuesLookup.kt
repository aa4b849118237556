/*
 * A coroutine body that reads the cached select values for one field under a given parent value
 * from the model's dynamicSelectValues, using the pair of field id and parentValue as the key. It
 * finishes in a single step and never suspends, so its label stays 0.
 */
package ng.jiji.app.ui.post_ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ng.jiji.app.api.model.Field

internal class GetAttributeValuesLookup(
    private val model: PostAdViewModel,
    private val field: Field,
    private val parentValue: Int?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // A missing pair gives null: if field 7 is cached only for parent 3, a lookup with a null
        // parentValue returns null.
        return model.dynamicSelectValues[Pair(field.id, parentValue)]
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        GetAttributeValuesLookup(model, field, parentValue, completion as Continuation<Any?>)
            as Continuation<Unit>

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as GetAttributeValuesLookup)
            .invokeSuspend(Result.success(Unit))
}
