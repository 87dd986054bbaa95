/*
 * Popup menu action for the 03:00 entry. It shows 03:00 on the button if there is one, and stores
 * 03:00 as the project's notification period. It then cancels all WorkManager work tagged with the
 * project's name, calls removeProjectFromList, and unchecks the notification toggle.
 */
package app.billing;

import android.widget.Button;

import androidx.work.WorkManager;

import com.pellelor.videographer.ListDaysProject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Time03Action extends Lambda<Unit> implements Function0<Unit> {
    public final TimeSlot03Config owner;

    @Override
    public Unit invoke() {
        Button button = this.owner.owner.owner.button;
        if (button != null) {
            button.setText("03:00");
        }
        this.owner.owner.owner.project.setNotifPeriod("03:00");
        WorkManager.getInstance(this.owner.owner.owner.project.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(this.owner.owner.owner.project));
        this.owner.owner.owner.project.removeProjectFromList();
        // The toggle is unchecked after the tagged work is cancelled, so it matches the cancelled
        // state.
        this.owner.owner.owner.project.getNotifToggle().setChecked(false);
        return Unit.INSTANCE;
    }

    public Time03Action(TimeSlot03Config timeSlot03Config) {
        super(0);
        this.owner = timeSlot03Config;
    }
}
