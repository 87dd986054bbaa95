/*
 * Checks, under Robolectric, that one run of WorkerClass succeeds and asks the platform to start
 * MyService. Each test builds the worker with the WorkManager testing builder and calls doWork
 * directly. It then reads the started-service intents back from the application shadow, in the
 * order they were queued.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class WorkerClassTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private void runWork() {
        // TestWorkerBuilder needs an executor for a Worker. Because doWork is called directly on
        // the test thread, the single-thread executor does not produce the result checked here.
        WorkerClass worker = TestWorkerBuilder.from(context, WorkerClass.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
    }

    @Test
    public void startsTheServiceWhenItIsNotRunningAndSendsStart() {
        runWork();
        // No running service is registered with the ActivityManager shadow, so two starts are
        // expected: a plain intent with no action, then one carrying the start action. Nothing
        // should follow them.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        assertNull(started.getAction());
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        assertEquals(MyService.getStartAction(), start.getAction());
        assertNull(shadowOf(context).getNextStartedService());
    }

    @Test
    public void onlySendsStartWhenTheServiceRuns() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, MyService.class);
        // Listing MyService as a running service in the ActivityManager shadow makes the worker
        // skip the plain start. Only the start-action intent is left in the queue.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        runWork();
        assertEquals(MyService.getStartAction(), shadowOf(context).getNextStartedService().getAction());
        assertNull(shadowOf(context).getNextStartedService());
    }
}
