/*
 * Deletes the project named by AppUtils.projectName when its dialog button is clicked. In order,
 * it cancels WorkManager work tagged with that name and removes matching entries from the "list"
 * array stored through PowerPreference. It then deletes the files in AppUtils.getProjectFile(),
 * dropping their full paths from the saveLike1 and saveUnite1 string sets. Finally it removes the
 * folder and refreshes the adapter of AppUtils.listView. All of this state comes from the
 * PermissionHelper constructors.
 */
package app.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.pellelor.videographer.ListDaysProject;
import com.preference.PowerPreference;
import com.preference.Preference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectRemoveListener implements DialogInterface.OnClickListener {
    public final PermissionHelper owner;

    public ProjectRemoveListener(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Cancel the work scheduled for the project
        WorkManager workManager = WorkManager.getInstance(AppUtils.getContext());
        String projectName = AppUtils.projectName;
        // A null name throws UninitializedPropertyAccessException before anything changes. The two
        // shorter PermissionHelper constructors set the name to the string "null", which is then
        // used as the tag.
        if (projectName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNameProject");
            throw null;
        }
        workManager.cancelAllWorkByTag(projectName);

        // Drop the project from the stored project list
        PowerPreference.init(AppUtils.getContext());
        Preference store = PowerPreference.getDefaultFile();
        int index = 0;
        ListDaysProject.ProjectEntry[] defaultProjects = new ListDaysProject.ProjectEntry[0];
        // With no "list" key, the empty default comes back, and the length check below skips
        // writing.
        ListDaysProject.ProjectEntry[] savedProjects =
                store.getObject("list", ListDaysProject.ProjectEntry[].class, defaultProjects);
        Intrinsics.checkNotNullExpressionValue(savedProjects, "value");
        if (savedProjects.length != 0) {
            ArrayList<ListDaysProject.ProjectEntry> projects = new ArrayList<>();
            ArraysKt.toCollection(savedProjects, projects);
            Intrinsics.checkNotNull(projects);
            Iterator<ListDaysProject.ProjectEntry> iterator = projects.iterator();
            // Every entry whose projectName equals the current name is removed, duplicates
            // included: [A, B, A] with name A leaves [B].
            while (iterator.hasNext()) {
                ListDaysProject.ProjectEntry project = iterator.next();
                String currentName = AppUtils.projectName;
                if (currentName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNameProject");
                    throw null;
                }
                if (Intrinsics.areEqual(currentName, project.projectName)) {
                    iterator.remove();
                }
            }
            PowerPreference.getDefaultFile().setObject("list", projects);
        }

        // Delete the project's files and forget them in the liked and united selections
        ArrayList<String> fileNames = new ArrayList<>();
        // File.list() gives null when the path is not a readable directory, and the check then
        // throws NullPointerException after the work and the list entry are already gone.
        String[] names = AppUtils.getProjectFile().list();
        Intrinsics.checkNotNullExpressionValue(names, "mFile.list()");
        CollectionsKt.addAll(fileNames, names);
        // Full paths are the folder path, a separator and the name, so /p/A and v1.mp4 give
        // /p/A/v1.mp4. A stored entry is removed only if it equals this string exactly.
        String directoryPath = AppUtils.getProjectFile().getPath() + File.separator;
        SharedPreferences likePreferences = AppUtils.getContext().getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        ArrayList<String> likedPaths = new ArrayList<>();
        Set<String> emptyLikeSet = SetsKt.emptySet();
        Collection<String> likeSet;
        if (likePreferences != null) {
            // The set from getStringSet is copied into an ArrayList rather than edited, because a
            // set returned by SharedPreferences must not be modified.
            likeSet = likePreferences.getStringSet("saveLike1", emptyLikeSet);
        } else {
            likeSet = null;
        }
        Intrinsics.checkNotNull(likeSet);
        if (!likeSet.isEmpty()) {
            likedPaths.addAll(likeSet);
        }
        SharedPreferences unitePreferences = AppUtils.getContext().getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        ArrayList<String> unitedPaths = new ArrayList<>();
        Set<String> emptyUniteSet = SetsKt.emptySet();
        Collection<String> uniteSet;
        if (unitePreferences != null) {
            uniteSet = unitePreferences.getStringSet("saveUnite1", emptyUniteSet);
        } else {
            uniteSet = null;
        }
        Intrinsics.checkNotNull(uniteSet);
        if (!uniteSet.isEmpty()) {
            unitedPaths.addAll(uniteSet);
        }
        // Only the top-level names are deleted here, and the result of delete() is ignored. The
        // folder itself goes at the deleteRecursively call below, after this loop.
        for (String fileName : fileNames) {
            // index advances in step with the loop, so name is the same as fileName.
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
        // putStringSet replaces the whole stored set with the remaining paths, and apply writes it
        // to disk asynchronously.
        Set<String> likedSet = CollectionsKt.toSet(likedPaths);
        if (likePreferences != null) {
            SharedPreferences.Editor editor = likePreferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putStringSet("saveLike1", likedSet);
            editor.apply();
        }
        Set<String> unitedSet = CollectionsKt.toSet(unitedPaths);
        if (unitePreferences != null) {
            SharedPreferences.Editor editor = unitePreferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putStringSet("saveUnite1", unitedSet);
            editor.apply();
        }
        // deleteRecursively removes whatever the loop left, such as subfolders, and then the
        // folder itself.
        FilesKt.deleteRecursively(AppUtils.getProjectFile());
        RecyclerView listView = AppUtils.listView;
        // A null list view throws only after every deletion is done, so the data is gone but the
        // screen is not refreshed.
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListView");
            throw null;
        }
        RecyclerView.Adapter adapter = listView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
