package app.billing;

import android.widget.ImageView;

import m.q.c.h;
import n.a.a.a.i_2;
import n.a.a.a.i_2.f;

public final class HideThumbnailPrompt implements f {
    public final VideoViewHolder viewHolder;

    public HideThumbnailPrompt(VideoViewHolder videoViewHolder) {
        this.viewHolder = videoViewHolder;
    }

    @Override
    public final void a(i_2 promt, int state) {
        h.e(promt, "promt");
        // In any other state the icon stays as it is.
        if (state == 6 || state == 3) {
            ImageView imageView = this.viewHolder.questionIcon;
            h.d(imageView, "viewHolder.textView20");
            // 4 is View.INVISIBLE, so the icon is hidden but keeps its space in the layout.
            imageView.setVisibility(4);
        }
    }
}
