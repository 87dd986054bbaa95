package app.video.ui;

import android.view.View;
import android.widget.Button;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu;
import com.pellelor.videographer.ListDaysProject;

/** button7 of the reminder dialog: shows the hour popup anchored at the button. */
public final class PopupMenuClickListener implements View.OnClickListener {
    public final ListDaysProject project;
    public final MaterialPopupMenu popupMenu;
    public final Button button;

    public PopupMenuClickListener(ListDaysProject project, MaterialPopupMenu popupMenu, Button button) {
        this.project = project;
        this.popupMenu = popupMenu;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        this.popupMenu.show(this.project, this.button);
    }
}
