package app.billing;

import android.widget.Button;

import androidx.work.impl.WorkManagerImpl;

import com.pellelor.videographer.ListDaysProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the project's notification time to "9:00" and passes the project name to the work
 * manager's a. It then drops the project from the list and unchecks its toggle.
 */
public final class ResetScheduleAction extends Lambda implements Function0<Unit> {
    public final SetTime0900Lambda parent;

    public ResetScheduleAction(SetTime0900Lambda setTime0900Lambda) {
        super(0);
        this.parent = setTime0900Lambda;
    }

    @Override
    public Unit invoke() {
        // The button may be absent; the stored period is reset either way.
        Button button = this.parent.owner.host.button;
        if (button != null) {
            button.setText("9:00");
        }
        this.parent.owner.host.project.setNotifPeriod("9:00");
        Unit unit = Unit.INSTANCE;
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this.parent.owner.host.project.getApplicationContext());
        workManager.a(ListDaysProject.getProjectName(this.parent.owner.host.project));
        this.parent.owner.host.project.removeProjectFromList();
        this.parent.owner.host.project.getNotifToggle().setChecked(false);
        return unit;
    }
}
