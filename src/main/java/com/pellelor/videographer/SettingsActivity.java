/*
 * Hosts the app's preference screen, and its fragment offers two actions: checking the
 * draw-over-apps permission and scheduling the daily question reminder. The activity puts
 * PreferencesFragment into its settings container. The fragment captures its context in
 * onCreatePreferences, which its later lifecycle methods and both actions read. It listens to the
 * default shared preferences only between onResume and onPause. scheduleQuestionWork turns the
 * "question" switch and the "questionTime" choice into WorkManager work that runs WorkerQuestion
 * once a day.
 */
package com.pellelor.videographer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.billing.PrefChangeListener;
import unnamed.SettingsOverlayListener;

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings_activity);
        FragmentManager fm = this.getSupportFragmentManager();
        if (fm == null) {
            throw null;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.settings, new PreferencesFragment());
        ft.commit();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow; when the theme provides no action bar the call is skipped.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    public static final class PreferencesFragment extends PreferenceFragmentCompat {
        public PreferencesFragment() {
            super();
        }
        public Activity activity;
        public Context context;
        /**
         * One instance is created per fragment and reused, so the same object is both registered
         * and unregistered; a fresh instance in onPause would not remove the registered one.
         */
        private final PrefChangeListener prefChangeListener = new PrefChangeListener(this);

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Stored because onResume, onPause and both actions read these fields;
            // onCreatePreferences runs during fragment creation, before onResume, so the context
            // is set by then.
            context = requireContext();
            activity = requireActivity();
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Paired with the unregister in onPause, so changes are delivered only while the
            // screen is in the foreground.
            PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(prefChangeListener);
        }

        @Override
        public void onPause() {
            super.onPause();
            PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(prefChangeListener);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        /** altModeCamera needs the draw-over-apps permission: without it, offers to grant it or turns the switch off. */
        public final void checkOverlayPermission() {
            // Nothing happens when the permission is already granted; the dialog cannot be
            // dismissed by Back or an outside tap, so the user must pick a button, giving
            // SettingsOverlayListener code 0 for the positive button or 1 for the negative one.
            if (!Settings.canDrawOverlays(context)) {
                new AlertDialog.Builder(context)
                        .setMessage("Для альтернативного режима камеры нужно разрешение на показ поверх других приложений")
                        .setPositiveButton("Разрешить", new SettingsOverlayListener(0, this))
                        .setNegativeButton("Отклонить", new SettingsOverlayListener(1, this))
                        .setCancelable(false)
                        .show();
            }
        }

        public final void scheduleQuestionWork() {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);

            // With the switch off nothing is enqueued, and any work already enqueued is left as it
            // is.
            if (sharedPreferences.getBoolean("question", true)) {
                String questionPreference = sharedPreferences.getString("questionTime", "Днем");
                Calendar now = Calendar.getInstance();
                Calendar dueDate = Calendar.getInstance();
                if (questionPreference != null) {
                    // A switch on the string's hashCode, with an equals check inside each case,
                    // picks the hour; a value that matches no case keeps the current hour.
                    switch (questionPreference.hashCode()) {
                        case -1120855059:
                            if (questionPreference.equals("Вечером")) {
                                dueDate.set(Calendar.HOUR_OF_DAY, 20);
                            }
                            break;
                        case 32178960:
                            if (questionPreference.equals("Днем")) {
                                dueDate.set(Calendar.HOUR_OF_DAY, 13);
                            }
                            break;
                        case 1011561247:
                            if (questionPreference.equals("Утром")) {
                                dueDate.set(Calendar.HOUR_OF_DAY, 9);
                            }
                            break;
                    }
                }

                // Example: at 15:30 with "Днем", the due time is 13:00 today, which is before now,
                // so it moves to 13:00 tomorrow and the initial delay is 21.5 hours.
                dueDate.set(Calendar.MINUTE, 00);
                dueDate.set(Calendar.SECOND, 00);
                if (dueDate.before(now)) {
                    dueDate.add(Calendar.HOUR_OF_DAY, 24);
                }
                long initialDelay = dueDate.getTimeInMillis() -
                        now.getTimeInMillis();
                // After the first delayed run, WorkerQuestion repeats every 24 hours under the tag
                // "QuestionWork".
                WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WorkerQuestion.class, 24, TimeUnit.HOURS);
                builder.addTag("QuestionWork");
                builder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS);
                WorkRequest request = builder.build();
                PeriodicWorkRequest periodicRequest = (PeriodicWorkRequest) request;
                // KEEP leaves an already enqueued "QuestionWork" untouched, so calling this again
                // with a new time does not reschedule existing work.
                WorkManagerImpl
                        .getInstance(this.context)
                        .enqueueUniquePeriodicWork("QuestionWork", ExistingPeriodicWorkPolicy.KEEP, periodicRequest);
            } else {
                Log.v("question", "Question - OFF");
            }
        }
    }
}
