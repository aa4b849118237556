/*
 * A coroutine body that caches a list of select values for one field and parent value in the
 * model's dynamicSelectValues. It completes in a single step without suspending.
 */
package ng.jiji.app.ui.post_ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.adapter.fields.SelectValue

internal class StoreAttributeValues(
    private val model: PostAdViewModel,
    private val field: Field,
    private val parentValue: Int?,
    private val values: List<SelectValue>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // The map is copied, changed and assigned back rather than changed in place, so anything
        // holding the previous map keeps its old contents. An existing entry for the same pair is
        // overwritten: storing for (7, null) twice keeps only the second list.
        val newMap = model.dynamicSelectValues.toMutableMap()
        newMap[Pair(field.id, parentValue)] = values
        model.dynamicSelectValues = newMap
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StoreAttributeValues(model, field, parentValue, values, completion as Continuation<Any?>)
            as Continuation<Unit>

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as StoreAttributeValues)
            .invokeSuspend(Result.success(Unit))
}
