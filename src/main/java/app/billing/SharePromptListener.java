package app.billing;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import m.q.c.h;
import n.a.a.a.i_2;
import n.a.a.a.i_2.e;
import n.a.a.a.i_2.f;
import n.a.a.a.p.d;

/**
 * Third step of the chain. It points at the share action and ends with NoOpPromptListener, so
 * nothing follows it.
 */
public final class SharePromptListener implements f {
    public final ActivityViewVideo activity;

    public SharePromptListener(ActivityViewVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 promt, int state) {
        h.e(promt, "promt");
        if (state == 6 || state == 3) {
            d options = new e(this.activity);
            options.c(R.id.action_share);
            options.e = "Делитесь видео";
            options.f = "Делитесь видео с друзьями в социальных сетях или мессенджерах.";
            options.u = true;
            options.t = NoOpPromptListener.INSTANCE;
            options.d();
        }
    }
}
