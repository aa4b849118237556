/*
 * Holds the selected night mode and keeps it in preferences under "dark_mode". onCreateViewModel
 * loads it, using follow-system when nothing is stored. onDarkModeChecked saves a changed mode,
 * updates the state and then emits ApplyDarkMode.
 */
package ng.jiji.app.ui.settings.dark_mode

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.pages.base.BaseViewModel

@HiltViewModel
class DarkModeViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    /**
     * StateFlow drops a value equal to the current one, so observers are only told about real
     * changes.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val darkMode = appPreferences.restoreInteger(
            "dark_mode",
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
        _uiState.update {
            it.copy(
                darkMode = darkMode
            )
        }
    }

    fun onDarkModeChecked(darkMode: Int) {
        // If the mode is unchanged, for example when the observer re-checks the current button,
        // nothing is saved and no event is sent.
        if (_uiState.value.darkMode != darkMode) {
            appPreferences.storeInteger("dark_mode", darkMode)
            _uiState.update {
                it.copy(
                    darkMode = darkMode
                )
            }
            // The event is sent after the state update, so observers already show the new mode
            // when it is applied.
            event(ApplyDarkMode(darkMode))
        }
    }

    data class ApplyDarkMode(val darkMode: Int) : Event

    data class UiState(
        var darkMode: Int = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
    )
}
