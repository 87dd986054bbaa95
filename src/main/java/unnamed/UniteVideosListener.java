/*
 * Handles a dialog button for a project screen. Action 0 starts ServiceUnite as a foreground
 * service with the project's video paths, but only when there are at least two; otherwise it shows
 * a short toast. Action 1 opens a confirmation dialog whose positive button deletes the project
 * through ProjectDeleteListener and whose negative button closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pellelor.videographer.ListDaysProject;
import com.pellelor.videographer.ServiceUnite;

import app.billing.CloseDialogListener;
import app.billing.ProjectDeleteListener;

public final class UniteVideosListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object host;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0: {
                // More than one path is required: two clips go ahead, while one clip or none shows
                // the toast.
                if (((ListDaysProject) host).listProjectPaths().size() > 1) {
                    Intent intent = new Intent(((ListDaysProject) host), ServiceUnite.class);
                    // The whole path list travels under the extra key UniteVideoFromProject.
                    intent.putExtra("UniteVideoFromProject", ((ListDaysProject) host).listProjectPaths());
                    // startForegroundService exists only from API 26, which is why the call is
                    // guarded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((ListDaysProject) host).startForegroundService(intent);
                    }
                } else {
                    // The message tells the user that more than one recording is needed.
                    Toast.makeText(((ListDaysProject) host), "Записей должно быть больше одного", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                // A null host throws before any dialog is built.
                if (host == null) {
                    throw null;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(((ListDaysProject) host));
                builder.setTitle("Вы уверены?");
                builder.setMessage("Это действие удалит весь проект и все видео в нем, вы уверены?");
                // A new delete listener is bound to this host, while the cancel button reuses the
                // shared CloseDialogListener instance.
                builder.setPositiveButton("Удалить", new ProjectDeleteListener((ListDaysProject) host));
                builder.setNegativeButton("Отмена", CloseDialogListener.INSTANCE);
                builder.create().show();
                return;
            }
            default: {
                throw null;
            }
        }
    }

    public UniteVideosListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
