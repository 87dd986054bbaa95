/*
 * Action for the 18:00 menu item. It writes 18:00 on the button, stores it as the notification
 * period, cancels WorkManager work tagged with the project name, removes the project from the list
 * and unchecks the notification toggle.
 */
package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTime1800Action extends Lambda<Unit> implements Function0<Unit> {
    public final SetTime1800Lambda owner;

    public SetTime1800Action(SetTime1800Lambda setTime1800Lambda) {
        super(0);
        this.owner = setTime1800Lambda;
    }

    @Override
    public Unit invoke() {
        Button button;
        // The button is looked up through the lambda's ConfigInitializer owner. When it is null,
        // the period, work and toggle updates still happen.
        button = this.owner.owner.owner.button;
        if (button != null) {
            button.setText("18:00");
        }
        this.owner.owner.owner.project.setNotifPeriod("18:00");
        WorkManager.getInstance(this.owner.owner.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.owner.owner.owner.project));
        this.owner.owner.owner.project.removeProjectFromList();
        this.owner.owner.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }
}
