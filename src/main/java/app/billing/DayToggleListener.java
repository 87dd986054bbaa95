/*
 * Handles taps on a project's daily toggle. When the toggle is checked, it computes the delay
 * until the next occurrence of the project's notification hour and enqueues a unique 24-hour
 * periodic notification worker, named and tagged by project name. It then records the project in
 * the PowerPreference "list" array, replacing the first matching entry or appending, and adds the
 * name to the SharedPreferences name set if that set exists. When the toggle is unchecked, it
 * cancels work by tag and calls removeProjectFromList on the project object.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ToggleButton;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.pellelor.videographer.ListDaysProject;
import com.pellelor.videographer.WorkerNotifProject;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class DayToggleListener implements View.OnClickListener {
    public final ToggleButton toggle;
    public final ListDaysProject daysProject;

    @Override
    public final void onClick(View view) {
        // ToggleButton flips its checked state before click listeners run, so checked here means
        // the user just switched it on.
        if (this.toggle.isChecked()) {
            ListDaysProject daysProject = this.daysProject;
            long delay;

            // next occurrence of the chosen notification hour
            Calendar currentDate = Calendar.getInstance();
            // dueDate starts as the current moment; only the hour, minute and second are
            // overwritten below.
            Calendar dueDate = Calendar.getInstance();
            byte hour;
            // Only these exact labels set the hour. Any other notifPeriod keeps the current hour.
            switch (daysProject.notifPeriod) {
                case "00:00":
                    hour = 0;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "03:00":
                    hour = 3;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "06:00":
                    hour = 6;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "9:00":
                    hour = 9;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "12:00":
                    hour = 12;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "15:00":
                    hour = 15;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "18:00":
                    hour = 18;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
                case "21:00":
                    hour = 21;
                    dueDate.set(Calendar.HOUR_OF_DAY, hour);
                    break;
            }

            // Minutes and seconds are set to zero.
            dueDate.set(Calendar.MINUTE, 0);
            dueDate.set(Calendar.SECOND, 0);
            // Example at 14:30 with "12:00": due is 12:00:00 today, already past, so it moves to
            // tomorrow 12:00 and the delay is 21.5 hours. With "15:00" it stays today and the
            // delay is 30 minutes. An unmatched label at 14:30 gives 14:00 today, then 14:00
            // tomorrow.
            if (dueDate.before(currentDate)) {
                dueDate.add(Calendar.HOUR_OF_DAY, 24);
            }

            // Because a past due time was pushed a day ahead, the delay in milliseconds is not
            // negative.
            delay = dueDate.getTimeInMillis();
            delay -= currentDate.getTimeInMillis();
            Class<WorkerNotifProject> workerClass = WorkerNotifProject.class;
            TimeUnit unit = TimeUnit.HOURS;
            // daily periodic work, first run delayed until the due time
            PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, 24L, unit);
            String projectName = daysProject.projectName;

            TimeUnit delayUnit = TimeUnit.MILLISECONDS;
            // The tag is the project name, which lets the unchecked branch cancel this work by
            // tag.
            WorkRequest workRequest = builder.addTag(projectName).setInitialDelay(delay, delayUnit).build();
            PeriodicWorkRequest sendWorkRequest = (PeriodicWorkRequest) workRequest;
            WorkManager workManager = WorkManager.getInstance(daysProject.getApplicationContext());
            String uniqueName = daysProject.projectName;
            ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
            // With KEEP, if unique work under this name already exists it stays, and this request,
            // including its new initial delay, is discarded.
            workManager.enqueueUniquePeriodicWork(uniqueName, policy, sendWorkRequest);
            Context appContext = daysProject.getApplicationContext();
            // pref stays null without an application context, and later steps that use it are then
            // skipped.
            SharedPreferences pref = null;
            if (appContext != null) {
                pref = appContext.getSharedPreferences("listWorkersNotification", Context.MODE_PRIVATE);
            }

            // foundIndex is read only when found is true, so its starting 0 never selects an entry
            // by itself.
            Integer foundIndex = 0;
            daysProject.observeWorkStatus();

            final String NAMES_KEY = "list";

            // PowerPreference is initialised before its default file is read. A missing "list" key
            // yields an empty array, so projectList starts empty.
            PowerPreference.init(daysProject);
            ListDaysProject.ProjectEntry[] list = PowerPreference.getDefaultFile().getObject("list", ListDaysProject.ProjectEntry[].class, new ListDaysProject.ProjectEntry[0]);
            ArrayList projectList = new ArrayList<>();
            ArraysKt.toCollection(list, projectList);
            Iterator iterator = projectList.iterator();
            int index = 0;
            boolean found = false;

            // find the first stored entry for this project
            for (; iterator.hasNext(); ++index) {
                ListDaysProject.ProjectEntry entry = (ListDaysProject.ProjectEntry) iterator.next();
                if (Objects.equals(entry.projectName, daysProject.projectName) && !found) {
                    found = true;
                    foundIndex = index;
                }
            }

            String name;
            // Both branches build the entry from the current workId and notifPeriod with period
            // "day". A found entry is replaced at its position, so the list never gains a
            // duplicate for this name.
            if (found) {
                name = daysProject.projectName;
                String workId = daysProject.workId;
                String notifPeriod = daysProject.notifPeriod;
                String period = "day";
                ListDaysProject.ProjectEntry entry = new ListDaysProject.ProjectEntry(name, workId, notifPeriod, period);
                int pos = foundIndex.intValue();
                projectList.set(pos, entry);
            } else {
                name = daysProject.projectName;
                String workId = daysProject.workId;
                String notifPeriod = daysProject.notifPeriod;
                String period = "day";
                ListDaysProject.ProjectEntry entry = new ListDaysProject.ProjectEntry(name, workId, notifPeriod, period);
                projectList.add(entry);
            }

            String listKey = "list";
            // The whole list is written back under "list" in PowerPreference's default file. That
            // is a separate store from the "listWorkersNotification" preferences, which also use
            // the key "list".
            PowerPreference.getDefaultFile().setObject(listKey, projectList);
            Set<String> stringSet = null;
            if (pref != null) stringSet = pref.getStringSet(NAMES_KEY, null);
            // The name set is extended only when a set already exists under "list". With none,
            // nothing is written here.
            if (stringSet != null) {
                // The stored set is copied into a new list rather than edited in place. toSet
                // removes duplicates, so re-adding an existing name leaves the set unchanged.
                ArrayList names = new ArrayList<>(stringSet);
                names.add(daysProject.projectName);
                SharedPreferences.Editor editor = pref.edit();
                editor.putStringSet(NAMES_KEY, CollectionsKt.toSet(names));
                editor.apply();
            }
        } else {
            Context appContext = this.daysProject.getApplicationContext();
            String projectName = ListDaysProject.getProjectName(this.daysProject);
            // Cancels every work request tagged with the name given by getProjectName, including
            // the periodic work enqueued above.
            WorkManager.getInstance(appContext).cancelAllWorkByTag(projectName);
            this.daysProject.removeProjectFromList();

        }



    }

    public DayToggleListener(ListDaysProject project, ToggleButton button) {
        this.daysProject = project;
        this.toggle = button;
    }
}
