/*
 * Stand-in for crystalrangeseekbar's CrystalSeekbar (not served by any registry here): a bar from
 * a minimum to a maximum with one thumb, dragged by touch or set by the start value and apply().
 * Only the members the app calls.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

/**
 * Custom layout attributes such as min_value, max_value and the bar and thumb colors are ignored
 * in this stub, unlike the library, which reads them from the layout. The attrs reach only View,
 * so the bar spans 0 to 100 with fixed colors until the setters and apply() run.
 */
public class CrystalSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius = 10 * getResources().getDisplayMetrics().density;
    private OnSeekbarChangeListener onSeekbarChangeListener;
    private OnSeekbarFinalValueListener onSeekbarFinalValueListener;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float selected = 0f;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** Puts the thumb at the start value (within min..max) and tells the listener. */
    public void apply() {
        selected = Math.max(minValue, Math.min(minStartValue, maxValue));
        changed();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        onSeekbarChangeListener = listener;
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        onSeekbarFinalValueListener = listener;
    }

    private void changed() {
        invalidate();
        if (onSeekbarChangeListener != null) {
            onSeekbarChangeListener.valueChanged(selected);
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - left()) / Math.max(1f, right() - left())));
        selected = minValue + fraction * (maxValue - minValue);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        changed();
        if (action == MotionEvent.ACTION_UP && onSeekbarFinalValueListener != null) {
            onSeekbarFinalValueListener.finalValue(selected);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float half = thumbRadius / 3;
        float span = maxValue - minValue;
        float x = left() + (span > 0 ? (selected - minValue) / span : 0f) * (right() - left());
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left(), y - half, right(), y + half, paint);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawRect(left(), y - half, x, y + half, paint);
        paint.setColor(Color.rgb(0x37, 0x47, 0x4F));
        canvas.drawCircle(x, y, thumbRadius, paint);
    }
}
