package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Picks 12:00. It shows the time on the button if present, stores the period, removes the project
 * and unchecks the toggle.
 */
public final class SetTime1200Action extends Lambda<Unit> implements Function0<Unit> {
    public final SetTime1200Lambda this$0;

    public SetTime1200Action(SetTime1200Lambda setTime1200Lambda) {
        super(0);
        this.this$0 = setTime1200Lambda;
    }

    @Override
    public Unit invoke() {
        Button button;
        button = this.this$0.this$0.owner.button;
        if (button != null) {
            button.setText("12:00");
        }
        this.this$0.this$0.owner.project.setNotifPeriod("12:00");
        // The project name is read here, before removeProjectFromList runs.
        WorkManager.getInstance(this.this$0.this$0.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.this$0.this$0.owner.project));
        this.this$0.this$0.owner.project.removeProjectFromList();
        this.this$0.this$0.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }
}
