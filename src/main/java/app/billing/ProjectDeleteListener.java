package app.billing;

import android.content.DialogInterface;

import com.pellelor.videographer.ListDaysProject;

import java.io.File;

import kotlin.io.FilesKt;

public final class ProjectDeleteListener implements DialogInterface.OnClickListener {
    public final ListDaysProject project;

    public ProjectDeleteListener(ListDaysProject project) {
        this.project = project;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ListDaysProject activity = this.project;

        // Removes files/Project/<name> under the app's files directory. Unlike
        // ProjectRemoveListener, it leaves scheduled work and saved lists untouched.
        FilesKt.deleteRecursively(new File(activity.getFilesDir(), "Project/" + ListDaysProject.getProjectName(activity)));
        // Reloads the list: with the folder gone, the screen closes with "Project deleted".
        activity.adapter.onDestroyActionMode(null);
    }
}
