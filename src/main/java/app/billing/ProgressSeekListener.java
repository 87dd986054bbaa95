/*
 * Seek bar listener that moves its MediaPlayer to the bar's progress, taken as milliseconds, but
 * only for changes made by the user.
 */
package app.billing;

import android.media.MediaPlayer;
import android.os.Build;
import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaPlayer player;


    public ProgressSeekListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // From API 26, SEEK_CLOSEST lands on the nearest frame. Older versions use the
            // one-argument seekTo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player.seekTo(progress, MediaPlayer.SEEK_CLOSEST);
            } else {
                player.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
