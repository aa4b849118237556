/*
 * Plays the game's audio: short effects through a SoundPool and a looping background track through
 * a MediaPlayer. The MediaPlayer is created, started, paused and released only inside tasks on a
 * single-thread executor. Setting isMusicEnabled to true builds the pool and executor and queues
 * the player's creation. Setting it to false queues the release, shuts that executor down and
 * drops the pool. Every play method does nothing while music is disabled, and isBGMusicOn keeps
 * the last playBGMusic request so that re-enabling resumes the track.
 */
package ng.jiji.app.ui.games.catch_coin

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ng.jiji.game.R

class GameAudioPlayer(private val appContext: Context): GameEngine.IAudioPlayer {

    private var bgMusicPlayer: MediaPlayer? = null

    /**
     * prepare does nothing if the pool already exists. The start task is queued behind the create
     * task on the same executor, so the player exists by the time start runs.
     */
    override var isMusicEnabled = true
        set(value) {
            field = value
            if(value) {
                prepare()
                if(isBGMusicOn)
                    executorService?.execute {
                        bgMusicPlayer?.start()
                    }
            } else {
                deinitPool()
            }
        }

    private var executorService: ExecutorService? = null
    private var releasingExecutor: ExecutorService? = null
    private var soundPool: SoundPool? = null
    /**
     * Indexed by countdown value, with 0 holding the "go" sound.
     */
    private val countDownIds = IntArray(4)
    private var coinId = 0
    private var bombId = 0
    private var isBGMusicOn = false

    private fun prepare() {
        if(soundPool == null) {
            // At most 3 effects play at once.
            val pool = SoundPool(3, AudioManager.STREAM_MUSIC, 50)
            countDownIds[3] = pool.load(appContext, R.raw.countdown_3, 1)
            countDownIds[2] = pool.load(appContext, R.raw.countdown_2, 1)
            countDownIds[1] = pool.load(appContext, R.raw.countdown_1, 1)
            countDownIds[0] = pool.load(appContext, R.raw.countdown_go, 1)
            coinId = pool.load(appContext, R.raw.coin, 1)
            bombId = pool.load(appContext, R.raw.bomb, 1)
            soundPool = pool

            // background music is created and controlled on a separate thread
            executorService = Executors.newSingleThreadExecutor()
            // Captured before the task is queued, so the task waits on the executor that the last
            // deinitPool shut down.
            val previous = releasingExecutor
            executorService?.execute {
                // a release queued by an earlier deinitPool runs first, so it cannot take this player
                previous?.awaitTermination(1, TimeUnit.MINUTES)
                bgMusicPlayer = MediaPlayer.create(appContext, R.raw.main_loop).also {
                    it.isLooping = true
                }
            }
        }
    }

    /**
     * Plays at full volume on both channels with priority 1, no loop and normal rate.
     */
    private fun playOnce(soundId: Int) {
        soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Shutting down the executor still lets queued tasks run, so the release is queued behind any
     * pending create, start or pause.
     */
    private fun deinitPool() {
        // If the executor is null, because the audio was never prepared or was already released,
        // nothing is queued.
        executorService?.let {
            it.execute {
                bgMusicPlayer?.let { player ->
                    try {
                        player.stop()
                        player.release()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    bgMusicPlayer = null
                }
            }
            it.shutdown()
            releasingExecutor = it
            executorService = null
        }
        soundPool?.let {
            it.unload(bombId)
            it.unload(coinId)
            for(id in countDownIds)
                it.unload(id)
            soundPool = null
        }
    }

    /**
     * The request is kept even while music is disabled, so the isMusicEnabled setter can start the
     * track later.
     */
    override fun playBGMusic(play: Boolean) {
        isBGMusicOn = play
        if(isMusicEnabled) {
            if (play)
                executorService?.execute {
                    bgMusicPlayer?.start()
                }
            else
                executorService?.execute {
                    // Pauses only a playing track.
                    if(bgMusicPlayer?.isPlaying == true)
                        bgMusicPlayer?.pause()
                }
        }
    }

    override fun playCountDown(index: Int) {
        // Out-of-range indexes are ignored, so the engine can pass -1 without a sound.
        if(isMusicEnabled && index >= 0 && index < countDownIds.size)
            playOnce(countDownIds[index])
    }

    override fun playCoin() {
        if(isMusicEnabled)
            playOnce(coinId)
    }

    override fun playBomb() {
        if(isMusicEnabled)
            playOnce(bombId)
    }
}
