/*
 * Runs a coin-catching game. It keeps the score and GameState, queues a countdown on a Handler,
 * and then runs two background threads: one creates falling objects and the other creates
 * background static objects, each sent as numbered Handler messages. Player collisions arrive
 * through onGameObjectInteraction and can end the game. The view and audio player are held only
 * weakly: resumeGame binds them, pauseGame clears them, and all UI calls go through null-returning
 * accessors. Difficulty rises with the coin count through getLevelFactor.
 */
package ng.jiji.app.ui.games.catch_coin

import android.os.Handler
import ng.jiji.app.ui.games.catch_coin.GameObject.Type
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random

class GameEngine(private val prefs: GamePrefs) : IGameEventListener {

    /**
     * Screen callbacks; isFinishing lets view() treat a closing screen as absent.
     */
    interface IView {
        fun prepareNewGame()
        fun showCountDown(countDown: Int)
        fun showCoinsCount(coins: Int)
        fun showCoinsBestScore(coins: Int)
        fun showGameOver(coins: Int, bestScore: Boolean)
        fun isFinishing(): Boolean
    }

    /**
     * Play field; the engine reaches it only through gameView(), which also needs a live IView.
     */
    interface IGameView {
        fun setPlayerLocation(location: Float)
        fun setPlayerState(state: PlayerState)
        fun setObjectInteractionListener(listener: IGameEventListener?)
        fun createGameObject(gObj: GameObject)
        fun removeGameObject(gObj: GameObject)
        fun createDeadObject(gObj: GameObject)
        fun createStaticObjects(objs: Collection<GameStaticObject>)
        fun setColumnCount(count: Int)
        fun removeAllGameObjects()
    }

    interface IAudioPlayer {
        fun playBomb()
        fun playCoin()
        fun playBGMusic(play: Boolean)
        fun playCountDown(value: Int)
        var isMusicEnabled: Boolean
    }

    /**
     * These stay null until resumeGame runs, and after pauseGame they point at null, so the
     * accessors below must be used instead of the fields.
     */
    private var audioPlayer: WeakReference<IAudioPlayer>? = null
    private var view: WeakReference<IView>? = null
    private var gameView: WeakReference<IGameView>? = null
    /**
     * Starts at COUNT_DOWN, so the first resumeGame starts a new game; setPlayerState also filters
     * requested states through it.
     */
    private var gameState: GameState = GameState.COUNT_DOWN
    private var coins = 0
    private var bestScore = 0
    private var startTime: Long = 0
    /**
     * Receives message codes 2 (countdown), 1 and 3 (generated objects) and 4 (caught coin), plus
     * delayed runnables; pauseGame clears all of them at once.
     */
    private val handler: Handler
    /**
     * At most one thread of each kind is referenced; stopThreads interrupts and forgets them.
     */
    private var gameObjectsGeneratorThread: Thread? = null
    private var staticObjectsGeneratorThread: Thread? = null

    init {
        handler = GameViewEventHandler(this)

        // Cached copy of the stored record; showGameOver updates both together.
        bestScore = prefs.bestScore
    }

    /**
     * Rebinds the UI, then continues by state: COUNT_DOWN starts a game, PLAYING restores NORMAL,
     * GAME_OVER shows the result. pauseGame forces GAME_OVER, so resuming after a pause always
     * shows the game-over screen.
     */
    fun resumeGame(view: IView?, gameView: IGameView?, audioPlayer: IAudioPlayer?) {
        this.audioPlayer = WeakReference(audioPlayer)
        this.view = WeakReference(view)
        this.gameView = WeakReference(gameView)

        when (gameState) {
            GameState.COUNT_DOWN -> startNewGame()
            GameState.PLAYING -> setPlayerState(PlayerState.NORMAL)
            GameState.GAME_OVER -> showGameOver()
        }
    }

    /**
     * Clears the UI references, stops the music, marks the game over, interrupts both generators
     * and removes every pending message and runnable, including countdown ticks and delayed
     * startPlaying or showGameOver calls.
     */
    fun pauseGame() {
        view = WeakReference(null)
        gameView = WeakReference(null)
        // Read before the reference is cleared, so the music can still be stopped.
        val audioPlayer = audioPlayer()
        audioPlayer?.playBGMusic(false)
        this.audioPlayer = WeakReference(null)

        gameState = GameState.GAME_OVER

        stopThreads(true)
        handler.removeCallbacksAndMessages(null)
    }

