package app.billing;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Shared stateless instance. Its onPromptStateChanged receives both arguments and does nothing.
 */
public final class NoOpPromptCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {
        public static final NoOpPromptCallback instance = new NoOpPromptCallback();

        @Override
        public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        }
    }
