/*
 * Opens the ActivityViewVideo tutorial chain by showing a prompt on the like button. The next
 * step, AddToListPromptListener, is bound to the same activity.
 */
package app.billing;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import kotlin.jvm.internal.Intrinsics;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * First step of the chain Like, add to list, share, NoOp. Each step reacts only to a dismissal or a focal press.
 */
public final class LikePromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final ActivityViewVideo activity;

    public LikePromptListener(ActivityViewVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        Intrinsics.checkNotNullParameter(prompt, "promt");
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            // A new builder is made on each qualifying state change, and nothing is kept between
            // calls.
            MaterialTapTargetPrompt.Builder options = new MaterialTapTargetPrompt.Builder(this.activity);
            options.setTarget(R.id.imageButton10);
            options.setPrimaryText("Like");
            options.setSecondaryText("Добавить видео в избранное.");
            options.setCaptureTouchEventOnFocal(true);
            // Passing the same activity keeps every later step of the chain on this screen.
            options.setPromptStateChangeListener(new AddToListPromptListener(this.activity));
            options.show();
        }
    }
}
