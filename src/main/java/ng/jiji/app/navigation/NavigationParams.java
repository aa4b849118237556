package ng.jiji.app.navigation;

import ng.jiji.app.R;

/**
 * Immutable pairing of a HistoryAction with enter and leave animation resources, built only
 * through the named static factories. Forward moves use slide-in-from-next animations and backward
 * moves use slide-back ones. An animation value of 0 means none.
 */
public class NavigationParams {

    private final HistoryAction action;
    private final int enterPageAnimation;
    private final int leavePageAnimation;

    /**
     * Both animations are 0 here, so hasAnimations returns false for params built this way.
     */
    private NavigationParams(HistoryAction action) {
        this.action = action;
        this.enterPageAnimation = 0;
        this.leavePageAnimation = 0;
    }

    private NavigationParams(HistoryAction action, int enterPageAnimation, int leavePageAnimation) {
        this.action = action;
        this.enterPageAnimation = enterPageAnimation;
        this.leavePageAnimation = leavePageAnimation;
    }

    public static NavigationParams PUSH() {
        return new NavigationParams(
			HistoryAction.PUSH,
			R.anim.slide_next_to_current,
			R.anim.slide_current_to_back
		);
    }

    /**
     * Replaces the current history entry but animates like a forward push.
     */
    public static NavigationParams PUSH_REPLACE() {
        return new NavigationParams(
			HistoryAction.REPLACE,
			R.anim.slide_next_to_current,
			R.anim.slide_current_to_back
		);
    }

    /**
     * Back navigation that slides the previous page in and the current one out toward the next
     * side.
     */
    public static NavigationParams POP() {
        return new NavigationParams(
			HistoryAction.POP,
			R.anim.slide_back_to_current,
			R.anim.slide_current_to_next
		);
    }

    /**
     * Replaces the current entry while animating like a back navigation.
     */
    public static NavigationParams POP_REPLACE() {
        return new NavigationParams(
			HistoryAction.REPLACE,
			R.anim.slide_back_to_current,
			R.anim.slide_current_to_next
		);
    }

    /**
     * Replaces the current entry with no animation.
     */
    public static NavigationParams REPLACE() {
        return new NavigationParams(HistoryAction.REPLACE);
    }

    /**
     * Pushes with animations explicitly set to 0, so the page appears without a transition.
     */
    public static NavigationParams GALLERY() {
        return new NavigationParams(HistoryAction.PUSH, 0, 0);
    }

    public static NavigationParams SWAP() {
        return new NavigationParams(
			HistoryAction.SWAP,
			R.anim.swap_show,
			R.anim.swap_hide
		);
    }

    /**
     * Clears the history, using show and hide animations instead of slides.
     */
    public static NavigationParams CLEAR_HISTORY() {
        return new NavigationParams(
			HistoryAction.CLEAR_HISTORY,
			R.anim.show_anim,
			R.anim.hide_anim
		);
    }

    /**
     * Uses the NO_ANIM action with no animation resources.
     */
    public static NavigationParams INSTANT() {
        return new NavigationParams(HistoryAction.NO_ANIM);
    }

    /**
     * Rolls back in history with the same slides as POP.
     */
    public static NavigationParams ROLLBACK() {
        return new NavigationParams(
			HistoryAction.ROLLBACK,
			R.anim.slide_back_to_current,
			R.anim.slide_current_to_next
		);
    }

    /**
     * Same animations as ROLLBACK; only the action differs.
     */
    public static NavigationParams ROLLBACK_TO_SIMILAR() {
        return new NavigationParams(
			HistoryAction.ROLLBACK_TO_SIMILAR,
			R.anim.slide_back_to_current,
			R.anim.slide_current_to_next);
    }

    public HistoryAction getAction() {
        return action;
    }

    public int getEnterPageAnimation() {
        return enterPageAnimation;
    }

    public int getLeavePageAnimation() {
        return leavePageAnimation;
    }

    public boolean hasAnimations() {
        // Both animations must be set; with only one non-zero this returns false.
        return enterPageAnimation != 0 && leavePageAnimation != 0;
    }
}
