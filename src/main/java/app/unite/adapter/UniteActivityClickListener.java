package app.unite.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.pellelor.videographer.ActivityViewVideo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Opens the tapped clip in the player, or toggles its selection while the adapter is in selection
 * mode.
 */
public final class UniteActivityClickListener implements View.OnClickListener {
    public final UniteActivityAdapter adapter;
    public final UniteActivityAdapter.ItemHolder holder;
    public final File file;
    public final int position;

    /**
     * Position is fixed when the listener is created and is used to index adapter.items when the
     * click arrives.
     */
    public UniteActivityClickListener(UniteActivityAdapter adapter, UniteActivityAdapter.ItemHolder holder, File file, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // In selection mode a tap only toggles this row and never opens the player or deletes
        // anything.
        if (adapter.selectionMode) {
            UniteActivityAdapter.toggleSelection(adapter, holder, file, position);
            return;
        }

        Context context = view.getContext();
        Intent intent = new Intent(context, ActivityViewVideo.class);
        // The path comes from adapter.items at the stored position, not from the file field.
        String path = adapter.items.get(position).dir.getAbsolutePath();
        File videoFile = new File(path);

        // Clips that are too small or marked red cannot be played: delete them and reload the day's list
        if (videoFile.length() < 100 || (holder.timeText != null && holder.timeText.getCurrentTextColor() == Color.RED)) {
            videoFile.delete();
            Toast.makeText(adapter.activity,
                    "\u0424\u0430\u0439\u043b \u0431\u044b\u043b \u0443\u0434\u0430\u043b\u0451\u043d \u0442\u0430\u043a \u043a\u0430\u043a \u043d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0432\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0441\u0442\u0438.",
                    Toast.LENGTH_LONG).show();

            // allRecords is the same list as adapter.items, so clearing here and calling addAll
            // below repopulates the adapter's own list.
            adapter.items.clear();
            ArrayList<MediaRecord> allRecords = adapter.items;
            // Only the first external media directory is scanned. listFiles returns null if that
            // directory cannot be read, so this branch expects it to exist.
            File[] files = adapter.activity.getExternalMediaDirs()[0].getAbsoluteFile().listFiles();
            ArrayList<MediaRecord> list = new ArrayList<MediaRecord>();
            // Sorting is skipped for zero or one file.
            if (files.length > 1) {
                ArraysKt.sortWith(files, new FileNameReverseComparator<File>());
            }
            int index = 0;
            for (File child : files) {
                // Drops a four-character extension, for example "1700000000000.mp4" becomes
                // "1700000000000". The name must be at least four characters long.
                String timestamp = child.getName().substring(0, child.getName().length() - 4);
                DateFormat dayFormat = new SimpleDateFormat("dd");
                // Names shorter than seven characters throw here. Every file not starting with
                // "Project" must be a numeric millisecond timestamp, or parseLong throws.
                String prefix = child.getName().substring(0, 7);
                if (!prefix.equals("Project")) {

                    // Formats with "dd" in the default time zone, giving the day of the month as
                    // 01 to 31.
                    String day = dayFormat.format(Long.parseLong(timestamp));
                    Log.v("video111", child.getName());
                    // Compared as numbers, so a dayFilter of "5" matches "05".
                    if (Long.parseLong(day) == Long.parseLong(adapter.dayFilter)) {
                        // index numbers the kept records from 0 in the sorted order; skipped files
                        // take no index.
                        list.add(new MediaRecord(child.getName(), child, index));
                        index++;
                        Log.v("video", child.getName().toString());
                    }
                }
            }
            allRecords.addAll(list);
            // Returns without opening the player once the list has been rebuilt and refreshed.
            adapter.notifyDataSetChanged();

            return;
        }

        // Extra "1" carries the tapped clip's path; "videoList" carries every listed path.
        intent.putExtra("1", adapter.items.get(position).dir.getAbsolutePath().toString());
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<MediaRecord> allRecords = adapter.items;
        Iterator<MediaRecord> iterator = allRecords.iterator();
        while (iterator.hasNext()) {
            String listedPath = iterator.next().dir.toString();
            list.add(listedPath);
        }

        if (list.size() > 1) {
            // The path strings are sorted in descending order. For numeric names of equal length,
            // that puts the largest timestamp first.
            CollectionsKt.sortWith(list, new ReverseStringComparator<String>());
        }
        intent.putExtra("videoList", list);
        view.getContext().startActivity(intent);
    }
}
