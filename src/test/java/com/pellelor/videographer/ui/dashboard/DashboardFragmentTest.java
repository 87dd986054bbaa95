/*
 * Builds project folders under filesDir/Project from one generated clip and opens Main4Activity
 * straight on the projects screen. It then checks the cards in its RecyclerView: order by folder
 * modification time, date taken from the clip name, thumbnail or red date, reminder bell, and
 * premium lock. Premium is controlled by a "subStatus" string in PowerPreference's default file,
 * and reminders by a "list" of ListDaysProject.ProjectEntry objects stored in the same file.
 * AsyncTasks run inline, so list loading finishes inside each looper idle. The deletion test also
 * seeds liked and united clip sets and a tagged WorkManager job, then checks what deleting a
 * locked project leaves behind.
 */
package com.pellelor.videographer.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.pellelor.videographer.TestClips;
import com.pellelor.videographer.DonationActivity;
import com.pellelor.videographer.ListDaysProject;
import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;
import com.preference.PowerPreference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.projects.ProjectAdapter;

/** The projects tab: the list of filesDir/Project, its tap, and the premium lock. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    private static File video;
    private Context context;

    @BeforeClass
    public static void makeVideo() throws Exception {
        video = TestClips.make(File.createTempFile("clip", ".mp4"), 1, false);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The three first-start flags are set to false so no first-run screen or hint stands in
        // the way of the projects list.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("firstStart", false).putBoolean("firstStart2", false)
                .putBoolean("firstStartScreen", false).commit();
        // PowerPreference must be initialised before any test reads or writes subStatus or list in
        // its default file.
        PowerPreference.init(context);
        // Running AsyncTask work on the calling thread makes background loading finish
        // synchronously during idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** filesDir/Project/name holding one clip "Project ms.mp4"; the folder was last changed at modified. */
    private File project(String name, long ms, long modified) throws Exception {
        File dir = new File(context.getFilesDir(), "Project/" + name);
        dir.mkdirs();
        File clip = new File(dir, "Project " + ms + ".mp4");
        Files.copy(video.toPath(), clip.toPath());
        // The modification time is set after the clip is copied in, because adding the file would
        // otherwise leave the folder stamped with the current time. The list orders projects by
        // this stamp.
        dir.setLastModified(modified);
        return clip;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Main4Activity openProjects() {
        // The goToScreen value project makes Main4Activity open on the projects tab.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class,
                new Intent(context, Main4Activity.class).putExtra("goToScreen", "project")).setup().get();
        idle();
        return main;
    }

    private static View card(Main4Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.listView5);
        // This works only for positions bound on screen. Otherwise
        // findViewHolderForAdapterPosition returns null and the call throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void listsProjectsNewestFirstAndOpensTheTappedOne() throws Exception {
        // With subStatus set to true, premium is on, so no card is locked.
        PowerPreference.getDefaultFile().getSharedPreferences().edit().putString("subStatus", "true").commit();
        // New has the later folder time (2,000,000 ms against 1,000,000 ms), so it is listed
        // first.
        File newClip = project("New", 1600000000000L, 2000000L);
        project("Old", 1500000000000L, 1000000L);
        // The empty folder is deleted while the list loads and is not counted, which leaves two
        // items.
        new File(context.getFilesDir(), "Project/Empty").mkdirs();
        // Only the new clip gets a frame, at 500,000 µs. The old clip yields none, so its date is
        // shown in red.
        ShadowMediaMetadataRetriever.addFrame(newClip.getAbsolutePath(), 500000,
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        // Only New has a reminder entry, which drives the bell checks further down.
        PowerPreference.getDefaultFile().setObject("list", Arrays.asList(new ListDaysProject.ProjectEntry("New", "id1", "9", "day")));

        Main4Activity main = openProjects();
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_add_project).getVisibility());
        assertFalse(new File(context.getFilesDir(), "Project/Empty").exists());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.listView5)).getAdapter().getItemCount());
        View first = card(main, 0);
        assertEquals("New", text(first, R.id.textView7));
        // The card's date comes from the millisecond stamp in the clip name, formatted as
        // dd.MM.yyyy, not from the folder time.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(1600000000000L), text(first, R.id.textView));
        assertNotNull(((ImageView) first.findViewById(R.id.imageView)).getDrawable());
        // No frame from the older clip: its date turns red.
        View second = card(main, 1);
        assertEquals("Old", text(second, R.id.textView7));
        assertEquals(Color.RED, ((TextView) second.findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals(View.GONE, second.findViewById(R.id.imageLock).getVisibility());

        first.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ListDaysProject.class.getName(), open.getComponent().getClassName());
        assertEquals("New", open.getStringExtra("getNameProject"));
        // Only "New" has a reminder; its card, recycled for "Old", loses the bell.
        RecyclerView list = main.findViewById(R.id.listView5);
        ProjectAdapter.ViewHolder holder = (ProjectAdapter.ViewHolder) list.getChildViewHolder(first);
        assertNotNull(holder.bellView.getDrawable());
        assertNull(((ImageView) second.findViewById(R.id.bell)).getDrawable());
        ((ProjectAdapter) list.getAdapter()).onBindViewHolder(holder, 1);
        assertNull(holder.bellView.getDrawable());

        // The add-project button belongs to the projects tab and is hidden after switching to
        // home.
        main.findViewById(R.id.navigation_home).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.button_add_project).getVisibility());
    }

    @Test
    public void withoutPremiumASecondProjectNeedsPremium() throws Exception {
        // With subStatus set to false, premium is off.
        PowerPreference.getDefaultFile().getSharedPreferences().edit().putString("subStatus", "false").commit();
        project("Only", 1600000000000L, 1000000L);
        Main4Activity main = openProjects();

        main.findViewById(R.id.button_add_project).performClick();
        // With one project already present, the add button opens the closed-access dialog instead
        // of creating a project. Its positive button leads to DonationActivity.
        AlertDialog dialog = latestDialog();
        assertEquals("Доступ закрыт", title(dialog));
        assertEquals("Получить Premium", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DonationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A worker that does nothing, used only so a job tagged with a project name can be enqueued
     * and later found cancelled.
     */
    public static class Reminder extends Worker {
        public Reminder(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    @Test
    public void withoutPremiumLaterProjectsAreLockedAndCanBeDeleted() throws Exception {
        PowerPreference.getDefaultFile().getSharedPreferences().edit().putString("subStatus", "false").commit();
        // Without premium, only the newest project stays open. Locked is older, so its image is
        // faded to alpha 0.3 and its lock icon is visible.
        project("Open", 1600000000000L, 2000000L);
        File locked = project("Locked", 1500000000000L, 1000000L);
        PowerPreference.getDefaultFile().setObject("list", Arrays.asList(
                new ListDaysProject.ProjectEntry("Locked", "id1", "9", "day"),
                new ListDaysProject.ProjectEntry("Open", "id2", "12", "day")));
        // Locked's clip path is stored in the liked and united sets next to an unrelated path, to
        // show that deletion removes only that project's entries.
        context.getSharedPreferences("saveLike", 0).edit().putStringSet("saveLike1",
                new HashSet<>(Arrays.asList(locked.getPath(), "/other.mp4"))).commit();
        context.getSharedPreferences("saveUnite", 0).edit().putStringSet("saveUnite1",
                new HashSet<>(Arrays.asList(locked.getPath()))).commit();
        // The one-day delay keeps the job enqueued, so its cancellation can be seen. Its tag is
        // the project's name.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(Reminder.class)
                .setInitialDelay(1, TimeUnit.DAYS).addTag("Locked").build();
        // The test WorkManager must be initialised before WorkManager.getInstance is used.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        WorkManager.getInstance(context).enqueue(work).getResult().get();

        Main4Activity main = openProjects();
        View open = card(main, 0);
        assertEquals(1f, ((ImageView) open.findViewById(R.id.imageView)).getAlpha(), 0f);
        assertNotNull(((ImageView) open.findViewById(R.id.bell)).getDrawable());
        View lockedCard = card(main, 1);
        assertEquals(0.3f, ((ImageView) lockedCard.findViewById(R.id.imageView)).getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, lockedCard.findViewById(R.id.imageLock).getVisibility());

        lockedCard.performClick();
        // A locked card starts no activity; it opens the closed-access dialog. The neutral button
        // leads to a confirmation, and confirming deletes the project.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog offer = latestDialog();
        assertEquals("Доступ закрыт", title(offer));
        assertEquals("Отмена", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog confirm = latestDialog();
        assertEquals("Вы уверены?", title(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Deletion removes the folder, the project's list entry and its clip from both sets, and
        // cancels the work tagged Locked. The Open project is left untouched.
        assertFalse(locked.getParentFile().exists());
        assertTrue(new File(context.getFilesDir(), "Project/Open").exists());
        ListDaysProject.ProjectEntry[] left = PowerPreference.getDefaultFile()
                .getObject("list", ListDaysProject.ProjectEntry[].class, null);
        assertEquals(1, left.length);
        assertEquals("Open", left[0].projectName);
        assertEquals(new HashSet<>(Arrays.asList("/other.mp4")),
                context.getSharedPreferences("saveLike", 0).getStringSet("saveLike1", null));
        assertTrue(context.getSharedPreferences("saveUnite", 0).getStringSet("saveUnite1", null).isEmpty());
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(context).getWorkInfoById(work.getId()).get().getState());
        // The list follows the folders a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 s of looper time, the list holds only the remaining folder.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.listView5)).getAdapter().getItemCount());
    }
}
