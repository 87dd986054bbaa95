package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

/**
 * Applies the 00:00 slot. The button may be null and is then skipped, but the stored period, list
 * removal and toggle reset still run.
 */
public final class TimeMidnightAction extends m.q.c.i_2 implements m.q.b.a<m.k_2> {
    public final TimeSlotMidnightConfig owner;

    @Override // m.q.b.a
    public Object a() {
        Button button = this.owner.owner.owner.button;
        if (button != null) {
            button.setText("00:00");
        }
        this.owner.owner.owner.project.setNotifPeriod("00:00");
        k.e0.y.m_2.f(this.owner.owner.owner.project.getApplicationContext()).a(ListDaysProject.getProjectName(this.owner.owner.owner.project));
        this.owner.owner.owner.project.removeProjectFromList();
        this.owner.owner.owner.project.getNotifToggle().setChecked(false);
        return m.k_2.a;
    }

    public TimeMidnightAction(TimeSlotMidnightConfig timeSlotMidnightConfig) {
        super(0);
        this.owner = timeSlotMidnightConfig;
    }
}
