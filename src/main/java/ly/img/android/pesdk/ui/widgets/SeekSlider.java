package ly.img.android.pesdk.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A horizontal slider: a track and a thumb that the user drags.
 * <p>
 * The range shown ({@link #getMin()} to {@link #getMax()}) lies within the absolute range and can
 * be animated, as can the value ("min", "max" and "value" are animator properties). A dragged
 * value snaps to the steps of the absolute range, and to the snap value when it comes near it.
 * Only values the user sets are reported to the listener.
 */
public class SeekSlider extends View {

  /**
   * A dragged value this near the snap value, as part of the range shown, takes the snap value.
   */
  private static final float SNAP_RANGE = 0.05f;

  private static final int TRACK_COLOR = 0x66FFFFFF;
  private static final int ACTIVE_TRACK_COLOR = 0xFF3A78D6;
  private static final int THUMB_COLOR = Color.WHITE;

  private float absoluteMinValue = 0f;
  private float absoluteMaxValue = 1f;
  private float minValue = 0f;
  private float maxValue = 1f;
  private float value = 0f;
  private int steps = 100;
  @Nullable
  private Float snapValue = null;
  @Nullable
  private OnSeekBarChangeListener onSeekBarChangeListener;

  private final float thumbRadius;
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint activeTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public SeekSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    thumbRadius = 10 * density;
    trackPaint.setColor(TRACK_COLOR);
    trackPaint.setStrokeWidth(2 * density);
    trackPaint.setStrokeCap(Paint.Cap.ROUND);
    activeTrackPaint.setColor(ACTIVE_TRACK_COLOR);
    activeTrackPaint.setStrokeWidth(2 * density);
    activeTrackPaint.setStrokeCap(Paint.Cap.ROUND);
    thumbPaint.setColor(THUMB_COLOR);
  }

  public void setOnSeekBarChangeListener(@Nullable OnSeekBarChangeListener onSeekBarChangeListener) {
    this.onSeekBarChangeListener = onSeekBarChangeListener;
  }

  /**
   * Sets the absolute bounds, within which the range shown (min to max) lies; the steps divide
   * these bounds.
   */
  public void setAbsoluteMinMaxValue(float absoluteMinValue, float absoluteMaxValue) {
    this.absoluteMinValue = absoluteMinValue;
    this.absoluteMaxValue = absoluteMaxValue;
    invalidate();
  }

  /**
   * @param steps the number of steps the absolute range is divided into.
   */
  public void setSteps(int steps) {
    this.steps = steps;
  }

  /**
   * @param snapValue the value a dragged thumb snaps to near it, or null for none.
   */
  public void setSnapValue(@Nullable Float snapValue) {
    this.snapValue = snapValue;
  }

  public float getMin() {
    return minValue;
  }

  /**
   * Sets the start of the range shown, kept within the absolute range.
   */
  public void setMin(float min) {
    minValue = Math.max(min, absoluteMinValue);
    invalidate();
  }

  public float getMax() {
    return maxValue;
  }

  /**
   * Sets the end of the range shown, kept within the absolute range.
   */
  public void setMax(float max) {
    maxValue = Math.min(max, absoluteMaxValue);
    invalidate();
  }

  public float getValue() {
    return value;
  }

  /**
   * Moves the thumb to the value; the listener is not told.
   */
  public void setValue(float value) {
    this.value = value;
    invalidate();
  }

  private float getTrackStart() {
    return getPaddingLeft() + thumbRadius;
  }

  private float getTrackEnd() {
    return getWidth() - getPaddingRight() - thumbRadius;
  }

  private float getThumbX() {
    float range = maxValue - minValue;
    float relative = range != 0 ? (value - minValue) / range : 0;
    return getTrackStart() + Math.max(0, Math.min(1, relative)) * (getTrackEnd() - getTrackStart());
  }

  /**
   * @return the value under the x position: within the range shown, on a step, or the snap value.
   */
  private float valueAt(float x) {
    float relative = (x - getTrackStart()) / (getTrackEnd() - getTrackStart());
    float raw = minValue + Math.max(0, Math.min(1, relative)) * (maxValue - minValue);
    float stepSize = (absoluteMaxValue - absoluteMinValue) / steps;
    float stepped = absoluteMinValue + Math.round((raw - absoluteMinValue) / stepSize) * stepSize;
    stepped = Math.max(minValue, Math.min(maxValue, stepped));
    if (snapValue != null && Math.abs(stepped - snapValue) < SNAP_RANGE * (maxValue - minValue)) {
      return snapValue;
    }
    return stepped;
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    float thumbX = getThumbX();
    canvas.drawLine(getTrackStart(), centerY, getTrackEnd(), centerY, trackPaint);
    canvas.drawLine(getTrackStart(), centerY, thumbX, centerY, activeTrackPaint);
    canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
  }

  /**
   * A touch moves the thumb to the finger; lifting the finger tells the listener the thumb was
   * left.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        setValueByUser(valueAt(event.getX()));
        return true;
      case MotionEvent.ACTION_MOVE:
        setValueByUser(valueAt(event.getX()));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (onSeekBarChangeListener != null) {
          onSeekBarChangeListener.onOnSeekBarThumbLeaved(this, value);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void setValueByUser(float value) {
    if (value != this.value) {
      setValue(value);
      if (onSeekBarChangeListener != null) {
        onSeekBarChangeListener.onOnSeekBarValueChange(this, value);
      }
    }
  }

  /**
   * Told about the values the user sets.
   */
  public interface OnSeekBarChangeListener {
    /**
     * The user moved the thumb to the value.
     */
    void onOnSeekBarValueChange(SeekSlider seekSlider, float value);

    /**
     * The user let go of the thumb at the value.
     */
    void onOnSeekBarThumbLeaved(SeekSlider seekSlider, float value);
  }
}
