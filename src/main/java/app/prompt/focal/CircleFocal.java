/*
 * Draws a circular focal highlight for a tap-target prompt and hit-tests touches against it.
 * prepare sets the center and the unscaled bounds from baseRadius. update then rebuilds the circle
 * path at the current scale and fade. draw paints an optional ripple and then that path, so
 * prepare and update must both run before draw.
 */
package app.prompt.focal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

public class CircleFocal extends PromptFocal {

    /**
     * Holds the circle at the current radius; update rebuilds it each time and it is null until
     * the first update, which draw and getPath depend on.
     */
    public Path path;
    public PointF center;
    public RectF bounds;

    public float radius;       // current radius
    /**
     * No method here assigns baseRadius, so it must be set before prepare; at zero the bounds
     * collapse to a single point.
     */
    public float baseRadius;   // given radius
    /**
     * This is the ripple circle's radius, kept separate from radius so the ripple and the focal
     * can animate at different scales.
     */
    public float scaledRadius;
    public Paint paint;
    /**
     * Holds the alpha of the last colour passed to setColour; update fades relative to it, so 255
     * with alphaFactor 0.4 paints at 102.
     */
    public int colorAlpha;
    public int alpha;

    public CircleFocal() {
        paint = new Paint();
        paint.setAntiAlias(true);

        center = new PointF();
        bounds = new RectF();
    }

    @Override
    public boolean contains(float x, float y) {
        // The test uses the animated radius rather than baseRadius, so a shrunken focal accepts
        // touches over a smaller area.
        return PromptUtils.isPointInCircle(x, y, center, radius);
    }

    @Override
    public void update(PromptOptions state, float scale, float alphaFactor) {
        paint.setAlpha((int) (colorAlpha * alphaFactor));
        // For example, baseRadius 40 with scale 1.5 gives radius 60.
        radius = baseRadius * scale;
        path = new Path();
        path.addCircle(center.x, center.y, radius, Path.Direction.CW);
    }

    @Override
    public void updateRipple(float scale, float alphaFactor) {
        scaledRadius = baseRadius * scale;
        // mBaseRippleAlpha is inherited from the base class, and the int cast truncates the
        // result.
        alpha = (int) (mBaseRippleAlpha * alphaFactor);
    }

    @Override
    public void prepare(PromptOptions state, View view, int[] offset) {
        int []viewPos = new int[2];
        view.getLocationInWindow(viewPos);
        // The window position minus offset gives coordinates relative to offset; a view at (300,
        // 500) with offset (0, 100) gives left 300, top 400.
        float left = viewPos[0] - offset[0];
        float top = viewPos[1] - offset[1];
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // center of the view
        float cx = left + viewWidth / 2;
        float cy = top + viewHeight / 2;
        // Both prepare overloads end in the same center and bounds logic; a 120-pixel-wide view at
        // left 300 gives a center x of 360.
        prepare(state, cx, cy);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawRipple) {
            // Colour and alpha are saved so the ripple's temporary paint settings do not leak into
            // the focal path. A transparent colour is swapped for white so the ripple stays
            // visible.
            int oldAlpha = paint.getAlpha();
            int oldCol = paint.getColor();
            if (oldCol == Color.TRANSPARENT) {
                paint.setColor(Color.WHITE);
            }
            paint.setAlpha(alpha);
            canvas.drawCircle(center.x, center.y, scaledRadius, paint);
              // Colour is restored before alpha because setColor also overwrites the paint's
              // alpha.
              paint.setColor(oldCol);
            paint.setAlpha(oldAlpha);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public PointF calculateAngleEdgePoint(float degrees, float padding) {
        // Returns the point at the given angle from the bounds center, at a distance of the bounds
        // width plus padding. Because y grows downward, 90 degrees with width 80 and padding 10
        // gives the point 90 below the center.
        float radius = bounds.width() + padding;
        float x = bounds.centerX() + radius * (float) Math.cos(Math.toRadians(degrees));
        float y = bounds.centerY() + radius * (float) Math.sin(Math.toRadians(degrees));
        return new PointF(x, y);
    }

    @Override
    public void setColour(int col) {
        paint.setColor(col);
        colorAlpha = Color.alpha(col);
        paint.setAlpha(colorAlpha);
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public void prepare(PromptOptions state, float x, float y) {
        center.x = x;
        center.y = y;
        // The bounds form a square of side 2 × baseRadius and ignore the animated radius; x 360
        // with baseRadius 40 gives left 320 and right 400.
        bounds.left = x - baseRadius;
        bounds.top = y - baseRadius;
        bounds.right = x + baseRadius;
        bounds.bottom = y + baseRadius;
    }
}
