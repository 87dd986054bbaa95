/*
 * Runs when a video item's MediaPlayer is prepared and wires it into the shared VideoPagerAdapter
 * state. It marks the item's VideoView as the adapter's active view, starts the adapter's progress
 * updater, moves the player to 2 s and binds the seek bar to it. It then scales the view to the
 * video's aspect ratio, puts the duration into the adapter's time text, and either starts playback
 * with the play button hidden or pauses with it shown, according to the adapter's paused flag.
 */
package app.billing;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPagerAdapter adapter;
    public final ItemViewHolder holder;

    @Override
    public final void onPrepared(MediaPlayer player) {
        VideoPagerAdapter adapter = this.adapter;
        View itemView = this.holder.itemView;
        VideoView firstView = itemView.findViewById(ResourceIds.videoView2);
        adapter.activeVideoView = firstView;
        adapter = this.adapter;
        itemView = this.holder.itemView;
        VideoView videoView = itemView.findViewById(ResourceIds.videoView2);
        adapter = this.adapter;
        adapter.activeVideoView = videoView;
        // Prepared anew, the view has lost its place: its next play starts from the beginning.
        if (adapter.pausedVideoView == videoView) {
            adapter.pausedVideoView = null;
        }
        // The adapter's progressUpdater is first posted 100 ms from now on the adapter's handler.
        adapter.handler.postDelayed(adapter.progressUpdater, 100L);
        // seekTo takes milliseconds, so the player is positioned at 2 s, not at the start.
        player.seekTo(2000);
        // A new seek listener is bound on every prepare, so the seek bar always drives the most
        // recently prepared player.
        this.adapter.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(player));

        // Example: a 1920x1080 video (1.78) in a 1080x1920 view (0.5625) gives scale 3.16, applied
        // as scaleX. A 1080x1920 video (0.5625) in a 1080x1080 view (1.0) gives 0.5625, so scaleY
        // becomes 1.78.
        float videoRatio = (float) player.getVideoWidth() / (float) player.getVideoHeight();
        float viewWidth = (float) this.holder.itemView.findViewById(ResourceIds.videoView2).getWidth();
        float viewHeight = (float) this.holder.itemView.findViewById(ResourceIds.videoView2).getHeight();
        float viewRatio = viewWidth / viewHeight;

        // stretch the view along one axis so the video keeps its aspect ratio
        float scale = videoRatio / viewRatio;
        if (scale >= 1.0F) {
            View scaledItemView = this.holder.itemView;
            VideoView scaledView = scaledItemView.findViewById(ResourceIds.videoView2);
            scaledView.setScaleX(scale);
        } else {
            View scaledItemView = this.holder.itemView;
            VideoView scaledView = scaledItemView.findViewById(ResourceIds.videoView2);
            scaledView.setScaleY(1.0F / scale);
        }

        // sPlaying is static and shared. When set, it resets horizontal scale to 1 and is cleared,
        // so it acts once.
        if (VideoPagerAdapter.sPlaying) {
            View resetItemView = this.holder.itemView;
            VideoView resetView = resetItemView.findViewById(ResourceIds.videoView2);
            resetView.setScaleX(1.0F);
            VideoPagerAdapter.sPlaying = false;
            Log.v("debugAdapter", "test");
        }

        View currentItemView = this.holder.itemView;
        VideoView durationView = currentItemView.findViewById(ResourceIds.videoView2);
        Log.v("videoDuration", String.valueOf(durationView.getDuration()));
        adapter = this.adapter;
        currentItemView = this.holder.itemView;
        durationView = currentItemView.findViewById(ResourceIds.videoView2);
        // selectedIndex receives the VideoView's duration, which is then formatted with the
        // adapter's timeFormat into timeView.
        adapter.selectedIndex = durationView.getDuration();
        adapter = this.adapter;
        adapter.timeView.setText(adapter.timeFormat.format(Integer.valueOf(adapter.selectedIndex)));
        // The adapter-wide paused flag decides whether a freshly prepared item plays at once or
        // waits with its play button visible.
        if (!this.adapter.paused) {
            currentItemView = this.holder.itemView;
            ((VideoView) currentItemView.findViewById(ResourceIds.videoView2)).start();
            currentItemView = this.holder.itemView;
            ImageButton playButton = currentItemView.findViewById(ResourceIds.imageButton12);
            playButton.setVisibility(View.INVISIBLE);
        } else {
            currentItemView = this.holder.itemView;
            ImageButton playButton = currentItemView.findViewById(ResourceIds.imageButton12);
            playButton.setVisibility(View.VISIBLE);
            currentItemView = this.holder.itemView;
            ((VideoView) currentItemView.findViewById(ResourceIds.videoView2)).pause();
        }

    }

    public PlayerPreparedListener(VideoPagerAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

}
