package app.billing;

public final class CallbackStub implements k.t.w.c.b {
    /**
     * The function argument is ignored, and the stub keeps no state.
     */
    public CallbackStub(m.q.b.a function) {
    }
}
