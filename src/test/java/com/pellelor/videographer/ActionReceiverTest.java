/*
 * Drives ActionReceiver.onReceive directly under Robolectric, using intents whose "action" extra
 * picks a branch, then reads what the receiver did from the shadow application: activities and
 * services started or stopped, toasts shown and notifications still posted. The shadow queues each
 * started or stopped component, so every getNext call consumes one entry in order.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.billing.QuestionNotifier;

@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(context);
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * A new receiver is built for each call, always with the application context and an explicit
     * component, so only the extra changes between cases.
     */
    private void receive(String action) {
        new ActionReceiver().onReceive(context, new Intent(context, ActionReceiver.class).putExtra("action", action));
    }

    @Test
    public void reminderButtonsOpenTheQuestionScreenAndCloseTheReminder() {
        // Each pair maps a reminder button action to the "question" extra that the started
        // QuestionActivity must carry.
        String[][] cases = {{"question0", "Qchoice"}, {"question1", "Qquestion"}, {"question2", "Qmove"}};
        for (String[] c : cases) {
            // The reminder is posted again in every round, so the null check under id 5 proves
            // that this round's action removed it.
            QuestionNotifier notifier = new QuestionNotifier(context);
            notifier.createNotificationChannel();
            notifier.showQuestionNotification();
            receive(c[0]);
            Intent started = app.getNextStartedActivity();
            assertEquals(QuestionActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(c[1], started.getStringExtra("question"));
            // The receiver starts the screen from a non-activity context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertNull(shadowOf(manager).getNotification(5));
        }
        // Any other question action only shows a toast; the null afterwards also shows that the
        // loop left no extra start queued.
        receive("question3");
        assertEquals("не работает", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void cancelsStopTheirServices() {
        // Each cancel action stops exactly one service, read back in the order the actions were
        // sent.
        receive("action_unite");
        assertEquals(ServiceUnite.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        receive("action_question");
        assertEquals(ServiceQuestionOnVideo.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void videoOpensTheVideoTab() {
        receive("video");
        Intent started = app.getNextStartedActivity();
        assertEquals(Main4Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("video", started.getStringExtra("goToScreen"));
    }

    @Test
    public void serviceActionsReachMyService() {
        // This action queues two service starts: the first is read for its component, the second
        // for its action.
        receive("action1");
        Intent start = app.getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.example.cameraxtest2.action.START", app.getNextStartedService().getAction());
        // A screen-off broadcast without the extra takes a separate branch that sends a
        // screen-status action to a service.
        new ActionReceiver().onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("SCREEN_STATUS_FALSE", app.getNextStartedService().getAction());
        receive("test");
        assertEquals("broadcast", ShadowToast.getTextOfLatestToast());
    }
}
