package com.pellelor.videographer;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.billing.LikePromptListener;
import app.billing.ShareFileCoroutine;
import app.billing.VideoPagerAdapter;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * The video player: one page per path of extra "videoList", opened at the path of extra "1".
 * Extra "2" names the list it came from (fromList, fromProject, fromFav or fromVideo), which
 * decides how a video is shared. imageButton10 adds or removes the shown video in the favourites
 * ("saveLike"/"saveLike1"), imageButton9 in the list of videos to unite ("saveUnite"/"saveUnite1").
 */
public final class ActivityViewVideo extends AppCompatActivity {
    /** At the end of a video the pager moves on to the next one. */
    public static boolean autoPlay = true;

    public String source;
    public ArrayList<String> videoList;
    public int currentIndex;
    /** Shown while a video is prepared for sharing. */
    public Dialog progressDialog;
    private VideoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        source = getIntent().getStringExtra("2");
        videoList = getIntent().getStringArrayListExtra("videoList");
        currentIndex = videoList.indexOf(getIntent().getStringExtra("1"));

        ViewPager2 viewPager = findViewById(R.id.viewPager2);
        adapter = new VideoPagerAdapter(videoList, this, findViewById(R.id.textView2), currentIndex,
                null, findViewById(R.id.textView), findViewById(R.id.seekBar), viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex, false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showState();
            }
        });
        showState();

        progressDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).create();

        // The hints of this screen, once: the video, then Like, the unite list and sharing.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("firstStart4", true)) {
            new MaterialTapTargetPrompt.Builder(this)
                    .setTarget(R.id.viewPager2)
                    .setPrimaryText("Просмотр")
                    .setSecondaryText("Нажмите на видео, чтобы запустить или остановить его.")
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptStateChangeListener(new LikePromptListener(this))
                    .show();
            prefs.edit().putBoolean("firstStart4", false).apply();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_video, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            progressDialog.show();
            // FFmpeg blocks until the encode ends, so the share runs off the main thread.
            new Thread(() -> new ShareFileCoroutine(this).invoke()).start();
            return true;
        }
        if (item.getItemId() == R.id.action_cut) {
            startActivity(new Intent(this, TrimmerActivity2.class).putExtra("trimUri", videoList.get(currentIndex)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onClickLike(View view) {
        toggle("saveLike", "saveLike1");
    }

    public void onClickUnite(View view) {
        toggle("saveUnite", "saveUnite1");
    }

    /** Adds the shown video to the stored set, or removes it when it is there. */
    private void toggle(String file, String key) {
        SharedPreferences preferences = getSharedPreferences(file, MODE_PRIVATE);
        Set<String> set = new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
        String path = videoList.get(currentIndex);
        if (!set.remove(path)) {
            set.add(path);
        }
        preferences.edit().putStringSet(key, set).apply();
        showState();
    }

    /** Green while the shown video is in the set, gray while not. */
    private void showState() {
        String path = videoList.get(currentIndex);
        tint(findViewById(R.id.imageButton10), getSharedPreferences("saveLike", MODE_PRIVATE).getStringSet("saveLike1", new HashSet<>()).contains(path));
        tint(findViewById(R.id.imageButton9), getSharedPreferences("saveUnite", MODE_PRIVATE).getStringSet("saveUnite1", new HashSet<>()).contains(path));
    }

    private static void tint(ImageButton button, boolean inSet) {
        button.setColorFilter(inSet ? Color.GREEN : Color.GRAY, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onDestroy() {
        // The progress updater reposts itself; it stops with the screen.
        adapter.handler.removeCallbacks(adapter.progressUpdater);
        super.onDestroy();
    }
}
