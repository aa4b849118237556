package ng.jiji.app.navigation;

/**
 * Kinds of change a navigation makes to the page history; NavigationParams pairs one of them with
 * enter and leave animations.
 */
public enum HistoryAction {
    PUSH,
    POP,
    ROLLBACK,
    ROLLBACK_TO_SIMILAR,
    REPLACE,
    FADE,
    SWAP,
    CLEAR_HISTORY,
    APPEAR,
    NO_ANIM
}
