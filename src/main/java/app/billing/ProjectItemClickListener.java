/*
 * Click handler for a ProjectFilesAdapter row. In selection mode the click toggles the row;
 * otherwise it opens ActivityViewVideo with the clicked entry's path, the sorted paths of all
 * entries, and a marker that the call came from a project.
 */
package app.billing;

import android.content.Intent;
import android.view.View;

import com.pellelor.videographer.ActivityViewVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectItemClickListener implements View.OnClickListener {
    public final ProjectFilesAdapter.FileViewHolder viewHolder;
    public final ProjectFilesAdapter adapter;
    public final File file;
    public final int position;

    public ProjectItemClickListener(ProjectFilesAdapter projectFilesAdapter, ProjectFilesAdapter.FileViewHolder fileViewHolder, File file, int position) {
        this.adapter = projectFilesAdapter;
        this.viewHolder = fileViewHolder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.getSelectionMode()) {
            // The adapter is passed as the first argument, along with the holder, file and
            // position captured when the listener was made.
            this.adapter.toggleSelection(this.adapter, this.viewHolder, this.file, this.position);
        } else {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            Intent intent = new Intent(view.getContext(), ActivityViewVideo.class);
            // The position is the one captured at bind time, so the adapter's list must still hold
            // an entry at that index when the click arrives.
            intent.putExtra("1", this.adapter.getUserList().get(this.position).dir.getAbsolutePath().toString());
            ArrayList<String> arrayList = new ArrayList<>();
            for (ProjectEntry entry : this.adapter.getUserList()) {
                arrayList.add(entry.dir.toString());
            }
            if (arrayList.size() > 1) {
                // The paths are sorted lexicographically by their text, not in list order.
                Collections.sort(arrayList);
            }
            intent.putExtra("videoList", arrayList);
            intent.putExtra("2", "fromProject");
            view.getContext().startActivity(intent);
        }
    }
}
