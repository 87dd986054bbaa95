package app.billing;

public final class EmptyPromptListener implements n.a.a.a.i_2.f {
    /**
     * Holds no state, so one shared instance serves every prompt.
     */
    public static final EmptyPromptListener INSTANCE = new EmptyPromptListener();

    // Prompt state changes are ignored
    @Override
    public final void a(n.a.a.a.i_2 promt, int state) {
    }
}
