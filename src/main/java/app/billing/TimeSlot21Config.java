package app.billing;

public final class TimeSlot21Config extends m.q.c.i_2 implements m.q.b.l_2<l.f.a.a.c.b, m.k_2> {
    public final ConfigInitializer owner;

    @Override // m.q.b.l_2
    public Object f(Object obj) {
        l.f.a.a.c.b item = (l.f.a.a.c.b) obj;
        m.q.c.h.e(item, "$receiver");
        // Stores 21:00 in the item and attaches Time21Action. The two time strings must match.
        item.d = "21:00";
        item.a(new Time21Action(this));
        return m.k_2.a;
    }

    public TimeSlot21Config(ConfigInitializer configInitializer) {
        super(1);
        this.owner = configInitializer;
    }
}
