/*
 * Builds a diary on disk before each test. Two videos from yesterday and two from today go in
 * files/service, and yesterday's answer goes in files/Questions. There is also a "Project" clip
 * that the lists must skip. Each file is named after its capture time in epoch millis, which the
 * app parses back into dates and times. The tests then drive the home grid in Main4Activity and
 * the per-day ListDays screen: ordering, launch intents, like/unite tints, deleting a selection,
 * and unplayable files. laidOut and tinted make RecyclerView create its cards, then wait for tints
 * that coroutines set off the main thread.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.preference.provider.PreferenceProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import app.billing.DayVideoAdapter;
import app.billing.VideoDiaryAdapter;

/** The home tab's diary grid of days and ListDays, one day's videos, over videos of yesterday and today. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiaryTest {
    /**
     * Generated once for the whole class; every fixture file is a byte copy of it.
     */
    private static File video;
    private Context context;
    private File service;
    /** Yesterday: two videos and the answer to the question; today: two videos and no answer. */
    private File yesterday1, yesterday2, answer, today1, today2;

    @BeforeClass
    public static void makeVideo() throws Exception {
        video = TestClips.make(File.createTempFile("diary", ".mp4"), 3, false);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Registers PreferenceProvider under this authority, so preference reads that go through
        // the provider resolve inside Robolectric.
        Robolectric.setupContentProvider(PreferenceProvider.class, "com.pellelor.videographer.preference");
        // With these first-start flags off, no onboarding screen or tap-target hint covers the
        // views under test.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("firstStartScreen", false).putBoolean("firstStart", false)
                .putBoolean("firstStart8", false).commit();
        // The device's shared storage, whose media folder the end of a selection lists.
        ShadowEnvironment.addExternalDir("sd");
        TestClips.thumbnails();
        // Local midnight of the current day. Offsets from it put files on yesterday or today at
        // any hour the test runs: minus 12 h is noon yesterday, plus 1 h is 01:00 today.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        // Fresh for each test, because Robolectric gives every test a new files directory.
        service = new File(context.getFilesDir(), "service");
        yesterday1 = copy(service, today - 12 * 3600_000L);
        yesterday2 = copy(service, today - 11 * 3600_000L);
        // At 14:00 yesterday the answer belongs to yesterday's day, after both of that day's
        // videos.
        answer = copy(new File(context.getFilesDir(), "Questions"), today - 10 * 3600_000L);
        today1 = copy(service, today + 3600_000L);
        today2 = copy(service, today + 2 * 3600_000L);
        // A project clip left in "service": the lists skip names that start with "Project".
        Files.copy(video.toPath(), new File(service, "Project " + today + ".mp4").toPath());
    }

    /**
     * The name is millis + ".mp4", the form that date() and the app parse back into a timestamp.
     * mkdirs does nothing if the folder already exists.
     */
    private static File copy(File dir, long millis) throws Exception {
        dir.mkdirs();
        File file = new File(dir, millis + ".mp4");
        Files.copy(video.toPath(), file.toPath());
        return file;
    }

    private static String date(File file) {
        // Reverses copy's naming: strip ".mp4", parse the millis and format them as dd.MM.yyyy in
        // the default time zone, the form the cards and titles show.
        return new SimpleDateFormat("dd.MM.yyyy").format(Long.parseLong(file.getName().replace(".mp4", "")));
    }

    /** Lays the list out and waits for the cards' like / unite tints, which coroutines set. */
    private static RecyclerView laidOut(RecyclerView list) throws InterruptedException {
        // RecyclerView creates no child views until it is measured and laid out. 1080 × 4000 px is
        // tall enough for every card here, so child index matches adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Polls for at most 500 × 10 ms = 5 s and stops as soon as every card is tinted. If time
        // runs out it returns anyway, and the test's own tint assertions then fail.
        for (int i = 0; i < 500 && !tinted(list); i++) {
            Thread.sleep(10);
        }
        return list;
    }

    private static boolean tinted(RecyclerView list) {
        // Coroutine results are posted to the main looper, so it is drained before the filters are
        // read.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView unite = list.getChildAt(i).findViewById(R.id.imageButton8);
            ImageView like = list.getChildAt(i).findViewById(R.id.imageButton9);
            // Cards without a unite button, such as the question placeholder, are skipped. A card
            // with one is still pending while either its unite or like filter is unset.
            if (unite != null && (unite.getColorFilter() == null || like.getColorFilter() == null)) {
                return false;
            }
        }
        return true;
    }

    private ListDays openDay(File video) throws InterruptedException {
        // "Day" carries a file name, not a date; ListDays works out the day from that file's
        // timestamp.
        Intent intent = new Intent(context, ListDays.class).putExtra("Day", video.getName());
        ListDays day = Robolectric.buildActivity(ListDays.class, intent).setup().get();
        laidOut(day.findViewById(R.id.listView3));
        return day;
    }

    private static View card(ListDays day, int position) {
        // Child index equals adapter position only because laidOut fits all cards on screen.
        return ((RecyclerView) day.findViewById(R.id.listView3)).getChildAt(position);
    }

    @Test
    public void homeTabShowsOneCardPerDayNewestFirstAndOpensTheDay() throws Exception {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        RecyclerView grid = laidOut(main.findViewById(R.id.listView2));
        VideoDiaryAdapter adapter = (VideoDiaryAdapter) grid.getAdapter();
        // Five diary files and one skipped project clip across two days give two cards, one per
        // day.
        assertEquals(2, adapter.getItemCount());
        // Today's card first, by its newest video; yesterday's card shows the answer to the question.
        assertEquals(today2, adapter.items.get(0).dir);
        assertEquals(answer, adapter.items.get(1).dir);
        assertEquals(date(today2), ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(date(yesterday1), ((TextView) grid.getChildAt(1).findViewById(R.id.textView)).getText().toString());

        // Tapping yesterday's card must pass the answer's file name as "Day", the same file its
        // item holds.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListDays.class.getName(), next.getComponent().getClassName());
        assertEquals(answer.getName(), next.getStringExtra("Day"));
    }

    @Test
    public void todayListsAPlaceholderThatOpensTheQuestionThenTheVideos() throws Exception {
        ListDays day = openDay(today1);
        assertEquals(date(today1), day.getTitle().toString());
        DayVideoAdapter adapter = day.adapter;
        // Today has no answer yet, so the list is a question placeholder followed by the two
        // videos: 3 items.
        assertEquals(3, adapter.getItemCount());
        // The placeholder has no real file; its item holds a File named "null".
        assertEquals(new File("null"), adapter.userList.get(0).file);
        assertEquals(today1, adapter.userList.get(1).file);
        // Video cards show the capture time as HH:mm:ss, parsed from the file name.
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(Long.parseLong(today2.getName().replace(".mp4", ""))),
                ((TextView) card(day, 2).findViewById(R.id.textView)).getText().toString());

        card(day, 0).performClick();
        Intent question = shadowOf(day).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("Qchoice", question.getStringExtra("question"));

        // The tap on the card is made only after its thumbnail has loaded.
        TestClips.awaitThumbnail(card(day, 2));
        card(day, 2).performClick();
        // The file is playable, so the tap keeps it and opens the viewer, unlike the unplayable
        // case in the last test.
        assertTrue(today2.exists());
        Intent view = shadowOf(day).getNextStartedActivity();
        assertEquals(ActivityViewVideo.class.getName(), view.getComponent().getClassName());
        assertEquals(today2.getAbsolutePath(), view.getStringExtra("1"));
        // videoList holds the day's videos in list order, without the placeholder.
        assertEquals(Arrays.asList(today1.getPath(), today2.getPath()), view.getStringArrayListExtra("videoList"));
        assertEquals("fromList", view.getStringExtra("2"));
        // Nothing stored under "saveLike1" yet: the like button is white.
        assertEquals(tint(Color.WHITE), ((ImageView) card(day, 1).findViewById(R.id.imageButton9)).getColorFilter());

        // The placeholder's card, recycled for a video, shows it as an ordinary card.
        RecyclerView list = day.findViewById(R.id.listView3);
        // Rebinding the placeholder's holder to position 2 checks that onBindViewHolder undoes
        // every change the placeholder made: hidden views, thumbnail scale and background.
        DayVideoAdapter.VideoViewHolder holder = (DayVideoAdapter.VideoViewHolder) list.getChildViewHolder(card(day, 0));
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.title.getVisibility());
        assertEquals(View.VISIBLE, holder.likeButton.getVisibility());
        assertEquals(View.VISIBLE, holder.uniteButton.getVisibility());
        assertEquals(View.INVISIBLE, holder.questionText.getVisibility());
        assertEquals(1f, holder.thumbnail.getScaleX(), 0f);
        assertNull(holder.thumbnail.getBackground());
    }

    @Test
    public void aPastDayListsItsAnswerFirst() throws Exception {
        ListDays day = openDay(yesterday2);
        assertEquals(date(yesterday2), day.getTitle().toString());
        // On a past day the answer comes first, then the videos from oldest to newest.
        assertEquals(Arrays.asList(answer, yesterday1, yesterday2), files(day.adapter));
    }

    @Test
    public void buttonsShowWhetherThePathIsLikedOrToBeUnited() throws Exception {
        // The "saveLike" file's "saveLike1" set holds liked paths, and the "saveUnite1" set holds
        // paths marked for uniting. A path in its set tints the button green, a path not in it
        // gray, and an empty store white.
        prefs("saveLike", "saveLike1", yesterday1.getPath());
        prefs("saveUnite", "saveUnite1", yesterday2.getPath());
        ListDays day = openDay(yesterday1);
        assertEquals(tint(Color.GREEN), ((ImageView) card(day, 1).findViewById(R.id.imageButton9)).getColorFilter());
        assertEquals(tint(Color.GRAY), ((ImageView) card(day, 2).findViewById(R.id.imageButton9)).getColorFilter());
        assertEquals(tint(Color.GRAY), ((ImageView) card(day, 1).findViewById(R.id.imageButton8)).getColorFilter());
        assertEquals(tint(Color.GREEN), ((ImageView) card(day, 2).findViewById(R.id.imageButton8)).getColorFilter());
    }

    @Test
    public void deletingTheSelectionPrunesTheListsAndAnEmptyDayGoesHome() throws Exception {
        // today1 is liked as well, so the test can check that pruning keeps paths from other days.
        prefs("saveLike", "saveLike1", yesterday1.getPath(), today1.getPath());
        prefs("saveUnite", "saveUnite1", yesterday2.getPath());
        ListDays day = openDay(yesterday1);
        // A long press on the answer card starts the selection, and taps add both videos, so all
        // three of yesterday's files are selected.
        assertTrue(card(day, 0).performLongClick());
        card(day, 1).performClick();
        card(day, 2).performClick();
        assertTrue(day.adapter.inSelection);
        ShadowLooper.idleMainLooper(); // lays out the action mode's bar
        ArrayList<View> delete = new ArrayList<>();
        // The action mode's delete item is found by its visible title.
        day.getWindow().getDecorView().findViewsWithText(delete, "Удалить", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();

        assertFalse(answer.exists() || yesterday1.exists() || yesterday2.exists());
        assertTrue(today1.exists());
        // Deleted paths leave both sets and today1 stays. The unite set is emptied, not removed,
        // so its key still returns a set.
        assertEquals(new HashSet<>(Arrays.asList(today1.getPath())),
                context.getSharedPreferences("saveLike", 0).getStringSet("saveLike1", null));
        assertTrue(context.getSharedPreferences("saveUnite", 0).getStringSet("saveUnite1", null).isEmpty());
        // Deleting every file of the day leaves nothing to show, so ListDays starts Main4Activity.
        Intent home = shadowOf(day).getNextStartedActivity();
        assertEquals(Main4Activity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aTapOnAnUnplayableFileDeletesIt() throws Exception {
        // Timestamped one minute after yesterday1, the ten zero bytes sort between yesterday1
        // (11:00 gap aside, at 12:00) and yesterday2 (13:00), so after the answer the broken file
        // takes position 2.
        File broken = new File(service, (Long.parseLong(yesterday1.getName().replace(".mp4", "")) + 60_000L) + ".mp4");
        Files.write(broken.toPath(), new byte[10]);
        ListDays day = openDay(yesterday1);
        assertEquals(broken, day.adapter.userList.get(2).file);
        // Tapping a file that cannot be played deletes it, shows a toast and removes its item, and
        // starts no viewer.
        card(day, 2).performClick();
        assertFalse(broken.exists());
        assertEquals("Файл был удалён так как не удалось воспроизвести.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(answer, yesterday1, yesterday2), files(day.adapter));
        assertNull(shadowOf(day).getNextStartedActivity());
    }

    private void prefs(String file, String key, String... paths) {
        // Replaces the whole set under the key; commit makes it visible before the activity
        // starts.
        context.getSharedPreferences(file, 0).edit().putStringSet(key, new HashSet<>(Arrays.asList(paths))).commit();
    }

    /**
     * Equality with the app's filters relies on PorterDuffColorFilter.equals comparing both colour
     * and mode, so the mode must be SRC_ATOP here too.
     */
    private static ColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Collects item files in adapter order, the placeholder's File("null") included.
     */
    private static ArrayList<File> files(DayVideoAdapter adapter) {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            files.add(adapter.userList.get(i).file);
        }
        return files;
    }
}
