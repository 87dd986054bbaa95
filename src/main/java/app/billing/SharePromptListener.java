/*
 * Final showing step of the ActivityViewVideo tutorial. After the prompt it listens to is
 * dismissed or its focal area is pressed, it highlights the share action and attaches
 * NoOpPromptListener.
 */
package app.billing;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import kotlin.jvm.internal.Intrinsics;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class SharePromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final ActivityViewVideo activity;

    public SharePromptListener(ActivityViewVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt promt, int state) {
        Intrinsics.checkNotNullParameter(promt, "promt");
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            MaterialTapTargetPrompt.Builder options = new MaterialTapTargetPrompt.Builder(this.activity);
            // The target is a menu action id rather than a button id.
            options.setTarget(R.id.action_share);
            options.setPrimaryText("Делитесь видео");
            options.setSecondaryText("Делитесь видео с друзьями в социальных сетях или мессенджерах.");
            options.setCaptureTouchEventOnFocal(true);
            // The shared no-op listener ignores every state, so closing this prompt shows nothing
            // further.
            options.setPromptStateChangeListener(NoOpPromptListener.INSTANCE);
            options.show();
        }
    }
}
