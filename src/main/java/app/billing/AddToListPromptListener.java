/*
 * Second step of the ActivityViewVideo tap-target tutorial. When the prompt it listens to is
 * dismissed or its focal area is pressed, it shows a prompt on the list button and sets
 * SharePromptListener as the next step.
 */
package app.billing;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import kotlin.jvm.internal.Intrinsics;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class AddToListPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final ActivityViewVideo activity;

    public AddToListPromptListener(ActivityViewVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        Intrinsics.checkNotNullParameter(prompt, "promt");
        // Other state changes are ignored, so the next prompt appears only on one of these two
        // transitions.
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            MaterialTapTargetPrompt.Builder options = new MaterialTapTargetPrompt.Builder(this.activity);
            options.setTarget(R.id.imageButton9);
            options.setPrimaryText("Создание видео");
            options.setSecondaryText("Добавьте в список к другим видео для создания фильма. \n Данный список хранятся на экране \"Создать видео\" ");
            options.setCaptureTouchEventOnFocal(true);
            options.setPromptStateChangeListener(new SharePromptListener(this.activity));
            options.show();
        }
    }
}
