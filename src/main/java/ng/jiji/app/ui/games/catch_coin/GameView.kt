/*
 * SurfaceHolder callbacks drive the render thread: surfaceCreated builds and starts it,
 * surfaceChanged passes on the size, and surfaceDestroyed stops and joins it. Setters store their
 * value in a field and also forward it when a renderer exists, so values set while there is no
 * surface are replayed on the next surfaceCreated. Object calls are only forwarded, so any made
 * without a renderer are dropped. Touch handling writes playerDragged and playerAbsoluteX on the
 * renderer directly.
 */
package ng.jiji.app.ui.games.catch_coin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

/**
 * Full-screen game view: owns the render thread for the lifetime of the surface and turns
 * horizontal drags into player position updates on that thread. As the engine's game view it
 * hands every call on to the render thread; the listener, column count and player location and
 * state given before the surface exists are applied when the thread starts.
 */
class GameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, View.OnTouchListener,
    GameEngine.IGameView {

    /**
     * Non-null only between surfaceCreated and the end of surfaceDestroyed.
     */
    private var renderer: GameSurfaceRendererThread? = null
    internal var rendererListener: IRendererReadyListener? = null

    private var interactionListener: IGameEventListener? = null
    /**
     * These cached values are null when never set, and a null value is not replayed to a new
     * renderer.
     */
    private var columnCount: Int? = null
    private var playerLocation: Float? = null
    private var playerState: PlayerState? = null

    /**
     * startX is the touch-down x, and playerStartX is the player's x at that moment; MOVE and UP
     * compute the new position from both.
     */
    private var startX: Float = 0F
    private var playerStartX: Float = 0F

    init {
        holder.addCallback(this)
        setOnTouchListener(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        renderer?.setSize(resources, width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        renderer = GameSurfaceRendererThread(this.holder, resources).also {
            // Running is set before start() so the render loop is active from its first pass.
            it.setRunning(true)
            it.setObjectInteractionListener(interactionListener)
            columnCount?.let(it::setColumnCount)
            playerLocation?.let(it::setPlayerLocation)
            playerState?.let(it::setPlayerState)
            // Listener is notified before start(), so it can configure the renderer before the
            // first frame is drawn.
            rendererListener?.onRendererReady(it)
            it.start()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The listener is told before the thread stops, while the renderer is still non-null.
        rendererListener?.onRendererDestroyed()
        // Cleared before stopping so the finishing thread reports no further interactions.
        renderer?.setObjectInteractionListener(null)
        renderer?.setRunning(false)

        // keep waiting until the render thread has actually finished
        var retry = true
        while (retry) {
            try {
                // join blocks until the render loop exits after isRunning is cleared; an interrupt
                // is caught and the join retried, so the surface is never released while the
                // thread may still draw to it.
                renderer?.join()
                // The field is cleared only after a successful join, so later setters just cache
                // their values.
                renderer = null
                retry = false
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without a renderer the touch is not consumed.
        val renderer = this.renderer ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                startX = event.x
                playerStartX = renderer.playerAbsoluteX
                renderer.playerDragged = true
                return true
            }

            // A move with no prior down is still consumed but changes nothing.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_HOVER_MOVE -> {
                if (renderer.playerDragged) {
                    // Player follows the finger by offset from the touch-down point: touch at 100,
                    // player at 40, finger now at 130 gives 70.
                    renderer.playerAbsoluteX = playerStartX + event.x - startX
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // The drag flag is cleared and the final finger offset is applied once more on
                // release.
                if (renderer.playerDragged) {
                    renderer.playerDragged = false
                    renderer.playerAbsoluteX = playerStartX + event.x - startX
                }
                return true
            }

            else -> return false
        }
    }

    override fun setPlayerLocation(location: Float) {
        playerLocation = location
        renderer?.setPlayerLocation(location)
    }

    override fun setPlayerState(state: PlayerState) {
        playerState = state
        renderer?.setPlayerState(state)
    }

    override fun setObjectInteractionListener(listener: IGameEventListener?) {
        interactionListener = listener
        renderer?.setObjectInteractionListener(listener)
    }

    /**
     * This is forwarded only and not cached, so an object created with no surface is lost.
     */
    override fun createGameObject(gObj: GameObject) {
        renderer?.createGameObject(gObj)
    }

    override fun removeGameObject(gObj: GameObject) {
        renderer?.removeGameObject(gObj)
    }

    override fun createDeadObject(gObj: GameObject) {
        renderer?.createDeadObject(gObj)
    }

    override fun createStaticObjects(objs: Collection<GameStaticObject>) {
        renderer?.createStaticObjects(objs)
    }

    override fun setColumnCount(count: Int) {
        columnCount = count
        renderer?.setColumnCount(count)
    }

    /**
     * This only clears the current renderer; nothing cached here is reset.
     */
    override fun removeAllGameObjects() {
        renderer?.removeAllGameObjects()
    }
}
