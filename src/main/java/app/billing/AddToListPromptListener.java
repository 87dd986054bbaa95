package app.billing;

import com.pellelor.videographer.ActivityViewVideo;
import com.pellelor.videographer.R;

import m.q.c.h;
import n.a.a.a.i_2;
import n.a.a.a.i_2.e;
import n.a.a.a.i_2.f;
import n.a.a.a.p.d;

/**
 * Second step of the chain. It targets imageButton9 and hands over to SharePromptListener; its
 * text refers to the list on the "Создать видео" screen.
 */
public final class AddToListPromptListener implements f {
    public final ActivityViewVideo activity;

    public AddToListPromptListener(ActivityViewVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 promt, int state) {
        h.e(promt, "promt");
        if (state == 6 || state == 3) {
            d options = new e(this.activity);
            options.c(R.id.imageButton9);
            options.e = "Создание видео";
            options.f = "Добавьте в список к другим видео для создания фильма. \n Данный список хранятся на экране \"Создать видео\" ";
            options.u = true;
            options.t = new SharePromptListener(this.activity);
            options.d();
        }
    }
}
