package app.billing;

public final class TimeSlot03Config extends m.q.c.i_2 implements m.q.b.l_2<l.f.a.a.c.b, m.k_2> {
    public final ConfigInitializer owner;

    @Override // m.q.b.l_2
    public Object f(Object obj) {
        l.f.a.a.c.b item = (l.f.a.a.c.b) obj;
        m.q.c.h.e(item, "$receiver");
        // Stores 03:00 in the item and attaches Time03Action. The two time strings must match.
        item.d = "03:00";
        item.a(new Time03Action(this));
        return m.k_2.a;
    }

    public TimeSlot03Config(ConfigInitializer configInitializer) {
        super(1);
        this.owner = configInitializer;
    }
}
