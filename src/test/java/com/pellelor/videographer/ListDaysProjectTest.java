/*
 * Tests ListDaysProject, the screen for the clips of one project, whose files are named "Project
 * <millis>.mp4" under files/Project/<name>. Each test starts a WorkManager test instance with a
 * synchronous executor, and closes its database afterwards. The tests cover: listing with
 * thumbnails, opening the viewer, deleting a selection, the add button, and the finish dialog that
 * either unites the clips or deletes the project. They also cover the daily reminder, a periodic
 * work request with a ProjectEntry saved in PowerPreference under "list", and the worker's
 * notification. settle polls while advancing the main looper, because thumbnails, LiveData and
 * coroutines finish asynchronously.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.preference.PowerPreference;
import com.preference.provider.PreferenceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ListDaysProjectTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void workManager() {
        // SynchronousExecutor runs WorkManager's internal operations inline, so the effects of
        // enqueue and cancel can be queried on the next line.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The app's preference calls go through this provider, so it is registered under the app's
        // authority.
        Robolectric.setupContentProvider(PreferenceProvider.class, "com.pellelor.videographer.preference");
    }

    @After
    public void closeDatabase() {
        // Closing the test work database lets the next test's initializeTestWorkManager start
        // empty.
        WorkManagerTestInitHelper.closeWorkDatabase();
    }

    private File clip(long ms) throws Exception {
        // All clips go into the project "Trip", the name open() passes as "getNameProject".
        return ActivityViewVideoTest.video(new File(context.getFilesDir(), "Project/Trip/Project " + ms + ".mp4"));
    }

    /** Lets background work (thumbnails, LiveData, coroutines) land on the main looper. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each sleeping 10 ms and then advancing the main looper by 20 ms. The
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private ListDaysProject open() {
        // The folder is created even when no clip exists, so the add and reminder tests open an
        // existing, empty project.
        new File(context.getFilesDir(), "Project/Trip").mkdirs();
        Intent intent = new Intent(context, ListDaysProject.class).putExtra("getNameProject", "Trip");
        ListDaysProject activity = Robolectric.buildActivity(ListDaysProject.class, intent).setup().get();
        // Runs the work posted during activity setup before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Dialog buttons hand their click to the main looper. */
    private static void press(AlertDialog dialog, int which) {
        // A dialog button hands its click to the main looper, which is then drained so the
        // listener has run.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int bell(ListDaysProject activity) {
        // The bell is the second menu item; the resource its icon was created from tells bell_off
        // from bell_on2.
        return shadowOf(activity.menu.getItem(1).getIcon()).getCreatedFromResId();
    }

    @Test
    public void listsClipsOpensViewerAndDeletesSelection() throws Exception {
        File a = clip(1700000000000L), b = clip(1700000005000L), c = clip(1700000010000L);
        // Only a gets a frame, registered at 500000 µs; c has neither a frame nor an error.
        ShadowMediaMetadataRetriever.addFrame(a.getPath(), 500000L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // b cannot be opened by the retriever: its card stays without a thumbnail.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(b.getPath()), new IllegalArgumentException("unreadable"));
        // Runs AsyncTask work on the calling thread, so thumbnail loading needs no background
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context.getSharedPreferences("saveLike", 0).edit()
                .putStringSet("saveLike1", new HashSet<>(Arrays.asList(a.getPath(), c.getPath()))).apply();
        ListDaysProject activity = open();
        RecyclerView list = activity.findViewById(R.id.listView3);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(1700000000000L),
                ((TextView) first.itemView.findViewById(R.id.textView)).getText().toString());
        ImageView thumbnail = first.itemView.findViewById(R.id.imageView);
        settle(() -> thumbnail.getDrawable() != null);
        ImageView unreadable = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView);
        // An unreadable clip still gets a BitmapDrawable, but with a null bitmap.
        assertNull(((BitmapDrawable) unreadable.getDrawable()).getBitmap());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityViewVideo.class.getName(), viewer.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), viewer.getStringExtra("1"));
        // "fromProject" marks the caller in the viewer intent, as "fromList" does in ListDays.
        assertEquals("fromProject", viewer.getStringExtra("2"));

        // Long-press starts the selection, a tap adds to it; delete removes files and saved paths.
        first.itemView.performLongClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The action mode is read from the AppCompat delegate's private mActionMode field, and
        // delete is then triggered through its menu.
        ActionMode mode = ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        assertFalse(c.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting a and c also removes their paths from the like set, leaving it empty rather
        // than absent.
        assertTrue(context.getSharedPreferences("saveLike", 0).getStringSet("saveLike1", null).isEmpty());

        // Deleting the last clip empties the project, which closes.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ActionMode mode2 = ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
        mode2.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertFalse(b.exists());
        // The looper is not idled here, yet the toast and the finish are already visible.
        assertEquals("Project deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addOpensProjectCameraForThisProject() {
        ListDaysProject activity = open();
        // Add and the bell show on the toolbar, not in the overflow.
        assertTrue(((MenuItemImpl) activity.menu.findItem(R.id.action_add2)).isActionButton());
        assertTrue(((MenuItemImpl) activity.menu.findItem(R.id.action_notification)).isActionButton());
        shadowOf(activity).clickMenuItem(R.id.action_add2);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectCamera.class.getName(), camera.getComponent().getClassName());
        assertEquals("Trip", camera.getStringExtra("getNameProject"));
    }

    @Test
    public void finishUnitesTwoOrMoreClipsOrDeletesTheProject() throws Exception {
        File a = clip(1700000000000L);
        ListDaysProject activity = open();
        // action_settings opens the finish dialog. With only one clip, the positive button shows a
        // toast and starts no service.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Записей должно быть больше одного", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());

        File b = clip(1700000005000L);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals("Завершить проект?", ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent unite = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceUnite.class.getName(), unite.getComponent().getClassName());
        List<String> clips = unite.getStringArrayListExtra("UniteVideoFromProject");
        // Compared as sets, since the order of the clips handed to ServiceUnite is not checked.
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), new HashSet<>(clips));

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // Neutral opens the confirmation dialog; its positive button deletes the whole project
        // folder.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE); // "Вы уверены?" -> Удалить
        assertFalse(new File(context.getFilesDir(), "Project/Trip").exists());
        assertEquals("Project deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheFinishedProjectEndsItsReminder() throws Exception {
        clip(1700000000000L);
        // An existing set of reminded project names gains this one.
        SharedPreferences names = context.getSharedPreferences("listWorkersNotification", Context.MODE_PRIVATE);
        names.edit().putStringSet("list", new HashSet<>(Arrays.asList("Other"))).commit();
        ListDaysProject activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        AlertDialog reminder = latestDialog();
        pickHour(reminder.findViewById(R.id.button7), "15:00");
        ((ToggleButton) reminder.findViewById(R.id.toggleButton3)).performClick();
        // Negative is the reminder dialog's OK button; the reminder was already saved when the
        // toggle was switched on.
        press(reminder, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, saved().length);
        assertEquals(new HashSet<>(Arrays.asList("Other", "Trip")), names.getStringSet("list", null));

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE); // "Вы уверены?" -> Удалить
        // Deleting the project cancels the work tagged with its name and drops its saved
        // ProjectEntry.
        List<WorkInfo> works = WorkManager.getInstance(context).getWorkInfosByTag("Trip").get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.CANCELLED, works.get(0).getState());
        assertEquals(0, saved().length);
    }

    /**
     * Taps the hour button, checks that the popup offers 8 hours, and delivers the title matching
     * the label to the popup's listener. Labels are used exactly as the menu shows them, such as
     * "9:00" and "15:00".
     */
    private static void pickHour(Button hour, String label) {
        hour.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(8, popup.getMenu().size());
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(label)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        assertEquals(label, hour.getText().toString());
    }

    private static ListDaysProject.ProjectEntry[] saved() {
        // Reads the ProjectEntry array saved under "list" in PowerPreference's default file, or
        // null if nothing is stored.
        return PowerPreference.getDefaultFile().getObject("list", ListDaysProject.ProjectEntry[].class, null);
    }

    @Test
    public void reminderIsScheduledDailyAtTheChosenHourAndCancelled() throws Exception {
        ListDaysProject activity = open();
        // A project with no reminder shows bell_off once its state has loaded.
        settle(() -> bell(activity) == R.drawable.bell_off);
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        AlertDialog dialog = latestDialog();
        Button hour = dialog.findViewById(R.id.button7);
        ToggleButton toggle = dialog.findViewById(R.id.toggleButton3);
        pickHour(hour, "15:00");
        toggle.performClick();

        WorkManager workManager = WorkManager.getInstance(context);
        // The unique work is named after the project, and the same name is also added as a tag.
        List<WorkInfo> works = workManager.getWorkInfosForUniqueWork("Trip").get();
        assertEquals(1, works.size());
        WorkInfo work = works.get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertTrue(work.getTags().contains("Trip"));
        assertEquals(24 * 3600_000L, work.getPeriodicityInfo().getRepeatIntervalMillis());
        Calendar due = Calendar.getInstance();
        // Now plus the initial delay must fall at 15:00. For example, at 10:20 a delay of 4 h 40
        // min lands there.
        due.setTimeInMillis(System.currentTimeMillis() + work.getInitialDelayMillis());
        assertEquals(15, due.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, due.get(Calendar.MINUTE));
        ListDaysProject.ProjectEntry entry = saved()[0];
        // A ProjectEntry holds the project name, the work id, the hour label and "day", and equals
        // compares all four.
        assertEquals(new ListDaysProject.ProjectEntry("Trip", work.getId().toString(), "15:00", "day"), entry);

        press(dialog, DialogInterface.BUTTON_NEGATIVE); // OK
        settle(() -> bell(activity) == R.drawable.bell_on2);

        // Reopened, the dialog shows the saved hour and the toggle on.
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        AlertDialog again = latestDialog();
        ToggleButton toggle2 = again.findViewById(R.id.toggleButton3);
        assertEquals("15:00", ((Button) again.findViewById(R.id.button7)).getText().toString());
        // The toggle's state arrives asynchronously after the dialog opens, hence settle.
        settle(toggle2::isChecked);

        // A new hour cancels the reminder until it is switched on again.
        pickHour(again.findViewById(R.id.button7), "9:00");
        assertFalse(toggle2.isChecked());
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(work.getId()).get().getState());
        assertEquals(0, saved().length);

        pickHour(again.findViewById(R.id.button7), "03:00");
        // Switching on saves the new hour; switching off again removes the entry and cancels every
        // work tagged "Trip".
        toggle2.performClick();
        assertEquals("03:00", saved()[0].hour);
        toggle2.performClick();
        assertEquals(0, saved().length);
        for (WorkInfo info : workManager.getWorkInfosByTag("Trip").get()) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
        press(again, DialogInterface.BUTTON_NEGATIVE);
        settle(() -> bell(activity) == R.drawable.bell_off);
    }

    @Test
    public void workerNotifiesAboutItsProjectAndOpensIt() throws Exception {
        UUID id = UUID.randomUUID();
        ArrayList<ListDaysProject.ProjectEntry> list = new ArrayList<>();
        // An entry for another project sits first, so the worker must find its own entry by
        // matching its work id.
        list.add(new ListDaysProject.ProjectEntry("Other", UUID.randomUUID().toString(), "9:00", "day"));
        list.add(new ListDaysProject.ProjectEntry("Trip", id.toString(), "9:00", "day"));
        // PowerPreference must be initialised with a context before its default file can be
        // written.
        PowerPreference.init(context);
        PowerPreference.getDefaultFile().setObject("list", list);

        // The worker is built with the id saved in Trip's entry, and doWork runs synchronously on
        // the test thread.
        WorkerNotifProject worker = TestWorkerBuilder.from(context, WorkerNotifProject.class,
                Executors.newSingleThreadExecutor()).setId(id).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Проект", shadowOf(notification).getContentTitle().toString());
        assertEquals("Нажмите чтобы продолжить проект Trip", shadowOf(notification).getContentText().toString());
        // The saved intent of the notification's tap action reopens ListDaysProject for the same
        // project.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ListDaysProject.class.getName(), tap.getComponent().getClassName());
        assertEquals("Trip", tap.getStringExtra("getNameProject"));
    }
}
