package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

/**
 * Fills the receiver with one item. That item is populated by ConfigInitializer before it is added
 * to b_4, so it is never added half-built.
 */
public final class ProjectButtonConfigurer extends m.q.c.i_2 implements m.q.b.l_2<l.f.a.a.c, m.k_2> {
    public final ListDaysProject project;
    public final Button button;

    public ProjectButtonConfigurer(ListDaysProject listDaysProject, Button button) {
        super(1);
        this.project = listDaysProject;
        this.button = button;
    }

    @Override // m.q.b.l_2
    public m.k_2 f(l.f.a.a.c value) {
        l.f.a.a.c receiver = value;
        m.q.c.h.e(receiver, "$receiver");
        receiver.a_4 = 17;
        ConfigInitializer init = new ConfigInitializer(this);
        m.q.c.h.f(init, "init");
        l.f.a.a.c.c_2 item = new l.f.a.a.c.c_2();
        init.f(item);
        receiver.b_4.add(item);
        return m.k_2.a;
    }
}
