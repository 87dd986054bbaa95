package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import k.e0.y.m_2;
import m.k_2;
import m.q.b.a;
import m.q.c.i_2;

/**
 * The 18:00 variant runs the same four steps as the other times, in the same order.
 */
public final class SetTime1800Action extends i_2 implements a<k_2> {
    public final SetTime1800Lambda this$0;

    public SetTime1800Action(SetTime1800Lambda setTime1800Lambda) {
        super(0);
        this.this$0 = setTime1800Lambda;
    }

    @Override
    public Object a() {
        Button button;
        button = this.this$0.this$0.this$0.timeButton;
        if (button != null) {
            button.setText("18:00");
        }
        this.this$0.this$0.this$0.this$0.setNotifPeriod("18:00");
        // The project name lookup comes before removeProjectFromList.
        m_2.f(this.this$0.this$0.this$0.this$0.getApplicationContext()).a(ListDaysProject.getProjectName(this.this$0.this$0.this$0.this$0));
        this.this$0.this$0.this$0.this$0.removeProjectFromList();
        this.this$0.this$0.this$0.this$0.getNotifToggle().setChecked(false);
        return k_2.a;
    }
}
