/*
 * Drives the carousel's zoom effect from page scroll events. On every scroll step it scales and
 * fades the labels within four pages of the scroll position, and reports to the listener the value
 * of any label near the centre. It registers itself on the pager in its constructor. Its
 * PageTransformer and scroll-state methods are empty, so only onPageScrolled and onPageSelected do
 * work.
 */
package ng.jiji.app.views.pager.text;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import ng.jiji.app.views.fields.OnValueChangedListener;

public class AnimatedTextCarouselPageTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    static final float MIN_SCALE = 0f;
    static final float MIN_POSITION = .3f;
    static final float MAX_POSITION = 4f;

    private OnValueChangedListener<Integer> listener;
    private AnimatedTextCarouselAdapter adapter;

    AnimatedTextCarouselPageTransformer(ViewPager viewPager, AnimatedTextCarouselAdapter adapter, OnValueChangedListener<Integer> listener) {
        this.listener = listener;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float positionScroll = position + positionOffset;

        // This visits pages from 4 below to 4 above the current position. setItemScaleFactor
        // ignores indices outside the adapter.
        for (int cursor = position - (int) MAX_POSITION; cursor <= position + (int) MAX_POSITION; ++cursor) {

            float distance = Math.abs(positionScroll - cursor);

            float factor;
            if (distance <= MIN_POSITION) {
                factor = 1f;

                // Any label within 0.3 pages of the scroll position counts as selected, so the
                // listener can be called on many scroll frames during one swipe.
                listener.onValueChanged(adapter.getItemId(cursor));
            } else if (distance >= MAX_POSITION) {
                factor = MIN_SCALE;
            } else {
                // Linear fall-off: at distance 2.15 the amplitude is 0.5 and the factor 0.5, reaching 0
                // at distance 4.
                float amplitude = (distance - MIN_POSITION) / (MAX_POSITION - MIN_POSITION);
                factor = 1f + (MIN_SCALE - 1f) * amplitude;
            }

            adapter.setItemScaleFactor(cursor, factor);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A zero-offset scroll pass snaps the labels to their settled sizes and already reports
        // the value at distance 0; the next line reports it again.
        onPageScrolled(position, 0, 0);
        listener.onValueChanged(adapter.getItemId(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(@NonNull View page, float position) {

    }
}
