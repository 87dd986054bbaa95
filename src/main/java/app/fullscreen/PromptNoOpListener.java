package app.fullscreen;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Пустой обработчик событий подсказки
 */
public final class PromptNoOpListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    /**
     * Экземпляр класса
     */
    public static final PromptNoOpListener instance = new PromptNoOpListener();

    /**
     * Ничего не делает, только проверяет аргумент.
     * @param prompt Подсказка.
     */
    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        // The prompt state is ignored, so every state change ends in the same no-op.
        Intrinsics.checkNotNullParameter(prompt, "promt");
    }
}
