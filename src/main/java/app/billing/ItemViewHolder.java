package app.billing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the item view and keeps no child view references.
 */
public final class ItemViewHolder extends RecyclerView.b0 {
    public ItemViewHolder(View view) {
        super(view);
        m.q.c.h.e(view, "itemView");
    }
}
