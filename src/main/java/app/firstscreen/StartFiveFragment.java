/*
 * Final onboarding page whose button hands the app over to normal use. The click starts the
 * service twice, once plainly and once with a start action, enqueues a periodic background worker
 * and opens the main activity. If the question setting is on, it also schedules a daily question
 * worker for the hour chosen in settings. It then records that onboarding is done and finishes the
 * host activity.
 */
package app.firstscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.MyService;
import com.pellelor.videographer.R;
import com.pellelor.videographer.WorkerClass;
import com.pellelor.videographer.WorkerQuestion;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class StartFiveFragment extends Fragment {
    public Button startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_five_fragment, container, false);
        this.startButton = view.findViewById(R.id.button16);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent serviceIntent = new Intent(StartFiveFragment.this.requireContext(), MyService.class);
                StartFiveFragment.this.requireContext().startService(serviceIntent);
                // The returned action string is not used; the next intent sets the action as a
                // literal.
                MyService.getStartAction();
                Intent startIntent = new Intent(StartFiveFragment.this.requireContext(), MyService.class);
                // This second start command carries the START action; the first one carries none.
                startIntent.setAction("com.example.cameraxtest2.action.START");
                StartFiveFragment.this.requireContext().startService(startIntent);
                Class workerClass = WorkerClass.class;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                // Fifteen minutes is WorkManager's minimum period; the first run also waits 15
                // minutes.
                WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, 15L, timeUnit).setInitialDelay(15L, TimeUnit.MINUTES);
                builder.addTag("MainWork");
                WorkRequest periodicRequest = builder.build();
                // REPLACE cancels any existing MainWork, so each tap restarts the schedule from
                // now.
                WorkManager.getInstance(StartFiveFragment.this.requireContext()).enqueueUniquePeriodicWork("MainWork", ExistingPeriodicWorkPolicy.REPLACE, (PeriodicWorkRequest) periodicRequest);
                Intent mainIntent = new Intent(StartFiveFragment.this.requireContext(), Main4Activity.class);
                StartFiveFragment.this.requireContext().startActivity(mainIntent);
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(StartFiveFragment.this.requireContext());
                // Question scheduling is on unless the setting was saved as false.
                if (settings.getBoolean("question", true)) {
                   String savedTime = settings.getString("questionTime", "Днем");

                    Calendar currentDate = Calendar.getInstance();
                    Calendar dueDate = Calendar.getInstance();
                    if (savedTime != null) {
                        // Each case pairs a hash with an equals check; on a hash match with
                        // unequal text, control falls into the next case's check. An unmatched
                        // value leaves the hour as it is now, and only minutes and seconds are
                        // cleared.
                        switch (savedTime.hashCode()) {
                            case 1011561247:
                                if (savedTime.equals("Утром")) {
                                    dueDate.set(Calendar.HOUR_OF_DAY, 9);
                                    break;
                                }
                            case 32178960:
                                if (savedTime.equals("Днем")) {
                                    dueDate.set(Calendar.HOUR_OF_DAY, 13);
                                    break;
                                }
                            case -1120855059:
                                if (savedTime.equals("Вечером")) {
                                    dueDate.set(Calendar.HOUR_OF_DAY, 20);
                                }
                                break;
                        }
                    }
                    // Milliseconds are not cleared, so the due time keeps a sub-second part.
                    dueDate.set(Calendar.MINUTE, 0);
                    dueDate.set(Calendar.SECOND, 0);
                    if (dueDate.before(currentDate)) {
                        // Example: at 15:30 with the default choice, 13:00 today has passed, so it
                        // moves to 13:00 tomorrow and diff is about 21.5 hours. At 08:10 with the
                        // 9:00 choice, diff is 50 minutes, 3,000,000 ms.
                        dueDate.add(Calendar.HOUR_OF_DAY, 24);
                    }

                    // The millisecond gap to dueDate is the initial delay for the daily question
                    // work.
                    long diff = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();
                    // The 24-hour period repeats the question daily near the clock time the
                    // initial delay aims for.
                    WorkRequest.Builder questionBuilder = new PeriodicWorkRequest.Builder(WorkerQuestion.class, 24L, TimeUnit.HOURS);
                    questionBuilder.addTag("QuestionWork");
                    WorkRequest questionRequest = questionBuilder.setInitialDelay(diff, TimeUnit.MILLISECONDS).build();
                    // KEEP leaves an already queued QuestionWork untouched, so this new delay
                    // applies only when none exists.
                    WorkManager.getInstance(StartFiveFragment.this.requireContext()).enqueueUniquePeriodicWork("QuestionWork", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) questionRequest);
                } else
                    Log.v("question", "Question - OFF");
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(StartFiveFragment.this.requireContext());
                // Stored as false once this button has run.
                preferences.edit().putBoolean("firstStartScreen", false).apply();
                // The onboarding is done: Back from the main screen must not come back to it.
                StartFiveFragment.this.requireActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
