package app.unite.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.pellelor.videographer.ActivityViewVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click handler for one item. While owner.selectionMode is set it only flips selection; otherwise it
 * opens the video or deletes the file if it cannot be played.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final File file;
    public final UniteAdapter.ItemHolder holder;
    public final UniteAdapter owner;
    public final int position;
    @Override
    public final void onClick(View view) {
        if (owner.selectionMode) {
            UniteAdapter.toggleSelection(owner, this.holder, this.file, this.position);
        } else {
            Intent intent = new Intent(view.getContext(), ActivityViewVideo.class);
            String path = owner.items.get(position).dir.getAbsolutePath().toString();
            File videoFile = new File(path);
            // Files under 100 bytes or marked red are treated as unplayable
            Boolean playable = true;
            if (videoFile.length() < 100) {
                playable = false;
            } else {
                TextView textView = this.holder.title;
                if (textView != null) {
                    // A red title counts as unplayable even for a file of 100 bytes or more.
                    if (textView.getCurrentTextColor() == Color.RED) {
                        playable = false;
                    }
                }
            }
            if (playable) {
                intent.putExtra("1", owner.items.get(position).dir.getAbsolutePath().toString());
                ArrayList<String> paths = new ArrayList();
                Iterator iterator = owner.items.iterator();
                while (iterator.hasNext()) {
                    paths.add(((MediaEntry) iterator.next()).dir.toString());
                }
                // ReverseNameComparator sorts the paths in descending order. Lists with zero or
                // one path need no sort.
                if (paths.size() > 1) {
                    CollectionsKt.sortWith(paths, new ReverseNameComparator<>());
                }
                intent.putExtra("videoList", paths);
                view.getContext().startActivity(intent);
                return;
            }
            // Reached only for unplayable files. The file is deleted first and the list is then
            // rebuilt without it.
            videoFile.delete();
            Toast.makeText(owner.activity, "Файл был удалён так как не удалось воспроизвести.", Toast.LENGTH_LONG).show();
            // Reload the list with the files recorded on the selected day
            owner.items.clear();
            ArrayList entries = owner.items;
            File mediaDir = owner.activity.getExternalMediaDirs()[0];
            File[] listFiles = mediaDir.getAbsoluteFile().listFiles();
            ArrayList list = new ArrayList();
            if (listFiles.length > 1) {
                ArraysKt.sortWith(listFiles, new FileNameComparator<>() );
            }
            // index counts only the entries that are kept, so their indices run from 0 with no gaps.
            int index = 0;
            for (File child : listFiles) {
                // Names must be at least 7 characters long. Names not starting with "Project" must
                // be a millisecond number plus a four-character extension, e.g. "12345.mp4" gives
                // 12345; otherwise parseLong throws.
                String timestamp = child.getName().substring(0, child.getName().length() - 4);
                String fileName = child.getName();
                CharSequence prefix = fileName.substring(0, 7);
                if (!prefix.equals("Project")) {
                    // Day of month in the default time zone. It is compared as a number with
                    // dayFilter, so "05" matches "5".
                    String day = new SimpleDateFormat("dd").format(Long.parseLong(timestamp));
                    Log.v("video111", child.getName());
                    if (Long.parseLong(day) == Long.parseLong(owner.dayFilter)) {
                        String name = child.getName();
                        list.add(new MediaEntry(name, child, index));
                        ++index;
                        Log.v("video", child.getName().toString());
                    }
                }
            }
            entries.addAll(list);
            owner.notifyDataSetChanged();
        }
    }
    public VideoItemClickListener(UniteAdapter owner, UniteAdapter.ItemHolder holder, File file, int position) {
        this.owner = owner;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }
}
