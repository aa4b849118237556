/*
 * Lets the user pick a night mode with three radio buttons and applies the choice to the whole
 * app. Checking a button sends its AppCompatDelegate constant to DarkModeViewModel, which saves it
 * and returns an ApplyDarkMode event that onEvent passes to setDefaultNightMode. The observed
 * uiState checks the button that matches the current mode, so the saved choice is shown when the
 * page opens.
 */
package ng.jiji.app.ui.settings.dark_mode

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentDarkModeBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty

@AndroidEntryPoint(BaseViewModelFragment::class)
class DarkModeFragment : Hilt_DarkModeFragment<DarkModeViewModel>(R.layout.fragment_dark_mode) {

    /**
     * The view model lives in the activity's store, keyed by the request's viewModelTag or else
     * the class name, so it outlives this fragment's view and pages that share a tag share one
     * instance.
     */
    override val viewModel: DarkModeViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
            request?.viewModelTag ?: DarkModeViewModel::class.java.canonicalName!!,
            DarkModeViewModel::class.java
        ]
    }

    val binding: FragmentDarkModeBinding by FragmentViewBindingProperty(FragmentDarkModeBinding::bind)

    override val pageName = "DarkMode"

    override fun getTitle(): CharSequence = getText(R.string.dark_mode)

    override fun onInitView(view: View) {
        // Each listener acts only on b == true, because the button losing its check also fires
        // with false; only the newly selected mode is reported.
        binding.rbOn.setOnCheckedChangeListener { _, b ->
            if (b) {
                viewModel.onDarkModeChecked(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        binding.rbOff.setOnCheckedChangeListener { _, b ->
            if (b) {
                viewModel.onDarkModeChecked(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        binding.rbAuto.setOnCheckedChangeListener { _, b ->
            if (b) {
                viewModel.onDarkModeChecked(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Setting isChecked here fires the listeners above, but onDarkModeChecked then gets the
        // mode that uiState already holds and does nothing, so this does not loop.
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.rbOn.isChecked = it.darkMode == AppCompatDelegate.MODE_NIGHT_YES
            binding.rbOff.isChecked = it.darkMode == AppCompatDelegate.MODE_NIGHT_NO
            binding.rbAuto.isChecked = it.darkMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is DarkModeViewModel.ApplyDarkMode -> {
                // This sets the mode for the whole process, not just this screen.
                AppCompatDelegate.setDefaultNightMode(event.darkMode)
            }
        }
    }

    companion object {
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_dark_mode)
        }
    }
}
