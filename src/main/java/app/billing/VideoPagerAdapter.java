/*
 * Pages through a list of video file paths in a ViewPager2, one VideoView per page, with playback
 * state kept in the adapter and shared by every page. Taps on a page or on its button go to
 * togglePlayback, which records the active view and posts a Runnable that refreshes the seek bar
 * and elapsed label every 100 ms. The adapter is also the seek bar's listener: user drags seek the
 * active view, and the updater is held off during a drag. A first togglePlayback must set
 * activeVideoView before the updater runs or the bar is dragged.
 */
package app.billing;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pellelor.videographer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public final class VideoPagerAdapter extends RecyclerView.Adapter<ItemViewHolder> implements SeekBar.OnSeekBarChangeListener {

    public int selectedIndex;
    public Activity activity;
    public ArrayList<String> videoList;
    public TextView timeView;
    public ViewPager2 viewPager;
    /**
     * Handler() binds to the looper of the thread that builds the adapter, so the updater runs on
     * that thread.
     */
    public final Handler handler;
    public final Runnable progressUpdater;
    public SimpleDateFormat timeFormat;
    public TextView elapsedView;
    public SeekBar seekBar;

    /**
     * Last position read by the updater, in milliseconds.
     */
    public int currentPosition;
    /**
     * Starts true, so the first toggle starts playback.
     */
    public boolean paused;
    /**
     * Set on each start; the updater and user seeks read it.
     */
    public VideoView activeVideoView;
    /** The view paused midway, which plays on from where it stopped. */
    public VideoView pausedVideoView;
    /** One page callback serves every bind. */
    public final PageChangeListener pageChangeListener = new PageChangeListener();
    public static  boolean sPlaying = false;
    public static final VideoPagerAdapter NONE = null;

    static {
        new ArrayList<>();
    }

    public VideoPagerAdapter(ArrayList<String> videoList, Activity activity, TextView timeView, int selectedIndex,
            ImageButton playButton, TextView elapsedView, SeekBar seekBar, ViewPager2 viewPager) {
        this.videoList = videoList;
        this.activity = activity;
        this.timeView = timeView;
        handler = new Handler();
        // Positions are formatted as epoch milliseconds in UTC. For example, 75,250 ms shows as
        // "01:15:250".
        timeFormat = new SimpleDateFormat("mm:ss:SS");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.elapsedView = elapsedView;
        this.seekBar = seekBar;
        this.viewPager = viewPager;
        paused = true;
        this.progressUpdater = new Runnable() {
            @Override
            public void run() {
                currentPosition = getActiveVideoView().getCurrentPosition();
                // Progress and max both come from the video in milliseconds, so one bar step is
                // one millisecond.
                seekBar.setProgress(getActiveVideoView().getCurrentPosition());
                seekBar.setMax(getActiveVideoView().getDuration());
                elapsedView.setText(timeFormat.format(currentPosition));
                // Re-posts itself, so it keeps running until removed, which only
                // onStartTrackingTouch does.
                handler.postDelayed(this, 100);
            }
        };


    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        VideoView videoView = holder.itemView.findViewById(ResourceIds.videoView2);
        Uri videoUri = Uri.parse(videoList.get(position));
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this, holder));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this, position));
        ViewPager2 viewPager = this.viewPager;
        PageChangeListener listener = this.pageChangeListener;
        // Removing first keeps the one shared callback from being added again on every bind.
        viewPager.unregisterOnPageChangeCallback(listener);
        viewPager.registerOnPageChangeCallback(listener);
        ImageButton playButton = holder.itemView.findViewById(ResourceIds.imageButton12);
        playButton.setOnClickListener(new VideoClickListener(this, holder));
        videoView.setOnTouchListener(new VideoTouchListener(this, holder, activity));
    }

    public final void togglePlayback(VideoView videoView, ImageButton playButton) {
        if (this.paused) {
            this.activeVideoView = videoView;
            this.handler.postDelayed(this.progressUpdater, 100);
            // A view other than the one paused midway restarts from 1 ms. Example: pause page A,
            // then tap A and it resumes; pause A, then tap page B and B starts from the beginning.
            if (videoView != this.pausedVideoView) {
                videoView.seekTo(1);
            }
            videoView.start();
            this.paused = false;
            playButton.setVisibility(View.INVISIBLE);
        } else {
            // Pausing leaves the updater posted, so the bar keeps showing the paused position.
            videoView.pause();
            this.pausedVideoView = videoView;
            this.paused = true;
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The updater's own setProgress calls arrive with fromUser false and are ignored, so they
        // never seek the video.
        if (fromUser) {
            this.activeVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Held off during a drag so the updater does not pull the thumb back.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.postDelayed(this.progressUpdater, 100);
    }

    /** Reloads the list after a file was deleted: paths whose file is gone are dropped. */
    public final void refresh() {
        // Removing through the iterator avoids a ConcurrentModificationException; the list passed
        // to the constructor is changed in place.
        Iterator<String> paths = videoList.iterator();
        while (paths.hasNext()) {
            if (!new File(paths.next()).exists()) {
                paths.remove();
            }
        }
        notifyDataSetChanged();
    }

    public final VideoView getActiveVideoView() {
        return this.activeVideoView;
    }
}
