/*
 * Chains a guided tour of tap-target prompts in Main4Activity: when the current prompt ends, this
 * listener builds and shows the next one. Its only state is the activity, which hosts the new
 * prompt and is passed on to the next listener.
 */
package app.billing;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public final class PromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final Main4Activity activity;

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        // Only a focal press or a dismissal chains the next prompt, which points at navigation_home and then hands
        // over to CreateVideoPromptListener. Every other state does nothing.
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            Main4Activity activity = this.activity;
            PromptOptions<?> options = new MaterialTapTargetPrompt.Builder(activity);
            options.setTarget(R.id.navigation_home);
            options.setPrimaryText("Главная");
            options.setSecondaryText("Здесь находится ваш видеодневник, \n все видео отсортированы по дням.");
            // Touch capture on the focal area keeps a tap on the highlighted item with the prompt
            // instead of passing it to the view underneath.
            options.setCaptureTouchEventOnFocal(true);
            options.setPromptStateChangeListener(new CreateVideoPromptListener(activity));
            options.show();
        }

    }

    public PromptListener(Main4Activity activity) {
        super();
        this.activity = activity;
    }


}
