package ng.jiji.app.ui.auctions

/**
 * Private constructor keeps every subclass inside this file's scope of the sealed hierarchy.
 */
sealed class AttrValue private constructor() {
}
