/*
 * A seek bar listener that ignores progress changes. It throws NotImplementedError as soon as the
 * user starts or stops dragging the thumb, so any drag on a bar using it ends in that error.
 */
package app.billing;

import android.widget.SeekBar;

public final class UnsupportedSeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
