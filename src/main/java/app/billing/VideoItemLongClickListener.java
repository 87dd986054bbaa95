package app.billing;

import android.view.View;

import com.pellelor.videographer.ListDays;

import java.io.File;

/**
 * The first long press enters selection mode with this item already toggled.
 */
public final class VideoItemLongClickListener implements View.OnLongClickListener {
    public final DayVideoAdapter holder;
    public final File file;
    public final int position;
    public final DayVideoAdapter.VideoViewHolder viewHolder;

    public VideoItemLongClickListener(DayVideoAdapter dayVideoAdapter, DayVideoAdapter.VideoViewHolder videoViewHolder, File file, int position) {
        this.holder = dayVideoAdapter;
        this.viewHolder = videoViewHolder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!this.holder.inSelection) {
            this.holder.inSelection = true;
            new ListDays();
            this.holder.activity.getDelegate().startSupportActionMode(this.holder);
            DayVideoAdapter.toggleSelection(this.holder, this.viewHolder, this.file, this.position);
            return true;
        }
        // When selection is already active, returning false leaves the long press unconsumed.
        return false;
    }
}
