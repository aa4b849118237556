/*
 * Runs tasks on a Handler's thread against a view that is held only weakly, so queued tasks don't
 * keep the view alive. Tasks whose view has been collected are dropped.
 */
package ng.jiji.app.views.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class SafeViewHandler<ViewType> {

  public interface IViewTask<Type> {
    void doOnView(Type viewType);
  }

  private final WeakReference<ViewType> viewRef;
  private final Handler handler;

  public SafeViewHandler(Handler handler, ViewType view) {
    this.viewRef = new WeakReference<>(view);
    this.handler = handler;
  }

  public void post(IViewTask<ViewType> task) {
    handler.post(() -> {
      ViewType thisView = viewRef.get();
      // Exceptions from the task are printed and never reach the handler's thread.
      if (thisView != null) {
        try {
          task.doOnView(thisView);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
