/*
 * A timer whose ticks do nothing. When it finishes, it logs a message and sets the service's
 * movementDetected flag to false.
 */
package app.billing;

import android.os.CountDownTimer;
import android.util.Log;

import kotlin.jvm.internal.Ref;

import com.pellelor.videographer.MyService;

public final class SensorTimeout extends CountDownTimer {
    public final MyService service;

    @Override // android.os.CountDownTimer
    public void onFinish() {
        Log.v("sensor", "Движения нет");
        // If the timer is cancelled before it ends, this never runs, and the flag keeps its value.
        this.service.movementDetected = false;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    public SensorTimeout(MyService myService, Ref.IntRef ref, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = myService;
    }
}
