/*
 * A full-screen activity that plays a locally stored web game in a WebView. Intent extras are
 * handed to WebGameViewModel, whose LoadWebGame event makes the activity load an https URL on a
 * fixed domain. The asset loader routes that URL to FilePathHandler and the games repository.
 * Lifecycle changes, finished page loads and missing files are reported back to the view model.
 */
package ng.jiji.app.ui.games.web_game

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewAssetLoader

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import ng.jiji.app.R
import ng.jiji.app.api.ApiConst
import ng.jiji.app.databinding.ActivityWebGameBinding
import ng.jiji.app.pages.base.BaseViewModel.Event
import ng.jiji.app.pages.base.BaseViewModel.Loading
import ng.jiji.app.pages.base.BaseViewModel.ShowMessage
import ng.jiji.app.pages.base.BaseViewModel.ShowMessageRes
import ng.jiji.app.ui.games.web_game.WebGameViewModel.LoadWebGame
import ng.jiji.app.ui.util.ext.fullscreen
import ng.jiji.app.ui.util.ext.isLandscapeOrientation

@SuppressLint("SetJavaScriptEnabled")
@AndroidEntryPoint(AppCompatActivity::class)
class WebGameActivity: Hilt_WebGameActivity(R.layout.activity_web_game) {

    companion object {

        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_ID = "ARG_ID"
        const val ARG_LAUNCHER = "ARG_LAUNCHER"

        /**
         * The WebView treats this host as the game's origin; the asset loader answers requests for
         * it, and onEvent builds its URLs with it.
         */
        const val DUMMY_GAME_FILES_DOMAIN = "games.webapp.example"

        /**
         * Puts the game id, title and launcher file name into extras that onCreate reads back.
         */
        fun createIntent(context: Context, gameId: String, title: String, launcher: String): Intent {
            val intent = Intent(context, WebGameActivity::class.java)

            intent.putExtra(ARG_ID, gameId)
            intent.putExtra(ARG_TITLE, title)
            intent.putExtra(ARG_LAUNCHER, launcher)

            return intent
        }

    }

    val viewModel: WebGameViewModel by viewModels()
    lateinit var binding: ActivityWebGameBinding

    /**
     * Back moves through the game's WebView history first; with no history left, the callback
     * disables itself so it stops intercepting and then finishes the activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.wvContent.canGoBack()) {
                binding.wvContent.goBack()
            } else {
                isEnabled = false
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity starts with the user's orientation preference, and onConfigurationChanged
        // may lock it later.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER

        binding = ActivityWebGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fullscreen()

        // Only extras that are present are copied, so a missing extra is absent from the map
        // rather than null.
        val bundle = HashMap<String, String>()

        intent.getStringExtra(ARG_TITLE)?.also { bundle[ARG_TITLE] = it }
        intent.getStringExtra(ARG_ID)?.also { bundle[ARG_ID] = it }
        intent.getStringExtra(ARG_LAUNCHER)?.also { bundle[ARG_LAUNCHER] = it }

        viewModel.setArguments(bundle)

        // The WebView is set up before event collection starts, so a LoadWebGame event finds the
        // client and the asset loader already in place.
        onInitView()
        onInitData()
    }

    /**
     * Showing, hiding and stopping are passed on to the view model in step with the activity
     * lifecycle.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onShow()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onHide()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onExit()
    }

    fun onInitView() {

        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.wvContent.apply {

            val assetLoader = WebViewAssetLoader.Builder()
                .setDomain(DUMMY_GAME_FILES_DOMAIN)
                .addPathHandler("/games/", FilePathHandler(
                    viewModel.gamesRepository
                ) { viewModel.onGameFileNotFound(it) }).build()

            webViewClient = object : LocalContentWebViewClient(assetLoader) {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    viewModel.setLoaded(true)
                }

            }

            webChromeClient = WebChromeClient()

            // DOM storage, JavaScript, automatic window opening and databases are switched on for
            // the game's scripts, and the app's own user agent is sent.
            with(settings) {

                domStorageEnabled = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                databaseEnabled = true

                userAgentString = ApiConst.USER_AGENT
            }
        }
    }

    fun onInitData() {

        lifecycleScope.launch {

            // Events are collected only while the activity is at least STARTED; collection stops
            // below that state and resumes on the next start.
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { onEvent(it) }
        }

        viewModel.viewState.observe(this) { state -> when(state.loading) {

            Loading.NONE -> binding.stateView.hide()
            Loading.LIST -> binding.stateView.showListLoading()

            Loading.NON_BLOCKING -> binding.stateView.showNonBlockingLoading()
            Loading.BLOCKING -> binding.stateView.showLoading()
        }}
    }

    fun onEvent(event: Event) {

        when(event) {

            is ShowMessage -> Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
            is ShowMessageRes -> Toast.makeText(this, event.messageRes, Toast.LENGTH_LONG).show()

            is LoadWebGame -> {

                binding.wvContent.loadUrl("https://$DUMMY_GAME_FILES_DOMAIN/games/${event.id}/${event.launcherFile}")

            }

            else -> Unit

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // isPortrait is true when the new orientation is landscape; when it differs from
        // isLandscapeOrientation(), true requests landscape and false requests portrait.
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val needPortrait = isLandscapeOrientation()

        if(isPortrait != needPortrait) {

            requestedOrientation = (
                    if(isPortrait) { ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
                    else { ActivityInfo.SCREEN_ORIENTATION_PORTRAIT })
        }
    }

}
