/*
 * One-shot timer for MainActivity. It does nothing on ticks and, when it expires, starts MyService
 * through the activity with a fixed start action string.
 */
package app.billing;

import android.os.CountDownTimer;

import com.pellelor.videographer.MainActivity;
import com.pellelor.videographer.MyService;

public final class RestartServiceTimer extends CountDownTimer {
    public final MainActivity activity;

    public RestartServiceTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish() {
        MainActivity mainActivity = this.activity;
        // The result of this call is discarded; the literal action string is passed on the next
        // line instead.
        MyService.getStartAction();
        MainActivity.startServiceWithAction(mainActivity, "com.example.cameraxtest2.action.START");
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
