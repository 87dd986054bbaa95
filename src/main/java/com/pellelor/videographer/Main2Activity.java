/*
 * Lists the entries of the first external media directory and shows them in a two-column grid
 * through VideoListAdapter. listMediaFiles wraps each entry with its name, file and position in
 * listFiles order, without sorting; onCreate calls it twice and gives the second list to the
 * adapter.
 */
package com.pellelor.videographer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.FolderInfo;
import app.billing.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Main2Activity extends AppCompatActivity {


    public final ArrayList<FolderInfo> listMediaFiles() {
        // getExternalMediaDirs can hold null when that storage is unavailable, and the check then
        // throws; a missing directory makes listFiles return null and the loop throw.
        File mediaDir = getExternalMediaDirs()[0];
        Intrinsics.checkNotNullExpressionValue(mediaDir, "externalMediaDirs.get(0)");
        ArrayList<FolderInfo> entries = new ArrayList<>();
        File[] files = mediaDir.listFiles();
        int index = 0;
        for (File file : files) {
            Intrinsics.checkNotNullExpressionValue(file, "x");
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "x.name");
            // files[index] is the same file as the loop variable, since index counts up with the
            // loop.
            File indexedFile = files[index];
            Intrinsics.checkNotNullExpressionValue(indexedFile, "files[el]");
            entries.add(new FolderInfo(name, indexedFile, index));
            index++;
            Log.v("video", file.getName().toString());
        }
        return entries;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        setTitle("CardViewScreen");
        RecyclerView recyclerView = findViewById(R.id.listView3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        listMediaFiles();
        recyclerView.setAdapter(new VideoListAdapter(listMediaFiles()));
    }
}
