package ng.jiji.app.ui.games.catch_coin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

/**
 * Full-screen game view: owns the render thread for the lifetime of the surface and turns
 * horizontal drags into player position updates on that thread.
 */
class GameSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, View.OnTouchListener {

    private var renderer: GameSurfaceRendererThread? = null
    var rendererListener: IRendererReadyListener? = null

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
            it.isRunning = true
            // Listener is notified before start(), so it can configure the renderer before the
            // first frame is drawn.
            rendererListener?.onRendererReady(it)
            it.start()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        rendererListener?.onRendererDestroyed()
        // Cleared before stopping so the finishing thread reports no further interactions.
        renderer?.objectInteractionListener = null
        renderer?.isRunning = false

        // keep waiting until the render thread has actually finished
        var retry = true
        while (retry) {
            try {
                // join blocks until the render loop exits after isRunning is cleared; an interrupt
                // is caught and the join retried, so the surface is never released while the
                // thread may still draw to it.
                renderer?.join()
                renderer = null
                retry = false
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val renderer = this.renderer ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                startX = event.x
                playerStartX = renderer.getPlayerAbsoluteX()
                renderer.setPlayerDragged(true)
                return true
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_HOVER_MOVE -> {
                if (renderer.getPlayerDragged()) {
                    // Player follows the finger by offset from the touch-down point: touch at 100,
                    // player at 40, finger now at 130 gives 70.
                    renderer.setPlayerAbsoluteX(playerStartX + event.x - startX)
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                if (renderer.getPlayerDragged()) {
                    renderer.setPlayerDragged(false)
                    renderer.setPlayerAbsoluteX(playerStartX + event.x - startX)
                }
                return true
            }

            else -> return false
        }
    }

}
