/*
 * Runs the catch-coin game screen. It builds the views, a GamePrefs store and a GameEngine, and
 * serves as the engine's view, so the engine calls back here to show the countdown, coin counts
 * and the result panel. The engine runs only while the activity is started and the renderer flag
 * is set. onStart and onStop both go through updateEngineState, which calls resumeGame or
 * pauseGame once per change. The music setting is read from prefs at creation and written back on
 * each toggle, and game-over scores are logged as analytics events.
 */
package ng.jiji.app.ui.games.catch_coin

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import ng.jiji.app.JijiApp
import ng.jiji.app.databinding.ActivityGameCatchCoinBinding
import ng.jiji.app.ui.util.ext.fullscreen
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.game.R

class CatchCoinGameActivity : Activity(), GameEngine.IView {

    private lateinit var binding: ActivityGameCatchCoinBinding
    private lateinit var prefs: GamePrefs
    private lateinit var engine: GameEngine
    private var countDowns: List<ImageView> = listOf()
    private var prevCoins: Int = 0

    private lateinit var audioPlayer: GameAudioPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGameCatchCoinBinding.inflate(layoutInflater)
        fullscreen()
        setContentView(binding.root)

        // The flag is set here, before onStart, so the first onStart finds it true and starts the
        // engine; the false initialiser below runs at construction, before onCreate, so it does
        // not undo this.
        isRendererCreated = true

        binding.logo.setOnClick { finish() }
        binding.restart.setOnClick { engine.startNewGame() }
        binding.volume.setOnClick { toggleMusic() }

        prefs = GamePrefs(applicationContext)
        engine = GameEngine(prefs)
        binding.gameCanvas.setObjectInteractionListener(engine)

        countDowns = listOf(binding.countdown1, binding.countdown2)
        audioPlayer = GameAudioPlayer(applicationContext).also {
            it.isMusicEnabled = prefs.getMusicEnabled(true)
        }
        binding.volume.setImageResource(
            if(audioPlayer.isMusicEnabled) R.drawable.g_volume else R.drawable.g_silent
        )

        JijiApp.app().globalScreenViewsTracker.trackScreenView("game", null)
    }

    private var isActivityShown = false
    private var isRendererCreated = false
    private var isEngineStarted = false

    override fun onStart() {
        super.onStart()
        isActivityShown = true
        updateEngineState()
    }

    override fun onStop() {
        super.onStop()
        isActivityShown = false
        updateEngineState()
    }

    /**
     * Acts only on a change of state, so repeated onStart or onStop calls never resume or pause
     * twice. For example, onStart with the renderer created and the engine stopped calls
     * resumeGame once, and the next onStop calls pauseGame once.
     */
    private fun updateEngineState() {
        if(isActivityShown && isRendererCreated) {
            if(!isEngineStarted) {
                isEngineStarted = true
                engine.resumeGame(this, binding.gameCanvas, audioPlayer)
            }
        } else if(isEngineStarted) {
            isEngineStarted = false
            engine.pauseGame()
        }
    }

    override fun prepareNewGame() {
        binding.resultLayout.visibility = View.GONE
        for(countDown in countDowns) {
            countDown.visibility = View.GONE
        }
    }

    /**
     * A negative value hides both views. A value from 0 to 3 shows its image, and a value above 3
     * returns without showing anything.
     */
    override fun showCountDown(countDown: Int) {
        if(binding.resultLayout.visibility == View.VISIBLE)
            binding.resultLayout.visibility = View.GONE

        if(countDown < 0) {
            for(cd in countDowns)
                cd.visibility = View.GONE
            return
        }

        // the two countdown views are used in turn
        val view = countDowns[countDown % 2]
        when(countDown) {
            3 -> view.setImageResource(R.drawable.g_countdown_3)
            2 -> view.setImageResource(R.drawable.g_countdown_2)
            1 -> view.setImageResource(R.drawable.g_countdown_1)
            0 -> view.setImageResource(R.drawable.g_countdown_go)
            else -> return
        }

        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        // Each digit grows to 4x while fading out over 1.5 s, and "go" does the same over 1 s.
        view.animate()
            .alpha(0f)
            .scaleX(4f)
            .scaleY(4f)
            .setDuration(if(countDown == 0) 1000 else 1500)
            .start()
    }

    override fun showCoinsCount(coins: Int) {
        binding.coins.text = coins.toString()
    }

    override fun showCoinsBestScore(coins: Int) {
        binding.coinsBest.text = coins.toString()
    }

    /**
     * Flips the player's flag, which loads or releases the audio, then updates the icon and saves
     * the new value so the next onCreate starts with it.
     */
    private fun toggleMusic() {
        val isEnabled = !audioPlayer.isMusicEnabled
        audioPlayer.isMusicEnabled = isEnabled
        binding.volume.setImageResource(
            if(isEnabled) R.drawable.g_volume else R.drawable.g_silent
        )
        prefs.setMusicEnabled(isEnabled)
    }

    override fun showGameOver(coins: Int, isBestScore: Boolean) {
        binding.resultLayout.visibility = View.VISIBLE
        binding.resultLabel.setImageResource(
            if(isBestScore) R.drawable.g_high_score else R.drawable.g_game_over
        )
        binding.finalScore.text = coins.toString()
        // A zero score is never logged, and a score equal to the last logged one is skipped, so
        // showing the same result again does not log it twice.
        if(coins > 0 && coins != prevCoins) {
            prevCoins = coins
            JijiApp.app().eventsManager.log(SimpleTagEvent("app_game", coins.toString(),
                if(isBestScore) "best" else "over"))
        }
    }
}
