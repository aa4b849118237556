/*
 * A coroutine body that prepares the post-ad form in a single step. It calls showItems first.
 * Then, only when the model has a category, it writes that category's id into formValues under
 * category_id and loads the fields for that id. With no category, only showItems runs.
 */
package ng.jiji.app.ui.post_ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ng.jiji.app.pages.base.adapter.fields.Value

internal class LoadAdvertCategory(
    private val model: PostAdViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        model.showItems()
        model.category?.let { category ->
            val id = category.id
            model.formValues.set("category_id", Value.Num("category_id", id))
            // Runs after category_id is set: for category id 5, the code stores
            // Value.Num("category_id", 5) and then calls loadFields(5).
            model.loadFields(id)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadAdvertCategory(model, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as LoadAdvertCategory)
            .invokeSuspend(Result.success(Unit))
}
