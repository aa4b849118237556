/*
 * A function object that forwards each BaseViewModel event unchanged to PostAdViewModel.event.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.pages.base.BaseViewModel

internal class EventHandler(private val model: PostAdViewModel)
    : (BaseViewModel.Event) -> Unit {

    override fun invoke(e: BaseViewModel.Event) = model.event(e)
}
