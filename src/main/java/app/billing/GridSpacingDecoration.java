/*
 * Gives RecyclerView grid items their spacing. getItemOffsets skips the first leadingItems adapter
 * positions, then splits spacing across each item's sides by column, so every item loses the same
 * width.
 */
package app.billing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final boolean reverse;
    public final int leadingItems;

    public GridSpacingDecoration(int spanCount, int spacing, boolean reverse, int leadingItems) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverse = reverse;
        this.leadingItems = leadingItems;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                  RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        final int position;
        if (viewHolder != null) {
            final int adapterPosition = viewHolder.getAdapterPosition();
            position = adapterPosition;
        } else {
            position = RecyclerView.NO_POSITION;
        }

        // Leading items, and views with NO_POSITION (-1), get a negative index and zero offsets; a
        // spanCount of zero would throw at the modulo.
        final int index = position - leadingItems;
        if (index >= 0) {
            final int column = index % spanCount;

            if (!reverse) {
                // With spanCount 3 and spacing 30, left/right come out as 0/20, 10/10 and 20/0, so
                // the gaps between columns are 30 and the outer edges 0.
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (index >= spanCount) {
                    outRect.top = spacing;
                }
            } else {
                // Reversed, the same numbers give 30/10, 20/20 and 10/30, which adds 30 at the
                // outer edges; every row also gets bottom spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (index < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
