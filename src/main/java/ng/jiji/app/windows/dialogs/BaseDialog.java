/*
 * Base for dialogs without a window title. Both constructors request no title before any content
 * is set, and one also sets the given layout as content.
 */
package ng.jiji.app.windows.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

abstract class BaseDialog extends Dialog {

    BaseDialog(@NonNull Context context, int layoutRes) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }

    BaseDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

}
