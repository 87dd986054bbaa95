/*
 * One link in a Main4Activity tutorial. It is a MaterialTapTargetPrompt callback that, on the
 * right state change, builds the next prompt with the activity as its context and shows it at
 * once.
 */
package app.billing;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;

import kotlin.jvm.internal.Intrinsics;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

/**
 * Acts only when a prompt is dismissed or its focal pressed. It then points at the favorite action and hands
 * over to AfterCreateVideoPromptListener.
 */
public final class CreateVideoPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final Main4Activity activity;

    public CreateVideoPromptListener(Main4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        Intrinsics.checkNotNullParameter(prompt, "promt");
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            // The builder is held through its PromptOptions supertype, and every setter and show()
            // below is called on that reference.
            PromptOptions<?> options = new MaterialTapTargetPrompt.Builder(this.activity);
            options.setTarget(R.id.action_favorite);
            options.setPrimaryText("Создать видео");
            options.setSecondaryText("Здесь можно собрать много коротких видео в одно.");
            // Touches on the focal area go to the prompt rather than to the view underneath.
            options.setCaptureTouchEventOnFocal(true);
            // A single shared listener instance is reused rather than creating one per prompt.
            options.setPromptStateChangeListener(AfterCreateVideoPromptListener.INSTANCE);
            options.show();
        }
    }
}
