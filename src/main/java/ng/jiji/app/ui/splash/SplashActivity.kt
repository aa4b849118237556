/*
 * Passes the launch intent to SplashViewModel and reacts to the events it emits while the activity
 * is at least started. The view model can ask it to show a language dialog, start JijiActivity, or
 * recreate the activity. The language choice returns as a fragment result keyed
 * "SELECT_LANGUAGE_DIALOG" and goes back to the view model.
 */
package ng.jiji.app.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ng.jiji.app.JijiActivity
import ng.jiji.app.R
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.settings.SettingsViewModel
import ng.jiji.app.ui.util.ext.fullscreen

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    val viewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        fullscreen()

        // The intent reaches the view model before event collection starts in initData.
        viewModel.onArguments(intent)
        initData()
        initResults()
    }

    private fun initData() {
        lifecycleScope.launch {
            // The lifecycle filter stops collecting when the activity drops below STARTED and
            // restarts collecting when it starts again.
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { consumeEvent(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it repeats when the user returns to this activity.
        viewModel.onShow()
    }

    private fun initResults() {
        supportFragmentManager.setFragmentResultListener(
            "SELECT_LANGUAGE_DIALOG",
            this
        ) { _, bundle ->
            val selectedId = bundle.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onLanguageSelected(selectedId)
        }
    }

    private fun consumeEvent(event: BaseViewModel.Event) {
        // Events not listed here are ignored.
        when (event) {
            is SettingsViewModel.ShowChangeLanguageDialog -> showChangeLanguageDialog(event.items)
            is SplashViewModel.ShowMainActivity -> showMainActivity()
            is BaseViewModel.RecreateActivity -> recreate()
        }
    }

    private fun showMainActivity() {
        val intent = Intent(this, JijiActivity::class.java)
        // The main screen opens without a transition, and finish() removes the splash screen so
        // Back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finish()
    }

    private fun showChangeLanguageDialog(items: List<SelectItem.Single>) {
        SingleSelectDialog.show(
            fragmentManager = supportFragmentManager,
            fieldName = "",
            title = getString(R.string.splash_which_language),
            items = items,
            requestKey = "SELECT_LANGUAGE_DIALOG",
            defaultValue = items.firstOrNull()?.id
        )
    }

}
