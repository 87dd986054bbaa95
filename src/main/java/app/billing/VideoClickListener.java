/*
 * On a click, finds the video view and play button inside the holder's item view by id and passes
 * both to the adapter's togglePlayback.
 */
package app.billing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoPagerAdapter adapter;
    public final ItemViewHolder holder;

    public VideoClickListener(VideoPagerAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Views are looked up on each click rather than cached in the listener.
        VideoView videoView = holder.itemView.findViewById(ResourceIds.videoView2);
        ImageButton playButton = holder.itemView.findViewById(ResourceIds.imageButton12);
        adapter.togglePlayback(videoView, playButton);
    }
}
