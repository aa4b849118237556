/*
 * Draws a price history as a line through one dot per entry. The dots are spaced evenly across the
 * width and placed vertically between the lowest and highest value. setData copies the list and
 * requests a new layout and draw. onDraw finds the value range, then in one pass places each
 * point, drawing its dot, any discount and the end labels while building the line path, which it
 * strokes last.
 */
package ng.jiji.app.views.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.api.model.response.PriceHistoryResponse;

/**
 * Line chart of an advert's price over time: one point per price, the first and last marked with
 * their labels, and each discount written over its point.
 */
public class PriceHistoryChartView extends View {

    /**
     * The view's own copy of the data, replaced whole by setData.
     */
    private final List<PriceHistoryResponse.Price> prices = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float dp;

    public PriceHistoryChartView(Context context) {
        this(context, null);
    }

    public PriceHistoryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * dp);
        linePaint.setColor(ContextCompat.getColor(context, R.color.primary50));
        pointPaint.setColor(ContextCompat.getColor(context, R.color.primary50));
        labelPaint.setTextSize(12 * dp);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        discountPaint.setTextSize(12 * dp);
        discountPaint.setTextAlign(Paint.Align.CENTER);
        discountPaint.setColor(ContextCompat.getColor(context, R.color.error50));
    }

    public void setData(List<PriceHistoryResponse.Price> prices) {
        this.prices.clear();
        this.prices.addAll(prices);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent; height defaults to 160 dp unless the parent fixes or limits
        // it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (160 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (prices.isEmpty()) return;
        long low = Long.MAX_VALUE;
        long high = Long.MIN_VALUE;
        for (PriceHistoryResponse.Price price : prices) {
            low = Math.min(low, price.getValue());
            high = Math.max(high, price.getValue());
        }
        float textHeight = labelPaint.getTextSize();
        float left = getPaddingLeft() + 6 * dp;
        float right = getWidth() - getPaddingRight() - 6 * dp;
        // Room above for discounts and below for the labels.
        float top = getPaddingTop() + textHeight + 8 * dp;
        float bottom = getHeight() - getPaddingBottom() - textHeight - 8 * dp;
        int count = prices.size();
        path.reset();
        for (int i = 0; i < count; i++) {
            PriceHistoryResponse.Price price = prices.get(i);
            // A single point sits in the middle; otherwise, with left 10, right 110 and three
            // points, x is 10, 60 and 110.
            float x = count == 1 ? (left + right) / 2 : left + (right - left) * i / (count - 1);
            // Equal values, including a single point, sit at mid-height, which also avoids
            // dividing by zero. With low 100 and high 200, a value of 150 lands halfway, and
            // higher prices sit nearer the top.
            float y = high == low ? (top + bottom) / 2 : bottom - (bottom - top) * (price.getValue() - low) / (high - low);
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
            canvas.drawCircle(x, y, 4 * dp, pointPaint);
            Integer discount = price.getDiscount();
            // A discount of 0 or null shows nothing; any other value is written as minus its
            // absolute value, so 15 and -15 both read -15%.
            if (discount != null && discount != 0) {
                String text = "-" + Math.abs(discount) + "%";
                float half = discountPaint.measureText(text) / 2;
                // The centre x is clamped so the centred text stays inside the padding near either
                // edge, and the text sits 8 dp above the dot.
                canvas.drawText(text, Math.max(getPaddingLeft() + half, Math.min(x, getWidth() - getPaddingRight() - half)), y - 8 * dp, discountPaint);
            }
            if ((i == 0 || i == count - 1) && price.getLabel() != null) {
                // The first label grows rightward from the left edge and the last ends at the
                // right edge, so neither runs off the chart.
                labelPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(price.getLabel(), i == 0 ? left : right, bottom + textHeight + 6 * dp, labelPaint);
            }
        }
        // Stroking the path after the loop draws the line over the dots.
        canvas.drawPath(path, linePaint);
    }
}
