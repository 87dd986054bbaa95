/*
 * Robolectric tests of the video screen, which lists the merged "Unite <ms>.mp4" files in the
 * app's external "Unite" folder. They reuse the static helpers of FavoriteTest through the static
 * import. The tests check newest-first ordering, the unite tint, the intent that opens the player,
 * and that selection delete removes both the files and their paths in "saveLike" and "saveUnite".
 */
package com.pellelor.videographer.ui.notifications;

import static com.pellelor.videographer.ui.favorite.FavoriteTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;
import com.pellelor.videographer.TestClips;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Folder the merged files are made in for this screen's tests.
     */
    private final File unite = app().getExternalFilesDir("Unite");
    private final File service = new File(app().getFilesDir(), "service");

    @Before
    public void before() {
        device();
        TestClips.thumbnails();
    }

    @Test
    public void videoScreenListsTheMergedVideosNewestFirstAndPlaysOne() throws Exception {
        File a = clip(unite, "Unite 1700000000000.mp4");
        File b = clip(unite, "Unite 1700000130000.mp4");
        File c = clip(unite, "Unite 1700000065000.mp4");
        save("saveUnite", "saveUnite1", c);
        Main4Activity main = tab(new Intent().putExtra("goToScreen", "video"), 0);
        RecyclerView list = main.findViewById(R.id.listView2);
        // Newest first by the ms in the name: 1700000130000 (b), then 1700000065000 (c), then
        // 1700000000000 (a).
        assertEquals(Arrays.asList(time(b), time(c), time(a)), titles(list));
        assertEquals(tint(Color.GREEN), await(() -> ((ImageView) card(list, c).findViewById(R.id.imageButton8)).getColorFilter(), tint(Color.GREEN)));
        assertEquals(tint(Color.WHITE), ((ImageView) card(list, a).findViewById(R.id.imageButton8)).getColorFilter());

        TestClips.awaitThumbnail(card(list, c));
        card(list, c).performClick();
        assertTrue(c.exists());
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityViewVideo.class.getName(), player.getComponent().getClassName());
        assertEquals(c.getPath(), player.getStringExtra("1"));
        // "fromVideo" tells the player which screen it came from; the favourites tab passes
        // "fromFav".
        assertEquals("fromVideo", player.getStringExtra("2"));
        assertEquals(Arrays.asList(b.getPath(), c.getPath(), a.getPath()), player.getStringArrayListExtra("videoList"));
    }

    @Test
    public void selectionDeleteRemovesTheFilesAndTheirSavedPaths() throws Exception {
        File a = clip(unite, "Unite 1700000000000.mp4");
        File b = clip(unite, "Unite 1700000065000.mp4");
        File kept = clip(service, "1700000130000.mp4");
        save("saveLike", "saveLike1", a, b, kept);
        save("saveUnite", "saveUnite1", a, kept);
        Main4Activity main = tab(new Intent(), R.id.navigation_notifications);
        RecyclerView list = main.findViewById(R.id.listView2);
        assertTrue(card(list, a).performLongClick());
        card(list, b).performClick();
        main.findViewById(R.id.action_delete).performClick();
        idle();
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals(new HashSet<>(Arrays.asList(kept.getPath())), saved("saveLike", "saveLike1"));
        assertEquals(new HashSet<>(Arrays.asList(kept.getPath())), saved("saveUnite", "saveUnite1"));
        // Both merged files are gone and kept is not listed here, so the list ends empty.
        assertEquals(0, list.getChildCount());
    }
}
