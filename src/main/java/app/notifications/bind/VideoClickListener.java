/*
 * On a tap, either toggles selection through VideoAdapter.toggleSelection or opens
 * ActivityViewVideo with extras "1" (this entry's path), "videoList" (every entry's path, sorted
 * descending) and "2" ("fromVideo"). A file under 100 bytes, or one whose title ThumbnailListener
 * turned red, is instead deleted. The adapter's shared list is then cleared and refilled from the
 * Unite folder with only the files from the day in dayFilter, and the adapter is notified. The
 * position captured at bind time is used to index adapter.videos, so it must still be valid when
 * the tap arrives.
 */
package app.notifications.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellelor.videographer.ActivityViewVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plays the tapped video, or toggles it in selection mode; an unplayable file is deleted and the
 * list rebuilt for the day in dayFilter.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;
    public final File file;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (this.adapter.selectionMode) {
            VideoAdapter.toggleSelection(this.adapter, this.holder, this.file, this.position);
        } else {
            Context context = view.getContext();
            Intent intent = new Intent(context, ActivityViewVideo.class);
            // The path comes from the entry at the captured position rather than from the file
            // field.
            String path = this.adapter.videos.get(this.position).dir.getAbsolutePath().toString();
            File inputFile = new File(path);
            // Play the file unless it is tiny or its thumbnail failed to load (red title).
            if (inputFile.length() >= 100) {
                TextView titleView = this.holder.titleView;
                // A null title view counts as playable; only the exact red value set by
                // ThumbnailListener blocks playback.
                if (titleView == null || titleView.getCurrentTextColor() != Color.RED) {
                    intent.putExtra("1", this.adapter.videos.get(this.position).dir.getAbsolutePath().toString());
                    ArrayList<String> videoList = new ArrayList<>();
                    for (FileEntry entry : this.adapter.videos) {
                        videoList.add(entry.dir.toString());
                    }
                    if (videoList.size() > 1) {
                        // With all paths in one folder, sorting the full strings descending orders
                        // them by file name, largest first.
                        CollectionsKt.sortWith(videoList, new ReverseStringComparator<>());
                    }
                    intent.putExtra("videoList", videoList);
                    intent.putExtra("2", "fromVideo");
                    view.getContext().startActivity(intent);
                    return;
                }
            }
            inputFile.delete();
            Toast.makeText(this.adapter.activity, "Файл был удалён так как не удалось воспроизвести.", Toast.LENGTH_LONG).show();
            // The list is cleared before the folder is read, so a listing failure below leaves the
            // adapter empty.
            this.adapter.videos.clear();
            ArrayList<FileEntry> entries = this.adapter.videos;
            File externalDir = this.adapter.activity.getExternalFilesDir("Unite");
            Intrinsics.checkNotNull(externalDir);
            String absolutePath = externalDir.getAbsolutePath();
            File dirFile = new File(absolutePath);
            ArrayList<FileEntry> list = new ArrayList<>();
            // listFiles returns null when the folder cannot be listed, and .length then throws.
            File[] files = dirFile.listFiles();
            if (files.length > 1) {
                ArraysKt.sortWith(files, new PreviewFileComparator<>());
            }
            int index = 0;
            // Keep the recordings whose day of month matches the adapter's dayFilter.
            for (File child : files) {
                // Removes a 4-character extension; names shorter than 4 characters throw here,
                // before the prefix check.
                String timestamp = child.getName().substring(0, child.getName().length() - 4);
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                String childName = child.getName();
                // Names shorter than 5 characters throw. Names starting with "Unite" are skipped
                // before their timestamp is parsed.
                String prefix = childName.substring(0, 5);
                if (!prefix.equals("Unite")) {
                    // "dd" gives the two-digit day in the device time zone. A non-numeric
                    // timestamp throws NumberFormatException.
                    String day = dayFormat.format(Long.valueOf(Long.parseLong(timestamp)));
                    Log.v("video111", child.getName());
                    // Compared as numbers, so "07" from the format and dayFilter "7" match;
                    // non-numeric dayFilter throws.
                    if (Long.parseLong(day) == Long.parseLong(this.adapter.dayFilter)) {
                        String entryName = child.getName();
                        // Unlike onDestroyActionMode, the full file name is kept, extension
                        // included; onBindViewHolder strips the 4 characters again.
                        list.add(new FileEntry(entryName, child, index));
                        // Only kept files advance the index, so count numbers the filtered list
                        // from 0.
                        index++;
                        Log.v("video", child.getName().toString());
                    }
                }
            }
            entries.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    public VideoClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, File file, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }
}
