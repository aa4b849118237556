/*
 * Shows an update prompt whose "later" option depends on a boolean passed in the start intent.
 * start launches the screen with that flag. onCreate reads the flag once and uses it both for the
 * later button's visibility and for what back does.
 */
package ng.jiji.app.windows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ActivityUpdateAppBinding
import ng.jiji.app.ui.util.ext.openPlayMarketApp

/**
 * Asks the user to update the app from the store. When this version is no longer supported there
 * is no "later": leaving the screen closes the app.
 */
class UpdateAppActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ENABLE_LATER = "enable_later"

        fun start(context: Context, enableLater: Boolean) {
            context.startActivity(
                Intent(context, UpdateAppActivity::class.java)
                    .putExtra(EXTRA_ENABLE_LATER, enableLater)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra counts as false, so the screen then behaves as the unsupported case,
        // with no way to skip.
        val enableLater = intent.getBooleanExtra(EXTRA_ENABLE_LATER, false)

        binding.tvTitle.setText(R.string.update_app_title)
        binding.tvMessage.setText(R.string.update_app_message)
        binding.bUpdate.setText(R.string.update_app_update)
        binding.bUpdate.setOnClickListener { openPlayMarketApp() }
        binding.bLater.setText(R.string.update_app_later)
        binding.bLater.isVisible = enableLater
        binding.bLater.setOnClickListener { finish() }

        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // replaces the default back handling while the screen is alive.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // finishAffinity also closes the activities beneath this one in the task that
                // share its affinity, so the user leaves the app instead of returning to the
                // screen that opened it.
                if (enableLater) finish() else finishAffinity()
            }
        })
    }
}
