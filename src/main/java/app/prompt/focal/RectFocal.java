package app.prompt.focal;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import app.billing.AppUtils;

import ui.tutorial.prompt.view.parts.Focal;
import ui.tutorial.prompt.view.parts.PromptState;

/**
 * Rounded-rect focal around a view; paddedBounds is the full-size rect, focusBounds the animated
 * body, targetBounds the animated shadow.
 */
public class RectFocal extends Focal {

    public RectF paddedBounds;
    public float padding;

    public RectF focusBounds;
    public PointF center;

    public float cornerRadiusY;
    public float cornerRadiusX;

    public RectF targetBounds;

    public Path path;

    public Paint paint;
    public int colorAlpha;
    public int alpha;

    public RectFocal() {
        paint = new Paint();
        paint.setAntiAlias(true);

        focusBounds = new RectF();
        paddedBounds = new RectF();
        center = new PointF();
        targetBounds = new RectF();

        float scale = Resources.getSystem().getDisplayMetrics().density;
        cornerRadiusX = cornerRadiusY = 2 * scale;
        // 8dp of padding around the view, e.g. 16 px at density 2.
        padding = 8 * scale;
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit-testing uses the current animated rect, not paddedBounds.
        return focusBounds.contains(x, y);
    }

    @Override
    public void update(PromptState state, float scale, float alphaFactor) {
        AppUtils.moveCenter(center, paddedBounds, focusBounds, scale, true);
        path = new Path();
        path.addRoundRect(focusBounds, cornerRadiusX, cornerRadiusY, Path.Direction.CW);
    }

    @Override
    public void updateScale(float scale, float alphaFactor) {
        AppUtils.moveCenter(center, paddedBounds, targetBounds, scale, true);
        alpha = (int) (shadowAlpha * alphaFactor);
    }

    @Override
    public void updateFromView(PromptState state, View view, int[] offset) {
        int []viewPos = new int[2];
        view.getLocationInWindow(viewPos);
        // Window coordinates are shifted by offset into the host's coordinate space.
        float left = viewPos[0] - offset[0];
        float top = viewPos[1] - offset[1];
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Set bounds for focal with padding factored in
        paddedBounds.left = left - padding;
        paddedBounds.top = top - padding;
        paddedBounds.right = left + viewWidth + padding;
        paddedBounds.bottom = top + viewHeight + padding;
        // center of the view
        center.x = left + viewWidth / 2;
        center.y = top + viewHeight / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shadow) {
            int oldAlpha = paint.getAlpha();
            int oldCol = paint.getColor();
            if (oldCol == Color.TRANSPARENT) {
                paint.setColor(Color.WHITE);
            }
            paint.setAlpha(alpha);
            canvas.drawRoundRect(targetBounds, cornerRadiusX, cornerRadiusY, paint);
              // Color before alpha, since setColor also resets the alpha.
              paint.setColor(oldCol);
            paint.setAlpha(oldAlpha);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setColor(int col) {
        paint.setColor(col);
        colorAlpha = Color.alpha(col);
        paint.setAlpha(colorAlpha);
    }

    @Override
    public void setCenter(PromptState state, float x, float y) {
        throw new UnsupportedOperationException("RectanglePromptFocal size must be set using setSize(PointF)");
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public RectF getBounds() {
        return paddedBounds;
    }
}
