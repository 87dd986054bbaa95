package app.billing;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.pellelor.videographer.MainActivity;

import m.q.c.h;
import m.q.c.o;

/**
 * Each tick shows counter.e and then decrements it. For example, a counter at 5 shows 5, 4, 3 over
 * three ticks.
 */
public final class CountdownLabelTimer extends CountDownTimer {
    public final MainActivity activity;
    public final o counter;

    public CountdownLabelTimer(MainActivity mainActivity, o counter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
        this.counter = counter;
    }

    @Override
    public void onFinish() {
        TextView textView;
        textView = this.activity.extraText;
        if (textView != null) {
            // The final text means "no motion".
            textView.setText("Движения нет");
            return;
        }
        // When extraText is null, this path never returns normally.
        h.k("textView4");
        throw null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView;
        textView = this.activity.extraText;
        if (textView != null) {
            textView.setText(String.valueOf(this.counter.e));
            o counter = this.counter;
            counter.e = counter.e - 1;
            return;
        }
        h.k("textView4");
        throw null;
    }
}
