package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import k.e0.y.m_2;
import m.k_2;
import m.q.b.a;
import m.q.c.i_2;

/**
 * Same steps as the 12:00 action, using "15:00": button text if present, stored period, project
 * removal, toggle unchecked.
 */
public final class SetTime1500Action extends i_2 implements a<k_2> {
    public final SetTime1500Lambda this$0;

    public SetTime1500Action(SetTime1500Lambda setTime1500Lambda) {
        super(0);
        this.this$0 = setTime1500Lambda;
    }

    @Override
    public Object a() {
        Button button;
        button = this.this$0.this$0.this$0.timeButton;
        if (button != null) {
            button.setText("15:00");
        }
        this.this$0.this$0.this$0.this$0.setNotifPeriod("15:00");
        // The project name is taken before removeProjectFromList runs.
        m_2.f(this.this$0.this$0.this$0.this$0.getApplicationContext()).a(ListDaysProject.getProjectName(this.this$0.this$0.this$0.this$0));
        this.this$0.this$0.this$0.this$0.removeProjectFromList();
        this.this$0.this$0.this$0.this$0.getNotifToggle().setChecked(false);
        return k_2.a;
    }
}
