package ng.jiji.svg;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows one symbol of an SVG bundle, rendered at the view's size (its laid out size, or the
 * picture's own when not yet laid out).
 */
public class SVGImageView extends AppCompatImageView {

    private final SVGRenderer renderer = new SVGRenderer();

    private SVG svg;
    private String symbolId;

    public SVGImageView(Context context) {
        super(context);
        init();
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Pictures can't be drawn on a hardware canvas before API 23.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setSVGSymbol(SVG svg, String symbolId) {
        this.svg = svg;
        this.symbolId = symbolId;
        render(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (svg != null && (w != oldw || h != oldh)) {
            render(w, h);
        }
    }

    private void render(int width, int height) {
        if (svg == null) {
            setImageDrawable(null);
            return;
        }
        int size = getResources().getDisplayMetrics().densityDpi;
        int w = width > 0 ? width : size;
        int h = height > 0 ? height : size;
        Picture picture = renderer.renderSymbol(svg, w, h, symbolId);
        setImageDrawable(picture == null ? null : new PictureDrawable(picture));
    }
}
