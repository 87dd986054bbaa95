package app.billing;

import android.content.DialogInterface;

import androidx.work.WorkManager;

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

        // Removes files/Project/<name> under the app's files directory and, as ProjectRemoveListener
        // does, the project's reminder work and its entry in the saved list.
        FilesKt.deleteRecursively(new File(activity.getFilesDir(), "Project/" + ListDaysProject.getProjectName(activity)));
        WorkManager.getInstance(activity.getApplicationContext()).cancelAllWorkByTag(ListDaysProject.getProjectName(activity));
        activity.removeProjectFromList();
        // Reloads the list: with the folder gone, the screen closes with "Project deleted".
        activity.adapter.onDestroyActionMode(null);
    }
}
