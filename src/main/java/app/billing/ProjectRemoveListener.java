package app.billing;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.pellelor.videographer.ListDaysProject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Deletes the current project: cancels its scheduled work, drops it from the stored list, deletes
 * its files, prunes their paths from the liked and united sets, removes the folder and refreshes
 * the list. Reads the project name, folder and list view from AppUtils, which only the
 * four-argument PermissionHelper constructor sets together.
 */
public final class ProjectRemoveListener implements DialogInterface.OnClickListener {
    public final PermissionHelper owner;

    public ProjectRemoveListener(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Cancel the work scheduled for the project
        k.e0.v workManager = k.e0.y.m_2.f(AppUtils.getContext());
        String projectName = AppUtils.projectName;
        if (projectName == null) {
            m.q.c.h.k("mNameProject");
            throw null;
        }
        workManager.a(projectName);

        // Drop the project from the stored project list
        l.g.a.a.k1.e.X(AppUtils.getContext());
        l.h.a store = l.g.a.a.k1.e.O();
        int index = 0;
        ListDaysProject.ProjectItem[] defaultProjects = new ListDaysProject.ProjectItem[0];
        ListDaysProject.ProjectItem[] savedProjects =
                ((l.h.b) store).a("list", ListDaysProject.ProjectItem[].class, defaultProjects);
        m.q.c.h.d(savedProjects, "value");
        // An empty stored list skips the rewrite, so nothing is written under "list".
        if (savedProjects.length != 0) {
            ArrayList<ListDaysProject.ProjectItem> projects = new ArrayList<>();
            AppUtils.toCollection(savedProjects, projects);
            m.q.c.h.c(projects);
            Iterator<ListDaysProject.ProjectItem> iterator = projects.iterator();
            // Every entry whose name matches is removed, so duplicates all go in one pass.
            while (iterator.hasNext()) {
                ListDaysProject.ProjectItem project = iterator.next();
                String currentName = AppUtils.projectName;
                if (currentName == null) {
                    m.q.c.h.k("mNameProject");
                    throw null;
                }
                if (m.q.c.h.a(currentName, project.name)) {
                    iterator.remove();
                }
            }
            ((l.h.b) l.g.a.a.k1.e.O()).d("list", projects);
        }

        // Delete the project's files and forget them in the liked and united selections
        ArrayList<String> fileNames = new ArrayList<>();
        String[] names = AppUtils.getProjectFile().list();
        m.q.c.h.d(names, "mFile.list()");
        AppUtils.addAll(fileNames, names);
        // The trailing separator makes directoryPath + name match the full paths held in the liked
        // and united sets. For example, folder ".../p" and file "a.mp4" give ".../p/a.mp4".
        String directoryPath = AppUtils.getProjectFile().getPath() + File.separator;
        SharedPreferences likePreferences = AppUtils.getContext().getSharedPreferences("saveLike", 0);
        ArrayList<String> likedPaths = new ArrayList<>();
        m.m.g emptyLikeSet = m.m.g.e_3;
        Collection<String> likeSet;
        if (likePreferences != null) {
            // The set returned by getStringSet must not be modified, so it is copied into an
            // ArrayList before pruning.
            likeSet = likePreferences.getStringSet("saveLike1", emptyLikeSet);
        } else {
            likeSet = null;
        }
        m.q.c.h.c(likeSet);
        if (!likeSet.isEmpty()) {
            likedPaths.addAll(likeSet);
        }
        SharedPreferences unitePreferences = AppUtils.getContext().getSharedPreferences("saveUnite", 0);
        ArrayList<String> unitedPaths = new ArrayList<>();
        m.m.g emptyUniteSet = m.m.g.e_3;
        Collection<String> uniteSet;
        if (unitePreferences != null) {
            uniteSet = unitePreferences.getStringSet("saveUnite1", emptyUniteSet);
        } else {
            uniteSet = null;
        }
        m.q.c.h.c(uniteSet);
        if (!uniteSet.isEmpty()) {
            unitedPaths.addAll(uniteSet);
        }
        // Only the top-level names are deleted here, and the result of delete() is ignored. The
        // folder itself goes at the deleteFile call below, after this loop.
        for (String fileName : fileNames) {
            String name = fileNames.get(index).toString();
            new File(directoryPath + name).delete();
            if (likedPaths.contains(directoryPath + name)) {
                likedPaths.remove(directoryPath + name);
            }
            if (unitedPaths.contains(directoryPath + name)) {
                unitedPaths.remove(directoryPath + name);
            }
            Log.v("testArrayList2", directoryPath + name);
            index++;
        }
        // Both sets are written back even when nothing was removed. apply() saves asynchronously.
        Set<String> likedSet = m.m.c.e(likedPaths);
        if (likePreferences != null) {
            SharedPreferences.Editor editor = likePreferences.edit();
            m.q.c.h.d(editor, "editor");
            editor.putStringSet("saveLike1", likedSet);
            editor.apply();
        }
        Set<String> unitedSet = m.m.c.e(unitedPaths);
        if (unitePreferences != null) {
            SharedPreferences.Editor editor = unitePreferences.edit();
            m.q.c.h.d(editor, "editor");
            editor.putStringSet("saveUnite1", unitedSet);
            editor.apply();
        }
        AppUtils.deleteFile(AppUtils.getProjectFile());
        RecyclerView listView = AppUtils.listView;
        // Without a list view set, the method throws here, after the files are already gone.
        if (listView == null) {
            m.q.c.h.k("mListView");
            throw null;
        }
        RecyclerView.e adapter = listView.getAdapter();
        if (adapter != null) {
            adapter.e_3.b();
        }
    }
}
