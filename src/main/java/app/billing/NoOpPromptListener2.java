/*
 * Tap-target prompt listener with an empty body, for callers that must pass a listener but react
 * to no state change.
 */
package app.billing;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Stateless shared instance. Its onPromptStateChanged ignores both arguments.
 */
public final class NoOpPromptListener2 implements MaterialTapTargetPrompt.PromptStateChangeListener {
        public static final NoOpPromptListener2 instance = new NoOpPromptListener2();

        @Override
        public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        }
    }
