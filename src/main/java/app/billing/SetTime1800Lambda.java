package app.billing;

import l.f.a.a.c.b;
import m.k_2;
import m.q.b.l_2;
import m.q.c.h;
import m.q.c.i_2;

/**
 * Labels the builder "18:00" and attaches SetTime1800Action, bound to this lambda.
 */
public final class SetTime1800Lambda extends i_2 implements l_2<b, k_2> {
    public final ConfigInitializer this$0;

    @Override
    public Object f(Object obj) {
        b builder = (b) obj;
        h.e(builder, "$receiver");
        builder.d = "18:00";
        builder.a(new SetTime1800Action(this));
        return k_2.a;
    }

    public SetTime1800Lambda(ConfigInitializer configInitializer) {
        super(1);
        this.this$0 = configInitializer;
    }
}
