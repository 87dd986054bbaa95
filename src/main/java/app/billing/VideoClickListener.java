package app.billing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

/**
 * Passes this page's VideoView and imageButton12 to togglePlayback on each click.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final VideoPagerAdapter organCallback;
    public final VideoPagerHolder holder;

    public VideoClickListener(VideoPagerAdapter organCallback, VideoPagerHolder holder) {
        this.organCallback = organCallback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VideoPagerAdapter adapter = organCallback;
        VideoView vv = (VideoView) holder.e.findViewById(ViewIds.videoView2);
        ImageButton imageButton = (ImageButton) holder.e.findViewById(ViewIds.imageButton12);
        adapter.togglePlayback(vv, imageButton);
    }
}
