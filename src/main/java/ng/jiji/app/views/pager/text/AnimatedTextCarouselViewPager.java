/*
 * A ViewPager that lays out a number carousel. Side padding with clipping off lets neighbouring
 * labels show beside the centred one. setValues wires a new adapter and page transformer for a
 * min-to-max range and jumps to the given value. Tapping a label scrolls it to the centre.
 */
package ng.jiji.app.views.pager.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.OnValueChangedListener;

public class AnimatedTextCarouselViewPager extends ViewPager implements AnimatedTextCarouselAdapter.OnItemClickListener {

    public AnimatedTextCarouselViewPager(Context context) {
        super(context);

        updateComponentPadding();
    }

    public AnimatedTextCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        updateComponentPadding();
    }

    private void updateComponentPadding() {
        int padding = getResources().getDimensionPixelSize(R.dimen.animated_text_carousel_page_overlap);

        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        setClipToPadding(false);

        // This keeps up to 8 pages alive on each side, which covers the four pages on each side
        // that the transformer scales.
        setOffscreenPageLimit(8);

        requestLayout();
    }

    public void setValues(int min, int max, int value, OnValueChangedListener<Integer> listener) {
        AnimatedTextCarouselAdapter adapter = new AnimatedTextCarouselAdapter(min, max, this);
        setAdapter(adapter);
        setPageTransformer(true, new AnimatedTextCarouselPageTransformer(this, adapter, listener));

        // For example, min 10 and value 12 select position 2.
        setCurrentItem(adapter.positionForValue(value));
    }

    @Override
    public void onItemClicked(int position, int itemId) {
        setCurrentItem(position);
    }
}
