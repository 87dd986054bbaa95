package app.billing;

import android.widget.Button;

import androidx.work.WorkManager;

import com.pellelor.videographer.ListDaysProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the project's notification time to "9:00" and cancels the work tagged with the project
 * name. It then drops the project from the list and unchecks its toggle.
 */
public final class ResetScheduleAction extends Lambda<Unit> implements Function0<Unit> {
    public final SetTime0900Lambda owner;

    public ResetScheduleAction(SetTime0900Lambda setTime0900Lambda) {
        super(0);
        this.owner = setTime0900Lambda;
    }

    @Override
    public Unit invoke() {
        // The button may be absent; the stored period is reset either way.
        Button button = this.owner.owner.owner.button;
        if (button != null) {
            button.setText("9:00");
        }
        this.owner.owner.owner.project.setNotifPeriod("9:00");
        WorkManager.getInstance(this.owner.owner.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.owner.owner.owner.project));
        this.owner.owner.owner.project.removeProjectFromList();
        this.owner.owner.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }
}
