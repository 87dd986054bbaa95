package app.billing;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;

public final class PromptListener implements n.a.a.a.i_2.f {
    public final Main4Activity activity;

    @Override
    public final void a(n.a.a.a.i_2 prompt, int state) {
        // Only states 3 and 6 chain the next prompt, which points at navigation_home. Every other
        // state does nothing.
        if (state == 6 || state == 3) {
            Main4Activity activity = this.activity;
            n.a.a.a.p.d p = new n.a.a.a.i_2.e(activity);
            p.c(R.id.navigation_home);
            p.e = "Главная";
            p.f = "Здесь находится ваш видеодневник, \n все видео отсортированы по дням.";
            p.u = true;
            p.t = EmptyPromptListener.instance;
            p.d();
        }

    }

    public PromptListener(Main4Activity activity) {
        super();
        this.activity = activity;
    }


}
