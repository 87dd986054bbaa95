package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The 18:00 variant runs the same four steps as the other times, in the same order.
 */
public final class SetTime1800Action extends Lambda<Unit> implements Function0<Unit> {
    public final SetTime1800Lambda this$0;

    public SetTime1800Action(SetTime1800Lambda setTime1800Lambda) {
        super(0);
        this.this$0 = setTime1800Lambda;
    }

    @Override
    public Unit invoke() {
        Button button;
        button = this.this$0.this$0.owner.button;
        if (button != null) {
            button.setText("18:00");
        }
        this.this$0.this$0.owner.project.setNotifPeriod("18:00");
        // The project name lookup comes before removeProjectFromList.
        WorkManager.getInstance(this.this$0.this$0.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.this$0.this$0.owner.project));
        this.this$0.this$0.owner.project.removeProjectFromList();
        this.this$0.this$0.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }
}
