/*
 * Runs on the main looper, so every message the engine posts becomes view and sound calls on the
 * UI thread. Each branch looks the view or audio player up again through engine, and a missing one
 * or an obj of the wrong type turns the message into a no-op.
 */
package ng.jiji.app.ui.games.catch_coin

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Brings the engine's messages from its generator threads and timers to the main thread:
 * 1 a new game object, 2 a countdown step (arg1), 3 new scenery objects, 4 a consumed coin.
 */
class GameViewEventHandler(private val engine: GameEngine) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> (msg.obj as? GameObject)?.let { engine.gameView()?.createGameObject(it) }
            2 -> {
                engine.view()?.showCountDown(msg.arg1)
                engine.audioPlayer()?.playCountDown(msg.arg1)
            }
            3 -> (msg.obj as? Collection<*>)?.filterIsInstance<GameStaticObject>()?.let {
                engine.gameView()?.createStaticObjects(it)
            }
            4 -> (msg.obj as? GameObject)?.let {
                engine.gameView()?.removeGameObject(it)
                engine.audioPlayer()?.playCoin()
            }
        }
    }
}
