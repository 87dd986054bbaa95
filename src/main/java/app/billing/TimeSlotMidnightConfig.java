package app.billing;

public final class TimeSlotMidnightConfig extends m.q.c.i_2 implements m.q.b.l_2<l.f.a.a.c.b, m.k_2> {
    public final ConfigInitializer owner;

    @Override // m.q.b.l_2
    public Object f(Object obj) {
        l.f.a.a.c.b item = (l.f.a.a.c.b) obj;
        m.q.c.h.e(item, "$receiver");
        // Stores 00:00 in the item and attaches TimeMidnightAction. The two time strings must
        // match.
        item.d = "00:00";
        item.a(new TimeMidnightAction(this));
        return m.k_2.a;
    }

    public TimeSlotMidnightConfig(ConfigInitializer configInitializer) {
        super(1);
        this.owner = configInitializer;
    }
}
