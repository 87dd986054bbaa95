/*
 * Handles a long press on a file row of ProjectFilesAdapter. Outside selection mode, it turns
 * selection mode on, starts a support action mode with the adapter as its callback, and toggles
 * this row's selection using the stored holder, file and position.
 */
package app.billing;

import android.view.View;

import java.io.File;

public final class ProjectLongClickListener implements View.OnLongClickListener {
    public final ProjectFilesAdapter.FileViewHolder holder;
    public final ProjectFilesAdapter owner;
    public final File file;
    public final int position;

    public final boolean onLongClick(View view) {
        // When selection is already active, it returns false, so the press is not consumed and no
        // second action mode is started.
        if (this.owner.getSelectionMode()) {
            return false;
        }
        ProjectFilesAdapter projectFilesAdapter = this.owner;
        projectFilesAdapter.setSelectionMode(true);
        ProjectFilesAdapter projectFilesAdapter2 = this.owner;
        projectFilesAdapter2.getActivity().getDelegate().startSupportActionMode(projectFilesAdapter2);
        this.owner.toggleSelection(this.owner, this.holder, this.file, this.position);
        // Returning true consumes the long press.
        return true;
    }

    public ProjectLongClickListener(ProjectFilesAdapter projectFilesAdapter, ProjectFilesAdapter.FileViewHolder fileViewHolder, File file, int position) {
        this.owner = projectFilesAdapter;
        this.holder = fileViewHolder;
        this.file = file;
        this.position = position;
    }
}
