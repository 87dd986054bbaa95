/*
 * Tutorial prompt callback for a DayVideoAdapter row. Once the prompt is dismissed or its focal
 * area is pressed, it hides the row holder's questionIcon view.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptStateChangeListener;

public final class HideThumbnailPrompt implements PromptStateChangeListener {
    public final DayVideoAdapter.VideoViewHolder viewHolder;

    public HideThumbnailPrompt(DayVideoAdapter.VideoViewHolder videoViewHolder) {
        this.viewHolder = videoViewHolder;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        Intrinsics.checkNotNullParameter(prompt, "promt");
        // Any other state change leaves the icon as it is.
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            ImageView imageView = this.viewHolder.questionIcon;
            // Throws with a message if the holder's icon reference is null.
            Intrinsics.checkNotNullExpressionValue(imageView, "viewHolder.textView20");
            // The icon is hidden but keeps its space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
