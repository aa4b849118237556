/*
 * Callback interface that delivers the text chosen in an animated text carousel.
 */
package ng.jiji.app.views.pager.text;

public interface AnimatedTextCarouselListener {
    void onTextSelected(String text);
}
