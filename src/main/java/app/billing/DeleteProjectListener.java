/*
 * Handles a button on the first delete-project dialog. It logs the selected project, closes that
 * dialog, and opens a second confirmation dialog. That dialog's positive button hands off to a
 * ProjectRemoveListener built with the same host, and its negative button uses the shared
 * CancelDialogListener instance. No removal happens in this method itself.
 */
package app.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteProjectListener implements DialogInterface.OnClickListener {
    public final PermissionHelper host;

    public final void onClick(DialogInterface dialog, int which) {
        Log.v("deleteProject", AppUtils.getSelectedProject().toString());
        // The first dialog is closed before the confirmation is built, so the two are not shown
        // together.
        dialog.cancel();
        PermissionHelper permissionHelper = this.host;
        if (permissionHelper != null) {
            // The confirmation is built on the context from AppUtils.getContext(), not on the
            // dialog that was clicked.
            AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getContext());
            builder.setTitle("Вы уверены?");
            builder.setMessage("Это действие удалит проект и все видео в нём.");
            ProjectRemoveListener projectRemoveListener = new ProjectRemoveListener(permissionHelper);
            builder.setPositiveButton("Удалить", projectRemoveListener);
            CancelDialogListener cancelDialogListener = CancelDialogListener.INSTANCE;
            builder.setNegativeButton("Отмена", cancelDialogListener);
            Dialog confirmDialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(confirmDialog, "builder.create()");
            confirmDialog.show();
            return;
        }
        throw null;
    }

    public DeleteProjectListener(PermissionHelper permissionHelper) {
        this.host = permissionHelper;
    }
}
