/*
 * Lifecycle callbacks that let a holder keep the current render thread and drop it when the
 * surface goes.
 */
package ng.jiji.app.ui.games.catch_coin

/**
 * Told by GameView when its render thread has been created (before it starts drawing) and when
 * the surface, with the thread, goes away.
 */
internal interface IRendererReadyListener {
    fun onRendererReady(renderer: GameSurfaceRendererThread)
    fun onRendererDestroyed()
}
