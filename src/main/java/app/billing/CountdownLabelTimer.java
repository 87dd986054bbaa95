/*
 * Drives a countdown label on MainActivity. Each tick writes the shared counter into the
 * activity's extraText view, and when the timer ends the view gets a fixed message.
 */
package app.billing;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.pellelor.videographer.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Each tick shows counter.element and then decrements it. For example, a counter at 5 shows 5, 4, 3 over
 * three ticks.
 */
public final class CountdownLabelTimer extends CountDownTimer {
    public final MainActivity activity;
    /**
     * The caller can read the decremented value through this same holder.
     */
    public final Ref.IntRef counter;

    public CountdownLabelTimer(MainActivity mainActivity, Ref.IntRef counter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
        this.counter = counter;
    }

    @Override
    public void onFinish() {
        TextView textView;
        textView = this.activity.extraText;
        // If extraText was never set, a Kotlin uninitialized-property exception is thrown instead
        // of writing the message.
        if (textView != null) {
            textView.setText("Движения нет");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textView4");
        throw null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView;
        textView = this.activity.extraText;
        if (textView != null) {
            // The value is written before it is decremented, so the first tick shows the starting
            // count.
            textView.setText(String.valueOf(this.counter.element));
            Ref.IntRef counter = this.counter;
            counter.element = counter.element - 1;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textView4");
        throw null;
    }
}
