/*
 * Lets an implementing view adjust the margin layout parameters it is given.
 */
package ng.jiji.app.views.fields;

import android.view.ViewGroup;

public interface ICustomMarginView {

    void setupMargins(
            ViewGroup.MarginLayoutParams marginLayoutParams
    );
}
