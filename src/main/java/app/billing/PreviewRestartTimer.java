/*
 * A countdown that does nothing on each tick. When it ends, it re-adds the service's overlay view
 * and, on API 26 and above, starts recording again on the service's stored surface texture with
 * the argument "1". Below API 26, only the overlay is re-added.
 */
package app.billing;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.CountDownTimer;

import com.pellelor.videographer.MyService;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewRestartTimer extends CountDownTimer {
    public final MyService service;

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // The overlay is re-added first, on every API level, before any recording starts.
        MyService.runAddOverlayView(this.service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyService myService = this.service;
            SurfaceTexture surfaceTexture = myService.surfaceTexture;
            if (surfaceTexture != null) {
                myService.startRecording(surfaceTexture, "1");
            } else {
                // If the service never set its surface texture, this throws
                // UninitializedPropertyAccessException instead of recording.
                Intrinsics.throwUninitializedPropertyAccessException("surfaceTexture");
                throw null;
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    public PreviewRestartTimer(MyService myService, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = myService;
    }
}
