/*
 * Touch handler for a pager page's video: a single tap toggles playback through the adapter, and
 * both swipe directions do nothing.
 */
package app.billing;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.VideoView;

public final class VideoTouchListener extends SwipeTouchListener {
        public final VideoPagerAdapter adapter;
        public final ItemViewHolder holder;

        public VideoTouchListener(VideoPagerAdapter adapter, ItemViewHolder holder, Context context) {
            super(context);
            this.adapter = adapter;
            this.holder = holder;
        }


        @Override
        public void onSingleTap() {
            // Views are looked up from the holder on each tap, so the toggle acts on the page's
            // current views.
            VideoView videoView = holder.itemView.findViewById(ResourceIds.videoView2);
            ImageButton playButton = holder.itemView.findViewById(ResourceIds.imageButton12);
            adapter.togglePlayback(videoView, playButton);
        }

        @Override
        public void onSwipeUp() {
        }

        @Override
        public void onSwipeDown() {

        }
    }
