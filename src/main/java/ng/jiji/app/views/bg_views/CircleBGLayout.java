/*
 * A FrameLayout that paints a gradient-filled circle behind its children. Colours come from the
 * start_color and end_color attributes, with built-in defaults used when both are 0. onSizeChanged
 * rebuilds the gradient for the new size, and draw() paints the circle before the children.
 */
package ng.jiji.app.views.bg_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ng.jiji.app.R;

public class CircleBGLayout extends FrameLayout {

    private Paint paint;
    private int startColor = 0;
    private int endColor = 0;

    public CircleBGLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CircleBGLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleBGLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        if(attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBGLayout);
            startColor = typedArray.getColor(R.styleable.CircleBGLayout_start_color, 0);
            endColor = typedArray.getColor(R.styleable.CircleBGLayout_end_color, 0);
            typedArray.recycle();
        }
        // The defaults apply only when both colours are 0, whether unset or transparent. If only
        // one is set, the other stays 0.
        if(startColor == 0 && endColor == 0) {
            startColor = 0xff72b747;
            endColor = 0xff378705;
        }
        // ViewGroups skip their own drawing by default. Clearing that flag lets the draw()
        // override paint the circle.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is centred, with a radius of half the height. For example, a 200x100 view
        // gets a radius of 50 at (100, 50), so a view wider than it is tall leaves its sides
        // empty.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, paint);
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient runs from (w/3, 0) to (2w/3, h), mirrored beyond both ends. For example, w
        // = h = 300 gives (100, 0) to (200, 300).
        final Shader gradient = new LinearGradient(w / 3, 0, 2 * w / 3, h,
                new int[] {startColor, endColor},
                new float[] { 0f, 1f },
                Shader.TileMode.MIRROR);

        paint.setShader(gradient);
    }
}
