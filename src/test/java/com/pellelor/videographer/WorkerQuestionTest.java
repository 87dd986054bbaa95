/*
 * Checks the daily reminder that WorkerQuestion posts as notification id 5 when filesDir/Questions
 * holds no answer from today, and that it posts nothing once such an answer exists. The test
 * creates answer files named by epoch milliseconds and runs the worker through
 * TestListenableWorkerBuilder. It then inspects the posted notification through the
 * NotificationManager shadow, down to the extras saved in each PendingIntent.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WorkerQuestionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager shade = shadowOf(manager);

    private void runWorker() {
        ListenableWorker.Result result =
                ((WorkerQuestion) TestListenableWorkerBuilder.from(context, WorkerQuestion.class).build()).doWork();
        assertEquals(ListenableWorker.Result.success(), result);
    }

    private static String action(PendingIntent intent) {
        // Reads the "action" extra from the intent saved inside a PendingIntent shadow. The
        // content intent and each action button carry their own value, so this tells them apart.
        return shadowOf(intent).getSavedIntent().getStringExtra("action");
    }

    @Test
    public void remindsUnlessTodaysAnswerIsThere() throws Exception {
        File questions = new File(context.getFilesDir(), "Questions");
        questions.mkdirs();
        // The name is stamped two days back (2 × 86,400,000 ms), so it counts as an older answer.
        // Today still has none, and the reminder should appear.
        new File(questions, (System.currentTimeMillis() - 86_400_000L * 2) + ".mp4").createNewFile();
        // A project clip among the answers is skipped.
        new File(questions, "Project " + System.currentTimeMillis() + ".mp4").createNewFile();
        runWorker();
        Notification reminder = shade.getNotification(5);
        assertEquals("Вопрос дня", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("5", reminder.getChannelId());
        // Tapping the notification body sends question0, and its three buttons send question1 to
        // question3 in order, all to ActionReceiver.
        assertEquals("question0", action(reminder.contentIntent));
        assertEquals(3, reminder.actions.length);
        assertEquals("question1", action(reminder.actions[0].actionIntent));
        assertEquals("question2", action(reminder.actions[1].actionIntent));
        assertEquals("question3", action(reminder.actions[2].actionIntent));
        assertEquals(ActionReceiver.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing the posted notifications first means the later null check proves that the
        // second run posted nothing, rather than finding the first reminder again.
        manager.cancelAll();
        // A file stamped with the current time counts as today's answer.
        new File(questions, System.currentTimeMillis() + ".mp4").createNewFile();
        runWorker();
        assertNull(shade.getNotification(5));
    }
}
