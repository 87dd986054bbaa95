package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import k.e0.y.m_2;
import m.k_2;
import m.q.b.a;
import m.q.c.i_2;

/**
 * Picks 12:00. It shows the time on the button if present, stores the period, removes the project
 * and unchecks the toggle.
 */
public final class SetTime1200Action extends i_2 implements a<k_2> {
    public final SetTime1200Lambda this$0;

    public SetTime1200Action(SetTime1200Lambda setTime1200Lambda) {
        super(0);
        this.this$0 = setTime1200Lambda;
    }

    @Override
    public Object a() {
        Button button;
        button = this.this$0.this$0.this$0.timeButton;
        if (button != null) {
            button.setText("12:00");
        }
        this.this$0.this$0.this$0.this$0.setNotifPeriod("12:00");
        // The project name is read here, before removeProjectFromList runs.
        m_2.f(this.this$0.this$0.this$0.this$0.getApplicationContext()).a(ListDaysProject.getProjectName(this.this$0.this$0.this$0.this$0));
        this.this$0.this$0.this$0.this$0.removeProjectFromList();
        this.this$0.this$0.this$0.this$0.getNotifToggle().setChecked(false);
        return k_2.a;
    }
}
