/*
 * Countdown tied to an onboarding page that ignores its ticks; when time runs out, it stops the
 * page's camera recording and moves the start pager to page index 4.
 */
package app.firstscreen;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.viewpager2.widget.ViewPager2;

import app.billing.CameraService;
import app.billing.ResourceIds;

public final class StartScreenTimer extends CountDownTimer {
    public final StartForeFragment host;

    @Override
    public void onFinish() {
        CameraService cameraService = this.host.cameraService;
        cameraService.stopRecording();
        // requireActivity throws if the fragment is detached by the time the timer ends.
        Activity activity = this.host.requireActivity();
        ((ViewPager2) activity.findViewById(ResourceIds.viewPagerStart)).setCurrentItem(4);
    }

    public StartScreenTimer(StartForeFragment startForeFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = startForeFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
