/*
 * Provides one shared listener, INSTANCE, for callers that must pass a prompt state listener but
 * need no reaction to state changes.
 */
package app.billing;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class EmptyPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public static final EmptyPromptListener INSTANCE = new EmptyPromptListener();

    // Prompt state changes are ignored
    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
    }
}
