package app.projects;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Пустой обработчик событий подсказки
 */
public final class ProjectPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    /**
     * Экземпляр класса
     */
    public static final ProjectPromptListener instance = new ProjectPromptListener();

    /**
     * Ничего не делает, только проверяет аргумент.
     * @param prompt Подсказка.
     */
    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int whichButton) {
        // whichButton is ignored, so every button of the prompt ends in the same no-op.
        Intrinsics.checkNotNullParameter(prompt, "promt");
    }
}
