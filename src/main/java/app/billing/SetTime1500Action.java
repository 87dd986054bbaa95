/*
 * Action for the 15:00 menu item. It puts 15:00 on the button, saves it as the notification
 * period, cancels the project's tagged WorkManager work, removes the project from the list and
 * turns the notification toggle off.
 */
package app.billing;

import android.widget.Button;

import com.pellelor.videographer.ListDaysProject;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTime1500Action extends Lambda<Unit> implements Function0<Unit> {
    public final SetTime1500Lambda owner;

    public SetTime1500Action(SetTime1500Lambda setTime1500Lambda) {
        super(0);
        this.owner = setTime1500Lambda;
    }

    @Override
    public Unit invoke() {
        Button button;
        // The button comes from the owner of the lambda's ConfigInitializer. If it is null, only
        // the label update is skipped.
        button = this.owner.owner.owner.button;
        if (button != null) {
            button.setText("15:00");
        }
        this.owner.owner.owner.project.setNotifPeriod("15:00");
        WorkManager.getInstance(this.owner.owner.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.owner.owner.owner.project));
        this.owner.owner.owner.project.removeProjectFromList();
        this.owner.owner.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }
}
