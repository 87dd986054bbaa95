package app.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertController;

public final class DeleteProjectListener implements DialogInterface.OnClickListener {
    public final PermissionHelper host;

    /**
     * The first dialog is cancelled before the confirmation is built, so the two never show
     * together. Removal happens only through ProjectRemoveListener on the confirming button. A
     * null host throws after the cancel.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.v("deleteProject", AppUtils.getSelectedProject().toString());
        dialogInterface.cancel();
        PermissionHelper permissionHelper = this.host;
        if (permissionHelper != null) {
            k.b.k.f.a builder = new k.b.k.f.a(AppUtils.getContext());
            AlertController.b params = builder.a;
            params.f = "Вы уверены?";
            params.h = "Это действие удалит проект и все видео в нём.";
            ProjectRemoveListener projectRemoveListener = new ProjectRemoveListener(permissionHelper);
            AlertController.b params2 = builder.a;
            params2.i = "Удалить";
            params2.j = projectRemoveListener;
            CancelDialogListener cancelDialogListener = CancelDialogListener.INSTANCE;
            params2.k = "Отмена";
            params2.l = cancelDialogListener;
            Dialog dialog = builder.a();
            m.q.c.h.d(dialog, "builder.create()");
            dialog.show();
            return;
        }
        throw null;
    }

    public DeleteProjectListener(PermissionHelper permissionHelper) {
        this.host = permissionHelper;
    }
}
