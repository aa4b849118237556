/*
 * A FrameLayout bar that inflates a chosen layout, slides up by its own height to hide, and
 * forwards clicks from a set of child view ids to one listener. isVisible holds the shown state,
 * and show() switches click handling on those children whenever that state changes. Children are
 * looked up by id only when clicks are enabled. Views inflated later are wired only by a later
 * setOnClickListener, or by a show() call that changes the state.
 */
package ng.jiji.app.views.bars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.utils.collections.Sets;

@Deprecated
public class TopBar extends FrameLayout implements View.OnClickListener {

    private boolean isVisible = true;
    private Set<Integer> buttons;
    private View.OnClickListener listener;

    public TopBar(Context context) {
        super(context);
        init();
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setVisibility(View.VISIBLE);
        isVisible = true;
    }

    public void setOnClickListener(OnClickListener listener, Set<Integer> viewIds) {
        if(viewIds != null && !viewIds.isEmpty()) {
            // The caller's set is modified, with title and back added, and is then kept as it is;
            // later changes to that set affect which views are wired.
            viewIds.add(R.id.title);
            viewIds.add(R.id.back);
            buttons = viewIds;
        } else {
            // With no ids given, only the title and back views forward clicks.
            buttons = Sets.newHashSet(new Integer[]{R.id.title, R.id.back});
        }

        this.listener = listener;
        enableClicks(true);
    }

    private void enableClicks(boolean enable) {
        if(buttons != null) {
            for (final Integer id : buttons) {
                final View v = findViewById(id);
                if (v != null) {
                    v.setOnClickListener(enable ? this : null);
                    v.setClickable(enable);
                }
            }
        }
        // Disabling also makes the bar itself non-clickable; enabling does not restore that.
        if(!enable) {
            this.setClickable(false);
        }
    }


    public void setLayout(Context context, int layout) {
        removeAllViews();
        // A layout of 0 means no bar, so it is hidden without animation.
        if(layout == 0) {
            show(false, false);
        } else {
            inflate(context, layout, this);
            show(true, true);
        }
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void show(boolean show, boolean animated) {
        // When the requested state equals the current one, only the final position is re-applied,
        // with no animation and no change to clicks.
        if(show == isVisible) animated = false;
        else {
            isVisible = show;
            enableClicks(show);
        }

        if(animated) {
            setVisibility(View.VISIBLE);
            // Showing takes 300 ms and hiding 150 ms. A hide animated here leaves the bar VISIBLE,
            // moved up by its height; only the non-animated path sets GONE.
            ViewCompat.animate(this).translationY(show ? 0 : -getHeight())
                    .setDuration(show ? 300 : 150)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            if(show) {
                setVisibility(View.VISIBLE);
                setTranslationY(0);
            } else {
                // Moved fully above its own top edge before being set GONE, so a later animated
                // show slides in from there.
                setTranslationY(-getHeight());
                setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(CharSequence title) {
        final TextView tv = findViewById(R.id.title);
        if(tv != null)
            tv.setText(title);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) listener.onClick(v);
    }
}
