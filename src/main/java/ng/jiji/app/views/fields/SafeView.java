package ng.jiji.app.views.fields;

import java.lang.ref.WeakReference;

/**
 * A wrapper around View to be safely used in delayed tasks.
 * It allows weak referencing by the owner and null check.
 *
 * @param <T> - View or any other class that can be used in a similar manner.
 */
public class SafeView<T> extends WeakReference<T> {

    /**
     * Constructor for WeakReference.
     *
     * @param view View or any other class that can be used in a similar manner.
     */
    public SafeView(T view) {
        super(view);
    }

    /**
     * A handy way to deal with it, not to think about null references.
     *
     * @param task is a lambda-function you describe.
     */
    public void use(IViewTask<T> task) {
        // Read the referent once, so a clear between the check and the call cannot hand the task
        // null.
        T view = get();
        if (view != null) {
            // Exceptions from the task are printed and swallowed, so a failing delayed task never
            // reaches its caller.
            try {
                task.run(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A lambda interface to be used with SafeView.use(IViewTask) method.
     *
     * @param <T> - View or any other class that can be used in a similar manner.
     */
    public interface IViewTask<T> {

        /**
         * @param safeView - this object is not null. It's unwrapped from the WeakReference.
         */
        void run(T safeView);
    }
}
