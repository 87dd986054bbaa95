/*
 * Rebuilds a ProjectAdapter's list from the subfolders of the app's "Project" directory, creating
 * that directory if it is missing and deleting subfolders that hold no files. The remaining
 * entries become ProjectFolder items sorted newest-modified first. They replace the adapter's
 * projects and trigger notifyDataSetChanged. The adapter's bind posts run() through a Handler.
 */
package app.projects;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ProjectListRefresher implements Runnable {

    public final ProjectAdapter adapter;
    /**
     * Заново заполняет список проектов папками с устройства, удаляя пустые папки
     */
    @Override
    public void run() {
        this.adapter.projects.clear();
        final ProjectAdapter target = this.adapter;

        File filesDir = target.context.getFilesDir();


        File dir = new File(filesDir, "Project");
        if (!dir.exists()) {
            dir.mkdir();
        }

        final ArrayList<ProjectFolder> entries = new ArrayList<>();

        File[] directories = dir.listFiles();
        int length = directories.length;

        int i;
        for(i = 0; i < length; ++i) {
            File child = directories[i];
            File folder = new File(target.context.getFilesDir(), "Project/" + child.getName());
            File[] contents = folder.listFiles();
            if (contents.length == 0) {
                Log.v("emptyFile", child.getName() + " пусто");
                Log.v("emptyFile", folder.toString());
                // File.delete removes a directory only when it is empty, which this branch has
                // just checked.
                folder.delete();

            }
        }

        // Listed again so the folders deleted above are left out.
        File[] projectFiles = new File(target.context.getFilesDir(), "Project").listFiles();
        length = projectFiles.length;
        for(i = 0; i < length; ++i) {
            File child =projectFiles[i];
            Log.d("listFileView2", projectFiles[i].toString());

            String name = child.getName();
            File absoluteDir = child.getAbsoluteFile();
            entries.add(

                    new ProjectFolder (name, absoluteDir, i)
            );
        }
      if(entries.size()>1){
          // Sorting is skipped for zero or one entry. The comparator passes the second item first,
          // so larger lastModified values come first.
          CollectionsKt.sortWith( entries, new ModifiedTimeComparator<>());
      }

        target.projects = entries;
        // уведомляет адаптер об изменении данных
        this.adapter.notifyDataSetChanged();
    }

    public ProjectListRefresher(ProjectAdapter adapter) {
        super();

        this.adapter = adapter;
    }
}
