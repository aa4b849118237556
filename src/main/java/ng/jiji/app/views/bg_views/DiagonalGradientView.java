/*
 * A View that fills its bounds with a top-left to bottom-right linear gradient, clipped to a
 * rectangle with optional rounded corners. Attributes supply the two end colours, an optional
 * centre colour and the corner radius. onDraw caches the last width and height, and rebuilds the
 * path and shader only when they change.
 */
package ng.jiji.app.views.bg_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import ng.jiji.app.R;

public class DiagonalGradientView extends View {

    private int startColor;
    private int diagonalColor;
    private int endColor;
    private int cornerRadius;

    private Paint paint;
    private Path path = new Path();
    private RectF cornerRect = new RectF();

    private int savedWidth;
    private int savedHeight;

    /**
     * This constructor skips readAttrs, so all colours and the corner radius stay 0.
     */
    public DiagonalGradientView(Context context) {
        super(context);
        init(context);
    }

    public DiagonalGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs, 0, 0);
        init(context);
    }

    public DiagonalGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs, defStyleAttr, 0);
        init(context);
    }

    private void readAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.DiagonalGradientView,
                defStyleAttr,
                defStyleRes
        );
        startColor = typedArray.getColor(R.styleable.DiagonalGradientView_lt_color, 0xffffe74a);
        endColor = typedArray.getColor(R.styleable.DiagonalGradientView_rb_color, 0xffec7100);
        // A centre colour of 0 means no middle stop, and a two-colour gradient is used.
        diagonalColor = typedArray.getColor(R.styleable.DiagonalGradientView_center_color, 0x0);

        // The radius is converted to whole pixels. A value of 0 gives a plain rectangle.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.DiagonalGradientView_corner_radius, 0);

        typedArray.recycle();
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void initGradientPath() {
        // Rewind empties the path but keeps its storage for reuse on the next size change.
        path.rewind();
        if(cornerRadius == 0) {
            path.moveTo(0f, 0f);
            path.lineTo(0f, savedHeight);
            path.lineTo(savedWidth, savedHeight);
            path.lineTo(savedWidth, 0f);

        } else {
            path.rewind();

            // The outline is traced clockwise, starting just right of the top-left corner. Each
            // corner is a 90° arc inside a 2r by 2r square at that corner.
            path.moveTo(cornerRadius, 0f);
            path.lineTo(savedWidth - cornerRadius, 0f);


            // top right corner
            if(cornerRadius > 0) {
                // For example, width 300 and r = 20 give a corner square spanning x 260 to 300 and
                // y 0 to 40.
                cornerRect.left = savedWidth - 2 * cornerRadius;
                cornerRect.right = savedWidth;
                cornerRect.top = 0f;
                cornerRect.bottom = 2 * cornerRadius;
                // -90° is the top of the oval. With forceMoveTo false, the arc joins the preceding
                // straight edge.
                path.arcTo(cornerRect, -90f, 90f, false);
            }

            path.lineTo(savedWidth, savedHeight - cornerRadius);


            // bottom right corner
            if(cornerRadius > 0) {
                cornerRect.left = savedWidth - 2 * cornerRadius;
                cornerRect.right = savedWidth;
                cornerRect.top = savedHeight - 2 * cornerRadius;
                cornerRect.bottom = savedHeight;
                path.arcTo(cornerRect, 0f, 90f, false);
            }

            path.lineTo(cornerRadius, savedHeight);


            // bottom left corner
            if(cornerRadius > 0) {
                cornerRect.left = 0f;
                cornerRect.right = 2 * cornerRadius;
                cornerRect.top = savedHeight - 2 * cornerRadius;
                cornerRect.bottom = savedHeight;
                path.arcTo(cornerRect, 90f, 90f, false);
            }

            path.lineTo(0, cornerRadius);


            // top left corner
            if(cornerRadius > 0) {
                cornerRect.left = 0f;
                cornerRect.right = 2 * cornerRadius;
                cornerRect.top = 0f;
                cornerRect.bottom = 2 * cornerRadius;
                path.arcTo(cornerRect, 180f, 90f, false);
            }
        }
        // Joins the last arc back to the starting point.
        path.close();

        if(diagonalColor != 0) {
            // The stops at 0, 0.5 and 1 put the centre colour on the diagonal's midpoint. CLAMP
            // holds the end colours beyond the ends of the line.
            final Shader shader = new LinearGradient(
                    0, 0, savedWidth, savedHeight,
                    new int[] { startColor, diagonalColor, endColor },
                    new float[] { 0f, 0.5f, 1f },
                    Shader.TileMode.CLAMP
            );
            paint.setShader(shader);
        } else {
            final Shader shader = new LinearGradient(
                    0, 0, savedWidth, savedHeight,
                    startColor, endColor,
                    Shader.TileMode.CLAMP
            );
            paint.setShader(shader);
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth(), height = getHeight();

        // Both saved sizes start at 0, so the first draw of a view with any size builds the path
        // and shader. After that, they are rebuilt only when the size changes, not on every frame.
        if(savedWidth != width || savedHeight != height || path == null) {
            savedHeight = height;
            savedWidth = width;
            initGradientPath();
        }

        canvas.drawPath(path, paint);
    }
}
