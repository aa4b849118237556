/*
 * Runs a background thread that draws a catch-the-falling-objects game onto a SurfaceHolder and
 * reports when a falling object overlaps the player sprite. Callers drive it through the
 * GameEngine.IGameView methods. Falling objects, background scenery and "dead" objects that are
 * playing their hit animation sit in three linked lists, and each list is locked on its own
 * monitor. setSize and each frame's drawing both lock the surfaceHolder monitor. Object positions
 * are never stored: each frame recomputes them from creation time, speed and column. run keeps
 * drawing while isRunning is true and stops drawing once the player has failed and no dead-object
 * animation is left.
 */
package ng.jiji.app.ui.games.catch_coin

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import java.util.LinkedList
import ng.jiji.game.R

internal class GameSurfaceRendererThread(
    private val surfaceHolder: SurfaceHolder,
    resources: Resources
) : Thread(), GameEngine.IGameView {

    /**
     * setRunning writes this from another thread and the loop reads it on every pass, so it is
     * volatile.
     */
    @Volatile private var isRunning = false

    /**
     * Only cleared here, when the FAIL state is drawn.
     */
    var playerDragged = false

    private var frames = 0

    private var listener: IGameEventListener? = null
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgRect = Rect(0, 0, 100, 100)
    /**
     * Covers the whole surface and is filled with paint's colour at the start of every frame.
     */
    private val viewRect = Rect(0, 0, 100, 100)
    private var gameObjectsBitmaps = listOf<Bitmap>()
    private var playerBitmaps = listOf<Bitmap>()
    private var staticObjectsBitmaps = listOf<Bitmap>()
    private val gameObjects = LinkedList<GameObject>()
    private val deadObjects = LinkedList<GameObject>()
    private val staticObjects = LinkedList<GameStaticObject>()
    private var width = 10
    private var height = 10
    /**
     * Width of one column in pixels (width / columnCount). All sprite widths are derived from it.
     */
    private var rowWidth = 0f
    /**
     * setColumnCount changes this, but rowWidth and the bitmaps are only recomputed in setSize
     * when the width changes.
     */
    private var columnCount = 11
    private val player: GamePlayer = GamePlayer()

    private val bgBitmap: Bitmap
    private val initialObjectSpeed: Float
    /**
     * Written from caller threads and read by the draw loop.
     */
    @Volatile private var isPaused: Boolean = false
    private val initialRotateSpeed: Float = 0.18f

    private var fpsTime = 0L

    init {
        paint.color = -0x707A31
        bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.g_bg)
        bgRect.right = bgBitmap.width
        bgRect.bottom = bgBitmap.height
        // 100 dp per second converted to pixels per millisecond. With density 2 this gives 0.2
        // px/ms, so an object with speed 1 falls 200 px per second.
        initialObjectSpeed = 100 * resources.displayMetrics.density / 1000
        player.bottomMargin = 70 * resources.displayMetrics.density
        fpsTime = System.currentTimeMillis()

        // Starts at full display size until the surface reports its real size through setSize.
        setSize(resources, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
    }

    fun setSize(resources: Resources, newWidth: Int, newHeight: Int) {
        // The loop draws while holding the same lock, so geometry and bitmaps never change in the
        // middle of a frame.
        synchronized(surfaceHolder) {
            // Decoding and rescaling happen only when the width changes. A height change just
            // moves the player vertically.
            if (width != newWidth) {
                width = newWidth
                viewRect.right = newWidth

                player.center.x = width / 2f
                // Example: width 1080 with 11 columns gives rowWidth of about 98.2. The player is
                // then 98.2 px wide and 98.2 / PLAYER_ASPECT_RATIO, about 130.8 px, tall.
                rowWidth = width.toFloat() / columnCount
                player.size.x = rowWidth
                player.size.y = player.size.x / PLAYER_ASPECT_RATIO

                // Order matters because the draw methods pick bitmaps by index: 0 small enemy, 1
                // big enemy, 2 coin, 3 the BLOW image.
                gameObjectsBitmaps = listOf(
                    getBitmapOfWidth(resources, R.drawable.g_enemy_small, (rowWidth * 0.6f).toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_enemy_big, (rowWidth * 0.9f).toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_coin, (rowWidth * 1f).toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_bang, (rowWidth * 1.5f).toInt())
                )

                // drawPlayer uses index 0 for normal and disabled, 2 for gain and 3 for fail.
                playerBitmaps = listOf(
                    getBitmapOfWidth(resources, R.drawable.g_rocket, player.size.x.toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_rocket_disabled, player.size.x.toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_rocket_gain, player.size.x.toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_rocket_fail, player.size.x.toInt())
                )

                // Indexed directly by GameStaticObject.type.
                staticObjectsBitmaps = listOf(
                    getBitmapOfWidth(resources, R.drawable.g_static_1, (rowWidth * 0.5f).toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_static_2, (rowWidth * 0.5f).toInt()),
                    getBitmapOfWidth(resources, R.drawable.g_static_3, (rowWidth * 2).toInt())
                )
            }
            height = newHeight
            viewRect.bottom = newHeight
            // Puts the player's bottom edge bottomMargin pixels above the bottom of the surface.
            player.center.y = height - player.bottomMargin - player.size.y / 2
        }
    }

    /**
     * Decodes the resource and scales it by the same factor in both directions so its width
     * matches. Example: a 200 px wide source asked for 100 px gives k = 0.5, which also halves the
     * height. The unscaled decode is recycled after scaling, and returned as-is when it already
     * has the right width.
     */
    private fun getBitmapOfWidth(resources: Resources, drawableRes: Int, width: Int): Bitmap {
        val bitmap = BitmapFactory.decodeResource(resources, drawableRes)
        if (bitmap.width == width) {
            return bitmap
        }
        val k = width.toFloat() / bitmap.width
        val matrix = Matrix()
        matrix.postScale(k, k)
        val bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap.recycle()
        return bmp
    }

    /**
     * Passing false ends run after the current pass.
     */
    fun setRunning(run: Boolean) {
        isRunning = run
    }

    private fun setPaused(isPaused: Boolean) {
        this.isPaused = isPaused
    }

    // LOOP
    override fun run() {
        var first = true
        while (isRunning) {
            // While paused, the loop keeps spinning without locking or drawing, so the last posted
            // frame stays on screen.
            if (isPaused) {
                continue
            }
            var c: Canvas? = null
            try {
                // lockCanvas can return null while the surface is not ready; that pass then draws
                // nothing.
                c = surfaceHolder.lockCanvas()
                if (c != null) {
                    first = false
                    synchronized(surfaceHolder) { onDraw(c) }
                }
            } finally {
                if (c != null) {
                    surfaceHolder.unlockCanvasAndPost(c)
                }
            }
        }
    }

    /**
     * Draws in this order: background, scenery, falling objects, player, then dead-object
     * animations on top.
     */
    private fun onDraw(canvas: Canvas) {
        paint.alpha = 255
        canvas.drawRect(viewRect, paint)

        synchronized(staticObjects) {
            val i = staticObjects.iterator()
            while (i.hasNext()) {
                val staticObject = i.next()
                // Scenery is positioned at the player's lastAliveTime, so it freezes together with
                // the falling objects after a failure.
                if (!drawStaticObjectAtTime(canvas, staticObject, player.lastAliveTime)) {
                    i.remove()
                }
            }
        }

        paint.alpha = 255
        val now = System.currentTimeMillis()
        // lastAliveTime stops advancing once the player fails, so falling objects freeze where
        // they were. Dead-object animations below still run on the real clock.
        if (player.state != PlayerState.FAIL) {
            player.lastAliveTime = now
        }
        synchronized(gameObjects) {
            //draw game objects:
            val i = gameObjects.iterator()
            while (i.hasNext()) {
                val next = i.next()
                // Objects that have fallen past the bottom are dropped from the list.
                if (!drawGameObjectAtTime(canvas, next, player.lastAliveTime)) {
                    i.remove()
                }
            }
        }

        paint.alpha = 255
        drawPlayer(canvas, player.state)

        synchronized(deadObjects) {
            //draw dead objects:
            val i = deadObjects.iterator()
            while (i.hasNext()) {
                val next = i.next()
                // k is the animation progress from 0 to 1. Example: a coin hit 150 ms ago gives
                // 150 / 300 = 0.5. A BLOW uses 3000 ms. k is clamped at 0, and the object is
                // removed once k exceeds 1.
                var k = (now - next.interactionTime).toFloat() / when (next.type) {
                    GameObject.Type.BLOW -> BLOW_ANIMATION_TIME
                    else -> COIN_CONSUME_ANIMATION_TIME
                }
                if (k < 0) {
                    k = 0f
                }
                if (k > 1) {
                    i.remove()
                    continue
                }
                drawDeadObjectAtTime(canvas, next, next.interactionTime, k)
            }

            // After a failure, the loop pauses once the last dead animation has finished.
            if (player.state == PlayerState.FAIL && deadObjects.isEmpty()) {
                setPaused(true)
            }
        }
    }

    /**
     * Returns false once y, the sprite's bottom edge, reaches height, and the caller then removes
     * the object. x is a fraction of the surface width. Rotation and scale are applied around the
     * sprite's centre.
     */
    private fun drawStaticObjectAtTime(canvas: Canvas, staticObject: GameStaticObject, time: Long): Boolean {
        val bitmap = staticObjectsBitmaps[staticObject.type]
        val dt = time - staticObject.creationTime
        val x = staticObject.x * width
        val y = calculateYCoordinate(dt, staticObject.speed)

        if (y < height) {
            val centerY = y - bitmap.height / 2f

            canvas.save()
            paint.alpha = staticObject.alpha
            if (staticObject.rotation != 0) {
                canvas.rotate(staticObject.rotation.toFloat(), x, centerY)
            }
            canvas.scale(staticObject.size, staticObject.size, x, centerY)
            canvas.drawBitmap(bitmap, x - bitmap.width / 2f, centerY - bitmap.height / 2f, paint)
            canvas.restore()

            return true
        }
        return false
    }

    /**
     * k sets the vertical stretch 0.9 + 0.2k, so k = 0.5 draws the sprite unscaled. DISABLED and
     * unknown states pulse on a 600 ms triangle wave: dt 0 gives 0.9, dt 300 gives 1.1, and dt 450
     * folds to 150, giving k = 0.5. These states are also drawn at alpha 160.
     */
    private fun drawPlayer(canvas: Canvas, playerState: PlayerState?) {
        val bitmap: Bitmap
        var k = 0.5f
        when (playerState) {
            PlayerState.NORMAL -> {
                bitmap = playerBitmaps[0]
                paint.alpha = 255
            }
            PlayerState.FAIL -> {
                bitmap = playerBitmaps[3]
                playerDragged = false
                paint.alpha = 255
            }
            PlayerState.DISABLED -> {
                bitmap = playerBitmaps[0]
                paint.alpha = 20 + 140
                var dt = (System.currentTimeMillis() - player.animationStart) % 600
                if (dt > 300) {
                    dt = 600 - dt
                }
                k = dt / 300f
            }
            PlayerState.GAIN -> {
                bitmap = playerBitmaps[2]
                paint.alpha = 255
            }
            else -> {
                bitmap = playerBitmaps[0]
                paint.alpha = 20 + 140
                var dt = (System.currentTimeMillis() - player.animationStart) % 600
                if (dt > 300) {
                    dt = 600 - dt
                }
                k = dt / 300f
            }
        }

        canvas.save()
        canvas.scale(1f, 0.9f + 0.2f * k, player.center.x, player.center.y)
        canvas.drawBitmap(bitmap, player.center.x - bitmap.width / 2f, player.center.y - bitmap.height / 2f, paint)
        canvas.restore()
    }

    private fun drawGameObjectAtTime(canvas: Canvas, gameObject: GameObject, time: Long): Boolean {
        val bitmap = when (gameObject.type) {
            GameObject.Type.COIN -> gameObjectsBitmaps[2]
            GameObject.Type.BIG_ENEMY -> gameObjectsBitmaps[1]
            GameObject.Type.SMALL_ENEMY -> gameObjectsBitmaps[0]
            else -> gameObjectsBitmaps[2]
        }
        // dt is measured up to the frozen lastAliveTime, not the real clock.
        val dt = time - gameObject.creationTime
        val x = calculateXCoordinate(gameObject.columnIndex)
        val y = calculateYCoordinate(dt, gameObject.speed)

        if (y < height) {
            // y is the bottom edge, so the sprite's centre sits half a height above it.
            val centerY = y - bitmap.height / 2f
            if (gameObject.rotateSpeed == 0f) {
                canvas.drawBitmap(bitmap, x - bitmap.width / 2f, centerY - bitmap.height / 2f, paint)
            } else {
                canvas.save()
                canvas.rotate(calculateObjectRotation(dt, gameObject.rotateSpeed, gameObject.speed), x, centerY)
                canvas.drawBitmap(bitmap, x - bitmap.width / 2f, centerY - bitmap.height / 2f, paint)
                canvas.restore()
            }

            val playerHalfHeight = player.size.y / 2
            val playerHalfWidth = player.size.x / 2
            // The overlap test runs on every frame the object overlaps the player, so the listener
            // can be called on several frames in a row. No checks are made after FAIL.
            if (player.state != PlayerState.FAIL) {
                checkObjectInteractionWithPlayer(
                    gameObject, x, centerY, bitmap.width / 2, bitmap.height / 2,
                    player.center.x, player.center.y, playerHalfWidth, playerHalfHeight
                )
            }

            return true
        }

        return false
    }

    /**
     * Uses the position at time, which is the interaction time, so the object stays where it was
     * hit. Non-BLOW objects shrink toward the player's centre and fade from alpha 255 to 55. A
     * BLOW is drawn halfway between the object and the player and reaches full size at k = 1/15,
     * which is 200 ms of its 3000 ms.
     */
    private fun drawDeadObjectAtTime(canvas: Canvas, gameObject: GameObject, time: Long, k: Float) {
        val bitmap = when (gameObject.type) {
            GameObject.Type.COIN -> gameObjectsBitmaps[2]
            GameObject.Type.BIG_ENEMY -> gameObjectsBitmaps[1]
            GameObject.Type.SMALL_ENEMY -> gameObjectsBitmaps[0]
            GameObject.Type.BLOW -> gameObjectsBitmaps[3]
            else -> gameObjectsBitmaps[2]
        }
        val dt = time - gameObject.creationTime
        var x = calculateXCoordinate(gameObject.columnIndex)
        val y = calculateYCoordinate(dt, gameObject.speed)

        if (y < height) {
            var centerY = y - bitmap.height / 2f

            canvas.save()
            if (gameObject.type != GameObject.Type.BLOW) {
                canvas.scale(1 - k, 1 - k, player.center.x, player.center.y)
                paint.alpha = 255 - (200 * k).toInt()
            } else {
                val growth = Math.min(15 * k, 1.0f)
                paint.alpha = 55 + (200 * growth).toInt()
                x = (x + player.center.x) / 2
                centerY = (centerY + player.center.y) / 2
                canvas.scale(growth, growth, x, centerY)
            }
            canvas.drawBitmap(bitmap, x - bitmap.width / 2f, centerY - bitmap.height / 2f, paint)
            canvas.restore()
        }
    }

    /**
     * The angle in degrees grows linearly with time and is proportional to fall speed, so faster
     * objects spin faster.
     */
    private fun calculateObjectRotation(dt: Long, objectRotateSpeed: Float, speed: Float): Float {
        return dt * objectRotateSpeed * initialRotateSpeed * speed
    }

    /**
     * Axis-aligned box overlap with strict inequalities, so boxes that only touch at an edge do
     * not count. It stamps interactionTime before notifying the listener.
     */
    private fun checkObjectInteractionWithPlayer(
        gameObject: GameObject,
        x: Float, y: Float, halfWidth: Int, halfHeight: Int,
        playerX: Float, playerY: Float, playerHalfWidth: Float, playerHalfHeight: Float
    ) {
        if (y + halfHeight > playerY - playerHalfHeight && y - halfHeight < playerY + playerHalfHeight) {
            if (x + halfWidth > playerX - playerHalfWidth && x - halfWidth < playerX + playerHalfWidth) {
                gameObject.interactionTime = System.currentTimeMillis()
                listener?.onGameObjectInteraction(gameObject)
            }
        }
    }

    /**
     * Pixels from the top. At dt = 0 the bottom edge is at 0, so objects enter from above the
     * surface.
     */
    private fun calculateYCoordinate(dt: Long, objectSpeed: Float): Float {
        return dt * initialObjectSpeed * objectSpeed
    }

    /**
     * Centre of the column. Example: width 1100 with 11 columns and column 3 gives 3 / 11 * 1100 +
     * 50 = 350. Fractional columns place the sprite between columns.
     */
    private fun calculateXCoordinate(columnIndex: Float): Float {
        return columnIndex / columnCount * width + rowWidth / 2
    }

    /**
     * Locked because the render thread iterates this list.
     */
    override fun createGameObject(gameObject: GameObject) {
        synchronized(gameObjects) {
            gameObjects.add(gameObject)
        }
    }

    override fun createStaticObjects(objs: Collection<GameStaticObject>) {
        synchronized(staticObjects) {
            staticObjects.addAll(objs)
        }
    }

    /**
     * Adds the object to the dead list before taking it off the falling list, each step under its
     * own lock.
     */
    override fun removeGameObject(gameObject: GameObject) {
        synchronized(deadObjects) {
            deadObjects.add(gameObject)
        }
        synchronized(gameObjects) {
            gameObjects.remove(gameObject)
        }
    }

    override fun setColumnCount(size: Int) {
        columnCount = size
    }

    /**
     * position is in column units, mapped the same way as falling objects.
     */
    override fun setPlayerLocation(position: Float) {
        player.center.x = calculateXCoordinate(position)
    }

    /**
     * Clamps so the sprite stays fully on screen. Example: width 1080 and a half-width of 49 turn
     * x = 10 into 49 and x = 1060 into 1031.
     */
    var playerAbsoluteX: Float
        get() = player.center.x
        set(x) {
            val delta = player.size.x / 2
            when {
                x < delta -> player.center.x = delta
                x > width - delta -> player.center.x = width - delta
                else -> player.center.x = x
            }
        }

    /**
     * Restarts the animation clock used by the DISABLED pulse. FAIL pauses immediately only if no
     * dead animation is pending; otherwise onDraw pauses once they end. Any other state resumes
     * drawing.
     */
    override fun setPlayerState(state: PlayerState) {
        player.state = state
        player.animationStart = System.currentTimeMillis()

        if (state == PlayerState.FAIL) {
            synchronized(deadObjects) {
                if (deadObjects.isEmpty()) {
                    setPaused(true)
                }
            }
        } else {
            setPaused(false)
        }
    }

    /**
     * Empties all three lists. If the player has failed, drawing stays paused.
     */
    override fun removeAllGameObjects() {
        synchronized(gameObjects) {
            gameObjects.clear()
        }
        synchronized(deadObjects) {
            deadObjects.clear()
            if (player.state == PlayerState.FAIL) {
                setPaused(true)
            }
        }
        synchronized(staticObjects) {
            staticObjects.clear()
        }
    }

    /**
     * The listener is called on the render thread from the overlap check.
     */
    override fun setObjectInteractionListener(listener: IGameEventListener?) {
        this.listener = listener
    }

    /**
     * The animation timing of an object added here is measured from its interactionTime.
     */
    override fun createDeadObject(gameObject: GameObject) {
        synchronized(deadObjects) {
            deadObjects.add(gameObject)
        }
    }

    companion object {

        const val PLAYER_ASPECT_RATIO = 0.75085324f

        /**
         * A BLOW animation lasts 3000 ms, while other dead objects animate for 300 ms.
         */
        private const val BLOW_ANIMATION_TIME = 3000L
        private const val COIN_CONSUME_ANIMATION_TIME = 300L
        private const val PLAYER_ANIMATION_TIME = COIN_CONSUME_ANIMATION_TIME
    }
}
