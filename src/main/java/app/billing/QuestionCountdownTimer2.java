package app.billing;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pellelor.videographer.QuestionActivity;
import com.pellelor.videographer.ServiceQuestionOnVideo;

/**
 * Only onFinish acts. Ticks are ignored, so countDownInterval has no visible effect.
 */
public final class QuestionCountdownTimer2 extends CountDownTimer {
    public final QuestionActivity activity;

    public QuestionCountdownTimer2(QuestionActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        QuestionActivity questionActivity = this.activity;
        // Recording is stopped and the camera reset before any view is checked. A missing view
        // then throws an exception, and the foreground service is not started.
        CameraService cameraService = questionActivity.cameraService;
        if (cameraService != null) {
            cameraService.stopRecording();
            questionActivity.setUpCamera();
            TextView textView = questionActivity.statusText;
            if (textView != null) {
                // 4 is View.INVISIBLE: the views keep their space in the layout. The 0 below is
                // View.VISIBLE.
                textView.setVisibility(4);
                ImageButton imageButton = questionActivity.stopButton;
                if (imageButton != null) {
                    imageButton.setVisibility(4);
                    Button button = questionActivity.thirdButton;
                    if (button != null) {
                        button.setText("Главная");
                        Button button2 = questionActivity.fourthButton;
                        if (button2 != null) {
                            button2.setText("Выход");
                            questionActivity.getLinearLayout().setVisibility(0);
                            Intent intent = new Intent(questionActivity, ServiceQuestionOnVideo.class);
                            Log.v("testQuestion", "startService");
                            intent.putExtra("questionText", questionActivity.lastPrompt);
                            // A service started this way must call startForeground soon after it
                            // starts, or the platform stops the app.
                            questionActivity.startForegroundService(intent);
                            return;
                        }
                        m.q.c.h.k("button20");
                        throw null;
                    }
                    m.q.c.h.k("button19");
                    throw null;
                }
                m.q.c.h.k("imageButtonStop");
                throw null;
            }
            m.q.c.h.k("textView24");
            throw null;
        }
        m.q.c.h.k("cameraService");
        throw null;
    }
}
