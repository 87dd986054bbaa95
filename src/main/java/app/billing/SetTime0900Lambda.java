package app.billing;

import l.f.a.a.c.b;
import m.k_2;
import m.q.b.l_2;
import m.q.c.h;
import m.q.c.i_2;

/**
 * Labels the builder "9:00". Unlike the other times, it attaches ResetScheduleAction rather than a
 * SetTime action.
 */
public final class SetTime0900Lambda extends i_2 implements l_2<b, k_2> {
    public final ConfigInitializer this$0;

    @Override
    public Object f(Object obj) {
        b builder = (b) obj;
        h.e(builder, "$receiver");
        builder.d = "9:00";
        builder.a(new ResetScheduleAction(this));
        return k_2.a;
    }

    public SetTime0900Lambda(ConfigInitializer configInitializer) {
        super(1);
        this.this$0 = configInitializer;
    }
}
