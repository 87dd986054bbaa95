package app.billing;

import l.f.a.a.c.b;
import m.k_2;
import m.q.b.l_2;
import m.q.c.h;
import m.q.c.i_2;

/**
 * Labels the builder "15:00" and attaches SetTime1500Action, bound to this lambda.
 */
public final class SetTime1500Lambda extends i_2 implements l_2<b, k_2> {
    public final ConfigInitializer this$0;

    @Override
    public Object f(Object obj) {
        b builder = (b) obj;
        h.e(builder, "$receiver");
        builder.d = "15:00";
        builder.a(new SetTime1500Action(this));
        return k_2.a;
    }

    public SetTime1500Lambda(ConfigInitializer configInitializer) {
        super(1);
        this.this$0 = configInitializer;
    }
}
