/*
 * Robolectric tests of the favourites tab of Main4Activity, plus static helpers that
 * NotificationsTest imports. Each test first stores clip paths in the shared-preference sets
 * "saveLike" and "saveUnite", then opens the activity on a tab. It reads the shown cards of
 * listView2 by their time labels. It then checks button tints, toasts, the intent that starts the
 * player, and the sets left after clicks. before() must run ahead of tab(), so that the provider
 * and the preference flags exist when the activity starts.
 */
package com.pellelor.videographer.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellelor.videographer.TestClips;
import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;
import com.preference.provider.PreferenceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * Returns the application Robolectric set up for the current test, so static helpers that run
     * in different tests never hold a stale context.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Folder under the app's internal files dir that these tests put their clips in, each named by
     * epoch milliseconds.
     */
    private final File service = new File(app().getFilesDir(), "service");

    /**
     * JUnit runs this before each test, so every activity built later finds the provider and the
     * flags already set.
     */
    @Before
    public void before() {
        device();
        TestClips.thumbnails();
    }

    /**
     * Public and static so NotificationsTest can repeat the same setup in its own before().
     */
    public static void device() {
        // The shared storage whose media folder the lists look at; no first-start hints nor onboarding.
        ShadowEnvironment.addExternalDir("sdcard");
        // What the system does at the app's start: create the manifest's providers.
        Robolectric.setupContentProvider(PreferenceProvider.class, "com.pellelor.videographer.preference");
        // commit() writes synchronously, so the flags are stored before any activity built
        // afterwards reads them.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("firstStart", false)
                .putBoolean("firstStartScreen", false).commit();
    }

    /** A 1 s clip made with Debian's ffmpeg. */
    public static File clip(File dir, String name) throws Exception {
        return TestClips.make(new File(dir, name), 1, false);
    }

    /**
     * Replaces the whole set under key with the files' path strings, because the assertions
     * compare against getPath(). Passing the same file twice stores it once.
     */
    public static void save(String file, String key, File... paths) {
        Set<String> set = new HashSet<>();
        for (File path : paths) {
            set.add(path.getPath());
        }
        app().getSharedPreferences(file, 0).edit().putStringSet(key, set).commit();
    }

    /**
     * Gives null when nothing was ever stored under key.
     */
    public static Set<String> saved(String file, String key) {
        return app().getSharedPreferences(file, 0).getStringSet(key, null);
    }

    /**
     * setup() drives the activity through create, start and resume. The nav item is then selected,
     * and 0 keeps whatever screen the intent chose. The idle afterwards runs the work the tab
     * switch posted, before any views are read.
     */
    public static Main4Activity tab(Intent intent, int item) {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class, intent).setup().get();
        if (item != 0) {
            ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        }
        idle();
        return main;
    }

    /**
     * Robolectric's main looper is paused, so posted tasks run only when this drains them.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String time(File file) {
        // The regex keeps the digit run before ".mp4" and drops any prefix. For example, "Unite
        // 1700000065000.mp4" gives 1700000065000, which is formatted in the default time zone. A
        // name with no digits before ".mp4" is left unchanged and makes parseLong throw
        // NumberFormatException.
        return new SimpleDateFormat("HH:mm:ss").format(Long.parseLong(file.getName().replaceAll("\\D*(\\d+)\\.mp4", "$1")));
    }

    /** The card titles in grid order. */
    public static List<String> titles(RecyclerView list) {
        // Only children currently attached to the RecyclerView are read, in child order.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return titles;
    }

    public static View card(RecyclerView list, File file) {
        // indexOf gives -1 for a missing label, and ViewGroup.getChildAt(-1) returns null, so a
        // missing card surfaces as a NullPointerException in the caller. Two cards with the same
        // label give the first one.
        return list.getChildAt(titles(list).indexOf(time(file)));
    }

    /** Waits for the bind jobs, which tint on the main thread. */
    public static <T> T await(Supplier<T> value, T expected) throws Exception {
        // Polls up to 100 times, 50 ms apart (about 5 s), and drains the main looper each time so
        // that tints posted from background work get applied. It returns the last value, so a
        // timeout shows up as an assertion mismatch. expected must not be null.
        for (int i = 0; i < 100 && !expected.equals(value.get()); i++) {
            Thread.sleep(50);
            idle();
        }
        return value.get();
    }

    public static ColorFilter tint(int color) {
        // The assertions depend on PorterDuffColorFilter equality by color and mode, so both must
        // match what the cards set.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Throws NullPointerException when card is null, that is when the file has no shown card.
     */
    private static ColorFilter filter(View card, int button) {
        return ((ImageView) card.findViewById(button)).getColorFilter();
    }

    @Test
    public void tabListsTheFavouritesAndTogglesTheUniteList() throws Exception {
        File a = clip(service, "1700000000000.mp4");
        File b = clip(service, "1700000065000.mp4");
        save("saveLike", "saveLike1", a, b);
        save("saveUnite", "saveUnite1", b);
        RecyclerView list = tab(new Intent(), R.id.navigation_favorite).findViewById(R.id.listView2);
        // Compared as sets because this test does not fix the grid order.
        assertEquals(new HashSet<>(Arrays.asList(time(a), time(b))), new HashSet<>(titles(list)));
        int red = app().getColor(R.color.redLike);
        int blue = app().getColor(R.color.blueUnite);
        // Order is a's like and unite buttons, then b's. a gets white because it is not in the
        // unite set.
        List<ColorFilter> expected = Arrays.asList(tint(red), tint(Color.WHITE), tint(red), tint(blue));
        assertEquals(expected, await(() -> Arrays.asList(filter(card(list, a), R.id.imageButton9), filter(card(list, a), R.id.imageButton8),
                filter(card(list, b), R.id.imageButton9), filter(card(list, b), R.id.imageButton8)), expected));

        // Tapping the unite button of a clip outside the set adds its path and turns the button
        // blue. Tapping b, which is in the set, removes it and turns it white.
        card(list, a).findViewById(R.id.imageButton8).performClick();
        assertEquals("Add to unit list", ShadowToast.getTextOfLatestToast());
        assertEquals(tint(blue), filter(card(list, a), R.id.imageButton8));
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), saved("saveUnite", "saveUnite1"));
        card(list, b).findViewById(R.id.imageButton8).performClick();
        assertEquals("Removed from the Unit list", ShadowToast.getTextOfLatestToast());
        assertEquals(tint(Color.WHITE), filter(card(list, b), R.id.imageButton8));
        assertEquals(new HashSet<>(Arrays.asList(a.getPath())), saved("saveUnite", "saveUnite1"));
    }

    @Test
    public void tapOpensThePlayerAndSelectionDeleteKeepsTheFiles() throws Exception {
        File a = clip(service, "1700000000000.mp4");
        File b = clip(service, "1700000065000.mp4");
        save("saveLike", "saveLike1", a, b);
        Main4Activity main = tab(new Intent(), R.id.navigation_favorite);
        RecyclerView list = main.findViewById(R.id.listView2);
        TestClips.awaitThumbnail(card(list, a));
        card(list, a).performClick();
        assertTrue(a.exists());
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityViewVideo.class.getName(), player.getComponent().getClassName());
        assertEquals(a.getPath(), player.getStringExtra("1"));
        assertEquals("fromFav", player.getStringExtra("2"));
        // The player gets the whole list, newest first: b's 1700000065000 sorts ahead of a's
        // 1700000000000.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), player.getStringArrayListExtra("videoList"));

        // A long click starts selection mode and reports the event as consumed.
        assertTrue(card(list, a).performLongClick());
        main.findViewById(R.id.action_delete).performClick();
        idle();
        // Only a's path leaves saveLike, while its file stays on disk and its card disappears.
        assertEquals(new HashSet<>(Arrays.asList(b.getPath())), saved("saveLike", "saveLike1"));
        assertTrue(a.exists());
        assertEquals(Arrays.asList(time(b)), titles(list));
    }

    @Test
    public void anUnplayableFavouriteIsDeleted() throws Exception {
        File broken = new File(service, "1700000130000.mp4");
        // Needed because no clip has been made in the service folder in this test, so it may not
        // exist yet.
        service.mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[10]);
        }
        save("saveLike", "saveLike1", broken);
        Main4Activity main = tab(new Intent(), R.id.navigation_favorite);
        card(main.findViewById(R.id.listView2), broken).performClick();
        assertFalse(broken.exists());
        assertEquals("Файл был удалён так как не удалось воспроизвести.", ShadowToast.getTextOfLatestToast());
        // No player was started for the broken file.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEmptyListSaysSo() {
        Main4Activity main = tab(new Intent(), R.id.navigation_favorite);
        assertEquals("Список пуст", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.listView2)).getChildCount());
    }
}
