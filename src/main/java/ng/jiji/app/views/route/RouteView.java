/*
 * Draws a horizontal row of labelled route points with a connecting line under them, and tracks
 * one selected point. setRoutePoints rebuilds the child views from a list. It uses compact
 * wrap-content layouts on non-tablets with four or more points, and full-width layouts between
 * half-weight spacers otherwise. onDraw then draws the line between the first and last point
 * centres. Selection lives in selectedIndex and shows through the activated state of each point's
 * dot and label. It changes through clicks, click(int) or animateCurrentIndex, and each click is
 * passed to the optional listener.
 */
package ng.jiji.app.views.route;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;

public class RouteView extends LinearLayout implements View.OnClickListener {

  public interface IRoutePointClickedListener {
    void onPointClicked(RoutePoint routePoint);
  }

  /**
   * Phones switch to the compact point layouts at this many points or more.
   */
  private static final int POINTS_TO_USE_COMPACT_LAYOUT = 4;

  /**
   * Holders in the same order as the point child views; onClick turns a clicked view back into its
   * position through this list.
   */
  private List<RoutePointViewHolder> points = new ArrayList<>();
  /**
   * Not range-checked when set, so the code checks bounds before it uses this to index points.
   */
  private int selectedIndex;
  /**
   * Fractional selection position read by onDraw: 1.5 means halfway between points 1 and 2.
   */
  private float selectedAnimatedIndex = 0;
  private boolean useCompactViews, isTablet;
  private IRoutePointClickedListener listener;
  private float yOffset;

  private Paint linePaint;
  private Paint dotPaint;

  private Animator selectedIndexAnimator;

  public RouteView(Context context) {
    super(context);
    init(context);
  }

  public RouteView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RouteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    setOrientation(HORIZONTAL);
    // ViewGroups skip onDraw by default; without this the route line would never be drawn.
    setWillNotDraw(false);

