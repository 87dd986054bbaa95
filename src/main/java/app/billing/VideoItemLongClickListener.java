/*
 * Long-press handler for a DayVideoAdapter row. The first long press enters selection mode, starts
 * the adapter as the support action mode callback and selects the pressed row.
 */
package app.billing;

import android.view.View;

import com.pellelor.videographer.ListDays;

import java.io.File;

public final class VideoItemLongClickListener implements View.OnLongClickListener {
    public final DayVideoAdapter adapter;
    public final File file;
    public final int position;
    public final DayVideoAdapter.VideoViewHolder viewHolder;

    public VideoItemLongClickListener(DayVideoAdapter dayVideoAdapter, DayVideoAdapter.VideoViewHolder videoViewHolder, File file, int position) {
        this.adapter = dayVideoAdapter;
        this.viewHolder = videoViewHolder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!this.adapter.inSelection) {
            // The flag is set before the action mode starts, so later taps toggle rows instead of
            // opening them.
            this.adapter.inSelection = true;
            new ListDays();
            this.adapter.activity.getDelegate().startSupportActionMode(this.adapter);
            DayVideoAdapter.toggleSelection(this.adapter, this.viewHolder, this.file, this.position);
            return true;
        }
        // While already in selection mode, the long press is not consumed.
        return false;
    }
}
