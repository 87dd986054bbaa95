package app.billing;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.impl.WorkManagerImpl;

import com.pellelor.videographer.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsActivity.PreferencesFragment fragment;

    /**
     * A missing "question" value counts as on. Turning it on schedules the question work; turning
     * it off cancels the work tagged "QuestionWork".
     */
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Intrinsics.areEqual(key, "question")) {
            if (sharedPreferences.getBoolean("question", true)) {
                Log.v("testSwitch2", "start");
                this.fragment.scheduleQuestionWork();
            } else {
                Log.v("testSwitch2", "stop");
                Intrinsics.checkNotNullExpressionValue(WorkManagerImpl.getInstance(this.fragment.context).cancelAllWorkByTag("QuestionWork"), "WorkManager.getInstance(…WorkByTag(\"QuestionWork\")");
            }
            Log.v("testSwitch", "change");
        }
        // A new time cancels the "QuestionWork" work first, then schedules again, so the new time
        // applies.
        if (Intrinsics.areEqual(key, "questionTime")) {
            WorkManagerImpl.getInstance(this.fragment.context).cancelAllWorkByTag("QuestionWork");
            this.fragment.scheduleQuestionWork();
        }
        // The alternative camera mode needs the draw-over-apps permission.
        if (Intrinsics.areEqual(key, "altModeCamera") && sharedPreferences.getBoolean("altModeCamera", false)) {
            this.fragment.checkOverlayPermission();
        }
    }

    public PrefChangeListener(SettingsActivity.PreferencesFragment fragment) {
        this.fragment = fragment;
    }
}
