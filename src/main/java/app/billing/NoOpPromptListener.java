/*
 * Ends a prompt chain. A single shared listener checks that the prompt is not null and otherwise
 * ignores every state change.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class NoOpPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public static final NoOpPromptListener INSTANCE;

    static {
        INSTANCE = new NoOpPromptListener();
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        Intrinsics.checkNotNullParameter(prompt, "promt");
    }
}
