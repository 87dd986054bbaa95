/*
 * Runs when the 12:00 menu item is chosen. It shows 12:00 on the button, stores it as the
 * notification period, cancels all WorkManager work tagged with the project's name, removes the
 * project from the list and unchecks the notification toggle.
 */
package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTime1200Action extends Lambda<Unit> implements Function0<Unit> {
    public final SetTime1200Lambda owner;

    public SetTime1200Action(SetTime1200Lambda setTime1200Lambda) {
        super(0);
        this.owner = setTime1200Lambda;
    }

    @Override
    public Unit invoke() {
        Button button;
        // Reached through the lambda's ConfigInitializer and its owner. A null button is skipped,
        // but the remaining steps still run.
        button = this.owner.owner.owner.button;
        if (button != null) {
            button.setText("12:00");
        }
        this.owner.owner.owner.project.setNotifPeriod("12:00");
        WorkManager.getInstance(this.owner.owner.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.owner.owner.owner.project));
        this.owner.owner.owner.project.removeProjectFromList();
        this.owner.owner.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }
}
