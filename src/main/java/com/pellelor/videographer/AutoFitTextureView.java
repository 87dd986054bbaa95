package com.pellelor.videographer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
public final class AutoFitTextureView extends TextureView {
    public int ratioWidth;
    public int ratioHeight;

    // Bits 2 and 4 of flags select the default values for attrs and defStyle.
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, (flags & 4) != 0 ? 0 : defStyle);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        // Flag 4 replaces defStyle with 0, while the attrs from the layout are kept.
        this(context,attrs,  0, 4);

        }

    /**
     * Fits the measured size to the ratioWidth:ratioHeight aspect ratio once both are set.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int ratioWidth = this.ratioWidth;
        if (ratioWidth != 0) {
            int ratioHeight = this.ratioHeight;
            if (ratioHeight != 0) {
                // Integer division truncates. A 16:9 ratio in a 1080x1920 spec gives 1080 < 3413,
                // so the height becomes 9*1080/16 = 607.
                if (width < (height * ratioWidth) / ratioHeight) {
                    setMeasuredDimension(width, (ratioHeight * width) / ratioWidth);
                    return;
                } else {
                    setMeasuredDimension((ratioWidth * height) / ratioHeight, height);
                    return;
                }
            }
        }
        // A zero in either ratio field keeps the spec sizes, which also avoids dividing by zero.
        setMeasuredDimension(width, height);
    }
}
