/*
 * Pager adapter that shows one inflated text label per integer from min to max inclusive, with
 * page position equal to value minus min. It keeps the live label views in an array indexed by
 * position, so the page transformer can scale and fade them through setItemScaleFactor. Label taps
 * are reported back as both position and value. New labels start invisible at scale 0 until the
 * transformer sets their factor.
 */
package ng.jiji.app.views.pager.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import ng.jiji.app.R;

public class AnimatedTextCarouselAdapter extends PagerAdapter implements View.OnClickListener {

    interface OnItemClickListener {
        void onItemClicked(int position, int itemId);
    }

    private final OnItemClickListener listener;

    private TextView[] textViews;

    private int min;
    private int max;

    AnimatedTextCarouselAdapter(int min, int max, OnItemClickListener listener) {
        this.listener = listener;

        this.min = min;
        this.max = max;
        // There is one slot per value. For example, min 1 and max 5 give 5 slots, with positions 0
        // to 4 mapping to values 1 to 5.
        textViews = new TextView[max - min + 1];
    }

    @Override
    public int getCount() {
        return max - min + 1;
    }

    int positionForValue(int value) {
        return value - min;
    }

    int getItemId(int position) {
        return position + min;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        TextView view = (TextView) inflater.inflate(R.layout.item_carousel, container, false);

        container.addView(view);

        view.setScaleY(0);
        view.setScaleX(0);
        view.setAlpha(0);
        // The tag holds the value, which onClick turns back into a position by subtracting min.
        view.setTag(position + min);
        view.setOnClickListener(this);
        view.setText(String.valueOf(position + min));

        textViews[position] = view;

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot stops setItemScaleFactor from touching a view that has left the pager.
        textViews[position] = null;
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int itemId = (int) v.getTag();
            listener.onItemClicked(itemId - min, itemId);
        }
    }

    void setItemScaleFactor(int position, float factor) {
        // The transformer passes cursor positions that can fall outside the range or on pages not
        // instantiated yet; those are skipped.
        if (position >= 0 && position < textViews.length && textViews[position] != null) {
            TextView textView = textViews[position];

            textView.setScaleY(factor);
            textView.setScaleX(factor);
            textView.setAlpha(factor);

            // The label is activated only at full size, with a small tolerance for float error, so
            // only a centred label gets its activated state.
            textView.setActivated(factor >= 1.f - .001f);
        }
    }
}
