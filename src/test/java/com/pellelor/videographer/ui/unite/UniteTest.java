/*
 * Robolectric tests of the unite list, shown both as a tab of Main4Activity and in UniteActivity,
 * and of ServiceUnite, which joins clips into a single "Unite <ms>.mp4" file in the external
 * "Unite" folder. Clips are real 1-second videos, and output length is measured with the host's
 * ffprobe, so these tests need ffprobe on the PATH. device() runs before each test, paths are
 * saved before an activity is built, and run() waits until the service stops itself.
 */
package com.pellelor.videographer.ui.unite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellelor.videographer.TestClips;
import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;
import com.pellelor.videographer.ServiceUnite;
import com.preference.provider.PreferenceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UniteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Internal folder for the clips, each named by its epoch ms.
     */
    private final File service = new File(app.getFilesDir(), "service");

    /**
     * Same setup as FavoriteTest.device, except that it sets only the screen flag.
     */
    @Before
    public void device() {
        // The onboarding is over: Main4Activity opens itself.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstStartScreen", false).commit();
        // The device's shared storage, whose media folder the lists look at.
        ShadowEnvironment.addExternalDir("sdcard");
        // What the system does at the app's start: create the manifest's providers.
        Robolectric.setupContentProvider(PreferenceProvider.class, "com.pellelor.videographer.preference");
    }

    /** A 1 s clip with sound, named by its epoch ms as the recorder names them. */
    private File clip(File dir, long ms) throws Exception {
        return TestClips.make(new File(dir, ms + ".mp4"), 1, true);
    }

    /**
     * Replaces the set under key with the files' paths and writes it synchronously with commit().
     */
    private void save(String file, String key, File... paths) {
        Set<String> set = new HashSet<>();
        for (File path : paths) {
            set.add(path.getPath());
        }
        app.getSharedPreferences(file, 0).edit().putStringSet(key, set).commit();
    }

    private static String time(File file) {
        // Works only for names that are digits plus ".mp4". Any prefix, such as "Unite ", makes
        // parseLong throw NumberFormatException.
        return new SimpleDateFormat("HH:mm:ss").format(Long.parseLong(file.getName().replace(".mp4", "")));
    }

    /** The shown card of this file (by its time label). */
    private static View card(RecyclerView list, File file) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // contentEquals compares the label's CharSequence directly, with no toString of the
            // TextView text.
            if (time(file).contentEquals(((TextView) child.findViewById(R.id.textView)).getText())) {
                return child;
            }
        }
        // A clearer failure than the null card that a missing label would otherwise produce.
        throw new AssertionError("no card for " + file);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        // Sorted so assertions do not depend on grid order. Zero-padded HH:mm:ss sorts lexically
        // in time order within one day.
        titles.sort(null);
        return titles;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uniteTabAndMenuShowTheSavedClips() throws Exception {
        File a = clip(service, 1700000000000L);
        File b = clip(service, 1700000065000L);
        save("saveUnite", "saveUnite1", a, b);
        save("saveLike", "saveLike1", a);
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_unite);
        idle();
        RecyclerView list = main.findViewById(R.id.listView2);
        assertEquals(Arrays.asList(time(a), time(b)), titles(list));
        assertTints(list, a, b);

        // The action_favorite menu item opens UniteActivity.
        shadowOf(main).clickMenuItem(R.id.action_favorite);
        assertEquals(UniteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsAreTintedAndSelectionDeleteDropsThePathButKeepsTheFile() throws Exception {
        File a = clip(service, 1700000000000L);
        File b = clip(service, 1700000065000L);
        save("saveUnite", "saveUnite1", a, b);
        save("saveLike", "saveLike1", a);
        UniteActivity activity = Robolectric.buildActivity(UniteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView2);
        assertTints(list, a, b);
        assertTrue(card(list, a).performLongClick());
        // while selecting, a tap toggles a card instead of opening it
        card(list, b).performClick();
        // A second tap on b deselects it again, so only a remains selected for the delete.
        card(list, b).performClick();
        idle();
        // None of the taps in selection mode started the player.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.action_delete).performClick();
        idle();
        assertEquals(new HashSet<>(Arrays.asList(b.getPath())),
                app.getSharedPreferences("saveUnite", 0).getStringSet("saveUnite1", null));
        assertTrue(a.exists());
        assertEquals(Arrays.asList(time(b)), titles(list));
    }

    @Test
    public void tapOpensThePlayerAndDeletesAnUnplayableFile() throws Exception {
        File a = clip(service, 1700000000000L);
        File b = clip(service, 1700000065000L);
        File broken = new File(service, "1700000130000.mp4");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[10]);
        }
        save("saveUnite", "saveUnite1", a, b, broken);
        UniteActivity activity = Robolectric.buildActivity(UniteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView2);
        card(list, a).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityViewVideo.class.getName(), player.getComponent().getClassName());
        assertEquals(a.getPath(), player.getStringExtra("1"));
        assertEquals(Arrays.asList(broken.getPath(), b.getPath(), a.getPath()), player.getStringArrayListExtra("videoList"));

        card(list, broken).performClick();
        assertFalse(broken.exists());
        assertEquals("Файл был удалён так как не удалось воспроизвести.", ShadowToast.getTextOfLatestToast());
    }

    /** a is liked, b is not; both are saved for unite. */
    private static void assertTints(RecyclerView list, File a, File b) throws Exception {
        // like (imageButton8) and unite (imageButton9) of a, then of b
        List<ImageView> buttons = Arrays.asList(card(list, a).findViewById(R.id.imageButton8), card(list, a).findViewById(R.id.imageButton9),
                card(list, b).findViewById(R.id.imageButton8), card(list, b).findViewById(R.id.imageButton9));
        List<ColorFilter> tints = new ArrayList<>();
        // Loops until all four filters are non-null, for up to 100 rounds of 50 ms. Unlike
        // FavoriteTest.await, it waits for any tint at all, not for the expected one.
        for (int i = 0; i < 100 && (tints.isEmpty() || tints.contains(null)); i++) {
            Thread.sleep(50);
            idle();
            tints.clear();
            buttons.forEach(button -> tints.add(button.getColorFilter()));
        }
        ColorFilter green = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        ColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // On this screen, green marks a set membership and white its absence. a is green twice,
        // and b has a white like button.
        assertEquals(Arrays.asList(green, green, white, green), tints);
    }

    @Test
    public void anEmptyListSaysSo() {
        UniteActivity activity = Robolectric.buildActivity(UniteActivity.class).setup().get();
        assertEquals("Список пуст", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.listView2)).getChildCount());
    }

    /** Runs the service as the system would for this start intent, until it stops itself. */
    private void run(Intent start) throws Exception {
        ServiceController<ServiceUnite> controller = Robolectric.buildService(ServiceUnite.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 600 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /**
     * ffprobe prints only the container duration as a bare number. Its output is read before
     * waitFor, and an empty output makes parseDouble throw.
     */
    private static double seconds(File video) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", video.getPath()).start();
        String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
        ffprobe.waitFor();
        return Double.parseDouble(out);
    }

    private File onlyOutput() {
        // listFiles returns null if the folder was never created, which fails here as a
        // NullPointerException.
        File[] out = app.getExternalFilesDir("Unite").listFiles();
        assertEquals(1, out.length);
        // The file name is passed as the assertion message so a wrong name shows up in the
        // failure.
        assertTrue(out[0].getName(), out[0].getName().matches("Unite \\d+\\.mp4"));
        return out[0];
    }

    @Test
    public void uniteJoinsTheSavedClipsAndPostsItsNotification() throws Exception {
        save("saveUnite", "saveUnite1", clip(service, 1700000000000L), clip(service, 1700000065000L), clip(service, 1700000130000L));
        UniteActivity activity = Robolectric.buildActivity(UniteActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_unite);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Объединить видео?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceUnite.class.getName(), start.getComponent().getClassName());

        run(start);
        assertEquals(3.0, seconds(onlyOutput()), 0.5);
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        assertEquals("3", shadowOf(manager).getNotification(3).getChannelId());
    }

    @Test
    public void aProjectListIsJoinedInsteadOfTheSavedOne() throws Exception {
        save("saveUnite", "saveUnite1", clip(service, 1700000000000L));
        File project = new File(app.getFilesDir(), "Project/Trip");
        ArrayList<String> clips = new ArrayList<>(Arrays.asList(clip(project, 1700000000000L).getPath(), clip(project, 1700000065000L).getPath()));
        run(new Intent(app, ServiceUnite.class).putStringArrayListExtra("UniteVideoFromProject", clips));
        assertEquals(2.0, seconds(onlyOutput()), 0.5);
    }
}
