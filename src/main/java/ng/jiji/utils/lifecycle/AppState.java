package ng.jiji.utils.lifecycle;

/**
 * Here you can find all application states
 */
public enum AppState
{
    /**
     * States are ordered from least to most active; see LifecycleManager for how each is entered.
     */
    INACTIVE,

    SERVICE,

    BACKGROUND,

    FOREGROUND
}
