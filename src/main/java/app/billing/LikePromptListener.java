package app.billing;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import m.q.c.h;
import n.a.a.a.i_2;
import n.a.a.a.i_2.e;
import n.a.a.a.i_2.f;
import n.a.a.a.p.d;

/**
 * First step of the chain Like, add to list, share, NoOp. Each step reacts only to state 6 or 3.
 */
public final class LikePromptListener implements f {
    public final ActivityViewVideo activity;

    public LikePromptListener(ActivityViewVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 promt, int state) {
        h.e(promt, "promt");
        if (state == 6 || state == 3) {
            d options = new e(this.activity);
            options.c(R.id.imageButton10);
            options.e = "Like";
            options.f = "Добавить видео в избранное.";
            options.u = true;
            // A new AddToListPromptListener carries the activity to the next step.
            options.t = new AddToListPromptListener(this.activity);
            options.d();
        }
    }
}
