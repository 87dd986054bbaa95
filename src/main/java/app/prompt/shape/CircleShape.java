package app.prompt.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptText;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

/**
 * Filled circle that grows out of the focal toward a computed center; maxRadius and tangent are
 * the full-size end state set by prepare.
 */
public class CircleShape extends PromptBackground {

    public PointF tangent;
    public PointF center;

    public Paint paint;

    public float maxRadius;
    public float radius;
    public int alpha;

    public CircleShape() {
        paint = new Paint();
        paint.setAntiAlias(true);

        center = new PointF();
        tangent = new PointF();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return PromptUtils.isPointInCircle(x, y, center, radius);
    }

    /**
     * The color's alpha is kept apart so update can fade relative to it, e.g. color alpha
     * 200 with alphaFactor 0.5 paints at 100.
     */
    @Override
    public void setColour(int col) {
        paint.setColor(col);
        alpha = Color.alpha(col);
        paint.setAlpha(alpha);
    }

    /**
     * Scale 0 gives radius 0 at the focal center and scale 1 gives maxRadius at tangent. Example:
     * focal center (100,100), tangent (200,300), scale 0.5 puts the center at (150,200).
     */
    @Override
    public void update(PromptOptions state, float scale, float alphaFactor) {
        RectF focalBounds = state.getPromptFocal().getBounds();
        float fcx = focalBounds.centerX(), fcy = focalBounds.centerY();
        radius = maxRadius * scale;
        paint.setAlpha((int) (alpha * alphaFactor));
        // move the center from the focal center towards the tangent point
        center.set(
                fcx + (tangent.x - fcx) * scale,
                fcy + (tangent.y - fcy) * scale
        );
    }

    @Override
    public void prepare(PromptOptions state, boolean fullBleed, Rect bounds) {
        PromptText target = state.getPromptText();
        RectF focalBounds = state.getPromptFocal().getBounds();
        PointF focalPoint = new PointF(focalBounds.centerX(), focalBounds.centerY());
        //
        float padding = state.getFocalPadding();
        RectF targetRect = target.getBounds();
        float margin = state.getTextPadding();
        //
        float radius; // final radius for shape

        // Here we treat the shape as a simple circle to calculate the radius
        RectF boundsRect = new RectF(bounds);
        // 88dp in pixels, so at density 2 the window bounds are inset 176 px on every side.
        float offset = 88 * state.getResourceFinder().getResources().getDisplayMetrics().density;

        boundsRect.inset(offset, offset);
        // Only one axis needs to fall strictly inside the inset bounds to take the three-point
        // path.
        if (focalPoint.x > boundsRect.left && focalPoint.x < boundsRect.right ||
                focalPoint.y > boundsRect.top && focalPoint.y < boundsRect.bottom) {
            // focal point x or y is within the calculable boundaries for the ripple effect.

            // The center is found as the circle through a point on the focal
            // and the two outer corners of the target on the same side.

            float startAngle = 180f;
            float sweepAngle = 90f;

            // This reduces to (0.5 + (focalX - left) / width) * 90: focal x at the target's left
            // edge gives 45, at its center 90.
            float edgeOffset = 100f / targetRect.width() * (targetRect.width() / 2f + (focalPoint.x - targetRect.left)) / 100f * sweepAngle;
            // Mirror the angle depending on whether the target sits above the focal.
            float angle = targetRect.top < focalBounds.top ? startAngle - edgeOffset : startAngle + edgeOffset;

            PointF initPoint = state.getPromptFocal().calculateAngleEdgePoint(angle, padding);
            float x = initPoint.x, y = initPoint.y;

            // Use the target edge facing away from the focal: its top when the target is above,
            // otherwise its bottom.
            float top = targetRect.top < focalBounds.top ? targetRect.top : targetRect.bottom;

            float targetLeftMargin = targetRect.left - margin;
            float targetRightMargin = targetRect.right + margin;

            // Widen to the focal's right edge plus padding when the focal reaches past the
            // target's right margin.
            float rightMargin =
                    focalBounds.right > targetRightMargin ?
                            focalBounds.right + padding :
                            targetRightMargin;

            double leftSquared = Math.pow(top, 2) + Math.pow(targetLeftMargin, 2);
            double pointTerm = (Math.pow(y, 2) + Math.pow(x, 2) - leftSquared) / 2.0;
            double rightTerm = (leftSquared - Math.pow(rightMargin, 2) - Math.pow(top, 2)) / 2.0;
            float dx1 = x - targetLeftMargin;
            float dy1 = top - top;
            float dx2 = targetLeftMargin - rightMargin;
            float dy2 = y - top;
            double inverseDeterminant = 1.0 / (dx1 * dy1 - dx2 * dy2);
            tangent.set((float) ((dy1 * pointTerm - dy2 * rightTerm) * inverseDeterminant),
                    (float) ((rightTerm * dx1 - pointTerm * dx2) * inverseDeterminant));

            // Distance from the computed center to the left corner at (targetLeftMargin, top).
            radius = (float) Math.sqrt(Math.pow(top - tangent.y, 2) + Math.pow(targetLeftMargin - tangent.x, 2));
        } else {
            // Threshold for ripple effect could not be met.
            // fallback to standard scaling on rect
            tangent.set(focalPoint.x, focalPoint.y);
            // standard scaling: scale up from focal's center to include target rect + margin as best as possible
            float contentHeight = focalBounds.height() / 2f + padding + targetRect.height();
            // Half-width reaches the farther target side from the focal center, so an off-center
            // focal still covers both sides.
            float contentWidth = margin + Math.max(Math.abs(targetRect.right - focalPoint.x), Math.abs(targetRect.left - focalPoint.x));
            // simple way to find radius for a circle that dimensions of rect can fit into
            radius = (float) Math.sqrt(Math.pow(contentHeight, 2) + Math.pow(contentWidth, 2));
        }
        // set max radius
        maxRadius = radius;
        // set current center
        center.set(tangent);
    }
}
