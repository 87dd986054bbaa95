package app.billing;

import l.f.a.a.c.b;
import m.k_2;
import m.q.b.l_2;
import m.q.c.h;
import m.q.c.i_2;

/**
 * Labels the builder "12:00" and attaches SetTime1200Action, which reaches the activity through
 * this lambda.
 */
public final class SetTime1200Lambda extends i_2 implements l_2<b, k_2> {
    public final ConfigInitializer this$0;

    @Override
    public Object f(Object obj) {
        b builder = (b) obj;
        h.e(builder, "$receiver");
        builder.d = "12:00";
        builder.a(new SetTime1200Action(this));
        return k_2.a;
    }

    public SetTime1200Lambda(ConfigInitializer configInitializer) {
        super(1);
        this.this$0 = configInitializer;
    }
}
