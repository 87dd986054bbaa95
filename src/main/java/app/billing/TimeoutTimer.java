/*
 * Idle timeout for Main4Activity. Ticks are ignored, and on expiry the timer logs and sets the
 * activity's flags to mark the service idle and the timer as no longer running.
 */
package app.billing;

import android.os.CountDownTimer;
import android.util.Log;

import com.pellelor.videographer.Main4Activity;

public final class TimeoutTimer extends CountDownTimer {
    public final Main4Activity activity;

    public TimeoutTimer(Main4Activity main4Activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = main4Activity;
    }

    @Override
    public void onFinish() {
        Log.v("timeFab", "time out");
        this.activity.serviceIdle = true;
        this.activity.timerRunning = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
