package app.billing;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Ends Main4Activity's first-start hint chain after "Создать видео": it starts no further prompt.
 */
public final class AfterCreateVideoPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public static final AfterCreateVideoPromptListener INSTANCE = new AfterCreateVideoPromptListener();

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
    }
}
