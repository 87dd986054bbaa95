package app.billing;

import android.content.SharedPreferences;
import android.util.Log;

import com.pellelor.videographer.SettingsActivity;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment activity;

    /**
     * A missing "question" value counts as on. Turning it on schedules the question work; turning
     * it off passes the "QuestionWork" tag on.
     */
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (m.q.c.h.a(key, "question")) {
            if (sharedPreferences.getBoolean("question", true)) {
                Log.v("testSwitch2", "start");
                this.activity.scheduleQuestionWork();
            } else {
                Log.v("testSwitch2", "stop");
                m.q.c.h.d(k.e0.y.m_2.f(this.activity.context).a("QuestionWork"), "WorkManager.getInstance(…WorkByTag(\"QuestionWork\")");
            }
            Log.v("testSwitch", "change");
        }
        // A new time passes the "QuestionWork" tag on first, then schedules again, so the new time
        // applies.
        if (m.q.c.h.a(key, "questionTime")) {
            k.e0.y.m_2.f(this.activity.context).a("QuestionWork");
            this.activity.scheduleQuestionWork();
        }
    }

    public PrefChangeListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.activity = settingsFragment;
    }
}