    // The int pixel size is halved before it becomes a float, so a 25px point gives 12; onDraw
    // puts the line this far above the bottom edge.
    yOffset = getResources().getDimensionPixelSize(R.dimen.route_point_size) / 2;
    linePaint = new Paint();
    linePaint.setColor(ContextCompat.getColor(context, R.color.neutral10));
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.route_path_width));
    linePaint.setStrokeCap(Paint.Cap.ROUND);

    dotPaint = new Paint();
    dotPaint.setColor(ContextCompat.getColor(context, R.color.chart_orange));
    dotPaint.setAntiAlias(true);
    dotPaint.setStyle(Paint.Style.STROKE);
    dotPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.route_path_width));
    dotPaint.setStrokeCap(Paint.Cap.ROUND);
    dotPaint.setAlpha(128);

    isTablet = getResources().getBoolean(R.bool.is_tablet);
    // Default until points exist; setRoutePoints recomputes it from the point count.
    useCompactViews = !isTablet;
  }

  public void setPointClickListener(@Nullable IRoutePointClickedListener listener) {
    this.listener = listener;
  }

  /**
   * Zero-width spacer with half a layout weight, added at both ends in full mode so the points sit
   * in from the edges.
   */
  private View createOffsetView() {
    final View view = new View(getContext());
    final LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.weight = 0.5f;
    view.setLayoutParams(params);
    return view;
  }

  /**
   * Taps the point at position, which goes through onClick and the listener; an invalid position
   * throws inside the try and is only printed.
   */
  public void click(int position) {
    try {
      points.get(position).itemView.performClick();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * selectedIndex is stored before binding so that point starts activated; areSelected picks the
   * marker colour and, together with compactness, one of four point layouts.
   */
  public void setRoutePoints(List<RoutePoint> points, boolean areSelected, int selectedIndex) {
    this.selectedIndex = selectedIndex;

    dotPaint.setColor(ContextCompat.getColor(
        getContext(),
        areSelected ? R.color.primary50 : R.color.chart_orange
    ));

    removeAllViews();
    final LayoutInflater inflater = LayoutInflater.from(getContext());

    // Example: 4 points on a phone gives compact; 3 on a phone, or any number on a tablet, gives
    // full width.
    useCompactViews = !isTablet && points.size() >= POINTS_TO_USE_COMPACT_LAYOUT;

    // compact layouts wrap their content, full layouts fill the parent width
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    if (useCompactViews) {
      // Layout params are reset only when the width really changes, which avoids a needless
      // relayout.
      if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
      }
    } else {
      if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      setLayoutParams(layoutParams);
      }
    }

    final int viewLayoutToUse = RoutePointViewHolder.LAYOUT(areSelected, useCompactViews);

    if (!useCompactViews) {
      addView(createOffsetView());
    }

    // Each point is inflated without attaching and then added explicitly, so children keep list
    // order between the spacers.
    this.points = Stream.of(points)
        .mapIndexed((index, point) -> {
          RoutePointViewHolder pointViewHolder = new RoutePointViewHolder(
              inflater.inflate(viewLayoutToUse, this, false)
          );
          pointViewHolder.bind(point, index == selectedIndex);
          pointViewHolder.itemView.setOnClickListener(this);
          addView(pointViewHolder.itemView);
          return pointViewHolder;
        })
        .toList();

    if (!useCompactViews) {
      addView(createOffsetView());
    }

    // The line's end points depend on the new point count, so a redraw is needed.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final float lineY = getHeight() - yOffset;
    final float viewWidth = getWidth();
    // Compact: width/(2n), e.g. 4 points on 800px gives 100, so the line runs 100..700; full:
    // width/(n+1), e.g. 3 points on 800px gives 200, so the line runs 200..600.
    final float offset = viewWidth / (useCompactViews ? points.size() * 2 : points.size() + 1);
    canvas.drawLine(offset, lineY, viewWidth - offset, lineY, linePaint);

    if (selectedIndexAnimator != null) {
      // Maps the fractional index onto the line: with 3 points on 800px in full mode, index 1.5
      // gives 200 + 400*1.5/3 = 400.
      float selectedIndexX = offset + ((viewWidth - offset * 2f) * selectedAnimatedIndex / points.size());

      float fraction = selectedAnimatedIndex - (int) selectedAnimatedIndex;
      // 0 at whole indices, 1 halfway between, so the marker grows from one to two stroke widths
      // per side and shrinks again.
      float triangleWave = 1 - Math.abs(1f - 2f * fraction);
      float size = dotPaint.getStrokeWidth() * (1f + triangleWave);

      canvas.drawLine(selectedIndexX - size, lineY, selectedIndexX + size, lineY, dotPaint);
    }

    // The line is drawn before the children, which the framework draws after onDraw, so the point
    // views cover it.
    super.onDraw(canvas);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
  }

  @Override
  public void onClick(View v) {
    // The holder put itself into the tag in its constructor.
    final RoutePointViewHolder viewHolder = (RoutePointViewHolder) v.getTag();
    final int index = points.indexOf(viewHolder);
    // Clicking the already-selected point changes no state but still notifies the listener.
    if (selectedIndex != index) {
      if (selectedIndex >= 0 && selectedIndex < points.size()) {
        points.get(selectedIndex).setSelected(false);
      }
      viewHolder.setSelected(true);
      selectedIndex = index;
    }
    if (listener != null) {
      listener.onPointClicked(viewHolder.getRoutePoint());
    }
  }

  private static class RoutePointViewHolder {

    /**
     * Picks one of four layouts: green or orange, compact or full.
     */
    private static int LAYOUT(boolean areSelected, boolean compactView) {
      return areSelected
          ? (compactView ? R.layout.view_route_point_green_compact : R.layout.view_route_point_green)
          : (compactView ? R.layout.view_route_point_orange_compact : R.layout.view_route_point_orange);
    }

    private final View itemView;
    private final TextView label;
    private final ImageView dot;
    private RoutePoint routePoint;

    RoutePointViewHolder(View itemView) {
      this.itemView = itemView;
      label = itemView.findViewById(R.id.label);
      dot = itemView.findViewById(R.id.dot);
      // Lets onClick get from a clicked view back to its holder.
      itemView.setTag(this);
    }

    void bind(RoutePoint routePoint, boolean isSelected) {
      this.routePoint = routePoint;
      label.setText(routePoint.getTitle());
      // Resource 0 clears the image, so unchecked points show no check mark.
      dot.setImageResource(routePoint.isChecked() ? R.drawable.ic_check_mark : 0);
      dot.setActivated(isSelected);
      label.setActivated(isSelected);
    }

    void setSelected(boolean isSelected) {
      dot.setActivated(isSelected);
      label.setActivated(isSelected);
    }

    RoutePoint getRoutePoint() {
      return routePoint;
    }
  }

  /**
   * Immutable point description; pointData is a caller payload this view never reads.
   */
  public static class RoutePoint {
    private final boolean checked;
    private final String title;
    private final Object pointData;

    public RoutePoint(String title, boolean checked, Object pointData) {
      this.checked = checked;
      this.title = title;
      this.pointData = pointData;
    }

    public String getTitle() {
      return title;
    }

    public Object getPointData() {
      return pointData;
    }

    public boolean isChecked() {
      return checked;
    }
  }

  /**
   * Stores the fractional position and invalidates so onDraw repaints the marker there.
   */
  public void setSelectedAnimatedIndex(float selectedAnimatedIndex) {
    this.selectedAnimatedIndex = selectedAnimatedIndex;
    invalidate();
  }

  /**
   * Moves the activated state at once, without animating, and stores position even when it is out
   * of range. The callback then runs synchronously, including when position was already selected.
   */
  public void animateCurrentIndex(final int position, @Nullable final Runnable callback) {
    if (selectedIndex != position) {
      if (selectedIndex >= 0 && selectedIndex < points.size()) {
        points.get(selectedIndex).setSelected(false);
      }
      if (position >= 0 && position < points.size()) {
        points.get(position).setSelected(true);
      }

      selectedIndex = position;
    }

    if (callback != null) {
      callback.run();
    }
  }

  private void startSelectedIndexAnimation(
      final int position,
      final int targetPosition,
      @Nullable Runnable onFinish) {
    if (selectedIndexAnimator != null) {
      try {
        selectedIndexAnimator.cancel();
        selectedIndexAnimator = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    selectedIndexAnimator = ObjectAnimator.ofFloat(this,
        "selectedAnimatedIndex",
        position, targetPosition
    );

    selectedIndexAnimator.setDuration(300);
    selectedIndexAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    selectedIndexAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        selectedIndexAnimator = null;
        points.get(targetPosition).setSelected(true);
        if (onFinish != null) {
          onFinish.run();
        }
      }
    });
    selectedIndexAnimator.start();
  }
}
