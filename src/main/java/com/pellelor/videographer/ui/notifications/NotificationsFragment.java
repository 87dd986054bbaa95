/*
 * Lists the files directly inside the app's external "Unite" files directory in a two-column grid.
 * The array from listFiles is sorted with FileNameComparator. Each file becomes a FileEntry
 * labelled with the last 17 characters of its name and numbered from 0 in sorted order. The
 * entries go to a VideoAdapter.
 */
package com.pellelor.videographer.ui.notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.GridSpacingDecoration;
import app.notifications.bind.FileEntry;
import app.notifications.bind.FileNameComparator;
import app.notifications.bind.VideoAdapter;

import com.pellelor.videographer.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;

@SuppressLint("WrongConstant")
public final class NotificationsFragment extends Fragment {


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_main2, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.listView2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        Context context = getContext();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, 20, true, 0));
        File uniteDir = requireActivity().getExternalFilesDir("Unite");

        String targetPath = uniteDir.getAbsolutePath();
        File targetFile = new File(targetPath);
        ArrayList<FileEntry> entries = new ArrayList<>();
        File[] files = targetFile.listFiles();
        // Sorting is skipped for zero or one file, where the order cannot change.
        if (files.length > 1)
            ArraysKt.sortWith(files, new FileNameComparator<>());
        int id = 0;
        for (File file : files) {
            // The label comes from the file name, not the full path, so every name needs at least
            // 17 characters; a 20-character name gives substring(3).
            String label = file.getName().substring(file.getName().length() - 17);
            String filePath = file.getPath();
            File entryFile = new File(filePath);
            entries.add(new FileEntry(label, entryFile, id));
            ++id;
        }
        // Logs the built entries at verbose level under the "preview" tag.
        Log.v("preview", entries.toString());
        VideoAdapter adapter = new VideoAdapter(entries, requireActivity(), "1234567");
        recyclerView.setAdapter(adapter);
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
