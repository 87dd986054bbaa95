/*
 * Draws a rounded-rectangle focal around a target view and hit-tests touches against it. The
 * view-based prepare stores the view's center and a padded rectangle around the view. update
 * scales that rectangle about the center into focusBounds and rebuilds the path. updateRipple
 * scales it into targetBounds, and draw paints the ripple and then the path. The point-based
 * prepare always throws, so only the view overload can set this focal up.
 */
package app.prompt.focal;

import android.content.res.Resources;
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

public class RectFocal extends PromptFocal {

    /**
     * Holds the view rectangle grown by padding on each side; it is the unscaled size, and
     * getBounds returns it.
     */
    public RectF paddedBounds;
    public float padding;

    /**
     * Holds paddedBounds scaled by the last update; the path and the hit test both use it.
     */
    public RectF focusBounds;
    public PointF center;

    public float cornerRadiusY;
    public float cornerRadiusX;

    /**
     * Holds the ripple rectangle, which is paddedBounds scaled by the ripple scale.
     */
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

        // The system display density converts dp to pixels; at density 2.0 the corner radius is 4
        // px and the padding 16 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        cornerRadiusX = cornerRadiusY = 2 * scale;
        padding = 8 * scale;
    }

    @Override
    public boolean contains(float x, float y) {
        return focusBounds.contains(x, y);
    }

    @Override
    public void update(PromptOptions state, float scale, float alphaFactor) {
        paint.setAlpha((int) (colorAlpha * alphaFactor));
        // focusBounds is derived from paddedBounds, the center and the scale; the path is then
        // rebuilt from it.
        PromptUtils.scale(center, paddedBounds, focusBounds, scale, true);
        path = new Path();
        path.addRoundRect(focusBounds, cornerRadiusX, cornerRadiusY, Path.Direction.CW);
    }

    @Override
    public void updateRipple(float scale, float alphaFactor) {
        PromptUtils.scale(center, paddedBounds, targetBounds, scale, true);
        alpha = (int) (mBaseRippleAlpha * alphaFactor);
    }

    @Override
    public void prepare(PromptOptions state, View view, int[] offset) {
        int []viewPos = new int[2];
        view.getLocationInWindow(viewPos);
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
        if (mDrawRipple) {
            // Colour and alpha are saved so the ripple's settings do not leak into the focal path.
            // Colour is restored before alpha because setColor resets the alpha.
            int oldAlpha = paint.getAlpha();
            int oldCol = paint.getColor();
            if (oldCol == Color.TRANSPARENT) {
                paint.setColor(Color.WHITE);
            }
            paint.setAlpha(alpha);
            canvas.drawRoundRect(targetBounds, cornerRadiusX, cornerRadiusY, paint);
              paint.setColor(oldCol);
            paint.setAlpha(oldAlpha);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setColour(int col) {
        paint.setColor(col);
        colorAlpha = Color.alpha(col);
        paint.setAlpha(colorAlpha);
    }

    @Override
    public void prepare(PromptOptions state, float x, float y) {
        // This overload always throws, because a rectangle needs the size of a view.
        throw new UnsupportedOperationException("RectanglePromptFocal size must be set using setSize(PointF)");
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public RectF getBounds() {
        // Returns the unscaled padded rectangle, so anything positioned from it stays put while
        // the focal animates.
        return paddedBounds;
    }
}
