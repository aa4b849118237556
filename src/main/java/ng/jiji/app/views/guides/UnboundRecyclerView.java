/*
 * Adds nothing of its own: both constructors pass straight to the class of the same simple name in
 * the feedback_appeal package, so it behaves exactly like that class.
 */
package ng.jiji.app.views.guides;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list that measures to its full content height, under the name the post-ad guide layouts use.
 */
public class UnboundRecyclerView extends ng.jiji.app.pages.opinions.feedback_appeal.UnboundRecyclerView {
    public UnboundRecyclerView(@NonNull Context context) {
        super(context);
    }

    public UnboundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
