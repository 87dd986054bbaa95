package app.billing;

/**
 * Adds the eight time-slot entries to the receiver in this fixed order. Each entry holds this, so
 * it can reach owner.
 */
public final class ConfigInitializer extends m.q.c.i_2 implements m.q.b.l_2<l.f.a.a.c.c_2, m.k_2> {
    public final ProjectButtonConfigurer owner;

    public ConfigInitializer(ProjectButtonConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // m.q.b.l_2
    public m.k_2 f(l.f.a.a.c.c_2 value) {
        l.f.a.a.c.c_2 receiver = value;
        m.q.c.h.e(receiver, "$receiver");
        receiver.a(new SetTime0900Lambda(this));
        receiver.a(new SetTime1200Lambda(this));
        receiver.a(new SetTime1500Lambda(this));
        receiver.a(new SetTime1800Lambda(this));
        receiver.a(new TimeSlot21Config(this));
        receiver.a(new TimeSlotMidnightConfig(this));
        receiver.a(new TimeSlot03Config(this));
        receiver.a(new TimeSlot06Config(this));
        return m.k_2.a;
    }
}
