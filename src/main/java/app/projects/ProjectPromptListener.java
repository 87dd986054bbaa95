package app.projects;

import m.q.c.h;

import n.a.a.a.i_2;

/**
 * Пустой обработчик событий подсказки
 */
public final class ProjectPromptListener implements i_2.f {
    /**
     * Экземпляр класса
     */
    public static final ProjectPromptListener instance = new ProjectPromptListener();

    /**
     * Ничего не делает, только проверяет аргумент.
     * @param promt Подсказка.
     */
    @Override
    public final void a(i_2 promt, int whichButton) {
        // whichButton is ignored, so every button of the prompt ends in the same no-op.
        h.e(promt, "promt");
    }
}