    private fun showBestScore() {
        view()?.showCoinsBestScore(bestScore)
    }

    /**
     * An interrupt makes a generator's sleep throw, or trips its isInterrupted check after the
     * current post, and so ends its loop. The field is nulled at once. startPlaying passes false
     * so the background generator survives the switch from countdown to play.
     */
    private fun stopThreads(stopStaticObjGenerator: Boolean) {
        if (gameObjectsGeneratorThread != null) {
            try {
                gameObjectsGeneratorThread!!.interrupt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            gameObjectsGeneratorThread = null
        }
        if (stopStaticObjGenerator && staticObjectsGeneratorThread != null) {
            try {
                staticObjectsGeneratorThread!!.interrupt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            staticObjectsGeneratorThread = null
        }
    }

    /**
     * gameState becomes GAME_OVER before setPlayerState, so the player is shown as FAIL.
     */
    private fun showGameOver() {
        stopThreads(true)
        val audioPlayer = this.audioPlayer()
        audioPlayer?.playBGMusic(false)
        gameState = GameState.GAME_OVER
        setPlayerState(PlayerState.FAIL)
        // Strictly greater: with a record of 12, scoring 12 leaves prefs untouched and reports no
        // new best.
        val bestScore = coins > this.bestScore
        if (bestScore) {
            prefs.bestScore = coins
            this.bestScore = coins
        }
        showBestScore()
        view()?.showGameOver(coins, bestScore)
    }

    /**
     * Resets the score and the field, shows a DISABLED player because gameState is COUNT_DOWN,
     * makes sure the background generator runs, then queues the countdown and the start of play.
     */
    fun startNewGame() {
        coins = 0
        startTime = System.currentTimeMillis()
        gameState = GameState.COUNT_DOWN
        view()?.prepareNewGame()
        gameView?.get()?.let {
            it.setColumnCount(COLUMN_COUNT)
            // centre of the columns
            it.setPlayerLocation((COLUMN_COUNT - 1) / 2f)
            it.removeAllGameObjects()
        }
        showCurrentScore()
        showBestScore()
        setPlayerState(PlayerState.DISABLED)
        // Keeps a running background generator; starts a new one only when none is referenced or
        // the old one has ended or been interrupted.
        if (staticObjectsGeneratorThread == null || !staticObjectsGeneratorThread!!.isAlive || staticObjectsGeneratorThread!!.isInterrupted) {
            staticObjectsGeneratorThread = Thread(GameStaticObjectGeneratorTask())
            staticObjectsGeneratorThread!!.start()
        }

        // Queues code 2 for the values 3, 2, 1, 0 and -1 at 500, 1500, 2500, 3500 and 4500 ms. The
        // loop leaves delay at 5500, so subtracting one interval starts play at 4500 ms, queued
        // just after the -1 tick.
        var delay = COUNTDOWN_START_DELAY
        var countDown = 3
        while (countDown >= -1) {
            handler.sendMessageDelayed(handler.obtainMessage(2, countDown, countDown), delay)
            --countDown
            delay += COUNTDOWN_INTERVAL
        }

        handler.postDelayed({ startPlaying() }, delay - COUNTDOWN_INTERVAL)
    }

    private fun showCurrentScore() {
        view()?.showCoinsCount(coins)
    }

    /**
     * The state is set to PLAYING first so that NORMAL is not turned into DISABLED. Only the
     * object generator is restarted; the background one is kept or restarted, and then the music
     * starts.
     */
    private fun startPlaying() {
        gameState = GameState.PLAYING
        setPlayerState(PlayerState.NORMAL)
        stopThreads(false)
        gameObjectsGeneratorThread = Thread(GameObjectGeneratorTask())
        gameObjectsGeneratorThread!!.start()
        if (staticObjectsGeneratorThread == null || !staticObjectsGeneratorThread!!.isAlive || staticObjectsGeneratorThread!!.isInterrupted) {
            staticObjectsGeneratorThread = Thread(GameStaticObjectGeneratorTask())
            staticObjectsGeneratorThread!!.start()
        }
        val audioPlayer = audioPlayer()
        audioPlayer?.playBGMusic(true)
    }

    fun audioPlayer(): IAudioPlayer? {
        return if (audioPlayer != null) audioPlayer!!.get() else null
    }

    /**
     * A finishing screen counts as absent, so no callback reaches it.
     */
    fun view(): IView? {
        val view = if (view != null) view!!.get() else null
        return if (view == null || view.isFinishing()) null else view
    }

    /**
     * Also null whenever view() is null, so the play field is used only while the screen is live.
     */
    fun gameView(): IGameView? {
        val view = if (gameView != null) gameView!!.get() else null
        return if (view == null || view()==null) null else view
    }

    /**
     * A coin adds one to the score, sends code 4 with the object, updates the count and shows GAIN
     * for 100 ms. Either enemy ends the game; other types are ignored.
     */
    override fun onGameObjectInteraction(gameObject: GameObject) {
        when (gameObject.type) {
            Type.COIN -> {
                ++coins
                handler.sendMessage(handler.obtainMessage(4, gameObject))
                showCurrentScore()
                setPlayerState(PlayerState.GAIN)
                // If the game ends within those 100 ms, setPlayerState maps this NORMAL to FAIL.
                handler.postDelayed({ setPlayerState(PlayerState.NORMAL) }, 100.toLong())
            }
            Type.BIG_ENEMY, Type.SMALL_ENEMY -> {
                onPlayerHitByObject(gameObject)
            }
            else -> return
        }
    }

    /**
     * Shows a BLOW copy of the hit object and the bomb sound. gameState stays PLAYING until
     * showGameOver runs 2000 ms later.
     */
    private fun onPlayerHitByObject(gameObject: GameObject) {
        val deadObject = GameObject(gameObject)
        deadObject.type = Type.BLOW
        gameView()?.createDeadObject(deadObject)
        audioPlayer()?.playBomb()
        setPlayerState(PlayerState.FAIL)
        audioPlayer()?.playBGMusic(false)
        handler.postDelayed({ showGameOver() }, 2000.toLong())
    }

    /**
     * The requested state applies only while PLAYING; the countdown always shows DISABLED and game
     * over always shows FAIL.
     */
    private fun setPlayerState(state: PlayerState) {
        when (gameState) {
            GameState.COUNT_DOWN -> gameView()?.setPlayerState(PlayerState.DISABLED)
            GameState.PLAYING -> gameView()?.setPlayerState(state)
            GameState.GAME_OVER -> gameView()?.setPlayerState(PlayerState.FAIL)
        }
    }

    /**
     * Adds 1 for every 20 coins, capped at 20: 0 coins gives 1, 40 coins gives 3, and 380 or more
     * gives 20. Generators divide their delays by this factor and multiply speeds by it.
     */
    private fun getLevelFactor(startTime: Long, coins: Int): Float {
        var levelFactor = 1f
        levelFactor += coins / 20f
        if (levelFactor > 20) levelFactor = 20f
        return levelFactor
    }

    /**
     * Each loop pauses 100 ms plus up to 100/levelFactor ms, then posts one background object as a
     * one-item list in code 3.
     */
    private inner class GameStaticObjectGeneratorTask : Runnable {
        override fun run() {
            val startTime = System.currentTimeMillis()
            val random = Random()
            random.setSeed(System.currentTimeMillis())
            while (true) {
                val levelFactor = getLevelFactor(startTime, coins)
                try {
                    Thread.sleep((100 + Math.random() * (STATIC_OBJ_GENERATOR_DELAY / levelFactor)).toLong())
                } catch (e: InterruptedException) {
                    break
                }

                val objects: MutableList<GameStaticObject> = ArrayList()
                val newObj = GameStaticObject()
                newObj.x = random.nextFloat()
                // The square root skews the draw toward 1, and the result maps into 0.25 to 0.75.
                // Example: size 0.25 gives setSize 1.2, depth 0.75, speed 0.75·levelFactor and
                // alpha 45.
                var size = Math.sqrt(random.nextFloat().toDouble()).toFloat()
                size = 0.25f + size * 0.50f
                newObj.setSize(0.3f / size)
                val depth = 1 - size
                newObj.setSpeed(levelFactor * depth)
                newObj.alpha = (60 * depth).toInt()
                // Type 1 below 0.49, type 0 below 0.73, otherwise type 2, which overrides alpha
                // (64 to 127), size (1.0 to 2.5) and speed (0.2·levelFactor) and gets a random
                // rotation.
                if (size < 0.49f) {
                    newObj.type = 1
                } else if (size < 0.73f) {
                    newObj.type = 0
                } else {
                    newObj.type = 2
                    newObj.alpha = (64f + random.nextFloat() * 64f).toInt()
                    newObj.setSize(1.0f + random.nextFloat() * 1.5f)
                    newObj.setSpeed(levelFactor * 0.2f)
                    newObj.setRotation(random.nextInt(360).toFloat())
                }
                objects.add(newObj)
                handler.sendMessage(handler.obtainMessage(3, objects))
                // Catches an interrupt that arrived outside the sleep.
                if (Thread.currentThread().isInterrupted) break
            }
        }
    }

    /**
     * Each loop sleeps 50 ms plus up to 2000/levelFactor ms, picks a type and a column, and posts
     * the object as code 1.
     */
    private inner class GameObjectGeneratorTask : Runnable {
        private val INITIAL_DELAY: Long = 2000
        /**
         * Ring of the last three chosen columns, with -1 for empty slots; prevColumnIndex marks
         * the newest entry.
         */
        var prevColumn = intArrayOf(-1, -1, -1)
        var prevColumnIndex = 0
        override fun run() {
            val random = Random()
            random.setSeed(System.currentTimeMillis())
            while (true) {
                val levelFactor = getLevelFactor(startTime, coins)
                val delay = 50 + (Math.random() * (INITIAL_DELAY / levelFactor)).toLong()
                try {
                    Thread.sleep(delay)
                } catch (e: InterruptedException) {
                    break
                }

                val newObj = GameObject()
                // One draw chooses the type: a coin below quote, a big enemy above (1+quote)/2,
                // otherwise a small enemy. At level 1 every object is a coin; at level 3 (quote
                // 1/3) each kind takes a third.
                val quote = 1f / levelFactor
                val randomType = random.nextFloat()
                var speed = 1f
                if (randomType < quote) {
                    newObj.type = Type.COIN
                    newObj.setSpeed(levelFactor)
                } else if (randomType > (1 + quote) / 2) {
                    newObj.type = Type.BIG_ENEMY
                    newObj.setSpeed(levelFactor)
                    newObj.setRotateSpeed(if (random.nextBoolean()) 1 else -1)
                } else {
                    newObj.type = Type.SMALL_ENEMY
                    // One small enemy in 15, on average, moves 1.5 times as fast.
                    if (random.nextInt(15) == 1) speed = 1.5f
                    newObj.setSpeed(levelFactor * speed)
                    newObj.setRotateSpeed(if (random.nextBoolean()) 1 else -1)
                }
                newObj.setColumnIndex(generateNextColumnIndex(random))
                handler.sendMessage(handler.obtainMessage(1, newObj))
                if (Thread.currentThread().isInterrupted) break
            }
        }

        /**
         * Scans the columns cyclically from a random start and takes the first one not among the
         * last three picks, then records it in the ring. With 10 columns a free one is always
         * found. Example: start 8 with 8 and 9 recent returns 0.
         */
        private fun generateNextColumnIndex(random: Random): Int {
            val start = random.nextInt(COLUMN_COUNT)
            val end = start + COLUMN_COUNT
            var i = start
            while (i < end) {
                val index = i % COLUMN_COUNT
                var foundInPrev = false
                for (j in prevColumn.indices) {
                    if (index == prevColumn[j]) {
                        foundInPrev = true
                        break
                    }
                }
                if (!foundInPrev) {
                    prevColumnIndex = (prevColumnIndex + 1) % prevColumn.size
                    prevColumn[prevColumnIndex] = index
                    return index
                }
                ++i
            }
            prevColumnIndex = (prevColumnIndex + 1) % prevColumn.size
            prevColumn[prevColumnIndex] = start
            return start
        }
    }

    companion object {
        /**
         * Field width; the player starts at 4.5, between the two middle columns.
         */
        private const val COLUMN_COUNT = 10
        /**
         * Upper extra pause, in ms, of the background generator at level factor 1.
         */
        private const val STATIC_OBJ_GENERATOR_DELAY = 100.0f
        private const val COUNTDOWN_START_DELAY: Long = 500
        private const val COUNTDOWN_INTERVAL: Long = 1000
    }
}
