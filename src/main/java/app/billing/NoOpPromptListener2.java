package app.billing;

/**
 * Stateless shared instance. Its a callback ignores both arguments.
 */
public final class NoOpPromptListener2 implements n.a.a.a.i_2.f {
        public static final NoOpPromptListener2 instance = new NoOpPromptListener2();

        @Override
        public final void a(n.a.a.a.i_2 promt, int i) {
        }
    }
