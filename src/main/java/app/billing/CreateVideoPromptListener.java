package app.billing;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;

import m.q.c.h;
import n.a.a.a.i_2;
import n.a.a.a.i_2.e;
import n.a.a.a.i_2.f;
import n.a.a.a.p.d;

/**
 * Acts only when a prompt reaches state 6 or 3. It then points at the favorite action and hands
 * over to AfterCreateVideoPromptListener.
 */
public final class CreateVideoPromptListener implements f {
    public final Main4Activity activity;

    public CreateVideoPromptListener(Main4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 promt, int state) {
        h.e(promt, "promt");
        // Any other state leaves no follow-up prompt.
        if (state == 6 || state == 3) {
            d options = new e(this.activity);
            options.c(R.id.action_favorite);
            options.e = "Создать видео";
            options.f = "Здесь можно собрать много коротких видео в одно.";
            options.u = true;
            options.t = AfterCreateVideoPromptListener.INSTANCE;
            options.d();
        }
    }
}
