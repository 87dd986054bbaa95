/*
 * Stand-in for crystalrangeseekbar's CrystalRangeSeekbar (not served by any registry here): a bar
 * from 0 to a maximum with two thumbs that pick a range, dragged by touch or set by the start
 * values and apply(). Only the members the app calls.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Custom layout attributes such as min_value, max_value, corner_radius and the bar and thumb
 * colors are ignored in this stub, unlike the library, which reads them from the layout. The attrs
 * reach only View, so the bar runs from 0 to 100 with fixed colors and both thumbs rest at the
 * ends until the setters and apply() set other values.
 */
public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float thumbRadius = 10 * getResources().getDisplayMetrics().density;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float gap;
    private float cornerRadius;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private boolean draggingMin;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** The least distance between the two thumbs while dragging. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public CrystalRangeSeekbar setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /** Puts the thumbs at the start values (within 0..max) and tells the listener. */
    public void apply() {
        selectedMin = Math.max(0f, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        changed();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        onRangeSeekbarChangeListener = listener;
    }

    private void changed() {
        invalidate();
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(selectedMin, selectedMax);
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        return left() + (maxValue > 0 ? value / maxValue : 0f) * (right() - left());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - left()) / Math.max(1f, right() - left())));
        float value = fraction * maxValue;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax)
                        || (selectedMin == selectedMax && value < selectedMin);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    selectedMin = Math.max(0f, Math.min(value, selectedMax - gap));
                } else {
                    selectedMax = Math.min(maxValue, Math.max(value, selectedMin + gap));
                }
                changed();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float half = thumbRadius / 3;
        paint.setColor(Color.LTGRAY);
        bar.set(left(), y - half, right(), y + half);
        canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        bar.set(xOf(selectedMin), y - half, xOf(selectedMax), y + half);
        canvas.drawRect(bar, paint);
        paint.setColor(Color.rgb(0x37, 0x47, 0x4F));
        canvas.drawCircle(xOf(selectedMin), y, thumbRadius, paint);
        canvas.drawCircle(xOf(selectedMax), y, thumbRadius, paint);
    }
}
