package app.billing;

import m.q.c.h;
import n.a.a.a.i_2;
import n.a.a.a.i_2.f;

/**
 * Last step of the prompt chain. It starts no further prompt.
 */
public final class NoOpPromptListener implements f {
    public static final NoOpPromptListener INSTANCE;

    static {
        INSTANCE = new NoOpPromptListener();
    }

    @Override
    public final void a(i_2 iPromt, int one) {
        h.e(iPromt, "promt");
    }
}
