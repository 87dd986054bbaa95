package app.billing;

/**
 * Shared stateless instance. Its a callback receives both arguments and does nothing.
 */
public final class NoOpPromptCallback implements n.a.a.a.i_2.f {
        public static final NoOpPromptCallback instance = new NoOpPromptCallback();

        @Override
        public final void a(n.a.a.a.i_2 promt, int i) {
        }
    }
