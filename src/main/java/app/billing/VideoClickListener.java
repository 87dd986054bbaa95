package app.billing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

/**
 * Passes this page's VideoView and imageButton12 to togglePlayback on each click.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final VideoPagerAdapter organCallback;
    public final ItemViewHolder holder;

    public VideoClickListener(VideoPagerAdapter organCallback, ItemViewHolder holder) {
        this.organCallback = organCallback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VideoPagerAdapter adapter = organCallback;
        VideoView vv = (VideoView) holder.itemView.findViewById(ResourceIds.videoView2);
        ImageButton imageButton = (ImageButton) holder.itemView.findViewById(ResourceIds.imageButton12);
        adapter.togglePlayback(vv, imageButton);
    }
}
