package ly.img.android.pesdk.utils;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.chunk.Transformation;

/**
 * A touch event whose pointer positions are mapped through a transformation, e.g. from view to
 * image coordinates.
 */
public class TransformedMotionEvent {

    @NonNull
    private final MotionEvent event;
    /**
     * The mapped positions as x,y pairs, one pair per pointer index.
     */
    @NonNull
    private final float[] points;

    public TransformedMotionEvent(@NonNull MotionEvent event, @NonNull Transformation transformation) {
        this.event = event;
        points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        transformation.mapPoints(points);
    }

    /**
     * @return the original event, in view coordinates.
     */
    @NonNull
    public MotionEvent getMotionEvent() {
        return event;
    }

    public float getX(int pointerIndex) {
        return points[pointerIndex * 2];
    }

    public float getY(int pointerIndex) {
        return points[pointerIndex * 2 + 1];
    }
}
