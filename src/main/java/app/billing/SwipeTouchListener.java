/*
 * Turns raw touch events on a view into three callbacks for subclasses: single tap, swipe up and
 * swipe down. onTouch forwards each event to a GestureDetector built around the inner
 * SwipeGestureListener. The fling handler picks the axis with the larger movement and acts only
 * when both distance and speed pass their thresholds.
 */
package app.billing;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Created once per listener; its handler calls back into this listener's abstract methods.
     */
    public final GestureDetector detector;

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are 100. Distance is in pixels along the swipe axis, and velocity is in
         * pixels per second, as GestureDetector reports it.
         */
        public final int minDistance;
        public final int minVelocity;

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onDoubleTap(MotionEvent motionEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
            if (SwipeTouchListener.this != null) {
                return super.onDoubleTap(motionEvent);
            }
            throw null;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onDown(MotionEvent motionEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
            // Claiming every down event keeps the detector receiving the rest of the gesture;
            // returning false here would stop later fling and tap callbacks.
            return true;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e1, "e1");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e2, "e2");
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger axis decides the branch. For example, dx 150 and dy -300 go to the
                // vertical branch, and equal magnitudes also count as vertical.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Horizontal swipes trigger no action.
                    if (Math.abs(diffX) > this.minDistance && Math.abs(velocityX) > this.minVelocity) {
                        if (diffX > 0) {
                            if (SwipeTouchListener.this == null) {
                                throw null;
                            }
                        } else if (SwipeTouchListener.this == null) {
                            throw null;
                        }
                    }
                } else if (Math.abs(diffY) > this.minDistance && Math.abs(velocityY) > this.minVelocity) {
                    // For example, dy -300 with velocityY -800 passes both thresholds and, being
                    // negative, is a swipe up, since screen Y grows downward.
                    if (diffY < 0) {
                        SwipeTouchListener.this.onSwipeUp();
                    } else {
                        SwipeTouchListener.this.onSwipeDown();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns false even after a swipe was handled.
            return false;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public void onLongPress(MotionEvent motionEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
            if (SwipeTouchListener.this != null) {
                super.onLongPress(motionEvent);
            } else {
                throw null;
            }
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
            // Fires on tap-up without waiting to rule out a double tap, and before the default
            // handling.
            SwipeTouchListener.this.onSingleTap();
            return super.onSingleTapUp(motionEvent);
        }

        public SwipeGestureListener() {
            this.minDistance = 100;
            this.minVelocity = 100;
        }
    }

    public abstract void onSingleTap();

    public abstract void onSwipeDown();

    public abstract void onSwipeUp();

    public SwipeTouchListener(Context context) {
        this.detector = new GestureDetector(context, new SwipeGestureListener());
    }

    /**
     * Passes every event to the detector and returns its result, so the view consumes only what
     * the detector reports as handled.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return this.detector.onTouchEvent(motionEvent);
    }
}
