/*
 * Fills a rounded rectangle behind the prompt that grows out from the focal's center until it
 * encloses both the focal and the text. prepare reads the focal and text bounds from the options
 * and stores the focal center and the full-size targetBounds, widened by textPadding. update
 * scales targetBounds about that center into bounds and fades the paint. draw and contains read
 * bounds, so update must follow prepare before they give meaningful results.
 */
package app.prompt.shape;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

public class RectShape extends PromptBackground {

    /**
     * Holds the current animated rectangle, which is both drawn and hit-tested.
     */
    public RectF bounds;
    /**
     * Holds the full-size end state computed by prepare.
     */
    public RectF targetBounds;
    public float cornerRadiusX;
    public float cornerRadiusY;

    public PointF center;
    public Paint paint;

    public int alpha;

    public RectShape() {
        paint = new Paint();
        paint.setAntiAlias(true);

        bounds = new RectF();
        targetBounds = new RectF();
        center = new PointF();

        float scale = Resources.getSystem().getDisplayMetrics().density;
        cornerRadiusX = cornerRadiusY = 2 * scale;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadiusX, cornerRadiusY, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    @Override
    public void setColour(int col) {
        paint.setColor(col);
        alpha = Color.alpha(col);
        paint.setAlpha(alpha);
    }

    @Override
    public void update(PromptOptions state, float scale, float alphaFactor) {
        // The fade is relative to the colour's own alpha, which setColour stores.
        paint.setAlpha((int) (alpha * alphaFactor));
        PromptUtils.scale(center, targetBounds, bounds, scale, false);
    }

    @Override
    public void prepare(PromptOptions state, boolean fullBleed, Rect bounds) {
        RectF focalBounds = state.getPromptFocal().getBounds();
        // This local variable is the text's rectangle and hides the field of the same name, so the
        // field has to be reached through this.
        RectF targetBounds = state.getPromptText().getBounds();
        float margin = state.getTextPadding();
        // center
        float newCx = focalBounds.centerX(), newCy = focalBounds.centerY();
        this.center.x = newCx;
        this.center.y = newCy;
        // get best height based on if the target is above or below focal point
        float top = targetBounds.top < focalBounds.top ? targetBounds.top - margin : focalBounds.top - margin;
        float bottom = targetBounds.top < focalBounds.top ? focalBounds.bottom + margin : targetBounds.bottom + margin;
        // get best width based on min left side and max right side
        float left = Math.min(targetBounds.left - margin, focalBounds.left - margin);
        float right = Math.max(targetBounds.right + margin, focalBounds.right + margin);
        this.targetBounds.set(left, top, right, bottom);
    }
}
