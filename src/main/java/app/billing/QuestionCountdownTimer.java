/*
 * The timer only drives the UI; QuestionActivity supplies the views and the camera service it
 * touches. CountDownTimer calls onTick every countDownInterval until millisInFuture has passed,
 * then calls onFinish once.
 */
package app.billing;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pellelor.videographer.QuestionActivity;
import com.pellelor.videographer.ServiceQuestionOnVideo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The answer's countdown: each tick counts the counter down on the timer label, and onFinish ends
 * the recording and starts ServiceQuestionOnVideo.
 */
public final class QuestionCountdownTimer extends CountDownTimer {
    public final QuestionActivity activity;
    /**
     * Shared with the creator through Ref.IntRef, so both see the same decremented value.
     */
    public final Ref.IntRef counter;

    public QuestionCountdownTimer(QuestionActivity activity, Ref.IntRef counter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label shows counter, not millisUntilFinished: a counter of 30 with a 1000 ms
        // interval shows 29, 28 and so on, one step per tick.
        counter.element = counter.element - 1;
        activity.timerTextView.setText(String.valueOf(counter.element));
    }

    @Override
    public void onFinish() {
        QuestionActivity questionActivity = this.activity;
        CameraService cameraService = questionActivity.cameraService;
        if (cameraService != null) {
            cameraService.stopRecording();
            questionActivity.setUpCamera();
            TextView textView = questionActivity.statusText;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
                ImageButton imageButton = questionActivity.stopButton;
                if (imageButton != null) {
                    imageButton.setVisibility(View.INVISIBLE);
                    Button button = questionActivity.thirdButton;
                    if (button != null) {
                        button.setText("Главная");
                        Button button2 = questionActivity.fourthButton;
                        if (button2 != null) {
                            button2.setText("Выход");
                            questionActivity.getLinearLayout().setVisibility(View.VISIBLE);
                            // The last prompt goes to ServiceQuestionOnVideo as the "questionText"
                            // extra. As a foreground service, it must call startForeground soon
                            // after it starts.
                            Intent intent = new Intent(questionActivity, ServiceQuestionOnVideo.class);
                            Log.v("testQuestion", "startService");
                            intent.putExtra("questionText", questionActivity.getLastPrompt());
                            questionActivity.startForegroundService(intent);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("button20");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("button19");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imageButtonStop");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textView24");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cameraService");
        throw null;
    }
}
