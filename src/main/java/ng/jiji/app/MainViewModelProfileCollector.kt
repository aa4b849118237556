/*
 * Flow collector that logs each profile emission and copies it, null included, into the owning
 * MainViewModel's UI state, leaving the other state fields as they were.
 */
package ng.jiji.app

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import ng.jiji.app.model.Profile

import timber.log.Timber

internal class MainViewModelProfileCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Profile?> {

    override suspend fun emit(profile: Profile?) {
        Timber.d(">> profile collect: $profile")
        viewModel._uiState.update { it.copy(profile = profile) }
    }
}
